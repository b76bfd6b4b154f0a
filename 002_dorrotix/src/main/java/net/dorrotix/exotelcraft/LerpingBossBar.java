/*
 * Boss bar tied to a position and range tier whose shown progress eases linearly toward the latest
 * value over 100 ms; setProgress stores a start value, target and timestamp, and getProgress
 * interpolates between them on each read.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.BossEvent;
import net.minecraft.world.phys.Vec3;

public class LerpingBossBar extends PositionedBossEvent {
    protected float targetProgress;
    private static final long TRANSITION_DURATION_MS = 100L;
    protected long progressStartTime;

    @Override
    public float getProgress() {
        // Fraction of the 100 ms transition elapsed, clamped so later reads return the target;
        // e.g. 50 ms after going from 0.2 toward 0.6 gives 0.4.
        float percentageElapsed = Mth.clamp(
                ((float) (Util.getMillis() - this.progressStartTime) /
                        TRANSITION_DURATION_MS),
                0.0f, 1.0f);
        return Mth.lerp(percentageElapsed, this.progress, this.targetProgress);
    }

    public boolean isPlayerInRange(Vec3 pPlayerPos) {
        // A positive tier is a radius compared in squared form (tier 16 admits distances under
        // 16); tier 0 admits everyone, negative tiers no one.
        if (this.tier > 0) {
            return this.position.distanceToSqr(pPlayerPos) < this.tier * this.tier;
        }
        return this.tier >= 0;
    }

    @Override
    public void setProgress(float pProgress) {
        // Snapshot the currently shown value first so a change mid-transition continues from where
        // the bar is instead of jumping.
        this.progress = this.getProgress();
        this.targetProgress = pProgress;
        this.progressStartTime = Util.getMillis();
    }

    public LerpingBossBar(UUID uuid, Component component, float pProgress, BossEvent.BossBarColor bossBarColor, BossEvent.BossBarOverlay bossBarOverlay,
                          boolean darkenScreen, boolean playBossMusic, boolean createWorldFog, Vec3 vec3, int tier) {
        super(uuid, component, bossBarColor, bossBarOverlay, vec3, tier);
        this.targetProgress = pProgress;
        this.progress = pProgress;
        this.progressStartTime = Util.getMillis();
        this.setDarkenScreen(darkenScreen);
        this.setPlayBossMusic(playBossMusic);
        this.setCreateWorldFog(createWorldFog);
    }
}
