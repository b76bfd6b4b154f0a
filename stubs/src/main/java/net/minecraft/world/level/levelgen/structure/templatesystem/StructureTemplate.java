// Stand-in for Minecraft's StructureTemplate: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplate {
    public static class Palette {
    }
    public static class StructureBlockInfo {
    }
}
