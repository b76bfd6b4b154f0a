/*
 * Carries a reference to one unlock entry from the client to the server. Its codec writes and
 * reads that reference using the holder encoding of a registry. Handling passes the packet to the
 * listener's unlock method.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public final record UnlockPacket(
    Holder<Unlock> unlock
) implements Packet<ServerGamePacketListener> {
    public static final StreamCodec<RegistryFriendlyByteBuf, UnlockPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.holderRegistry(ModRegistryKeys.decoratorRegistryKey), UnlockPacket::unlock,
            UnlockPacket::new
    );

    /**
     * The cast requires the game listener to also implement PacketHandler2; otherwise a
     * ClassCastException is thrown.
     */
    public void handle(ServerGamePacketListener listener) { ((PacketHandler2)listener).handleReactivateUnlock(this); }

    public PacketType<UnlockPacket> type() {
        return PacketTypes.serverboundPacketSeven;
    }
}
