// Stand-in for Minecraft's StructurePlaceSettings: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
}
