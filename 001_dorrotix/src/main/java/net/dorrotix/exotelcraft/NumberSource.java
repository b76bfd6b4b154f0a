/*
 * Holds one numeric rule value that starts at a default and can be reset to it. Candidate values
 * drawn at random from a sampler are offered as NumberEntry changes; applying an entry writes its
 * value into the source, and reverting restores the default. activeChanges reports the current
 * value only when it differs from the default, and the codec turns serialized numbers into entries
 * bound to this source. FloatSource and IntSource fix the number type and build the codec from a
 * single named field.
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
import net.minecraft.util.valueproviders.SampledFloat;

public abstract class NumberSource<T extends Number> implements RuleSource {
    final T defaultValue;
    private final Function<RandomSource, T> sampler;
    /**
     * Starts equal to defaultValue; NumberEntry.apply writes it.
     */
    T currentValue;
    private final MapCodec<RuleChange> codec;

    public NumberSource(T default_, Function<RandomSource, T> sampler, MapCodec<T> codec2) {
        this.sampler = sampler;
        this.defaultValue = default_;
        this.currentValue = default_;
        // Decoding wraps a number in a new NumberEntry bound to this source, and encoding reads
        // entry.value back; the pair is then passed to RuleSource.wrapMapCodec.
        this.codec = RuleSource.wrapMapCodec(codec2.xmap(NumberEntry::new, np -> np.value));
    }

    public T getValue() { return this.currentValue; }

    @Override
    public Stream<RuleChange> activeChanges() { return Objects.equals(this.currentValue, this.defaultValue) ? Stream.empty() : Stream.of(new NumberEntry(this.currentValue));}

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int amount) { return Stream.generate(() -> this.sampler.apply(random)).filter(app -> !Objects.equals(app, this.defaultValue)).limit(amount).distinct().map(NumberEntry::new);}

    /**
     * Called once per NumberEntry, in its constructor, so entries made by the codec and by
     * collectChanges each get their description fixed at creation.
     */
    protected abstract Component describeValue(T value);

    @Override
    public MapCodec<RuleChange> codec() { return this.codec; }

    public static abstract class FloatSource extends NumberSource<Float> {
        public FloatSource(float default_, FloatProvider sampler) {
            // encodedStrings[0] names the serialized field; class initialization fills it before
            // any constructor runs.
            super(default_, ((SampledFloat) sampler)::sample, Codec.FLOAT.fieldOf(encodedStrings[0]));
        }
        static {
            initEncodedStrings();
        }
        /**
         * It is declared with no initializer, so the array that the static block above assigns is
         * not overwritten.
         */
        private static String[] encodedStrings;
        private static void fillEncodedStrings() {
            encodedStrings[0] = decodeString(
    "".toCharArray(), 
    0xd97610e04af86973L ^ 0x2f36249fd84b498cL,
    -455691698
            );
        }
        private static void initEncodedStrings() {
            encodedStrings = new String[1];
            fillEncodedStrings();
        }
        // Decodes an XOR-obfuscated string constant.
        private static String decodeString(char[] array, long key, int mix) {
            int accum = mix;
            for (int i = 0; i < array.length; i++) {
                array[i] ^= (char) (accum ^ (int) key ^ ~i);
                accum = Integer.rotateLeft(accum, 3) ^ (i * 1850440538);
                key ^= i;
            }
            return new String(array);
        }
    }

    public static abstract class IntSource extends NumberSource<Integer> {
        public IntSource(int default_, IntProvider sampler) {
            super(default_, sampler::sample, Codec.INT.fieldOf(encodedStrings[0]));
        }
        static {
            initEncodedStrings();
        }
        private static String[] encodedStrings;
        private static void fillEncodedStrings() {
            encodedStrings[0] = decodeString(
    "".toCharArray(), 
    0x755a3ab9fc49e637L ^ 0xa6fb5162007a8878L,
    -1225901104
            );
        }
        private static void initEncodedStrings() {
            encodedStrings = new String[1];
            fillEncodedStrings();
        }
        // Decodes an XOR-obfuscated string constant.
        private static String decodeString(char[] array, long key, int mix) {
            int accum = mix;
            for (int i = 0; i < array.length; i++) {
                array[i] ^= (char) (accum ^ (int) key ^ ~i);
                accum = Integer.rotateLeft(accum, 3) ^ (i * 1850440538);
                key ^= i;
            }
            return new String(array);
        }
    }

    /**
     * A non-static inner class, so each entry stays tied to the source instance that created it
     * and writes only into that source's currentValue.
     */
    final class NumberEntry implements RuleChange.Simple {
        final T value;
        private final Component description;
        NumberEntry(T value) {
            super();
            this.value = value;
            this.description = NumberSource.this.describeValue(value);
        }

        @Override
        public final RuleSource rule() { return NumberSource.this; }

        @Override
        public final Component description() { return this.description; }

        @Override
        public final void apply(ChangeKind phase) {
            // REVERT restores the default rather than the value held before APPLY, so reverting
            // any entry resets the source.
            NumberSource.this.currentValue = switch (phase) {
                case APPLY -> this.value;
                case REVERT -> NumberSource.this.defaultValue;
            };
        }
    }
}
