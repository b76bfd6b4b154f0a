/*
 * A clientbound packet that carries a player's unlock state: an id, a reset flag and three maps
 * keyed by Unlock holders, holding a boolean flag, a visibility value and an obtained flag.
 * STREAM_CODEC writes and reads the fields in record order and rebuilds the record through its
 * canonical constructor. On the client, handle passes the decoded packet to the listener's
 * handleUpdatePlayerUnlocksPacket.
 */
package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public record PlayerUnlocksPacket(int id, boolean reset,
                                  Map<Holder<Unlock>, Boolean> isActiveExclusive,
                                  Map<Holder<Unlock>, Unlock.UnlockVisibility> visibility,
                                  Map<Holder<Unlock>, Boolean> obtained)
        implements Packet<ClientGamePacketListener> {

    /**
     * composite hands the decoded values to the constructor by position, so the field order here
     * must match the record's parameter order. The id is written as a VarInt, so small ids take
     * one byte. Map keys are encoded as holders of the registry named by
     * ModRegistryKeys.decoratorRegistryKey, which needs the registry access that
     * RegistryFriendlyByteBuf carries. Each decoded map is a new HashMap.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PlayerUnlocksPacket> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.VAR_INT, PlayerUnlocksPacket::getId,
                                  ByteBufCodecs.BOOL, PlayerUnlocksPacket::isReset,
                                  ByteBufCodecs.map(HashMap::new, ByteBufCodecs.holderRegistry(ModRegistryKeys.decoratorRegistryKey), ByteBufCodecs.BOOL), PlayerUnlocksPacket::getIsActiveExclusive,
                                  ByteBufCodecs.map(HashMap::new, ByteBufCodecs.holderRegistry(ModRegistryKeys.decoratorRegistryKey), Unlock.UnlockVisibility.STREAM_CODEC), PlayerUnlocksPacket::getVisibility,
                                  ByteBufCodecs.map(HashMap::new, ByteBufCodecs.holderRegistry(ModRegistryKeys.decoratorRegistryKey), ByteBufCodecs.BOOL), PlayerUnlocksPacket::getObtained,
                                  PlayerUnlocksPacket::new);

    @Override
    public PacketType<PlayerUnlocksPacket> type() {
        return PacketTypes.clientboundPacketTwenty;
    }

    public Map<Holder<Unlock>, Boolean> getIsActiveExclusive() {
        return isActiveExclusive;
    }

    /**
     * The listener must implement PacketHandler, because the cast throws ClassCastException for
     * any listener that does not.
     */
    @Override
    public void handle(ClientGamePacketListener clientGamePacketListener) {
        ((PacketHandler) clientGamePacketListener).handleUpdatePlayerUnlocksPacket(this);
    }

    public int getId() {
        return id;
    }

    public Map<Holder<Unlock>, Unlock.UnlockVisibility> getVisibility() {
        return visibility;
    }

    public boolean isReset() {
        return reset;
    }

    public Map<Holder<Unlock>, Boolean> getObtained() {
        return obtained;
    }
}
