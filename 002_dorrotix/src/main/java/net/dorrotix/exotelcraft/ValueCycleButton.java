/*
 * Shows one value from a list on a button and steps through that list with wrap-around at both
 * ends. A plain press or a downward scroll moves forward, and shift or an upward scroll moves
 * backward. The list comes from a ValueListSupplier, which can hand back a different list on each
 * call, for example while alt is held, and the stored index is always read modulo whichever list
 * is current. Each step updates the label, the stored value and the tooltip, and only then calls
 * the change listener. Buttons are made through Builder, which picks the start value from the
 * default list and refuses an empty one.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;

import org.jspecify.annotations.Nullable;

public class ValueCycleButton<T> extends AbstractButton {
    private final OnValueChange<T> onValueChange;
    private final Function<T, Component> nameFormatter;
    private final ConfigEntry.TooltipSupplier<T> tooltipSupplier;
    private final Function<ValueCycleButton<T>, MutableComponent> narrationSupplier;
    /**
     * When true the label is just the formatted value; otherwise it is the option name joined with
     * the value by CommonComponents.optionNameValue.
     */
    private final boolean valueOnly;
    private final Component optionName;
    private final ValueListSupplier<T> valueListSupplier;
    private T value;
    /**
     * Position in the current list that cycling starts from; it can disagree with value after
     * setValue is given a value the list lacks.
     */
    private int index;
    private static String[] decodedStrings;
    public static final BooleanSupplier altDown;
    private static final List<Boolean> BOOLEAN_VALUES;

    /**
     * The value is stored before updateTooltip runs because updateTooltip reads this.value, so the
     * tooltip always matches the new label.
     */
    private void applyValue(T newValue) {
        Component text = this.getValueText(newValue);
        this.setMessage(text);
        this.value = newValue;
        this.updateTooltip();
    }

    /**
     * Sets the value without calling the change listener. If the value is absent from the current
     * list the index stays put: with [A, B, C] at index 0, setValue(X) shows X, and the next
     * forward press shows B.
     */
    public void setValue(T newValue) {
        List<T> values = this.valueListSupplier.getValues();
        int newIndex = values.indexOf(newValue);
        if (newIndex != -1) {
            this.index = newIndex;
        }
        this.applyValue(newValue);
    }

    /**
     * Builder passes in a label already formatted for initialValue, so only the tooltip has to be
     * set here, after tooltipSupplier is assigned.
     */
    ValueCycleButton(int x, int y, int width, int height, Component message, Component optionName, int initialIndex, T initialValue, ValueListSupplier<T> valueListSupplier, Function<T, Component> nameFormatter, Function<ValueCycleButton<T>, MutableComponent> narrationSupplier, ValueCycleButton.OnValueChange<T> onValueChange, ConfigEntry.TooltipSupplier<T> tooltipSupplier, boolean valueOnly) {
        super(x, y, width, height, message);
        this.optionName = optionName;
        this.index = initialIndex;
        this.value = initialValue;
        this.valueListSupplier = valueListSupplier;
        this.nameFormatter = nameFormatter;
        this.narrationSupplier = narrationSupplier;
        this.onValueChange = onValueChange;
        this.valueOnly = valueOnly;
        this.tooltipSupplier = tooltipSupplier;
        this.updateTooltip();
    }


    private static void initStrings() {
        decodedStrings[0] = decodeString("".toCharArray(), 0x185E9L, 0x2845A0F3);
        decodedStrings[1] = decodeString("".toCharArray(), 0xAE3FL, 0x5679ABE3);
    }

    private MutableComponent getOptionText(T optionValue) {
        return CommonComponents.optionNameValue(this.optionName, this.nameFormatter.apply(optionValue));
    }

    // Reverses the string table obfuscation: a rolling XOR mask per character.
    private static String decodeString(char[] chars, long key, int seed) {
        int i = 0x6CEB73F3 ^ seed;
        for (int i1 = 0; i1 < chars.length; i1++) {
            int k = i ^ (int) key ^ ~i1;
            int k2 = seed - i1 * chars.length;
            i = i1 + (-(k ^ k2) * seed & ~i1);
            chars[i1] ^= i;
            int shift = i1 & 0xFF;
            // Java masks int shift distances to five bits, so together with the left shift this
            // rotates seed left by shift mod 32.
            seed = seed << shift | seed >>> -shift;
            key ^= shift;
        }
        return new String(chars);
    }

    /**
     * Announces the title from narrationSupplier and, while active, a usage hint naming the value
     * the next forward press would pick, using one of two translation keys depending on focus.
     */
    public void updateWidgetNarration(NarrationElementOutput output) {
        output.add(NarratedElementType.TITLE, this.createNarrationMessage());
        if (this.active) {
            // Looks one step ahead with wrap-around: with [A, B, C] at index 2 the hint names A.
            T testValue = this.getValueAt(1);
            Component testingMessage = this.getValueText(testValue);
            if (this.isFocused()) {
                output.add(NarratedElementType.USAGE, Component.translatable(decodedStrings[1], new Object[]{testingMessage}));
            } else {
                output.add(NarratedElementType.USAGE, Component.translatable(decodedStrings[0], new Object[]{testingMessage}));
            }
        }
    }

    protected void renderContents(GuiGraphics guiGraphics, int mouseX, int mouseY, float a) {
        this.renderDefaultSprite(guiGraphics);
        this.renderDefaultLabel(guiGraphics.textRendererForWidget(this, GuiGraphics.HoveredTextEffects.NONE));
    }

    /**
     * Values are ordered TRUE then FALSE, so with the default initial index of 0 the button starts
     * on.
     */
    public static ValueCycleButton.Builder<Boolean> onOffBuilder() {
        return new ValueCycleButton.Builder<Boolean>(v -> v ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF).withValues(BOOLEAN_VALUES);
    }

    private Component getValueText(T optionValue) {
        return this.valueOnly ? this.nameFormatter.apply(optionValue) : this.getOptionText(optionValue);
    }

    @Override
    protected MutableComponent createNarrationMessage() {
        return this.narrationSupplier.apply(this);
    }
    private void updateTooltip() {
        this.setTooltip(this.tooltipSupplier.apply(this.value));
    }

    public T getValue() {
        return this.value;
    }
    /**
     * When the label hides the option name, the narration rebuilds the full name-and-value text so
     * the name is still spoken; otherwise the label already holds both.
     */
    public MutableComponent getValueNarration() {
        return wrapDefaultNarrationMessage(this.valueOnly ? this.getOptionText(this.value) : this.getMessage());
    }
    /**
     * withInitialValue runs after the values are set, so its index lookup succeeds: false resolves
     * to index 1.
     */
    public static ValueCycleButton.Builder<Boolean> onOffBuilderWithValue(boolean initialValue) {
        return onOffBuilder().withInitialValue(initialValue);
    }

    public void onPress(InputWithModifiers modifiers) {
        if (modifiers.hasShiftDown()) {
            this.cycleValue(-1);
        } else {
            this.cycleValue(1);
        }
    }

    /**
     * positiveModulo keeps the index in range for negative steps too: index 0, delta -1, size 3
     * gives 2. The list is fetched afresh, so the stored index is reduced modulo the size of
     * whichever list is active now. The listener runs after applyValue, so getValue already
     * returns the new value inside it.
     */
    private void cycleValue(int delta) {
        List<T> values = this.valueListSupplier.getValues();
        this.index = Mth.positiveModulo(this.index + delta, values.size());
        T newValue = values.get(this.index);
        this.applyValue(newValue);
        this.onValueChange.onValueChange(this, newValue);
    }

    private T getValueAt(int offset) {
        List<T> values = this.valueListSupplier.getValues();
        return values.get(Mth.positiveModulo(this.index + offset, values.size()));
    }

    public static <T extends Object> ValueCycleButton.Builder<T> createBuilder(Function<T, Component> valueToText) {
        return new ValueCycleButton.Builder<>(valueToText);
    }

    /**
     * Upward scroll (positive scrollY) steps back and downward steps forward; the event is
     * reported as handled even when scrollY is zero.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY > 0.0) {
            this.cycleValue(-1);
        } else if (scrollY < 0.0) {
            this.cycleValue(1);
        }

        return true;
    }

    public static ValueCycleButton.Builder<Boolean> onOffBuilderWithNames(Component onName, Component offName) {
        return new ValueCycleButton.Builder<Boolean>(v -> v ? onName : offName).withValues(BOOLEAN_VALUES);
    }

    static {
        decodedStrings = new String[2];
        initStrings();
        altDown = () -> Minecraft.getInstance().hasAltDown();
        BOOLEAN_VALUES = ImmutableList.of(Boolean.TRUE, Boolean.FALSE);
    }

    /**
     * Called only from cycleValue, that is on press or scroll; setValue and build never call it.
     */
    public interface OnValueChange<T extends Object> {
        void onValueChange(ValueCycleButton<T> button, T nextValue);
    }

    public static class Builder<T extends Object> {
        private final Function<T, Component> valueToText;
        private int initialIndex;
        private @Nullable T initialValue;
        /**
         * The default returns null for every value.
         */
        private ConfigEntry.TooltipSupplier<T> tooltipSupplier = (value) -> null;
        private Function<ValueCycleButton<T>, MutableComponent> narrationSupplier = ValueCycleButton::getValueNarration;
        private boolean valueOnly;
        private static String[] decodedStrings;
        /**
         * Starts with no values, so build throws unless one of the withValues methods is called
         * first.
         */
        private ValueListSupplier<T> valueListSupplier = ValueListSupplier.ofFixed(ImmutableList.of());

        public ValueCycleButton.Builder<T> withTooltip(ConfigEntry.TooltipSupplier<T> tooltipSupplier) {
            this.tooltipSupplier = tooltipSupplier;
            return this;
        }

        /**
         * Uses a listener that does nothing.
         */
        public ValueCycleButton<T> build(int x, int y, int width, int height, Component message) {
            return this.build(x, y, width, height, message, (button, value) -> {
            });
        }

        /**
         * The alternative list is used while alt is held, as reported by ValueCycleButton.altDown;
         * otherwise, and at build time, the default list is used.
         */
        public ValueCycleButton.Builder<T> withValues(List<T> defaultValues, List<T> altValues) {
            return this.withValueListSupplier(ValueListSupplier.ofConditional(ValueCycleButton.altDown, defaultValues, altValues));
        }
        public ValueCycleButton.Builder<T> withConditionalValues(BooleanSupplier condition, List<T> defaultValues, List<T> altValues) {
            return this.withValueListSupplier(ValueListSupplier.ofConditional(condition, defaultValues, altValues));
        }


        private static void initStrings() {
            decodedStrings[0] = decodeString("".toCharArray(), 0xCAF0L, 0xD7C31FCF);
        }
        /**
         * Reads the default list, not getValues, so the starting value does not depend on whether
         * alt is held. An explicit initialValue wins over initialIndex, and the label is formatted
         * the same way as getValueText.
         */
        public ValueCycleButton<T> build(int x, int y, int width, int height, Component message, ValueCycleButton.OnValueChange<T> onValueChange) {
            List<T> values = this.valueListSupplier.getDefaultValues();
            if (values.isEmpty()) {
                throw new IllegalStateException(decodedStrings[0]);
            } else {
                T initialValue = this.initialValue != null ? this.initialValue : values.get(this.initialIndex);
                Component initialMessage = this.valueToText.apply(initialValue);
                Component fullMessage = this.valueOnly ? initialMessage : CommonComponents.optionNameValue(message, initialMessage);
                return new ValueCycleButton<>(x, y, width, height, fullMessage, message, this.initialIndex, initialValue, this.valueListSupplier, this.valueToText, this.narrationSupplier, onValueChange, this.tooltipSupplier, this.valueOnly);
            }
        }

        public ValueCycleButton.Builder<T> hideOptionName() {
            this.valueOnly = true;
            return this;
        }

        // Reverses the string table obfuscation: a rolling XOR mask per character.
        private static String decodeString(char[] chars, long key, int seed) {
            int i = 0x8D535695 ^ seed;
            for (int i1 = 0; i1 < chars.length; i1++) {
                int k = i ^ (int) key ^ ~i1;
                int k2 = seed - i1 * chars.length;
                i = i1 + (-(k ^ k2) * seed & ~i1);
                chars[i1] ^= i;
                int shift = i1 & 0xFF;
                seed = seed << shift | seed >>> -shift;
                key ^= shift;
            }
            return new String(chars);
        }

        public Builder(Function<T, Component> valueToText) {
            this.valueToText = valueToText;
        }

        public ValueCycleButton.Builder<T> withValueListSupplier(ValueListSupplier<T> valueListSupplier) {
            this.valueListSupplier = valueListSupplier;
            return this;
        }

        public ValueCycleButton.Builder<T> withNarration(Function<ValueCycleButton<T>, MutableComponent> narrationSupplier) {
            this.narrationSupplier = narrationSupplier;
            return this;
        }

        /**
         * Places a 150 by 20 button at 0,0, leaving the caller to reposition it.
         */
        public ValueCycleButton<T> build(Component message, ValueCycleButton.OnValueChange<T> onValueChange) {
            return this.build(0, 0, 150, 20, message, onValueChange);
        }

        @SafeVarargs
        public final ValueCycleButton.Builder<T> withValuesArray(T... values) {
            // ImmutableList.copyOf rejects null elements with a NullPointerException.
            return this.withValues(ImmutableList.copyOf(values));
        }

        public ValueCycleButton.Builder<T> withValues(Collection<T> values) {
            return this.withValueListSupplier(ValueListSupplier.ofFixed(values));
        }

        /**
         * Looks the value up in the supplier's current default list, so it must be called after
         * the values are set. Otherwise initialIndex keeps its earlier value, 0 by default, while
         * the given value is still used as the start.
         */
        public ValueCycleButton.Builder<T> withInitialValue(T value) {
            this.initialValue = value;
            int index = this.valueListSupplier.getDefaultValues().indexOf(value);
            if (index != -1) {
                this.initialIndex = index;
            }

            return this;
        }

        static {
            decodedStrings = new String[1];
            initStrings();
        }
        }

    /**
     * getValues is what cycling and narration read, and it may change between calls;
     * getDefaultValues is what the builder reads to choose the start.
     */
    public interface ValueListSupplier<T> {
        List<T> getValues();

        List<T> getDefaultValues();

        static <T> ValueListSupplier<T> ofFixed(Collection<T> values) {
            // Copies the collection once, so later changes to the caller's collection do not reach
            // the button.
            final List<T> copy = ImmutableList.copyOf(values);
            return new ValueListSupplier<T>() {
                public List<T> getValues() {
                    return copy;
                }

                public List<T> getDefaultValues() {
                    return copy;
                }
            };
        }

        static <T> ValueListSupplier<T> ofConditional(final BooleanSupplier condition, List<T> defaultValues, List<T> altValues) {
            final List<T> defaults = ImmutableList.copyOf(defaultValues);
            final List<T> alts = ImmutableList.copyOf(altValues);
            return new ValueListSupplier<T>() {
                @Override
                public List<T> getValues() {
                    // The condition is checked on every call, so the active list can switch
                    // between two presses.
                    return condition.getAsBoolean() ? alts : defaults;
                }

                @Override
                public List<T> getDefaultValues() {
                    return defaults;
                }
            };
        }
    }
}
