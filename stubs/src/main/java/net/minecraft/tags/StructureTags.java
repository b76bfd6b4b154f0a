// Stand-in for Minecraft's StructureTags: only the members this mod uses.
package net.minecraft.tags;

public class StructureTags {
}
