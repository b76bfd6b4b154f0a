// Stand-in for Minecraft's Packet: only the members this mod uses.
package net.minecraft.network.protocol;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.codec.StreamDecoder;
import net.minecraft.network.codec.StreamMemberEncoder;

public interface Packet<T> {
    PacketType<? extends Packet<T>> type();

    /**
     * Empty default in this stub; Minecraft's Packet declares handle abstract.
     */
    default void handle(T handler) {
    }

    static <B, T extends Packet<?>> StreamCodec<B, T> codec(StreamMemberEncoder<B, T> encoder, StreamDecoder<B, T> decoder) {
        return StreamCodec.ofMember(encoder, decoder);
    }
}
