/*
 * An item model condition that is true when the stack carries the boolToggle component set to
 * true. When the component is absent the condition falls back to false. The property has no
 * fields, so its codec is a unit codec of a single instance, and type() hands that codec back.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public record ComponentFlagProperty() implements ConditionalItemModelProperty {
    public static final MapCodec<ComponentFlagProperty> CODEC = MapCodec.unit(new ComponentFlagProperty());

    public final boolean get(ItemStack itemStack, @Nullable ClientLevel clientLevel, @Nullable LivingEntity livingEntity, int i, ItemDisplayContext itemDisplayContext) {
        // Level, entity, seed and display context are ignored, so the result depends only on the
        // stack.
        return itemStack.getOrDefault(DataComponents2.boolToggle, false);
    }

    public final MapCodec<ComponentFlagProperty> type() {
        return CODEC;
    }
}
