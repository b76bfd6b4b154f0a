/*
 * Registers the ruby upgrading display type in the built-in recipe display registry, under the
 * mod's own namespace with path ruby_upgrading. Registration runs when the class is initialized,
 * so calling the empty init() is what triggers it.
 */
package net.dorrotix.exotelcraft.world.item.crafting.display;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.display.RecipeDisplay;

public class ModRecipeDisplays {
    public static final RecipeDisplay.Type<?> RUBY_UPGRADING = registerExotelcraft("ruby_upgrading", RubyUpgradingRecipeDisplay.TYPE);

    private static RecipeDisplay.Type<?> registerExotelcraft(final String path, final RecipeDisplay.Type<?> type) {
        return Registry.register(BuiltInRegistries.RECIPE_DISPLAY, ResourceLocation.fromNamespaceAndPath("exotelcraft", path), type);
    }

    private static RecipeDisplay.Type<?> registerVanilla(final String path, final RecipeDisplay.Type<?> type) {
        return Registry.register(BuiltInRegistries.RECIPE_DISPLAY, path, type);
    }

    public static void init() {
    }
}
