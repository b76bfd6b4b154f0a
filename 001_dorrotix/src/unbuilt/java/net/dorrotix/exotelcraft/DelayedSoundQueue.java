/*
 * Collects sounds to play at one fixed position after growing delays. Each waitThenPlay call adds
 * its ticks to a running delay and queues a sound packet tagged with that cumulative delay. It
 * also keeps maxRange as the largest audible range among the queued sounds.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class DelayedSoundQueue implements DelayedSoundCallback {
    private int delayTicks = 0;
    private final double x, y, z;

    public final List<PacketScheduler.DelayedPacket> pendingSounds = new ArrayList<>();
    public float maxRange = 0.0f;

    public DelayedSoundQueue(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void waitThenPlay(int ticks, SoundEvent sound, SoundSource category, float volume, float pitch) {
        // Delays accumulate across calls: waiting 5 then 3 ticks queues packets at 5 and 8.
        this.delayTicks += ticks;

        pendingSounds.add(new PacketScheduler.DelayedPacket(
                delayTicks,
                new ClientboundSoundPacket(Holder.direct(sound), category, x, y, z, volume, pitch, 0L)
        ));

        // The range depends on volume, so a loud late sound can widen maxRange past earlier ones.
        this.maxRange = Math.max(this.maxRange, sound.getRange(volume));
    }
}
