/*
 * Creates the mod's recipe types. The ruby upgrading type goes through the local register method
 * under the exotelcraft namespace, while the other two use the vanilla RecipeType.register with a
 * bare id. init has no body and only forces class loading.
 */
package net.dorrotix.exotelcraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public class ModRecipeType {
    public static final RecipeType<RubyUpgradingBaseRecipe> RUBY_UPGRADING = register("ruby_upgrading");
    public static final RecipeType<PoisonousPotatoCutterRecipe> POISONOUS_POTATO_CUTTING = RecipeType.register(
		    "poisonous_potato_cutting");
	public static final RecipeType<PotatoRefinementRecipe> POTATO_REFINEMENT = RecipeType.register("potato_refinement");

    public static void init() {}

    public static <T extends Recipe<?>> RecipeType<T> register(String id) {
        // The anonymous type's toString returns the bare id without namespace, for example
        // ruby_upgrading.
        return Registry.register(BuiltInRegistries.RECIPE_TYPE, ResourceLocation.fromNamespaceAndPath("exotelcraft", id), new RecipeType<T>() {
            public String toString() {
                return id;
            }
        });
    }
}
