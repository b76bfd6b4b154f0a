/*
 * Holds a boss bar whose progress animates. getProgress interpolates linearly from progress to
 * targetPercent over 100 ms after setTime. setProgress restarts that ramp from the value currently
 * shown.
 */
package net.dorrotix.exotelcraft.client.gui.components;

import java.util.UUID;

import net.dorrotix.exotelcraft.world.BossEventExtension;
import net.minecraft.Util;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.phys.Vec3;

public class LerpingBossEventExtension extends BossEventExtension {
    private static final long LERP_MILLISECONDS = 100L;

    protected float targetPercent;
    protected long setTime;

    public LerpingBossEventExtension(UUID id, Component component, float progress, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay, boolean darkenScreen, boolean playMusic, boolean createFog, Vec3 center, int radius) {
        super(id, component, color, overlay, center, radius);
        this.targetPercent = progress;
        this.progress = progress;
        this.setTime = Util.getMillis();
        this.setDarkenScreen(darkenScreen);
        this.setPlayBossMusic(playMusic);
        this.setCreateWorldFog(createFog);
    }

    @Override
    public void setProgress(float progress) {
        // This must run before setTime is reset. For example, 50 ms into a 0→1 ramp it stores 0.5,
        // so setProgress(0.2) animates 0.5→0.2 instead of jumping.
        this.progress = this.getProgress();
        this.targetPercent = progress;
        this.setTime = Util.getMillis();
    }

    @Override
    public float getProgress() {
        long i = Util.getMillis() - this.setTime;
        float f = Mth.clamp((float) i / (float) LERP_MILLISECONDS, 0.0F, 1.0F);
        return Mth.lerp(f, this.progress, this.targetPercent);
    }

    public boolean isActiveFor(Vec3 pos) {
        // Radius 10 shows the bar where squared distance is below 100. Radius 0 shows it
        // everywhere, and a negative radius shows it nowhere.
        if (radius > 0) {
            return center.distanceToSqr(pos) < radius * radius;
        } else {
            return radius >= 0;
        }
    }
}
