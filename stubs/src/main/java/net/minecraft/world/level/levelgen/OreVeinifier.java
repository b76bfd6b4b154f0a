// Stand-in for Minecraft's OreVeinifier: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public final class OreVeinifier {
    /**
     * No constants here, unlike Minecraft.
     */
    public enum VeinType {
        ;

        public final int minY;
        public final int maxY;

        VeinType(int minY, int maxY) {
            this.minY = minY;
            this.maxY = maxY;
        }
    }
}
