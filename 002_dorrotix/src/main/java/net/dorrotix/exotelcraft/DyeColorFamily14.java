/*
 * Labels Material2 options for an EnumCodecBase by returning each element's own display name, so
 * no key table is needed.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.chat.Component;

class DyeColorFamily14 extends EnumCodecBase<Material2> {
   DyeColorFamily14(Material2[] values, Material2 defaultValue, MapCodec nameCodec) {
      super(values, defaultValue, nameCodec);
   }

   @Override
   protected Component describeOption(Material2 pElement) {
      return pElement.getDisplayName();
   }
}
