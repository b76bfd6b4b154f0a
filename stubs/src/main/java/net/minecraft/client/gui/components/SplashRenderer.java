// Stand-in for Minecraft's SplashRenderer: only the members this mod uses.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class SplashRenderer {
    private final String splash;

    public SplashRenderer(String splash) { this.splash = splash; }

    /**
     * Draws nothing, unlike the real one.
     */
    public void render(GuiGraphics graphics, int screenWidth, Font font, float alpha) {}
}
