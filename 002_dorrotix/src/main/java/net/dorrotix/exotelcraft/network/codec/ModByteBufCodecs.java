/*
 * Defines a stream codec for a single Character, which is written and read as one two-byte char
 * through Netty's writeChar and readChar.
 */
package net.dorrotix.exotelcraft.network.codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

public class ModByteBufCodecs {
    public static final StreamCodec<ByteBuf, Character> CHAR = new StreamCodec<>() {
        public Character decode(ByteBuf byteBuf) {
            return byteBuf.readChar();
        }

        // A null Character throws when it is unboxed.
        public void encode(ByteBuf byteBuf, Character i) {
            byteBuf.writeChar(i);
        }
    };
}
