/*
 * Registers two recipe serializers, each a SimpleCraftingRecipeSerializer wrapping a constructor
 * reference of shape (ResourceLocation, CraftingBookCategory). The recipe classes read these
 * entries back from their m_7707_ overrides, so the register must be live before those recipes are
 * serialized.
 */
package net.dorrotix.exotelcraft.item.forge.crafting;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipeSerializer {
    /**
     * Uses namespace "minecraft", so ids come out as minecraft:nbt_crafting_recipe and
     * minecraft:crafting_special_dupehack rather than under the mod's own namespace.
     */
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "minecraft");

    public static final RegistryObject<RecipeSerializer<NbtCraftingRecipeForge>> NBT_CRAFTING_RECIPE = SERIALIZERS.register("nbt_crafting_recipe",
            () -> new SimpleCraftingRecipeSerializer<>(NbtCraftingRecipeForge::new));

    public static final RegistryObject<RecipeSerializer<DupeHackRecipeForge>> CRAFTING_SPECIAL_DUPEHACK = SERIALIZERS.register("crafting_special_dupehack",
            () -> new SimpleCraftingRecipeSerializer<>(DupeHackRecipeForge::new));
}
