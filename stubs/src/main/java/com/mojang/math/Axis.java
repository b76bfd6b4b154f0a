// Stand-in for Minecraft's Axis: only the members this mod uses.
package com.mojang.math;

public class Axis {
}
