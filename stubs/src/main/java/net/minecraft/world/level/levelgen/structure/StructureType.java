// Stand-in for Minecraft's StructureType: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

public class StructureType<T> {
}
