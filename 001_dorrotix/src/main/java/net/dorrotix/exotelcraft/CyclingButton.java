/*
 * A Minecraft GUI button that steps through a list of values on each click or scroll. It shows the
 * current value, with or without the option name, and reports each change to a listener. Values
 * come from a Values source, which may switch to an alternate list while a condition holds. The
 * button keeps both an index into that list and the current value. A Builder collects the value
 * source, initial value, tooltip and narration settings, checks that the default list is
 * non-empty, and constructs the button, since the constructor is package-private.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;

import org.jspecify.annotations.Nullable;

public class CyclingButton<T> extends AbstractButton {
    /**
     * Used by the two-list values overload, so the alternate list is offered while Alt is held.
     */
    public static final BooleanSupplier altDownSupplier = () -> Minecraft.getInstance().hasAltDown();
    /**
     * TRUE comes first, so a boolean builder given no initial value starts on TRUE at index 0.
     */
    private static final List<Boolean> booleanValues = ImmutableList.of(Boolean.TRUE, Boolean.FALSE);
    private final Component optionName;
    /**
     * Position in the selectable list. Cycling starts from this index, not from value, so the two
     * can disagree after setSelected is given a value that is not in the list.
     */
    private int index;
    private T value;
    private final Values<T> values;
    private final Function<T, Component> valueToText;
    private final Function<CyclingButton<T>, MutableComponent> narrationSupplier;
    private final ValueChangeListener<T> valueChangeListener;
    /**
     * When true, the label is the value text alone, and the name is added back only in the default
     * narration.
     */
    private final boolean alwaysShowName;
    private final ConfigEntry.TooltipSupplier<T> tooltipSupplier;
    /**
     * Translation keys for the narration usage hint: index 0 is used when focused and 1 otherwise.
     * The static initializer fills them before any instance exists.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    CyclingButton(int x, int y, int width, int height, Component message, Component optionName, int index, T value, Values<T> values, Function<T, Component> valueToText, Function<CyclingButton<T>, MutableComponent> narrationSupplier, ValueChangeListener<T> valueChangeListener, ConfigEntry.TooltipSupplier<T> tooltipSupplier, boolean alwaysShowName) {
        super(x, y, width, height, message);
        this.optionName = optionName;
        this.index = index;
        this.value = value;
        this.values = values;
        this.valueToText = valueToText;
        this.narrationSupplier = narrationSupplier;
        this.valueChangeListener = valueChangeListener;
        this.alwaysShowName = alwaysShowName;
        this.tooltipSupplier = tooltipSupplier;
        // Sets the tooltip for the starting value; setValue refreshes it on every later change.
        this.updateTooltip();
    }

    private void updateTooltip() {
        this.setTooltip(this.tooltipSupplier.apply(this.value));
    }

    @Override
    public void onPress(InputWithModifiers input) {
        // Holding Shift steps backward; otherwise the button steps forward.
        if (input.hasShiftDown()) {
            this.cycleValue(-1);
        } else {
            this.cycleValue(1);
        }
    }

    /**
     * The list is fetched again on every step, so a conditional source may return a different list
     * than last time, and positiveModulo wraps the stored index into the new range. Example: index
     * 0, delta -1 and three values give index 2. The listener runs only after the value, label and
     * tooltip are updated.
     */
    private void cycleValue(int delta) {
        List<T> list = this.values.getSelectableValues();
        this.index = Mth.positiveModulo(this.index + delta, list.size());
        T t = list.get(this.index);
        this.setValue(t);
        this.valueChangeListener.onValueChange(this, t);
    }

    /**
     * Reads a neighbouring value without moving the index or notifying the listener; narration
     * uses it to name the next value.
     */
    private T peekValue(int offset) {
        List<T> list = this.values.getSelectableValues();
        return list.get(Mth.positiveModulo(this.index + offset, list.size()));
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor guiGraphicsExtractor, int i, int j, float v) {
        this.extractDefaultSprite(guiGraphicsExtractor);
        // Draws the standard button background and the label with no hover text effect.
        this.extractDefaultLabel(guiGraphicsExtractor.textRendererForWidget(this, GuiGraphicsExtractor.HoveredTextEffects.NONE));
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolling up steps back and scrolling down steps forward. A zero vertical scroll changes
        // nothing, but the method still returns true, so the event counts as handled.
        if (scrollY > 0.0) {
            this.cycleValue(-1);
        } else if (scrollY < 0.0) {
            this.cycleValue(1);
        }

        return true;
    }

    /**
     * Sets the currently selected value of this button.
     */
    public void setSelected(T value) {
        List<T> list = this.values.getSelectableValues();
        int i = list.indexOf(value);
        // If the value is not in the selectable list, the index stays where it was but the value
        // is still shown, so the next cycle continues from the old index. No listener is called
        // here.
        if (i != -1) {
            this.index = i;
        }

        this.setValue(value);
    }

    private void setValue(T value) {
        // The label is built from the new value before the field is stored. The tooltip is updated
        // last because updateTooltip reads this.value.
        Component component = this.optionMessage(value);
        this.setMessage(component);
        this.value = value;
        this.updateTooltip();
    }

    private Component optionMessage(T value) {
        // With alwaysShowName the label is only the value text; otherwise the option name and
        // value text are combined.
        return this.alwaysShowName ? this.valueToText.apply(value) : this.valueMessage(value);
    }

    private MutableComponent valueMessage(T value) {
        return CommonComponents.optionNameValue(this.optionName, this.valueToText.apply(value));
    }

    public T getValue() {
        return this.value;
    }

    @Override
    protected MutableComponent createNarrationMessage() {
        return this.narrationSupplier.apply(this);
    }

    @Override
    public void updateWidgetNarration(NarrationElementOutput output) {
        // The title comes first. For an active button only, a usage hint follows that names the
        // value one forward step would select.
        output.add(NarratedElementType.TITLE, this.createNarrationMessage());
        if (this.active) {
            Component component = this.optionMessage(this.peekValue(1));
            if (this.isFocused()) {
                output.add(NarratedElementType.USAGE, Component.translatable(strings[0], component));
            } else {
                output.add(NarratedElementType.USAGE, Component.translatable(strings[1], component));
            }
        }
    }

    public MutableComponent createDefaultNarration() {
        // When the label holds only the value, the narration combines name and value; otherwise
        // the label already contains both.
        return wrapDefaultNarrationMessage(this.alwaysShowName ? this.valueMessage(this.value) : this.getMessage());
    }

    public static <T> CyclingButton.Builder<T> builder(Function<T, Component> valueToText) {
        return new CyclingButton.Builder<>(valueToText);
    }

    public static CyclingButton.Builder<Boolean> yesNoBuilder(Component onText, Component offText) {
        Function<Boolean, Component> function = value -> value ? onText : offText;
        // Maps true to onText and false to offText over the fixed TRUE, FALSE list.
        return new CyclingButton.Builder<Boolean>(function).values(booleanValues);
    }

    public static CyclingButton.Builder<Boolean> onOffBuilder() {
        Function<Boolean, Component> function = value -> value ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF;
        return new CyclingButton.Builder<Boolean>(function).values(booleanValues);
    }

    public static CyclingButton.Builder<Boolean> onOffBuilderWithDefault(boolean aBoolean) {
        // onOffBuilder sets the values first, so withInitialValue can find the index: false gives
        // index 1.
        return onOffBuilder().withInitialValue(aBoolean);
    }

    // Decodes an encoded string constant
    private static String decodeString(char[] chars, long key, int seed) {
        // Each char is XORed with the running mask, the low 32 bits of key and the inverted index.
        // After each char the mask is rotated and mixed with the index, and key is XORed with the
        // index. The input array is changed in place.
        int mask = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= mask ^ (int) key ^ ~i;
            mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decodeString(""
                .toCharArray(), 0x4fdad678d847055eL ^ 0xa426e45c86b6f6efL, 352676024);
        strings[1] = decodeString(""
                .toCharArray(), 0x4595c0f1b19bced1L ^ 0x30a1856918d1278eL, -1007840224);
    }

    private static void initStrings() {
        strings = new String[2];
        fillStrings();
    }

    public interface ValueChangeListener<T> {
        void onValueChange(CyclingButton<T> button, T value);
    }

    public interface Values<T> {
        List<T> getSelectableValues();

        List<T> getDefaultValues();

        static <T> CyclingButton.Values<T> of(Collection<T> values) {
            // The collection is copied once, and that same immutable list serves as both the
            // selectable and the default values. Guava's copy rejects null elements.
            final ImmutableList<T> immutablelist = ImmutableList.copyOf(values);
            return new CyclingButton.Values<T>() {
                @Override
                public List<T> getSelectableValues() {
                    return immutablelist;
                }

                @Override
                public List<T> getDefaultValues() {
                    return immutablelist;
                }
            };
        }

        static <T> CyclingButton.Values<T> conditional(BooleanSupplier condition, List<T> defaultValues, List<T> altValues) {
            final ImmutableList<T> immutablelist = ImmutableList.copyOf(defaultValues);
            final ImmutableList<T> immutablelist1 = ImmutableList.copyOf(altValues);
            return new CyclingButton.Values<T>() {
                @Override
                public List<T> getSelectableValues() {
                    // The condition is checked on every call, so the selectable list switches as
                    // soon as it changes. The defaults stay fixed for builder lookups.
                    return condition.getAsBoolean() ? immutablelist1 : immutablelist;
                }

                @Override
                public List<T> getDefaultValues() {
                    return immutablelist;
                }
            };
        }
    }

    public static class Builder<T> {
        private int selectedIndex;
        @Nullable
        private T initialValue;
        private final Function<T, Component> valueToText;
        /**
         * The default supplier returns null, so no value gets a tooltip.
         */
        private ConfigEntry.TooltipSupplier<T> tooltipSupplier = value -> null;
        private Function<CyclingButton<T>, MutableComponent> narrationSupplier = CyclingButton::createDefaultNarration;
        /**
         * Starts empty, so create throws unless values are set first.
         */
        private CyclingButton.Values<T> values = CyclingButton.Values.of(ImmutableList.of());
        /**
         * Passed to the button as alwaysShowName.
         */
        private boolean displayOnly;
        private static String[] errorStrings;

        static {
            initErrorStrings();
        }

        public Builder(Function<T, Component> valueToText) {
            this.valueToText = valueToText;
        }

        public CyclingButton.Builder<T> values(Collection<T> values) {
            return this.setValues(CyclingButton.Values.of(values));
        }

        @SafeVarargs
        public final CyclingButton.Builder<T> values(T... values) {
            return this.values(ImmutableList.copyOf(values));
        }

        public CyclingButton.Builder<T> values(List<T> defaultValues, List<T> altValues) {
            return this.setValues(CyclingButton.Values.conditional(CyclingButton.altDownSupplier, defaultValues, altValues));
        }

        public CyclingButton.Builder<T> values(BooleanSupplier condition, List<T> defaultValues, List<T> altValues) {
            return this.setValues(CyclingButton.Values.conditional(condition, defaultValues, altValues));
        }

        public CyclingButton.Builder<T> setValues(CyclingButton.Values<T> values) {
            this.values = values;
            return this;
        }

        public CyclingButton.Builder<T> withTooltip(ConfigEntry.TooltipSupplier<T> tooltipSupplier) {
            this.tooltipSupplier = tooltipSupplier;
            return this;
        }

        public CyclingButton.Builder<T> withInitialValue(T value) {
            this.initialValue = value;
            // The index is looked up in the current default list, so values must be set before
            // this call; otherwise the index keeps its previous value. The value is still kept as
            // the initial value even when it is not found.
            int i = this.values.getDefaultValues().indexOf(value);
            if (i != -1) {
                this.selectedIndex = i;
            }

            return this;
        }

        public CyclingButton.Builder<T> withCustomNarration(Function<CyclingButton<T>, MutableComponent> narrationSupplier) {
            this.narrationSupplier = narrationSupplier;
            return this;
        }

        public CyclingButton.Builder<T> displayOnlyValue() {
            this.displayOnly = true;
            return this;
        }

        public CyclingButton<T> create(Component optionName, CyclingButton.ValueChangeListener<T> listener) {
            // Uses a default position at the origin and a size of 150 by 20.
            return this.create(0, 0, 150, 20, optionName, listener);
        }

        public CyclingButton<T> create(int x, int y, int width, int height, Component optionName) {
            // Supplies a listener that ignores changes.
            return this.create(x, y, width, height, optionName, (button, value) -> {
            });
        }

        public CyclingButton<T> create(int x, int y, int width, int height, Component optionName, CyclingButton.ValueChangeListener<T> listener) {
            List<T> list = this.values.getDefaultValues();
            // An empty default list would leave nothing to show or cycle through, so creation
            // fails here.
            if (list.isEmpty()) {
                throw new IllegalStateException(errorStrings[0]);
            } else {
                // A non-null initialValue takes priority; otherwise selectedIndex picks from the
                // defaults. Example: values A, B, C with withInitialValue(B) give index 1 and
                // value B.
                T t = this.initialValue != null ? this.initialValue : list.get(this.selectedIndex);
                Component component = this.valueToText.apply(t);
                // The starting label follows the same rule as optionMessage, so the label looks
                // the same before and after the first setValue.
                Component component1 = this.displayOnly ? component : CommonComponents.optionNameValue(optionName, component);
                return new CyclingButton<>(x, y, width, height, component1, optionName, this.selectedIndex, t, this.values, this.valueToText, this.narrationSupplier, listener, this.tooltipSupplier, this.displayOnly);
            }
        }

        // Decodes an encoded string constant
        private static String decodeErrorString(char[] chars, long key, int seed) {
            int mask = seed;
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= mask ^ (int) key ^ ~i;
                mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                key ^= (long) i;
            }
            return new String(chars);
        }

        private static void fillErrorStrings() {
            errorStrings[0] = decodeErrorString(""
                    .toCharArray(), 0x180f1f46efdfbe8eL ^ 0xb855637977e68057L, -366613156);
        }

        private static void initErrorStrings() {
            errorStrings = new String[1];
            fillErrorStrings();
        }
    }
}
