// Stand-in for Minecraft's Divisor: only the members this mod uses.
package com.mojang.math;

public class Divisor {
}
