// Stand-in for Minecraft's StructureCheck: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

public class StructureCheck {
}
