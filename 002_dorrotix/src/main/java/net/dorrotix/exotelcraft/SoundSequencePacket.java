/*
 * Sends a list of sound packets to the client as one packet, each sound paired with a tick delay.
 * The codec writes the entry count and then each delay and sound packet in turn, and the private
 * constructor reads them back in the same order into an immutable list. On the client, handle
 * hands the whole packet to the listener's sound sequence handler.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;

public class SoundSequencePacket implements Packet<ClientGamePacketListener> {
    private final List<DelayedSound> delayedSounds;
    public static final StreamCodec<RegistryFriendlyByteBuf, SoundSequencePacket> CODEC = Packet.codec(SoundSequencePacket::write, SoundSequencePacket::new);

    @Override
    public void handle(ClientGamePacketListener packetListener) {
        // The cast throws ClassCastException if the listener is not a PacketHandler.
        PacketHandler clientPacketListener = (PacketHandler) packetListener;
        clientPacketListener.handleSoundSequenceEvent(this);
    }

    public List<DelayedSound> getDelayedSounds() {
        return this.delayedSounds;
    }

    @Override
    public PacketType<SoundSequencePacket> type() {
        return PacketTypes.clientboundPacketTen;
    }

    private void write(RegistryFriendlyByteBuf friendlyByteBuf) {
        // The count goes first so the reader knows how many entries follow, and an empty list
        // writes only a zero.
        friendlyByteBuf.writeInt(delayedSounds.size());
        for (DelayedSound s : delayedSounds) {
            friendlyByteBuf.writeInt(s.ticks);
            ClientboundSoundPacket.STREAM_CODEC.encode(friendlyByteBuf, s.packet);
        }
    }

    private SoundSequencePacket(RegistryFriendlyByteBuf friendlyByteBuf) {
        int i = friendlyByteBuf.readInt();
        ImmutableList.Builder<DelayedSound> sounds = ImmutableList.builder();
        // Reads the delay before the sound packet, matching the write order, and a negative count
        // reads no entries.
        for (int j = 0; j < i; j++) {
            sounds.add(new DelayedSound(friendlyByteBuf.readInt(), ClientboundSoundPacket.STREAM_CODEC.decode(friendlyByteBuf)));
        }
        this.delayedSounds = sounds.build();
    }

    public SoundSequencePacket(List<DelayedSound> delayedSounds) {
        this.delayedSounds = delayedSounds;
    }

    public record DelayedSound(int ticks, ClientboundSoundPacket packet) {
        public int getTicks() {
            return this.ticks;
        }

        public ClientboundSoundPacket getPacket() {
            return this.packet;
        }
    }
}
