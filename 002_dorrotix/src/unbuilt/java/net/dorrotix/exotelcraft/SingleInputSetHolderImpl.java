package net.dorrotix.exotelcraft;

import net.minecraft.world.item.crafting.SelectableRecipe;

public class SingleInputSetHolderImpl implements SingleInputSetProvider2 {
   private final SelectableRecipe.SingleInputSet<ModStonecutterRecipe> inputSet;

   public SingleInputSetHolderImpl(SelectableRecipe.SingleInputSet<ModStonecutterRecipe> pInputSet) {
      this.inputSet = pInputSet;
   }

   @Override
   public SelectableRecipe.SingleInputSet<ModStonecutterRecipe> getSingleInputSet() {
      return this.inputSet;
   }
}
