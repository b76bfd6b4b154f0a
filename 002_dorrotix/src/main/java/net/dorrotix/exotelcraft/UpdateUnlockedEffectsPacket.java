/*
 * Clientbound packet carrying a list of Unlockable entries. Its codec writes the list with
 * Unlockable's stream codec and reads it back through a private constructor. Handling passes the
 * packet to the listener, cast to PacketHandler.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public record UpdateUnlockedEffectsPacket(
        List<Unlockable> unlockedEffects
) implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<RegistryFriendlyByteBuf, UpdateUnlockedEffectsPacket> STREAM_CODEC = Packet.codec(UpdateUnlockedEffectsPacket::writeUnlockedEffects, UpdateUnlockedEffectsPacket::new);


    private void writeUnlockedEffects(RegistryFriendlyByteBuf buf) {
        // list() writes a count followed by each element, so an empty list is sent as a count of
        // zero.
        Unlockable.STREAM_CODEC.apply(ByteBufCodecs.list()).encode(buf, unlockedEffects);
    }

    private UpdateUnlockedEffectsPacket(RegistryFriendlyByteBuf buf) {
        this(Unlockable.STREAM_CODEC.apply(ByteBufCodecs.list()).decode(buf));
    }

    @Override
    public PacketType<UpdateUnlockedEffectsPacket> type() {
        return PacketTypes.clientboundPacketSeventeen;
    }

    /**
     * The listener must also implement PacketHandler, or the cast throws ClassCastException.
     */
    @Override
    public void handle(ClientGamePacketListener listener) {
        ((PacketHandler)listener).handleUpdateUnlockedEffects(this);
    }
}
