// Stand-in for Minecraft's FoodData: only the members this mod uses.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel;

    public void eat(int nutrition, float saturationModifier) {
        // The game caps the level at 20; this stub has no cap.
        foodLevel += nutrition;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }
}
