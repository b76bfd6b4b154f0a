// Stand-in for Minecraft's AbstractScrollArea: only the members this mod uses.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractScrollArea extends AbstractWidget {
    private final ScrollbarSettings scrollbarSettings;
    private double scrollAmount;

    public AbstractScrollArea(int x, int y, int width, int height, Component message, ScrollbarSettings scrollbarSettings) {
        super(x, y, width, height, message);
        this.scrollbarSettings = scrollbarSettings;
    }

    public static ScrollbarSettings defaultSettings(int scrollRate) { return new ScrollbarSettings(scrollRate); }

    protected abstract int contentHeight();

    protected double scrollRate() { return this.scrollbarSettings.scrollRate(); }

    protected int scrollBarX() { return this.getRight() - 6; }

    public double scrollAmount() { return this.scrollAmount; }

    public int maxScrollAmount() { return Math.max(0, this.contentHeight() - this.height); }

    public void setScrollAmount(double scrollAmount) { this.scrollAmount = Math.max(0.0, Math.min(scrollAmount, this.maxScrollAmount())); }

    public void refreshScrollAmount() { this.setScrollAmount(this.scrollAmount); }

    /**
     * Empty here; Minecraft draws the scroll bar when content overflows.
     */
    protected void extractScrollbar(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {}

    public record ScrollbarSettings(int scrollRate) {
    }
}
