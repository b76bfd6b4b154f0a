/*
 * Implements RecipeSerializer for any CraftingRecipe subtype T around a Factory that creates a T
 * from a ResourceLocation id alone.
 */
package net.dorrotix.exotelcraft.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    /**
     * Set once from the constructor argument and final, so each serializer instance stays tied to
     * a single factory.
     */
    private final SimpleCraftingRecipeSerializer.Factory<T> constructor;

    public SimpleCraftingRecipeSerializer(SimpleCraftingRecipeSerializer.Factory<T> constructor) {
        this.constructor = constructor;
    }

    public T m_6729_(ResourceLocation id, JsonObject json) {
        return null;
    }

    public T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        return null;
    }

    public void m_6178_(FriendlyByteBuf buffer, T recipe) {
    }

    /**
     * Has one abstract method, so a lambda or a constructor reference taking a ResourceLocation
     * can serve as the factory.
     */
    @FunctionalInterface
    public interface Factory<T extends CraftingRecipe> {
        T create(ResourceLocation id);
    }
}
