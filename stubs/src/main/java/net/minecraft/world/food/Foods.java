// Stand-in for Minecraft's Foods: only the members this mod uses.
package net.minecraft.world.food;

public class Foods {
    /**
     * Every value is zero here, unlike the game's foods.
     */
    public static final FoodProperties COD = new FoodProperties.Builder().build();
    public static final FoodProperties COOKIE = new FoodProperties.Builder().build();
    public static final FoodProperties POISONOUS_POTATO = new FoodProperties.Builder().build();
}
