// Stand-in for Minecraft's RecipeDisplay: only the members this mod uses.
package net.minecraft.world.item.crafting.display;

import com.mojang.serialization.MapCodec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface RecipeDisplay {
    Type<? extends RecipeDisplay> type();

    SlotDisplay result();

    SlotDisplay craftingStation();

    record Type<T extends RecipeDisplay>(MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) {
    }
}
