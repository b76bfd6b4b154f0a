// Stand-in for Minecraft's QuartPos: only the members this mod uses.
package net.minecraft.core;

public class QuartPos {
}
