/*
 * Base for slider buttons bound to a ModOptions handler: it starts the slider with an empty label
 * and the given initial value, and keeps the handler for subclasses to use.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.CommonComponents;

public abstract class AbstractConfigSlider extends AbstractSliderButton {
    protected final ModOptions handler;
    protected AbstractConfigSlider(ModOptions handler, int x, int y, int width, int height, double value) {
        super(x, y, width, height, CommonComponents.EMPTY, value);
        this.handler = handler;
    }
}
