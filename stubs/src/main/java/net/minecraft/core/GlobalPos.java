// Stand-in for Minecraft's GlobalPos: only the members this mod uses.
package net.minecraft.core;

public class GlobalPos {
}
