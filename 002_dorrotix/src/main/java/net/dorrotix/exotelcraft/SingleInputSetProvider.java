/*
 * Supplies a stonecutter single-input recipe set; the default returns null.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.crafting.SelectableRecipe;

public interface SingleInputSetProvider {

    default SelectableRecipe.SingleInputSet<StonecutterRecipe> getSingleInputSet() {
        return null;
    }
}
