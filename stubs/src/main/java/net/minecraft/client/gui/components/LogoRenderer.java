// Stand-in for Minecraft's LogoRenderer: only the members this mod uses.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public class LogoRenderer {
    private final boolean keepLogoThroughFade;

    public LogoRenderer(boolean keepLogoThroughFade) { this.keepLogoThroughFade = keepLogoThroughFade; }

    /**
     * Draws nothing, unlike the real renderer.
     */
    public void renderLogo(GuiGraphics graphics, int screenWidth, float transparency) {}
    public void renderLogo(GuiGraphics graphics, int screenWidth, float transparency, int height) {}
}
