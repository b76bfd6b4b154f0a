// Stand-in for Minecraft's MouseHandler: only the members this mod uses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

public class MouseHandler {
    /**
     * Always 0 here; Minecraft returns the cursor position.
     */
    public double xpos() { return 0.0; }
    public double ypos() { return 0.0; }
    public double getScaledXPos(Window window) { return 0.0; }
    public double getScaledYPos(Window window) { return 0.0; }
    public void grabMouse() {}
}
