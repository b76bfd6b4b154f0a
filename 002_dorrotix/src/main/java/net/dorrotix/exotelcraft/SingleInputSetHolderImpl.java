/*
 * Holds a single input set of stonecutter recipes and returns the reference it was given at
 * construction.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.crafting.SelectableRecipe;

public class SingleInputSetHolderImpl implements SingleInputSetProvider2 {
   private final SelectableRecipe.SingleInputSet<StonecutterRecipe> inputSet;

   public SingleInputSetHolderImpl(SelectableRecipe.SingleInputSet<StonecutterRecipe> pInputSet) {
      // No null check is made here, so a null set is stored and later returned as null.
      this.inputSet = pInputSet;
   }

   @Override
   public SelectableRecipe.SingleInputSet<StonecutterRecipe> getSingleInputSet() {
      return this.inputSet;
   }
}
