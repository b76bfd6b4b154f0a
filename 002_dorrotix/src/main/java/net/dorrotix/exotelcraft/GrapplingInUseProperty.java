/*
 * Provides a client-side conditional item-model property that tells whether a held stack should
 * show its in-use model. The game finds the property through its codec and calls get when
 * rendering. get checks which hand of the owning entity holds this exact stack, then checks
 * whether that owner, as a player, has a grappling value.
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
   /**
    * The record has no fields, so a unit codec that always yields one shared instance is enough to
    * read and write it.
    */
   public static final MapCodec<GrapplingInUseProperty> MAP_CODEC = MapCodec.unit(new GrapplingInUseProperty());

   public MapCodec<GrapplingInUseProperty> type() {
      return MAP_CODEC;
   }

   public boolean get(ItemStack itemStack, @Nullable ClientLevel level, @Nullable LivingEntity owner, int seed, ItemDisplayContext displayContext) {
      if (owner != null) {
         int inMainHand;
         // This compares by identity, not by item type, so only this very stack instance counts as
         // held in the main hand.
         if (owner.getMainHandItem() == itemStack) {
            inMainHand = (int)((long)-1343899467 ^ -1343899468);
         } else {
            int falseKey = (int)428377359L;
            inMainHand = falseKey & ~428377359 | 0x1988850f & ~falseKey;
         }

         int inOffhand = owner.getOffhandItem() == itemStack ? (int)((long)2066599968 ^ 2066599969)
            : (int)((long)-1388185878 ^ -1388185878);
         // A grappling hook in the main hand takes precedence over the offhand
         if (owner.getMainHandItem().getItem() instanceof GrapplingHookItem) {
            int clearKey = (int)1996842732L;
            inOffhand = (clearKey | 0x770566ec) - (clearKey & 0x770566ec);
         }

         int result;
         // Any of three cases makes the result false: the stack is in neither hand, the owner is
         // not a Player, or the player's grappling value is null. The QuestPlayer cast is reached
         // only after the instanceof test passes.
         if (inMainHand == 0 && inOffhand == 0 || !(owner instanceof Player) || ((QuestPlayer)owner).getGrappling() == null) {
            int falseResultKey = (int)-95881772L;
            result = falseResultKey & ~-95881772 | 0xfa48f5d4 & ~falseResultKey;
         } else {
            result = (int)((long)1257184455 ^ 1257184454);
         }

         return result != 0;
      }

      // With no owning entity there is no hand to inspect. The expression XORs a value with
      // itself, which is zero, so this returns false.
      return (int)((long)1081909580 ^ 1081909580) != 0;
   }
}
