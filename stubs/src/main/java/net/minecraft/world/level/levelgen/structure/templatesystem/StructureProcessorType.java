// Stand-in for Minecraft's StructureProcessorType: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureProcessorType<T> {
}
