/*
 * Adds a withMagic step to the food properties builder that collects on-eaten callbacks into one
 * chain and marks the food as always edible.
 */
package net.dorrotix.exotelcraft.mixin.world.food;

import java.util.function.BiConsumer;

import net.dorrotix.exotelcraft.MagicFoodBuilder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(FoodProperties.Builder.class)
public class FoodPropertiesBuilderMixin implements MagicFoodBuilder {

    @Unique
    private BiConsumer<ItemStack, LivingEntity> onEaten = ((itemStack, livingEntity) -> {});

    @Override
    public FoodProperties.Builder withMagic(BiConsumer<ItemStack, LivingEntity> onEaten) {
        // andThen keeps call order, so two withMagic calls run the first callback and then the
        // second; the empty default keeps the chain from being null.
        this.onEaten = this.onEaten.andThen(onEaten);
        return alwaysEdible();
    }

    @Shadow public net.minecraft.world.food.FoodProperties.Builder alwaysEdible(){return null;}
}
