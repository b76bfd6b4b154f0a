// Stand-in for Minecraft's IMEPreeditOverlay: only the members this mod uses.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.input.PreeditEvent;

/**
 * Draws nothing here, unlike the real overlay.
 */
public class IMEPreeditOverlay implements Renderable {
    private final PreeditEvent event;
    private final Font font;
    private final int lineHeight;
    private int x;
    private int y;

    public IMEPreeditOverlay(PreeditEvent event, Font font, int lineHeight) {
        this.event = event;
        this.font = font;
        this.lineHeight = lineHeight;
    }

    public void updateInputPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
