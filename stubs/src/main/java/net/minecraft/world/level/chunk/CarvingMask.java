// Stand-in for Minecraft's CarvingMask: only the members this mod uses.
package net.minecraft.world.level.chunk;

import java.util.BitSet;

public class CarvingMask {
    private final int minY;
    private final BitSet mask;

    public CarvingMask(int height, int minY) {
        this.minY = minY;
        this.mask = new BitSet(256 * height);
    }

    private int index(int x, int y, int z) { return x & 15 | (z & 15) << 4 | y - minY << 8; }
    public void set(int x, int y, int z) { mask.set(index(x, y, z)); }
    public boolean get(int x, int y, int z) { return mask.get(index(x, y, z)); }
    public boolean isEmpty() { return mask.isEmpty(); }

    public void visit(ColumnVisitor visitor) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int lo = Integer.MAX_VALUE, hi = Integer.MIN_VALUE;
                for (int i = mask.nextSetBit(0); i >= 0; i = mask.nextSetBit(i + 1)) {
                    if ((i & 15) == x && (i >> 4 & 15) == z) {
                        int y = (i >> 8) + minY;
                        lo = Math.min(lo, y);
                        hi = Math.max(hi, y);
                    }
                }
                if (lo <= hi) visitor.visit(x, z, lo, hi);
            }
        }
    }

    @FunctionalInterface
    public interface ColumnVisitor {
        void visit(int x, int z, int minY, int maxY);
    }

    @FunctionalInterface
    public interface Filter {
        boolean test(int x, int y, int z);
    }
}
