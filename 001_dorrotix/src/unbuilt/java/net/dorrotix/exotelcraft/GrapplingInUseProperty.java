/*
 * An item model condition that is true while the holding player has an active grapple and this
 * exact stack is in a hand that counts. When the main hand holds a grappling hook, an offhand
 * stack never matches.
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

public record GrapplingInUseProperty() implements ConditionalItemModelProperty {
   public static final MapCodec<GrapplingInUseProperty> CODEC = MapCodec.unit(new GrapplingInUseProperty());

   public final boolean get(ItemStack itemStack, @Nullable ClientLevel clientLevel, @Nullable LivingEntity holder, int seed, ItemDisplayContext displayType) {
      if (holder == null) {
         return false;
      }

      // Stacks are compared by reference, so an equal but separate stack instance does not match.
      boolean bl = holder.getMainHandItem() == itemStack;
      boolean bl2 = holder.getOffhandItem() == itemStack;
      if (holder.getMainHandItem().getItem() instanceof GrapplingHookItem) {
         bl2 = false;
      }

      // Only players qualify, and getGrappling must return non-null.
      return (bl || bl2) && holder instanceof Player playerHolder && ((PlayerExtensions)playerHolder).getGrappling() != null;
   }

   public final MapCodec<GrapplingInUseProperty> type() {
      return CODEC;
   }
}
