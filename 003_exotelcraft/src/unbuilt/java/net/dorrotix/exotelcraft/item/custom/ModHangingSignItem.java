/*
 * Places a hanging sign item, passing class_2350.field_11036 as the direction to the parent
 * class_1827. It adds a placement check for class_7715 states. After placement, when field_9236 is
 * false, it hands the block entity at the placed position, cast to class_2625, to the player's
 * method_7311.
 */
package net.dorrotix.exotelcraft.item.custom;

import javax.annotation.Nullable;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1827;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.minecraft.class_7715;

public class ModHangingSignItem extends class_1827 {
   public ModHangingSignItem(class_2248 standingBlock, class_2248 wallBlock, class_1792.class_1793 settings) {
      super(standingBlock, wallBlock, settings, class_2350.field_11036);
   }

   @Override
   protected boolean method_45431(class_4538 p_250412_, class_2680 p_249216_, class_2338 p_251157_) {
      class_2248 block = p_249216_.method_26204();
      // A class_7715 state whose method_45461 rejects the position fails at once. Any other state,
      // and any class_7715 state that passes, goes on to the parent check.
      if (block instanceof class_7715 wallHangingSignBlock && !wallHangingSignBlock.method_45461(p_249216_, p_250412_, p_251157_)) {
         return false;
      } else {
         return super.method_45431(p_250412_, p_249216_, p_251157_);
      }
   }

   @Override
   protected boolean method_7710(class_2338 p_41803_, class_1937 p_41804_, @Nullable class_1657 p_41805_, class_1799 p_41806_, class_2680 p_41807_) {
      boolean result = super.method_7710(p_41803_, p_41804_, p_41805_, p_41806_, p_41807_);
      // The hand-off needs three things: field_9236 is false, the parent returned false, and the
      // player is non-null. The block entity at the position must be a class_2625 or the cast
      // fails.
      if (!p_41804_.field_9236 && !result && p_41805_ != null) {
         p_41805_.method_7311((class_2625)p_41804_.method_8321(p_41803_));
      }

      return result;
   }
}
