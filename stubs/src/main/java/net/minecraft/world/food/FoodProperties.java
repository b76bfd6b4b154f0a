// Stand-in for Minecraft's FoodProperties: only the members this mod uses.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;

        public Builder nutrition(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder saturationModifier(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public Builder alwaysEdible() {
            this.canAlwaysEat = true;
            return this;
        }

        public FoodProperties build() {
            // Stores the modifier itself as saturation; Minecraft derives saturation as nutrition
            // times the modifier, doubled.
            return new FoodProperties(nutrition, saturationModifier, canAlwaysEat);
        }
    }
}
