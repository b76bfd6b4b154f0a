/*
 * Shared FoodProperties values, built once through the builder, each setting nutrition and a
 * saturation modifier, with some marked always edible so they can be eaten even when the eater is
 * not hungry.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.food.FoodProperties;

public class FoodConstants {
    /**
     * Zero nutrition and zero saturation modifier.
     */
    public static final FoodProperties EMPTY = new FoodProperties.Builder().nutrition(0).saturationModifier(0.0F).build();
    public static final FoodProperties ALWAYS_EDIBLE_SNACK = new FoodProperties.Builder().nutrition(5).saturationModifier(0.6F).alwaysEdible().build();
    public static final FoodProperties LIGHT_SNACK = new FoodProperties.Builder().nutrition(1).saturationModifier(0.6F).build();
    /**
     * Same values as LIGHT_SNACK, held as its own separate instance.
     */
    public static final FoodProperties LIGHT_SNACK_ALT = new FoodProperties.Builder().nutrition(1).saturationModifier(0.6F).build();
    public static final FoodProperties HEARTY_MEAL = new FoodProperties.Builder().nutrition(10).saturationModifier(0.6F).build();
    public static final FoodProperties MEDIUM_MEAL = new FoodProperties.Builder().nutrition(8).saturationModifier(0.6F).build();
    public static final FoodProperties SMALL_MEAL = new FoodProperties.Builder().nutrition(2).saturationModifier(0.6F).build();
    public static final FoodProperties ALWAYS_EDIBLE_SMALL = new FoodProperties.Builder().nutrition(2).saturationModifier(1.2F).alwaysEdible().build();
    /**
     * Same values as ALWAYS_EDIBLE_SMALL, held as its own separate instance.
     */
    public static final FoodProperties ALWAYS_EDIBLE_SMALL_ALT = new FoodProperties.Builder().nutrition(2).saturationModifier(1.2F).alwaysEdible().build();
    /**
     * Gives less nutrition than MEDIUM_MEAL but twice its saturation modifier.
     */
    public static final FoodProperties LARGE_MEAL = new FoodProperties.Builder().nutrition(6).saturationModifier(1.2F).build();
}
