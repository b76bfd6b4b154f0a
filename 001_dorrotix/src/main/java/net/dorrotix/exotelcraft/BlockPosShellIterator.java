/*
 * Yields the positions of a box around (x, y, zflip), nearest first by Manhattan distance. The box
 * reaches maxXBound along x, maxZBound along y and shellThickness along z. Each layer is one
 * distance: within it dx rises, then dy, and dz takes the rest of the distance. For example,
 * maxXBound 1, maxZBound 0 and shellThickness 0 give maxLayer 1, and the iterator yields the
 * centre, then x-1, then x+1.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.AbstractIterator;

import net.minecraft.core.BlockPos;

final class BlockPosShellIterator extends AbstractIterator<BlockPos> {
    BlockPosShellIterator(
            int zflip,
            int maxLayer,
            int maxXBound,
            int maxZBound,
            int shellThickness,
            int x,
            int y) {
        super();
        this.zflip = zflip;
        this.maxLayer = maxLayer;
        this.maxXBound = maxXBound;
        this.maxZBound = maxZBound;
        this.shellThickness = shellThickness;
        this.x = x;
        this.y = y;
    }

    /**
     * Every returned position is this one mutable object, and the next call overwrites it, so a
     * caller that keeps a position must copy it.
     */
    private final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
    private int layer;
    private int xBound;
    private int zBound;
    private int dx;
    private int dy;
    private boolean mirrorPending;
    private int zflip;
    private int maxLayer;
    private int maxXBound;
    private int maxZBound;
    private int shellThickness;
    private int x;
    private int y;

    @Override
    protected final BlockPos computeNext() {
        BlockPosShellIterator self = this;
        // Each position off the centre plane is returned twice, the second time mirrored on z
        if (self.mirrorPending) {
            self.mirrorPending = false;
            self.cursor.setZ(zflip - (self.cursor.getZ() - zflip));
            return self.cursor;
        } else {
            BlockPos.MutableBlockPos pos = null;
            while (pos == null) {
                // When dy has passed its range, move to the next dx; past the last dx, move to the
                // next layer, and stop once the layer exceeds maxLayer.
                if (self.dy > self.zBound) {
                    self.dx++;
                    if (self.dx > self.xBound) {
                        self.layer++;
                        if (self.layer > maxLayer) {
                            return self.endOfData();
                        }

                        self.xBound = Math.min(maxXBound, self.layer);
                        self.dx = -self.xBound;
                    }

                    // dy is capped both by maxZBound and by what the layer has left after |dx|, so
                    // dz below never goes negative.
                    self.zBound = Math.min(maxZBound, self.layer - Math.abs(self.dx));
                    self.dy = -self.zBound;
                }

                int dx = self.dx;
                int dy = self.dy;
                int dz = self.layer - Math.abs(dx) - Math.abs(dy);
                // Offsets whose z part is thicker than the shell are stepped over, and the loop
                // tries the next dy.
                if (dz <= shellThickness) {
                    self.mirrorPending = dz != 0;
                    pos = self.cursor.set(x + dx, y + dy, zflip + dz);
                }

                self.dy++;
            }

            return pos;
        }
    }
}
