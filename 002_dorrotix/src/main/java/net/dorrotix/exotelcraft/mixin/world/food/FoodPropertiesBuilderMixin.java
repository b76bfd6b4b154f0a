/*
 * Adds a chainable eat-effect hook to the FoodProperties builder. Each registration appends a
 * callback taking the eaten stack and the eater, and it also marks the food as always edible.
 */
package net.dorrotix.exotelcraft.mixin.world.food;

import java.util.function.BiConsumer;

import net.dorrotix.exotelcraft.FoodPropertiesProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(FoodProperties.Builder.class)
public class FoodPropertiesBuilderMixin implements FoodPropertiesProvider {
    /**
     * Starts as a no-op so that the first andThen call has something to chain onto, and so it is
     * never null.
     */
    @Unique
    private BiConsumer<ItemStack, LivingEntity> eatEffects = (i, l) -> {};

    @Override
    public FoodProperties.Builder createFoodBuilder(BiConsumer<ItemStack, LivingEntity> effect) {
        // Callbacks build up in the order they are registered. Calling twice with the same effect
        // runs it twice.
        eatEffects = eatEffects.andThen(effect);
        return alwaysEdible();
    }

    @Shadow
    public FoodProperties.Builder alwaysEdible() {
        return null;
    }
}
