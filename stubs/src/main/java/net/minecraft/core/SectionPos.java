// Stand-in for Minecraft's SectionPos: only the members this mod uses.
package net.minecraft.core;

public class SectionPos {
}
