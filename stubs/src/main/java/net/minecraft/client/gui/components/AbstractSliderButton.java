// Stand-in for Minecraft's AbstractSliderButton: only the members this mod uses.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    /**
     * Abstract in real Minecraft.
     */
    protected void updateMessage() {}
    protected void applyValue() {}
}
