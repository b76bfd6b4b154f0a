/*
 * Holds shared FoodProperties constants built once at class load, each pairing a hunger value with
 * a saturation modifier and, for three of them, the always-edible flag that lets them be eaten at
 * full hunger.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.food.FoodProperties;

public class ModFoods {
    public static final FoodProperties NO_NUTRITION_FOOD = new FoodProperties.Builder().nutrition(0).saturationModifier(0.0F).build();

    public static final FoodProperties ALWAYS_EDIBLE_FOOD = new FoodProperties.Builder().nutrition(5).saturationModifier(0.6F).alwaysEdible().build();
    public static final FoodProperties PLAIN_FOOD = new FoodProperties.Builder().nutrition(1).saturationModifier(0.6F).build();
    public static final FoodProperties SMALL_FOOD = new FoodProperties.Builder().nutrition(1).saturationModifier(0.6F).build();
    /**
     * The builder turns the modifier into saturation as nutrition × modifier × 2, so this gives 10
     * × 0.6 × 2 = 12, and zero nutrition gives zero saturation whatever the modifier.
     */
    public static final FoodProperties MEDIUM_FOOD = new FoodProperties.Builder().nutrition(10).saturationModifier(0.6F).build();
    public static final FoodProperties MINOR_FOOD = new FoodProperties.Builder().nutrition(8).saturationModifier(0.6F).build();
    public static final FoodProperties LIGHT_FOOD =
            new FoodProperties.Builder().nutrition(2).saturationModifier(0.6F).build();
    public static final FoodProperties QUICK_ALWAYS_EDIBLE_FOOD = new FoodProperties.Builder().nutrition(2).saturationModifier(1.2F).alwaysEdible().build();
    public static final FoodProperties DRINK_FOOD = new FoodProperties.Builder().nutrition(2).saturationModifier(1.2F).alwaysEdible().build();

    /**
     * 6 × 1.2 × 2 gives 14.4 saturation, more than MEDIUM_FOOD's 12 despite restoring less hunger.
     */
    public static final FoodProperties BREAD_FOOD =
            new FoodProperties.Builder().nutrition(6).saturationModifier(1.2F).build();
}
