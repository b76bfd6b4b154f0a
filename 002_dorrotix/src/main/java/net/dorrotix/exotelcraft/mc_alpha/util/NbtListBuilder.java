/*
 * Builds a ListTag through chained add calls, then returns that same list.
 */
package net.dorrotix.exotelcraft.mc_alpha.util;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class NbtListBuilder {
   private final ListTag list = new ListTag();
   private int index = 0;

   public NbtListBuilder add(Tag nbtElement) {
      // index counts the tags stored so far, so each one goes at the end.
      list.add(index, nbtElement);
      index++;
      return this;
   }

   public ListTag build() {
      return list;
   }
}
