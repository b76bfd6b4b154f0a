/*
 * A serverbound packet with no payload: the unit codec writes nothing and always decodes to the
 * shared INSTANCE.
 */
package net.dorrotix.exotelcraft;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public record DonateExperiencePacket() implements Packet<ServerGamePacketListener> {
    public static final DonateExperiencePacket INSTANCE = new DonateExperiencePacket();
    public static final StreamCodec<ByteBuf, DonateExperiencePacket> CODEC = StreamCodec.unit(INSTANCE);

    /**
     * The listener is cast to PacketHandler2, so a listener that does not implement it causes a
     * ClassCastException.
     */
    @Override
    public void handle(ServerGamePacketListener listener) {
        ((PacketHandler2) listener).handlePlayerDonateExperience(this);
    }

    @Override
    public PacketType<DonateExperiencePacket> type() {
        return PacketTypes.serverboundPacketFour;
    }
}
