// Stand-in for Minecraft's ConcentricRingsStructurePlacement: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.placement;

public class ConcentricRingsStructurePlacement extends StructurePlacement {
}
