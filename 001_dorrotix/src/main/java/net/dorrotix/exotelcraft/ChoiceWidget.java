/*
 * Wraps one DropdownWidget in a horizontal FlowLayoutWidget row that shows a label and an optional
 * tooltip. The public constructor builds the dropdown from the option data, the starting index and
 * the callback, then hands it to the private constructor. The same dropdown instance goes to the
 * layout and is kept for setValue, getValue and getSlider.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class ChoiceWidget extends FlowLayoutWidget {
    private final DropdownWidget slider;

    /**
     * Exists so one dropdown object can be passed both to super and to the field; Java allows no
     * local variable before super(), so without this step the layout and the field could hold
     * different instances.
     */
    private ChoiceWidget(int width, Component message, @Nullable Component tooltip, DropdownWidget choiceSelector) {
        super(width, message, tooltip, FlowMode.HORIZONTAL, choiceSelector);
        this.slider = choiceSelector;
    }

    public ChoiceWidget(int width, Component message, @Nullable Component tooltip, Component optionComponent, List<MessageData> messageData, int currentIndex, Consumer<Integer> callback) {
        this(width, message, tooltip, new DropdownWidget(0, 0, width, 20, optionComponent, messageData, currentIndex, callback));
    }

    public void setValue(int value) {
        this.slider.setSelectedIndex(value);
    }

    public int getValue() {
        return this.slider.getTextureOffset();
    }

    public DropdownWidget getSlider() {
        return this.slider;
    }
}
