/*
 * Collects sounds to be played at one fixed point after growing delays, building a
 * ClientboundSoundPacket for each and pairing it with its scheduled tick in a
 * SoundSequencePacket.DelayedSound. Callers add sounds through waitThenPlay, then read the public
 * list and maxSoundRange.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class DelayedSoundQueue implements DelayedSoundPlayer {

    private final double x;
    private final double y;
    private final double z;
    /**
     * Running total of delay; each call adds its delay, so every delay counts from the previous
     * sound.
     */
    private int delayTicks = (1595073904 | 0x5F12E570) - (1595073904 & 0x5F12E570);
    public final List<SoundSequencePacket.DelayedSound> delayedSounds = new ArrayList<>();
    public float maxSoundRange = Float.intBitsToFloat((0xBCD25614 | 0xBCD25614) & (~-1127066092 | ~-1127066092));

    public DelayedSoundQueue(double pX, double pY, double pZ) {
        this.x = pX;
        this.y = pY;
        this.z = pZ;
    }

    @Override
    public void waitThenPlay(int delay, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // From a start value S, waitThenPlay(5, ...) then waitThenPlay(3, ...) schedule sounds at
        // S+5 and S+8.
        this.delayTicks += delay;
        long seed = 0xF521F6985DEFBEECL ^ 0xF521F6985DEFBEECL;
        this.delayedSounds.add(new SoundSequencePacket.DelayedSound(this.delayTicks, new ClientboundSoundPacket(Holder.direct(sound), source, this.x, this.y, this.z, volume, pitch, seed)));
        // Keeps the largest audible range among queued sounds, each range taken at that sound's
        // own volume.
        this.maxSoundRange = Math.max(this.maxSoundRange, sound.getRange(volume));
    }
}
