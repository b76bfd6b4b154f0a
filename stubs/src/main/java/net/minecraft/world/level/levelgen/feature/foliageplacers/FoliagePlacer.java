// Stand-in for Minecraft's FoliagePlacer: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

public class FoliagePlacer {
    public static class FoliageAttachment {
    }
}
