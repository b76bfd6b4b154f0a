/*
 * Holds a deferred register for recipe serializers under the better_minecraft namespace; nothing
 * is added to it here.
 */
package net.dorrotix.better_minecraft.recipes;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "better_minecraft");
}
