/*
 * Implements a button that cycles through a list of values. A press steps forward, or backward
 * with Shift held, and a mouse scroll steps up or down. Each step updates the label, the tooltip
 * and the stored value, then notifies a listener. Builder gathers the value list, initial value,
 * narration and tooltip, and build creates the widget. ValueListSupplier keeps the full list
 * separate from the list currently shown, and the conditional form switches lists each time a
 * BooleanSupplier such as the Alt-key check changes.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;

import org.jspecify.annotations.Nullable;

@Deprecated
public class Checkbox<T> extends AnimatedButtonWidget {
   /**
    * The value currently shown. setValue can put a value here even when it is not in the displayed
    * list, because applyValue accepts any value.
    */
   private T selectedValue;
   private final Component optionName;
   private final OptionInstance.TooltipSupplier<T> tooltipSupplier;
   /**
    * Passed by withAltValues so the alternate list is the one shown while Alt is held.
    */
   public static final BooleanSupplier ALT_DOWN = () -> Minecraft.getInstance().hasAltDown();
   private final ValueListSupplier<T> valueListSupplier;
   private static String[] lookupStrings = new String[2];
   private static final List<Boolean> BOOLEAN_VALUES = ImmutableList.of(Boolean.TRUE, Boolean.FALSE);
   private final Function<T, Component> valueToText;
   /**
    * When true the label shows only the value text; otherwise it shows the option name and the
    * value, joined by optionNameValue.
    */
   private final boolean showValueOnly;
   private final Function<Checkbox<T>, MutableComponent> narrationFunction;
   /**
    * Index into getDisplayedValues, which cycleValue advances with wraparound. Builder seeds it
    * from getAllValues, so with conditional lists the index can refer to the other list.
    */
   private int selectedIndex;
   private final Checkbox.OnValueChange<T> valueChangeListener;

   static {
      initLookupStrings();
   }

   /**
    * The label arrives already built; updateTooltip runs last because it reads selectedValue and
    * tooltipSupplier, which are assigned above it.
    */
   Checkbox(int x, int y, int width, int height, Component message, Component optionName, int selectedIndex, T selectedValue, Checkbox.ValueListSupplier<T> valueListSupplier, Function<T, Component> valueToText, Function<Checkbox<T>, MutableComponent> narrationFunction, Checkbox.OnValueChange<T> valueChangeListener, OptionInstance.TooltipSupplier<T> tooltipSupplier, boolean showValueOnly) {
      super(x, y, width, height, message);
      this.optionName = optionName;
      this.selectedIndex = selectedIndex;
      this.selectedValue = selectedValue;
      this.valueListSupplier = valueListSupplier;
      this.valueToText = valueToText;
      this.narrationFunction = narrationFunction;
      this.valueChangeListener = valueChangeListener;
      this.showValueOnly = showValueOnly;
      this.tooltipSupplier = tooltipSupplier;
      this.updateTooltip();
   }

   // Decodes an obfuscated string in place with the given seed and key.
   private static String decryptLookupString(char[] chars, long seed, int key) {
      int mask = (-98902233 ^ -1828566387) ^ key;
      for (int index = 0; index < chars.length; index++) {
         int mixed = mask ^ (int)seed ^ ~index;
         int spread = key - index * chars.length;
         mask = index + ((-(mixed ^ spread) * key) & ~index);
         chars[index] = (char)(chars[index] ^ mask);
         int shift = index & 0xFF;
         key = Integer.rotateLeft(key, shift);
         seed ^= (long)shift;
      }
      return new String(chars);
   }

   @Override
   protected MutableComponent createNarrationMessage() {
      return this.narrationFunction.apply(this);
   }

   private void cycleValue(int delta) {
      List<T> values = this.valueListSupplier.getDisplayedValues();
      // positiveModulo wraps both ways: with 3 values, index 0 and delta -1 gives 2, and index 2
      // and delta 1 gives 0. The displayed list must not be empty.
      this.selectedIndex = Mth.positiveModulo(this.selectedIndex + delta, values.size());
      T value = values.get(this.selectedIndex);
      this.applyValue(value);
      // The listener runs after the value is applied, so getSelectedValue inside it already
      // returns the new value.
      this.valueChangeListener.onValueChange(this, value);
   }

   @Override
   public void onPress(InputWithModifiers input) {
      // Shift steps backward through the list; a plain press steps forward.
      if (input.hasShiftDown()) {
         this.cycleValue(-1);
      } else {
         this.cycleValue(1);
      }
   }

   /**
    * The field must be set before updateTooltip, which builds the tooltip from selectedValue.
    */
   private void applyValue(T value) {
      Component text = this.displayText(value);
      this.setMessage(text);
      this.selectedValue = value;
      this.updateTooltip();
   }

   public T getSelectedValue() {
      return this.selectedValue;
   }

   public void setValue(T value) {
      List<T> values = this.valueListSupplier.getDisplayedValues();
      int index = values.indexOf(value);
      // If the value is absent from the displayed list, the index stays as it was while the value
      // is still applied, so the next cycle steps from the old position.
      if (index != -1) {
         this.selectedIndex = index;
      }

      this.applyValue(value);
   }

   /**
    * The list is TRUE then FALSE, so without an initial value the builder starts at index 0, which
    * is on.
    */
   public static Checkbox.Builder<Boolean> onOffBuilder() {
      return new Checkbox.Builder<Boolean>(
            value -> value.booleanValue() ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF
         )
         .withValueList(BOOLEAN_VALUES);
   }

   private MutableComponent buildNameValueText(T value) {
      return CommonComponents.optionNameValue(this.optionName, this.valueToText.apply(value));
   }

   public static Checkbox.Builder<Boolean> yesNoBuilder(Component trueText, Component falseText) {
      return new Checkbox.Builder<Boolean>(value -> value.booleanValue() ? trueText : falseText).withValueList(BOOLEAN_VALUES);
   }

   private Component displayText(T value) {
      // The same choice as the label built in Builder.build, so labels from cycling match the
      // initial label.
      return (Component)(this.showValueOnly ? this.valueToText.apply(value) : this.buildNameValueText(value));
   }

   public static <T> Checkbox.Builder<T> builder(Function<T, Component> valueToText) {
      return new Checkbox.Builder<T>(valueToText);
   }

   public static Checkbox.Builder<Boolean> onOffBuilderWithDefault(boolean initialValue) {
      return onOffBuilder().withInitialValue(initialValue);
   }

   /**
    * Reads a neighbouring value with the same wraparound as cycleValue, without changing any
    * state.
    */
   private T valueAtOffset(int offset) {
      List<T> values = this.valueListSupplier.getDisplayedValues();
      return values.get(Mth.positiveModulo(this.selectedIndex + offset, values.size()));
   }

   public MutableComponent createDefaultNarration() {
      // When the label shows only the value, the option name is added back so the narration still
      // names the option; otherwise the label already contains both.
      return wrapDefaultNarrationMessage(this.showValueOnly ? this.buildNameValueText(this.selectedValue) : this.getMessage());
   }

   /**
    * Narrates the title and, for an active widget only, a usage hint naming the value the next
    * press would select. The focused and unfocused cases use different translation keys.
    */
   public void updateWidgetNarration(NarrationElementOutput output) {
      output.add(NarratedElementType.TITLE, this.createNarrationMessage());
      if (this.active) {
         // Offset 1 matches the forward step of an unshifted press.
         T nextValue = this.valueAtOffset(1);
         Component nextText = this.displayText(nextValue);
         if (this.isFocused()) {
            output.add(NarratedElementType.USAGE, Component.translatable(lookupStrings[0], nextText));
         } else {
            output.add(NarratedElementType.USAGE, Component.translatable(lookupStrings[1], nextText));
         }
      }
   }

   private void updateTooltip() {
      this.setTooltip(this.tooltipSupplier.apply(this.selectedValue));
   }

   private static void initLookupStrings() {
      lookupStrings[0] = decryptLookupString("".toCharArray(), 0x8934L, 1563477300 ^ 1709457047);
      lookupStrings[1] = decryptLookupString("".toCharArray(), 0x5C86L, -1799906205 ^ -1106930600);
   }

   @Override
   public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
      // Scrolling up selects the previous value and scrolling down the next. A zero scroll changes
      // nothing, but the method still returns true and so reports the event as handled.
      if (scrollY > 0.0) {
         this.cycleValue(-1);
      } else if (scrollY < 0.0) {
         this.cycleValue(1);
      }

      return true;
   }

   public interface OnValueChange<T> {
      void onValueChange(Checkbox<T> button, T value);
   }

   /**
    * Defaults are an empty value list, a tooltip supplier that returns null for every value, and
    * createDefaultNarration.
    */
   public static class Builder<T> {
      private Checkbox.ValueListSupplier<T> valueListSupplier;
      private boolean valueOnlyFlag;
      private final Function<T, Component> valueToText;
      private static String[] messages = new String[1];
      private int initialIndex;
      private OptionInstance.TooltipSupplier<T> tooltipSupplier = value -> null;
      @Nullable
      private T initialValue;
      private Function<Checkbox<T>, MutableComponent> narrationFunction = Checkbox::createDefaultNarration;

      public Builder(Function<T, Component> valueToText) {
         // Starts empty, so build throws unless a value list is set first.
         this.valueListSupplier = Checkbox.ValueListSupplier.ofValues(ImmutableList.of());
         this.valueToText = valueToText;
      }

      public Checkbox.Builder<T> valueOnly() {
         this.valueOnlyFlag = true;
         return this;
      }

      public Checkbox.Builder<T> withValueSupplier(Checkbox.ValueListSupplier<T> supplier) {
         this.valueListSupplier = supplier;
         return this;
      }

      public Checkbox.Builder<T> withValueList(Collection<T> values) {
         return this.withValueSupplier(Checkbox.ValueListSupplier.ofValues(values));
      }

      @SafeVarargs
      public final Checkbox.Builder<T> withValues(T... values) {
         return this.withValueList(ImmutableList.<T>copyOf(values));
      }

      /**
       * Call this after setting the value list, because the index is looked up in the list present
       * at that moment. A value not found leaves initialIndex at its previous value, 0 by default,
       * while the value itself is still used.
       */
      public Checkbox.Builder<T> withInitialValue(T value) {
         this.initialValue = value;
         int index = this.valueListSupplier.getAllValues().indexOf(value);
         if (index != -1) {
            this.initialIndex = index;
         }

         return this;
      }

      public Checkbox.Builder<T> withNarration(Function<Checkbox<T>, MutableComponent> narration) {
         this.narrationFunction = narration;
         return this;
      }

      public Builder<T> withTooltip(OptionInstance.TooltipSupplier<T> tooltip) {
         this.tooltipSupplier = tooltip;
         return this;
      }

      public Checkbox<T> build(int x, int y, int width, int height, Component optionName, Checkbox.OnValueChange<T> onValueChange) {
         List<T> values = this.valueListSupplier.getAllValues();
         // An empty full list cannot supply a value, so building stops with IllegalStateException.
         if (values.isEmpty()) {
            throw new IllegalStateException(messages[0]);
         } else {
            // An explicit initial value takes precedence over the index. For example,
            // withValues(a, b, c) with no initial value gives a at index 0.
            T value = this.initialValue != null ? this.initialValue : values.get(this.initialIndex);
            Component text = this.valueToText.apply(value);
            // Repeats displayText because the widget does not exist yet.
            text = (Component)(this.valueOnlyFlag ? text : CommonComponents.optionNameValue(optionName, text));
            return new Checkbox<T>(
               x, y, width, height, text, optionName, this.initialIndex, value, this.valueListSupplier, this.valueToText, this.narrationFunction, onValueChange, this.tooltipSupplier, this.valueOnlyFlag
            );
         }
      }

      public Checkbox<T> build(int x, int y, int width, int height, Component optionName) {
         // Uses a listener that does nothing.
         return this.build(x, y, width, height, optionName, (button, value) -> {});
      }

      public Checkbox.Builder<T> withAltValues(List<T> values, List<T> altValues) {
         return this.withValueSupplier(Checkbox.ValueListSupplier.ofConditionalValues(Checkbox.ALT_DOWN, values, altValues));
      }

      public Checkbox.Builder<T> withConditionalValues(BooleanSupplier condition, List<T> values, List<T> altValues) {
         return this.withValueSupplier(Checkbox.ValueListSupplier.ofConditionalValues(condition, values, altValues));
      }

      // Decodes an obfuscated string in place with the given seed and key.
      private static String decryptString(char[] chars, long seed, int key) {
         int mask = (-405727168 ^ 113519401) ^ key;
         for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int)seed ^ ~index;
            int spread = key - index * chars.length;
            mask = index + ((-(mixed ^ spread) * key) & ~index);
            chars[index] = (char)(chars[index] ^ mask);
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= (long)shift;
         }

         return new String(chars);
      }

      static {
         initStrings();
      }

      private static void initStrings() {
         messages[0] = decryptString("".toCharArray(), 0x208L, 2105732641 ^ 1271863834);
      }
   }

   public interface ValueListSupplier<T> {
      List<T> getAllValues();

      List<T> getDisplayedValues();

      /**
       * Both methods return the same immutable copy, so later changes to the caller's collection
       * have no effect.
       */
      static <T> Checkbox.ValueListSupplier<T> ofValues(Collection<T> values) {
         List<T> copy = ImmutableList.copyOf(values);
         return new Checkbox.ValueListSupplier<T>() {
            @Override
            public List<T> getDisplayedValues() {
               return copy;
            }

            @Override
            public List<T> getAllValues() {
               return copy;
            }
         };
      }

      /**
       * getAllValues always returns the base list, while getDisplayedValues checks the condition
       * on every call. The Builder's index lookups therefore use the base list.
       */
      static <T> Checkbox.ValueListSupplier<T> ofConditionalValues(BooleanSupplier condition, List<T> values, List<T> altValues) {
         List<T> valuesCopy = ImmutableList.copyOf(values);
         List<T> altValuesCopy = ImmutableList.copyOf(altValues);
         return new Checkbox.ValueListSupplier<T>() {
            @Override
            public List<T> getAllValues() {
               return valuesCopy;
            }

            @Override
            public List<T> getDisplayedValues() {
               return condition.getAsBoolean() ? altValuesCopy : valuesCopy;
            }
         };
      }
   }
}
