package net.dorrotix.exotelcraft.more;

import java.util.function.BiConsumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

/**
 * Declares a builder step that takes a callback over an item stack and a living entity; the
 * default returns null rather than a builder unless an implementer overrides it.
 */
public interface FoodPropertiesBuilderMore {
    default FoodProperties.Builder withMagic(BiConsumer<ItemStack, LivingEntity> magicExecutor){return null;}
}
