// Stand-in for Minecraft's StructureSpawnOverride: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

public class StructureSpawnOverride {
}
