/*
 * Keeps one current option from a fixed list, starting at the default. activeChanges reports one
 * OptionEntry whenever the current option differs from the default. collectChanges offers up to
 * amount random options other than the current one. Each OptionEntry sets the rule's value when
 * applied and restores the default when reverted.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

/**
 * A rule whose value is one of a fixed set of options (an enum's values); a change sets it to
 * another option, and reverting it restores the default. Subclasses describe each option.
 */
public abstract class EnumCodecBase<T> implements RuleSource {
    private final List<T> values;
    final T defaultValue;
    /**
     * Shared state: every OptionEntry of this rule writes it.
     */
    T currentValue;
    private final MapCodec<RuleChange> codec;

    protected EnumCodecBase(T[] values, T defaultValue, MapCodec<T> codec) {
        this.values = List.of(values);
        this.defaultValue = defaultValue;
        this.currentValue = defaultValue;
        // The codec saves only an entry's value; decoding builds a new OptionEntry, which calls
        // describeOption.
        this.codec = RuleSource.wrapMapCodec(codec.xmap(OptionEntry::new, entry -> entry.value));
    }

    protected abstract Component describeOption(T value);

    public T getValue() {
        return this.currentValue;
    }

    public T get() {
        return this.currentValue;
    }

    @Override
    public MapCodec<RuleChange> codec() {
        return this.codec;
    }

    @Override
    public Stream<RuleChange> activeChanges() {
        return Objects.equals(this.currentValue, this.defaultValue) ? Stream.empty() : Stream.of(new OptionEntry(this.currentValue));
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int amount) {
        List<T> options = new ArrayList<>(this.values);
        // remove(Object) drops the first element equal to the current value, from the copy only.
        options.remove(this.currentValue);
        List<RuleChange> changes = new ArrayList<>();
        // The draw is without replacement, so no option repeats; for example, five values with
        // amount 3 give three of the four non-current ones, and an amount of 0 or less gives none.
        while (!options.isEmpty() && changes.size() < amount) {
            changes.add(new OptionEntry(options.remove(random.nextInt(options.size()))));
        }
        return changes.stream();
    }

    final class OptionEntry implements RuleChange.Simple {
        final T value;
        private final Component description;

        OptionEntry(T value) {
            this.value = value;
            // The description is worked out once, when the entry is built.
            this.description = EnumCodecBase.this.describeOption(value);
        }

        @Override
        public RuleSource rule() {
            return EnumCodecBase.this;
        }

        @Override
        public Component description() {
            return this.description;
        }

        @Override
        public void apply(ChangeKind kind) {
            // Revert ignores this entry's value and always restores the default, whichever entry
            // was applied last.
            EnumCodecBase.this.currentValue = switch (kind) {
                case APPLY -> this.value;
                case REVERT -> EnumCodecBase.this.defaultValue;
            };
        }
    }
}
