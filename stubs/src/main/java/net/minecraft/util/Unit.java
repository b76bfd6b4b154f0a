// Stand-in for Minecraft's Unit: only the members this mod uses.
package net.minecraft.util;

public class Unit {
}
