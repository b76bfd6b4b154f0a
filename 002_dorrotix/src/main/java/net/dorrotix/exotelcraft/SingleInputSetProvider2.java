/*
 * Supplies a stonecutter input set; the default implementation returns null.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.crafting.SelectableRecipe;

public interface SingleInputSetProvider2 {
   default SelectableRecipe.SingleInputSet<StonecutterRecipe> getSingleInputSet() {
      return null;
   }
}
