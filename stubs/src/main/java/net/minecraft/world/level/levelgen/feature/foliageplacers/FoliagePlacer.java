// Stand-in for Minecraft's FoliagePlacer: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.core.BlockPos;

public class FoliagePlacer {
    public static final class FoliageAttachment {
        private final BlockPos pos;
        private final int radiusOffset;
        private final boolean doubleTrunk;

        public FoliageAttachment(BlockPos pos, int radiusOffset, boolean doubleTrunk) {
            this.pos = pos;
            this.radiusOffset = radiusOffset;
            this.doubleTrunk = doubleTrunk;
        }

        public BlockPos pos() { return pos; }
        public int radiusOffset() { return radiusOffset; }
        public boolean doubleTrunk() { return doubleTrunk; }
    }
}
