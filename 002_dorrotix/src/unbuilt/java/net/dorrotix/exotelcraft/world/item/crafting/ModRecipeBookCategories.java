/*
 * Registers three recipe book categories in the built-in registry when the class loads: one under
 * the exotelcraft namespace and two through the string-id overload. init has no body; calling it
 * forces class loading so these static registrations run.
 */
package net.dorrotix.exotelcraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeBookCategory;

public class ModRecipeBookCategories {
    public static final RecipeBookCategory RUBY_UPGRADING = registerExotelcraft("ruby_upgrading");
    public static final RecipeBookCategory POISONOUS_POTATO_CUTER = registerVanilla("poisonous_potato_cutter");
    public static final RecipeBookCategory POTATO_REFINEMENT = registerVanilla("potato_refinement");

    private static RecipeBookCategory registerExotelcraft(String id) {
        return Registry.register(BuiltInRegistries.RECIPE_BOOK_CATEGORY, ResourceLocation.fromNamespaceAndPath("exotelcraft", id), new RecipeBookCategory());
    }

    /**
     * The bare string id is not given a namespace here, so the registry resolves it to the default
     * namespace.
     */
    private static RecipeBookCategory registerVanilla(String id) {
        return Registry.register(BuiltInRegistries.RECIPE_BOOK_CATEGORY, id, new RecipeBookCategory());
    }

    public static void init() {}
}
