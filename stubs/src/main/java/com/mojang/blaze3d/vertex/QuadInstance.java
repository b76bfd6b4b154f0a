// Stand-in for Minecraft's QuadInstance: only the members this mod uses.
package com.mojang.blaze3d.vertex;

public class QuadInstance {
    private int lightCoords;
    private int overlayCoords;
    private int color = -1;

    public void setLightCoords(int lightCoords) {
        this.lightCoords = lightCoords;
    }

    public void setOverlayCoords(int overlayCoords) {
        this.overlayCoords = overlayCoords;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
