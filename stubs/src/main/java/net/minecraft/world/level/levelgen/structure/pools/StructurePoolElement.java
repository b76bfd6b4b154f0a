// Stand-in for Minecraft's StructurePoolElement: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.pools;

public class StructurePoolElement {
}
