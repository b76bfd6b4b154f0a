/*
 * Subclass of NbtCraftingRecipe whose method_8119 returns ModRecipeSerializer.NBT_CRAFTING_RECIPE,
 * which ties this recipe to its registered serializer.
 */
package net.dorrotix.exotelcraft.item.fabric.crafting;

import net.dorrotix.exotelcraft.item.crafting.NbtCraftingRecipe;
import net.minecraft.class_1865;
import net.minecraft.class_2960;
import net.minecraft.class_7710;

public class NbtCraftingRecipeFabric extends NbtCraftingRecipe {
    public NbtCraftingRecipeFabric(class_2960 pId, class_7710 pCategory) {
        super(pId, pCategory);
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipeSerializer.NBT_CRAFTING_RECIPE;
    }
}
