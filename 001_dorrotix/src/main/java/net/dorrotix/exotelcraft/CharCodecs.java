/*
 * Provides a network stream codec that moves a single Character through a Netty ByteBuf as a
 * two-byte char.
 */
package net.dorrotix.exotelcraft;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

public class CharCodecs {

    public static final StreamCodec<ByteBuf, Character> CHAR = new StreamCodec<>() {
        @Override
        public Character decode(ByteBuf buf) {
            return buf.readChar();
        }

        @Override
        public void encode(ByteBuf buf, Character ch) {
            // ch is unboxed here, so a null Character throws.
            buf.writeChar(ch);
        }
    };
}
