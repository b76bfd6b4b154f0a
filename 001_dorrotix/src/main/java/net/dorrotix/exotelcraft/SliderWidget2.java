/*
 * The row holds a ValueSlider half as wide as the row. The slider stores its position as a
 * fraction from 0 to 1; getRealValue maps that onto min to max and snaps it to the step.
 * updateMessage shows that number as the label, and applyValue passes it to the callback.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

// A labelled slider row: the slider beside the label picks a number between min and max in steps, shown with an optional suffix.
public class SliderWidget2 extends FlowLayoutWidget {
    private final ValueSlider slider;

    private SliderWidget2(int width, Component message, @Nullable Component tooltip, ValueSlider slider) {
        super(width, message, tooltip, FlowMode.HORIZONTAL, slider);
        this.slider = slider;
    }

    public SliderWidget2(int width, Component message, @Nullable Component tooltip, double min, double max, double step, double value, boolean discrete, @Nullable String suffix, Consumer<Double> callback) {
        // Integer division: a width of 151 gives a 75-pixel slider.
        this(width, message, tooltip, new ValueSlider(width / 2, min, max, step, value, discrete, suffix, callback));
    }

    public double getValue() {
        return this.slider.getRealValue();
    }

    public ValueSlider getSlider() {
        return this.slider;
    }

    public static class ValueSlider extends AbstractSliderButton {
        private final double min;
        private final double max;
        private final double step;
        private final boolean discrete;
        private final @Nullable String suffix;
        private final Consumer<Double> callback;

        public ValueSlider(int width, double min, double max, double step, double value, boolean discrete, @Nullable String suffix, Consumer<Double> callback) {
            // The start value is clamped and turned into a fraction: min 0, max 10, value 15 gives
            // 1.0. With max not above min the slider starts at 0, and Math.clamp, which rejects a
            // min above max, is not called.
            super(0, 0, width, 20, Component.empty(), max > min ? (Math.clamp(value, min, max) - min) / (max - min) : 0.0);
            this.min = min;
            this.max = max;
            this.step = step;
            this.discrete = discrete;
            this.suffix = suffix;
            this.callback = callback;
            // Run once the fields are set so the label shows the start value.
            this.updateMessage();
        }

        // The slider position as a number in [min, max], snapped to the step.
        public double getRealValue() {
            double real = this.min + this.value * (this.max - this.min);
            if (this.step > 0.0) {
                // Example: min 0, max 10, step 4, position 1.0: 10 / 4 = 2.5 rounds to 3, giving
                // 12, which the clamp below brings back to 10.
                real = this.min + Math.round((real - this.min) / this.step) * this.step;
            }
            return Math.clamp(real, this.min, this.max);
        }

        @Override
        protected void updateMessage() {
            double real = this.getRealValue();
            // Discrete values show as whole numbers; others are rounded to two decimals, so 6.456
            // shows as 6.46.
            String text = this.discrete ? Long.toString(Math.round(real)) : Double.toString(Math.round(real * 100.0) / 100.0);
            this.setMessage(Component.literal(this.suffix != null ? text + this.suffix : text));
        }

        @Override
        protected void applyValue() {
            // The callback receives the snapped value, not the raw position.
            this.callback.accept(this.getRealValue());
        }
    }
}
