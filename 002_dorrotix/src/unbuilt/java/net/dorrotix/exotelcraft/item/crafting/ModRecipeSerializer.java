package net.dorrotix.exotelcraft.item.crafting;

import net.dorrotix.exotelcraft.world.item.crafting.PoisonousPotatoCutterRecipe;
import net.dorrotix.exotelcraft.world.item.crafting.RubyUpgradingRecipe;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SingleItemRecipe;

/**
 * Serializers of the mod's recipe types; they register during static initialization, under the
 * same names as their recipe types in ModRecipeType.
 */
public class ModRecipeSerializer {
    /**
     * Gives the shared single-item serializer the recipe constructor, so it builds
     * PoisonousPotatoCutterRecipe from the fields that single-item recipes share.
     */
    public static final RecipeSerializer<PoisonousPotatoCutterRecipe> POISONOUS_POTATO_CUTTER_RECIPE = register("poisonous_potato_cutting", new SingleItemRecipe.Serializer<>(PoisonousPotatoCutterRecipe::new));
    public static final RecipeSerializer<RubyUpgradingRecipe> RUBY_UPGRADING = register("ruby_upgrading", new RubyUpgradingRecipe.Serializer());

    /**
     * Returns what Registry.register returns, the same serializer, typed as S so that each
     * constant keeps its exact serializer type.
     */
    public static <S extends RecipeSerializer<T>, T extends Recipe<?>> S register(String name, S serializer) {
        return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, name, serializer);
    }

    /**
     * An empty body is enough. Calling any static method initializes the class, which runs both
     * register calls once, and later calls do nothing more.
     */
    public static void loadClass() {}
}
