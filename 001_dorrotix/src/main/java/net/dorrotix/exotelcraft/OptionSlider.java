/*
 * Abstract slider base that starts with an empty label and the given initial value, and keeps the
 * ModOptions it adjusts for subclasses to read.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.CommonComponents;

public abstract class OptionSlider extends AbstractSliderButton {
   protected final ModOptions option;
   public OptionSlider(ModOptions option, int x, int y, int width, int height, double value) {
      super(x, y, width, height, CommonComponents.EMPTY, value);
      this.option = option;
   }
}
