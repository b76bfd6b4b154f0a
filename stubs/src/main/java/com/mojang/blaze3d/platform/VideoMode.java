// Stand-in for Minecraft's VideoMode: only the members this mod uses.
package com.mojang.blaze3d.platform;

public class VideoMode {
    private final int width;
    private final int height;
    private final int refreshRate;

    public VideoMode(int width, int height, int refreshRate) {
        this.width = width;
        this.height = height;
        this.refreshRate = refreshRate;
    }

    public String write() {
        return this.width + "x" + this.height + "@" + this.refreshRate;
    }
}
