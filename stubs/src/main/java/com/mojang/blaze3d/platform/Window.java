// Stand-in for Minecraft's Window: only the members this mod uses.
package com.mojang.blaze3d.platform;

import java.util.Optional;

/**
 * Sizes stay 0 and GUI scale 1, unchangeable here, unlike Minecraft's live window.
 */
public class Window {
    private int width;
    private int height;
    private int guiScale = 1;
    private VideoMode preferredFullscreenVideoMode;

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getScreenWidth() {
        return this.width;
    }

    public int getScreenHeight() {
        return this.height;
    }

    public int getGuiScale() {
        return this.guiScale;
    }

    public int getGuiScaledWidth() {
        return this.width / this.guiScale;
    }

    public int getGuiScaledHeight() {
        return this.height / this.guiScale;
    }

    public Optional<VideoMode> getPreferredFullscreenVideoMode() {
        return Optional.ofNullable(this.preferredFullscreenVideoMode);
    }
}
