// Stand-in for Minecraft's CraftingBookCategory: only the members this mod uses.
package net.minecraft.world.item.crafting;

import java.util.Locale;
import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public enum CraftingBookCategory {
    /**
     * Only MISC in this stub; Minecraft also has building, redstone and equipment.
     */
    MISC;

    public static final Codec<CraftingBookCategory> CODEC = Codec.stringResolver(category -> category.name().toLowerCase(Locale.ROOT), name -> valueOf(name.toUpperCase(Locale.ROOT)));
    public static final StreamCodec<ByteBuf, CraftingBookCategory> STREAM_CODEC = ByteBufCodecs.VAR_INT.map(id -> values()[id], Enum::ordinal);
}
