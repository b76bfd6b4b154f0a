// Stand-in for Minecraft's CycleButton: only the members this mod uses.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> valueStringifier;
    private final Function<CycleButton<T>, MutableComponent> narrationProvider;
    private final OnValueChange<T> onValueChange;
    private final OptionInstance.TooltipSupplier<T> tooltipSupplier;
    private final boolean displayOnlyValue;
    private T value;

    CycleButton(int x, int y, int width, int height, Component name, List<T> values, T value, Function<T, Component> valueStringifier,
                Function<CycleButton<T>, MutableComponent> narrationProvider, OnValueChange<T> onValueChange,
                OptionInstance.TooltipSupplier<T> tooltipSupplier, boolean displayOnlyValue) {
        super(x, y, width, height, name);
        this.name = name;
        this.values = values;
        this.value = value;
        this.valueStringifier = valueStringifier;
        this.narrationProvider = narrationProvider;
        this.onValueChange = onValueChange;
        this.tooltipSupplier = tooltipSupplier;
        this.displayOnlyValue = displayOnlyValue;
        this.setTooltip(tooltipSupplier.apply(value));
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        return new Builder<Boolean>(b -> Component.translatable(b ? "options.on" : "options.off")).withValues(List.of(true, false)).withInitialValue(initialValue);
    }

    @Override
    public void onPress(InputWithModifiers input) {
        int index = this.values.indexOf(this.value);
        this.setValue(this.values.get((index + (input.hasShiftDown() ? -1 : 1) + this.values.size()) % this.values.size()));
        this.onValueChange.onValueChange(this, this.value);
    }

    public void setValue(T value) {
        this.value = value;
        // Without displayOnlyValue the message is only the name, while Minecraft shows the name
        // and the value together.
        this.setMessage(this.displayOnlyValue ? this.valueStringifier.apply(value) : this.name);
        this.setTooltip(this.tooltipSupplier.apply(value));
    }

    public T getValue() { return this.value; }

    @Override
    protected MutableComponent createNarrationMessage() { return this.narrationProvider.apply(this); }

    public MutableComponent createDefaultNarrationMessage() { return wrapDefaultNarrationMessage(this.getMessage()); }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private List<T> values = List.of();
        private T initialValue;
        private OptionInstance.TooltipSupplier<T> tooltipSupplier = value -> null;
        private Function<CycleButton<T>, MutableComponent> narrationProvider = CycleButton::createDefaultNarrationMessage;
        private boolean displayOnlyValue;

        public Builder(Function<T, Component> valueStringifier) { this.valueStringifier = valueStringifier; }

        public Builder<T> withValues(List<T> values) {
            this.values = values;
            return this;
        }

        public Builder<T> withInitialValue(T initialValue) {
            this.initialValue = initialValue;
            return this;
        }

        public Builder<T> withTooltip(OptionInstance.TooltipSupplier<T> tooltipSupplier) {
            this.tooltipSupplier = tooltipSupplier;
            return this;
        }

        public Builder<T> withCustomNarration(Function<CycleButton<T>, MutableComponent> narrationProvider) {
            this.narrationProvider = narrationProvider;
            return this;
        }

        public Builder<T> displayOnlyValue() {
            this.displayOnlyValue = true;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            T value = this.initialValue != null ? this.initialValue : this.values.get(0);
            return new CycleButton<>(x, y, width, height, name, this.values, value, this.valueStringifier, this.narrationProvider, onValueChange, this.tooltipSupplier, this.displayOnlyValue);
        }
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }
}
