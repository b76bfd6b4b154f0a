// Stand-in for Minecraft's CraftingBookCategory: only the members this mod uses.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;

public enum CraftingBookCategory {
    MISC;

    public static final Codec<CraftingBookCategory> CODEC = null;
    public static final StreamCodec<ByteBuf, CraftingBookCategory> STREAM_CODEC = null;
}
