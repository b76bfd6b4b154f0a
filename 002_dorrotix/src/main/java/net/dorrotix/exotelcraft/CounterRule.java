/*
 * Keeps one integer counter with a fixed initial value and changes it through CounterRuleChange
 * objects, each holding an amount and a flag. With the flag set, applying adds the amount and
 * reverting subtracts it. With the flag clear, applying sets the value and reverting restores the
 * initial value. A map codec stores a change as one of two integer fields, and the field present
 * decides the flag. Subclasses turn old and new values into text.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.network.chat.Component;

public abstract class CounterRule implements RuleSource {
    /**
     * Holds the two codec field names; the static block fills it before any constructor reads it.
     */
    private static String[] strings = new String[2];
    private final MapCodec<RuleChange> codec;
    /**
     * initialValue is the baseline that a set-style revert returns to and that activeChanges
     * compares against; CounterRuleChange.apply writes currentValue.
     */
    final int initialValue;
    int currentValue;

    static {
        initStrings();
    }

    /**
     * Builds a change with the flag clear, which resolveValue treats as setting the counter to
     * amount on apply; relativeChange sets the flag, making it additive.
     */
    protected CounterRuleChange absoluteChange(int amount) {
        return new CounterRuleChange(amount, false);
    }

    protected CounterRuleChange relativeChange(int amount) {
        return new CounterRuleChange(amount, true);
    }

    @Override
    public MapCodec<RuleChange> codec() {
        return RuleSource.wrapMapCodec(this.codec);
    }

    protected CounterRule(int initialValue) {
        this.initialValue = initialValue;
        this.currentValue = initialValue;
        // The first field decodes through absoluteChange and the second through relativeChange.
        // Encoding sends flag-set changes to the second field and the rest to the first, so a
        // change survives a round trip.
        MapCodec<CounterRuleChange> codec = Codec.mapEither(Codec.INT.fieldOf(strings[0]), Codec.INT.fieldOf(strings[1])).xmap(
                d -> d.map(this::absoluteChange, this::relativeChange),
                d -> d.absolute ? Either.right(Integer.valueOf(d.amount)) : Either.left(Integer.valueOf(d.amount))
        );
        this.codec = RuleSource.wrapMapCodec(codec);
    }

    private static void initStrings() {
        strings[0] = decode("".toCharArray(), 0xb778242d8591d841L ^ 0xb778242d85911b74L, -90919491 ^ 0x661bccb7);
        strings[1] = decode("".toCharArray(), 0x212d1bc83315b55L ^ 0x212d1bc83318fb8L, -1964842494 ^ 0x98c24c56);
    }

    @Override
    public Stream<RuleChange> activeChanges() {
        // For example, initial 3 and current 7 yield one set-style change of 7, whose revert
        // returns to 3; an untouched counter reports no changes.
        if (this.currentValue != this.initialValue) {
            return Stream.of(this.absoluteChange(this.currentValue));
        } else {
            return Stream.empty();
        }
    }

    // Decodes an obfuscated string constant
    private static String decode(char[] chars, long key, int seed) {
        int mask = -549868153 ^ 349728962 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 255;
            int high = seed >>> -shift;
            seed = high + (seed << shift & ~high);
            key ^= shift;
        }
        return new String(chars);
    }

    public int getCurrentValue() {
        return this.currentValue;
    }

    protected abstract Component formatChange(int oldValue, int newValue);

    protected class CounterRuleChange implements RuleChange {
        final boolean absolute;
        final int amount;

        public CounterRuleChange(int amount, boolean absolute) {
            this.amount = amount;
            this.absolute = absolute;
        }

        /**
         * With the flag set, amount 2 and current 5, APPLY gives 7 and REVERT gives 3. With the
         * flag clear and amount 4, APPLY gives 4 and REVERT gives the initial value, whatever the
         * current one is.
         */
        private int resolveValue(ChangeKind kind) {
            if (this.absolute) {
                return switch (kind) {
                    case APPLY -> CounterRule.this.currentValue + this.amount;
                    case REVERT -> CounterRule.this.currentValue - this.amount;
                };
            } else {
                return switch (kind) {
                    case APPLY -> this.amount;
                    case REVERT -> CounterRule.this.initialValue;
                };
            }
        }

        @Override
        public RuleSource rule() {
            return CounterRule.this;
        }

        @Override
        public void apply(ChangeKind kind) {
            CounterRule.this.currentValue = this.resolveValue(kind);
        }

        /**
         * Leaves the state unchanged. The old value is the current counter and the new one is what
         * apply would store for this kind.
         */
        @Override
        public Component describe(ChangeKind kind) {
            return CounterRule.this.formatChange(
                    CounterRule.this.currentValue, this.resolveValue(kind)
            );
        }
    }

    public abstract static class Simple extends CounterRule {
        protected Simple(int initial) {
            super(initial);
        }

        @Override
        protected final Component formatChange(int old, int new_) {
            // A change that leaves the value as it was is shown as a single value instead of a
            // range.
            if (old == new_) {
                return this.formatSingle(old);
            } else {
                return this.formatRange(old, new_);
            }
        }

        public abstract Component formatSingle(int value);

        public abstract Component formatRange(int old, int new_);
    }
}
