package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Registers the serializers of the mod's own recipe classes, in the exotelcraft namespace.
 */
public class ModRecipeSerializers {
    /**
     * The fields register in declaration order when init() first loads the class.
     */
    public static final RecipeSerializer<CombineRecipe> combineSerializer = register("combine", CombineRecipe.SERIALIZER);
    public static final RecipeSerializer<CookingRecipe> COOKING = register("cooking", CookingRecipe.SERIALIZER);
    public static final RecipeSerializer<ItemTransmuteRecipe> ITEM_TRANSMUTE = register("item_transmute", ItemTransmuteRecipe.SERIALIZER);
    public static final RecipeSerializer<TagMergeRecipe> TAG_MERGE = register("tag_merge", TagMergeRecipe.SERIALIZER);

    /** Loads the class, so the serializers are registered before recipes are read. */
    public static void init() {
    }

    /**
     * The name becomes the path, so "combine" is registered as exotelcraft:combine, the id a
     * recipe's type field must use.
     */
    private static <S extends RecipeSerializer<T>, T extends Recipe<?>> S register(String name, S serializer) {
        return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, Identifier.fromNamespaceAndPath("exotelcraft", name), serializer);
    }
}
