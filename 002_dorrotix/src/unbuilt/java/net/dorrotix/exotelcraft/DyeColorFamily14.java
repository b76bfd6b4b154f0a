package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.chat.Component;

class DyeColorFamily14 extends DyeColorFamilyBase<NamedFamilyEntry> {
   DyeColorFamily14(NamedFamilyEntry[] values, NamedFamilyEntry defaultValue, MapCodec nameCodec) {
      super(values, defaultValue, nameCodec);
   }

   @Override
   protected Component describeElement(NamedFamilyEntry pElement) {
      return pElement.getDisplayName();
   }
}
