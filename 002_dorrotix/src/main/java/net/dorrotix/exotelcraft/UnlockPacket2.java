/*
 * A serverbound packet that carries one Unlock holder. The codec writes and reads it through the
 * registry named by ModRegistryKeys.decoratorRegistryKey, and handle passes the packet to the
 * listener's handleBuyUnlock.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public record UnlockPacket2(Holder<Unlock> unlock) implements Packet<ServerGamePacketListener> {
    public static final StreamCodec<RegistryFriendlyByteBuf, UnlockPacket2> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.holderRegistry(ModRegistryKeys.decoratorRegistryKey), UnlockPacket2::unlock, UnlockPacket2::new
    );

    @Override
    public PacketType<UnlockPacket2> type() {
        return PacketTypes.serverboundPacketSix;
    }

    /**
     * The listener must implement PacketHandler2, or the cast throws ClassCastException.
     */
    @Override
    public void handle(ServerGamePacketListener handler) {
        ((PacketHandler2) handler).handleBuyUnlock(this);
    }
}
