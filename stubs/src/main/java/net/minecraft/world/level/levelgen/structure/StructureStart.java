// Stand-in for Minecraft's StructureStart: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
}
