// Stand-in for Minecraft's BiomeSpecialEffects: only the members this mod uses.
package net.minecraft.world.level.biome;

import java.util.Optional;

public class BiomeSpecialEffects {
    private final int waterColor;
    private final Optional<Integer> foliageColorOverride;
    private final Optional<Integer> dryFoliageColorOverride;
    private final Optional<Integer> grassColorOverride;

    public BiomeSpecialEffects(int waterColor, Optional<Integer> foliageColorOverride, Optional<Integer> dryFoliageColorOverride, Optional<Integer> grassColorOverride) {
        this.waterColor = waterColor;
        this.foliageColorOverride = foliageColorOverride;
        this.dryFoliageColorOverride = dryFoliageColorOverride;
        this.grassColorOverride = grassColorOverride;
    }

    public int waterColor() { return waterColor; }
    public Optional<Integer> foliageColorOverride() { return foliageColorOverride; }
    public Optional<Integer> dryFoliageColorOverride() { return dryFoliageColorOverride; }
    public Optional<Integer> grassColorOverride() { return grassColorOverride; }

    public static class Builder {
        private int waterColor;
        private Optional<Integer> foliageColorOverride = Optional.empty();
        private Optional<Integer> dryFoliageColorOverride = Optional.empty();
        private Optional<Integer> grassColorOverride = Optional.empty();

        public Builder waterColor(int color) { this.waterColor = color; return this; }
        public Builder foliageColorOverride(int color) { this.foliageColorOverride = Optional.of(color); return this; }
        public Builder dryFoliageColorOverride(int color) { this.dryFoliageColorOverride = Optional.of(color); return this; }
        public Builder grassColorOverride(int color) { this.grassColorOverride = Optional.of(color); return this; }

        public BiomeSpecialEffects build() {
            return new BiomeSpecialEffects(waterColor, foliageColorOverride, dryFoliageColorOverride, grassColorOverride);
        }
    }
}
