/*
 * Supplies a food-properties builder from an item-and-entity callback. The default returns null,
 * which callers must handle.
 */
package net.dorrotix.exotelcraft;

import java.util.function.BiConsumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

public interface FoodPropertiesProvider {
    default FoodProperties.Builder createFoodBuilder(BiConsumer<ItemStack, LivingEntity> biConsumer) {
        return null;
    }
}
