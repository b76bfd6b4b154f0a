/*
 * Provides a StreamCodec that sends one Character over a Netty ByteBuf as a two-byte char, with
 * decode reading back exactly what encode writes.
 */
package net.dorrotix.exotelcraft;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

public class CharStreamCodecs {
    public static final StreamCodec<ByteBuf, Character> CHARACTER_STREAM_CODEC = new StreamCodec<ByteBuf, Character>() {
        @Override
        public Character decode(ByteBuf buffer) {
            return buffer.readChar();
        }

        @Override
        public void encode(ByteBuf buffer, Character value) {
            // Unboxes the Character, so a null value throws a NullPointerException instead of
            // being written.
            buffer.writeChar(value.charValue());
        }
    };
}
