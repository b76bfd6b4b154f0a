/*
 * Supplies an enum-style option over Material2 values, handing the values, default and codec to
 * EnumCodecBase and labelling each value with that value's own display name.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.chat.Component;

final class DelegatingTextHolderSix extends EnumCodecBase {
   DelegatingTextHolderSix(Material2[] values, Material2 default1, MapCodec codec){
      super(values,default1,codec);
   }
   
   @Override
   protected final Component describeOption(Object object) {
      // The cast throws ClassCastException for anything other than a Material2, and a null value
      // fails at getDisplayName with a NullPointerException.
      Material2 material = (Material2)object;
      return material.getDisplayName();
   }
   
}
