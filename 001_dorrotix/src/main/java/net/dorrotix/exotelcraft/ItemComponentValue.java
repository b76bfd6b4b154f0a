/*
 * Wraps one int kept on an item, starting at zero, with codecs that store it on disk and send it
 * over the network.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * A value stored on an item (ModDataComponents.itemComponent); new items start at DEFAULT.
 */
public record ItemComponentValue(int value) {
    public static final ItemComponentValue DEFAULT = new ItemComponentValue(0);
    public static final Codec<ItemComponentValue> CODEC = Codec.INT.xmap(ItemComponentValue::new, ItemComponentValue::value);
    /**
     * VAR_INT writes small values such as 0 in a single byte, while negatives take the full five.
     */
    public static final StreamCodec<ByteBuf, ItemComponentValue> STREAM_CODEC = ByteBufCodecs.VAR_INT.map(ItemComponentValue::new, ItemComponentValue::value);
}
