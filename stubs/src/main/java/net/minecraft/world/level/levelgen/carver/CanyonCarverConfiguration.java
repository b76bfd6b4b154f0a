// Stand-in for Minecraft's CanyonCarverConfiguration: only the members this mod uses.
package net.minecraft.world.level.levelgen.carver;

public class CanyonCarverConfiguration {
    public static class CanyonShapeConfiguration {
    }
}
