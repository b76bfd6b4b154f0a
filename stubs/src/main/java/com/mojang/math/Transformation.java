// Stand-in for Minecraft's Transformation: only the members this mod uses.
package com.mojang.math;

public class Transformation {
}
