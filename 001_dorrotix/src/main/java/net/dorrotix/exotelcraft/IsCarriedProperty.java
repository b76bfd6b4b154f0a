/*
 * Tells item models whether the rendered stack is the same object that sits on the cursor of the
 * player's open menu; the property has no settings, so its codec is a unit codec.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * True while the stack is the one the player carries on the cursor of an open menu.
 */
public record IsCarriedProperty() implements ConditionalItemModelProperty {
    public static final MapCodec<IsCarriedProperty> CODEC = MapCodec.unit(new IsCarriedProperty());

    public final boolean get(ItemStack itemStack, @Nullable ClientLevel clientLevel, @Nullable LivingEntity livingEntity, int i, ItemDisplayContext itemDisplayContext) {
        // Compares by identity, so an equal copy of the stack does not count; a null or non-player
        // entity gives false.
        return livingEntity instanceof Player player && player.containerMenu != null && player.containerMenu.getCarried() == itemStack;
    }

    public final MapCodec<IsCarriedProperty> type() {
        return CODEC;
    }
}
