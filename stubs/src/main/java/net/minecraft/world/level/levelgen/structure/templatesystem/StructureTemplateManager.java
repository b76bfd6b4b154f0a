// Stand-in for Minecraft's StructureTemplateManager: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
