// Stand-in for Minecraft's MinMaxBounds: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

public interface MinMaxBounds<T extends Number> {
    Optional<T> min();

    Optional<T> max();

    default boolean isAny() { return min().isEmpty() && max().isEmpty(); }

    record Doubles(Optional<Double> min, Optional<Double> max) implements MinMaxBounds<Double> {
        public static final Doubles ANY = new Doubles(Optional.empty(), Optional.empty());
        /**
         * Only the min/max object form is read here, while Minecraft's codec also accepts a bare
         * number meaning an exact bound.
         */
        public static final Codec<Doubles> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.DOUBLE.optionalFieldOf("min").forGetter(Doubles::min),
                Codec.DOUBLE.optionalFieldOf("max").forGetter(Doubles::max)).apply(i, Doubles::new));

        public static Doubles exactly(double v) { return new Doubles(Optional.of(v), Optional.of(v)); }
        public static Doubles between(double a, double b) { return new Doubles(Optional.of(a), Optional.of(b)); }
        public static Doubles atLeast(double v) { return new Doubles(Optional.of(v), Optional.empty()); }
        public static Doubles atMost(double v) { return new Doubles(Optional.empty(), Optional.of(v)); }

        public boolean matches(double v) { return min.map(m -> m <= v).orElse(true) && max.map(m -> v <= m).orElse(true); }

        public boolean matchesSqr(double v) { return min.map(m -> m * m <= v).orElse(true) && max.map(m -> v <= m * m).orElse(true); }
    }

    record Ints(Optional<Integer> min, Optional<Integer> max) implements MinMaxBounds<Integer> {
        public static final Ints ANY = new Ints(Optional.empty(), Optional.empty());
        /**
         * Likewise, only the object form is read, not Minecraft's bare-integer shorthand.
         */
        public static final Codec<Ints> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.optionalFieldOf("min").forGetter(Ints::min),
                Codec.INT.optionalFieldOf("max").forGetter(Ints::max)).apply(i, Ints::new));

        public static Ints exactly(int v) { return new Ints(Optional.of(v), Optional.of(v)); }
        public static Ints between(int a, int b) { return new Ints(Optional.of(a), Optional.of(b)); }
        public static Ints atLeast(int v) { return new Ints(Optional.of(v), Optional.empty()); }
        public static Ints atMost(int v) { return new Ints(Optional.empty(), Optional.of(v)); }

        public boolean matches(int v) { return min.map(m -> m <= v).orElse(true) && max.map(m -> v <= m).orElse(true); }
    }
}
