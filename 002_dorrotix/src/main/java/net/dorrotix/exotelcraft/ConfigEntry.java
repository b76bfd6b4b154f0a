/*
 * Keeps one option's value in memory, with a translated caption, a tooltip supplier and a codec
 * the options file uses to store it. createWidget builds an on/off cycling button whose click
 * callback writes the new value through set and then calls options.save(), so every click saves
 * the file at once. The widget path treats the entry as ConfigEntry<Boolean>, so it expects
 * entries like those from createBoolean. getDescription returns text only for tooltips made by
 * constantTooltip.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

// One option of ModOptions: its caption, tooltip, codec for the options file, current value and button
public class ConfigEntry<T> {
    private final Component caption;
    private final TooltipSupplier<T> tooltip;
    private final Codec<T> codec;
    /**
     * Package-private and mutable; written both by set and by the button callback.
     */
    T value;

    public ConfigEntry(String captionKey, TooltipSupplier<T> tooltip, Codec<T> codec, T initialValue) {
        this.caption = Component.translatable(captionKey);
        this.tooltip = tooltip;
        this.codec = codec;
        this.value = initialValue;
    }

    public static ConfigEntry<Boolean> createBoolean(String captionKey, TooltipSupplier<Boolean> tooltip, boolean initialValue) {
        // Codec.BOOL stores the option as a plain boolean in the options file.
        return new ConfigEntry<>(captionKey, tooltip, Codec.BOOL, initialValue);
    }

    public static <T> TooltipSupplier<T> constantTooltip(Component text) {
        // The wrapper gives the same text whatever the value, which is what lets getDescription
        // recover it.
        return new ConstantTooltip<>(text);
    }

    public Component getLabel() {
        return this.caption;
    }

    public @Nullable Component getDescription() {
        // Any other supplier, such as a lambda, gives null here even if it does produce tooltips.
        return this.tooltip instanceof ConstantTooltip<T> constant ? constant.text() : null;
    }

    public Codec<T> codec() {
        return this.codec;
    }

    public T get() {
        return this.value;
    }

    public void set(T value) {
        this.value = value;
    }

    public AbstractWidget createWidget(ModOptions options, int x, int y, int width) {
        // The plain form always builds an active button.
        return this.createConfiguredWidget(options, x, y, width, true, true);
    }

    // An on/off button that stores the new value and saves the options file; the rows pass whether it is active
    @SuppressWarnings("unchecked")
    public AbstractWidget createConfiguredWidget(ModOptions options, int x, int y, int width, boolean active, boolean rowFlag) {
        ConfigEntry<Boolean> entry = (ConfigEntry<Boolean>) this;
        // The button starts at the current value and is 20 pixels high; each click stores the next
        // value and saves the whole options file.
        AbstractWidget button = ValueCycleButton.onOffBuilderWithValue(entry.get()).withTooltip(entry.tooltip)
                .build(x, y, width, 20, this.caption, (b, next) -> { entry.set(next); options.save(); });
        // An inactive button is still drawn but ignores clicks, so the value cannot change through
        // it.
        button.active = active;
        return button;
    }

    @FunctionalInterface
    public interface TooltipSupplier<T> {
        /**
         * Null means no tooltip for that value.
         */
        @Nullable Tooltip apply(T value);
    }

    record ConstantTooltip<T>(Component text) implements TooltipSupplier<T> {
        public Tooltip apply(T value) {
            // A new Tooltip is built on each call.
            return Tooltip.create(this.text);
        }
    }
}
