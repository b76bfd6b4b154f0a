// Stand-in for Minecraft's BossEvent: only the members this mod uses.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

/**
 * Concrete here, whereas Minecraft's BossEvent is abstract.
 */
public class BossEvent {
    private final UUID id;
    protected Component name;
    protected float progress = 1.0F;
    protected BossBarColor color;
    protected BossBarOverlay overlay;
    protected boolean darkenScreen;
    protected boolean playBossMusic;
    protected boolean createWorldFog;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public UUID getId() {
        return id;
    }

    public Component getName() {
        return name;
    }

    public void setName(Component name) {
        this.name = name;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public BossBarColor getColor() {
        return color;
    }

    public BossBarOverlay getOverlay() {
        return overlay;
    }

    public void setColor(BossBarColor color) {
        this.color = color;
    }

    public void setOverlay(BossBarOverlay overlay) {
        this.overlay = overlay;
    }

    public BossEvent setDarkenScreen(boolean darkenScreen) {
        this.darkenScreen = darkenScreen;
        return this;
    }

    public BossEvent setPlayBossMusic(boolean playBossMusic) {
        this.playBossMusic = playBossMusic;
        return this;
    }

    public BossEvent setCreateWorldFog(boolean createWorldFog) {
        this.createWorldFog = createWorldFog;
        return this;
    }

    public boolean shouldDarkenScreen() {
        return darkenScreen;
    }

    public boolean shouldPlayBossMusic() {
        return playBossMusic;
    }

    public boolean shouldCreateWorldFog() {
        return createWorldFog;
    }

    /**
     * Only RED exists here; Minecraft's enum also has other colors.
     */
    public enum BossBarColor {
        RED
    }

    /**
     * Only NOTCHED_20 exists here; Minecraft's enum also has PROGRESS and other notch counts.
     */
    public enum BossBarOverlay {
        NOTCHED_20
    }
}
