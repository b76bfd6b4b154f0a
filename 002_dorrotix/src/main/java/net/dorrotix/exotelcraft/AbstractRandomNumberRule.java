/*
 * Numeric rule that keeps a default and a current value, draws random candidate values from a
 * sampler and wraps each one in a RuleChange. collectChanges offers candidates, activeChanges
 * reports the current value when it differs from the default, and the codec turns a change into a
 * single numeric field and back. Applying a change overwrites the enclosing rule's current value,
 * and reverting restores the default. RandomInt and RandomFloat bind the sampler to an IntProvider
 * or FloatProvider and the codec to Codec.INT or Codec.FLOAT, while concrete subclasses supply the
 * description text.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.FloatProvider;
import net.minecraft.util.valueproviders.IntProvider;

public abstract class AbstractRandomNumberRule<T extends Number> implements RuleSource {
    private final Function<RandomSource, T> sampler;
    private final MapCodec<RuleChange> codec;
    /**
     * Fixed reference value: collectChanges never proposes it, and activeChanges reports nothing
     * while the current value equals it.
     */
    final T defaultValue;
    /**
     * Starts at the default and is replaced whenever a RandomNumberRuleChange is applied or
     * reverted.
     */
    T currentValue;

    public T getCurrentValue() {
        return currentValue;
    }

    protected abstract Component createDescription(T string);

    public AbstractRandomNumberRule(T value, Function<RandomSource, T> function, MapCodec<T> codecIn) {
        this.sampler = function;
        this.defaultValue = value;
        this.currentValue = value;
        // The decoded number becomes a new change, and encoding reads the change's value back; the
        // cast means encoding any other RuleChange type through this codec throws
        // ClassCastException.
        this.codec = RuleSource.wrapMapCodec(codecIn.xmap(intVal -> new RandomNumberRuleChange(intVal), ruleChange -> ((RandomNumberRuleChange)ruleChange).value));
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource rand, int count) {
        // Samples without end, drops defaults, takes the first count values, then removes
        // duplicates, so the result may hold fewer than count changes; for example, with count 3,
        // samples 5, 5, 7 give two changes. If every sample equals the default, the limit is never
        // reached and the stream does not finish.
        return Stream.generate(() -> {
            return this.sampler.apply(rand);
        }).filter(value -> {
            // XOR with true negates the equality test; Objects.equals compares the boxed Integer
            // or Float by value.
            return Objects.equals(value, this.defaultValue) ^ true;
        }).limit((long)count).distinct().map(value -> {
            return new RandomNumberRuleChange(value);
        });
    }

    @Override
    public Stream<RuleChange> activeChanges() {
        // Yields exactly one change while the current value differs from the default, and an empty
        // stream otherwise.
        return Objects.equals(this.currentValue, this.defaultValue) ^ true ? Stream.of(new RandomNumberRuleChange(this.currentValue)) : Stream.empty();
    }

    @Override
    public MapCodec<RuleChange> codec() {
        return this.codec;
    }

    public abstract static class RandomInt extends AbstractRandomNumberRule<Integer> {
        private static String[] lookupStrings;

        public RandomInt(int value, IntProvider provider) {
            // The field name comes from lookupStrings, which the static initializer fills before
            // any constructor can run.
            super(value, provider::sample, Codec.INT.fieldOf(lookupStrings[0]));
        }

        private static void initStrings() {
            lookupStrings[0] = decodeString("".toCharArray(), 0xE964L, 0xCAE6472C);
        }

        static {
            // The array must exist before initStrings writes into it.
            lookupStrings = new String[1];
            initStrings();
        }

        // Decodes an obfuscated string constant.
        private static String decodeString(char[] carr, long lv, int offset) {
            int rand = 0x82FBC365 ^ offset;
            for (int pos = 0; pos < carr.length; pos++) {
                int mixed = rand ^ (int) lv ^ ~pos;
                int spread = offset - pos * carr.length;
                rand = pos + (-(mixed ^ spread) * offset & ~pos);
                carr[pos] = (char) (carr[pos] ^ rand);
                int shift = 255 & pos;
                int high = offset >>> -shift;
                offset = high + (offset << shift & ~high);
                lv ^= (long) shift;
            }
            return new String(carr);
        }
    }

    public abstract static class RandomFloat extends AbstractRandomNumberRule<Float> {
        private static String[] lookupStrings;

        public RandomFloat(float value, FloatProvider provider) {
            super(value, provider::sample, Codec.FLOAT.fieldOf(lookupStrings[0]));
        }

        private static void initStrings() {
            lookupStrings[0] = decodeString("".toCharArray(), 0xC0FEL, 0x9B4AD3A7);
        }

        static {
            // Allocated before initStrings, which stores the codec field name used by the
            // constructor.
            lookupStrings = new String[1];
            initStrings();
        }

        // Decodes an obfuscated string constant.
        private static String decodeString(char[] carr, long lv, int offset) {
            int rand = 0x5A57F23B ^ offset;
            for (int pos = 0; pos < carr.length; pos++) {
                int mixed = rand ^ (int) lv ^ ~pos;
                int spread = offset - pos * carr.length;
                rand = pos + (-(mixed ^ spread) * offset & ~pos);
                carr[pos] = (char) (carr[pos] ^ rand);
                int shift = 255 & pos;
                int high = offset >>> -shift;
                offset = high + (offset << shift & ~high);
                lv ^= (long) shift;
            }
            return new String(carr);
        }
    }

    /**
     * Non-static inner class, so each change writes to the currentValue of the rule that created
     * it.
     */
    class RandomNumberRuleChange implements RuleChange.Simple {
        final T value;
        private final Component label;

        RandomNumberRuleChange(T value) {
            this.value = value;
            // The label is built once through the subclass's createDescription, so description()
            // returns the same component every time.
            this.label = AbstractRandomNumberRule.this.createDescription(value);
        }

        @Override
        public void apply(ChangeKind kind) {
            // APPLY installs this change's value, while REVERT restores the default no matter
            // which change was applied before.
            AbstractRandomNumberRule.this.currentValue = switch (kind) {
                case APPLY -> this.value;
                case REVERT -> AbstractRandomNumberRule.this.defaultValue;
            };
        }

        @Override
        public Component description() {
            return this.label;
        }

        @Override
        public RuleSource rule() {
            return AbstractRandomNumberRule.this;
        }
    }
}
