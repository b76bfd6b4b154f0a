/*
 * Collects a timed sequence of sounds at one fixed position on the server. Each waitThenPlay call
 * advances a running tick delay and records a ClientboundSoundPacket tagged with that delay, while
 * range keeps the largest hearing distance of any queued sound.
 */
package net.dorrotix.exotelcraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.dorrotix.exotelcraft.SoundSequencePacket;
import net.dorrotix.exotelcraft.sounds.SoundSequenceBuilder;
import net.minecraft.core.Holder;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class ServerSoundSequenceBuilder implements SoundSequenceBuilder {
    private int delay = 0;
    public final List<SoundSequencePacket.DelayedSound> delayedSounds = new ArrayList<>();
    public float range = 0f;

    private final double x;
    private final double y;
    private final double z;

    public ServerSoundSequenceBuilder(double x, double y, double z){
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void waitThenPlay(int ticks, SoundEvent soundEvent, SoundSource source, float volume, float pitch) {
        // Delays are cumulative from the start of the sequence, so calls with 5 and then 10 ticks
        // yield recorded delays of 5 and 15.
        this.delay += ticks;
        long seed = 0L;
        this.delayedSounds.add(new SoundSequencePacket.DelayedSound(this.delay, new ClientboundSoundPacket(Holder.direct(soundEvent), source, x, y, z, volume, pitch, seed)));
        // range starts at 0 and only ever grows, so it covers the loudest sound queued so far.
        this.range = Math.max(this.range, soundEvent.getRange(volume));
    }
}
