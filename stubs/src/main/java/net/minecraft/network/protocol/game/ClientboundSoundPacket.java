// Stand-in for Minecraft's ClientboundSoundPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class ClientboundSoundPacket implements Packet<ClientGamePacketListener> {
    private static final PacketType<ClientboundSoundPacket> TYPE = GamePacketTypes.createClientbound("sound");
    /**
     * Neither writes nor reads the sound holder, so a decoded packet has a null sound, while
     * Minecraft's codec sends the sound first.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundSoundPacket> STREAM_CODEC = StreamCodec.of(
        (buffer, packet) -> {
            buffer.writeEnum(packet.source);
            buffer.writeInt(packet.x);
            buffer.writeInt(packet.y);
            buffer.writeInt(packet.z);
            buffer.writeFloat(packet.volume);
            buffer.writeFloat(packet.pitch);
            buffer.writeLong(packet.seed);
        },
        buffer -> new ClientboundSoundPacket(null, buffer.readEnum(SoundSource.class), buffer.readInt(), buffer.readInt(), buffer.readInt(),
            buffer.readFloat(), buffer.readFloat(), buffer.readLong()));
    private final Holder<SoundEvent> sound;
    private final SoundSource source;
    private final int x;
    private final int y;
    private final int z;
    private final float volume;
    private final float pitch;
    private final long seed;

    public ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source, double x, double y, double z, float volume, float pitch, long seed) {
        this(sound, source, (int) (x * 8.0), (int) (y * 8.0), (int) (z * 8.0), volume, pitch, seed);
    }

    private ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source, int x, int y, int z, float volume, float pitch, long seed) {
        this.sound = sound;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
        this.seed = seed;
    }

    public Holder<SoundEvent> getSound() {
        return sound;
    }

    public SoundSource getSource() {
        return source;
    }

    public double getX() {
        return x / 8.0F;
    }

    public double getY() {
        return y / 8.0F;
    }

    public double getZ() {
        return z / 8.0F;
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    @Override
    public PacketType<ClientboundSoundPacket> type() {
        return TYPE;
    }

    /**
     * Empty here, while Minecraft's passes the packet to the listener.
     */
    @Override
    public void handle(ClientGamePacketListener handler) {
    }
}
