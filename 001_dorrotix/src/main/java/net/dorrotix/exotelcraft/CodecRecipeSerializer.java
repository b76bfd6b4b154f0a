package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * A recipe serializer made of its map codec and stream codec. The newer game API builds these with
 * {@code new RecipeSerializer<>(codec, streamCodec)}; here RecipeSerializer is the interface the
 * 002 serializers implement, so the 001 recipes build this record instead.
 */
public record CodecRecipeSerializer<T extends Recipe<?>>(MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) implements RecipeSerializer<T> {
}
