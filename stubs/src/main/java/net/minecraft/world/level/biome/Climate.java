// Stand-in for Minecraft's Climate: only the members this mod uses.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

public class Climate {
    public static long quantizeCoord(float coord) { return (long) (coord * 10000.0F); }
    public static float unquantizeCoord(long coord) { return (float) coord / 10000.0F; }

    public static ParameterPoint parameters(float temperature, float humidity, float continentalness, float erosion, float depth, float weirdness, float offset) {
        return new ParameterPoint(Parameter.point(temperature), Parameter.point(humidity), Parameter.point(continentalness), Parameter.point(erosion), Parameter.point(depth), Parameter.point(weirdness), quantizeCoord(offset));
    }

    public static ParameterPoint parameters(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion, Parameter depth, Parameter weirdness, float offset) {
        return new ParameterPoint(temperature, humidity, continentalness, erosion, depth, weirdness, quantizeCoord(offset));
    }

    public record Parameter(long min, long max) {
        public static final Codec<Parameter> CODEC = Codec.either(Codec.FLOAT, Codec.FLOAT.listOf(2, 2)).xmap(
            either -> either.map(Parameter::point, list -> span(list.get(0), list.get(1))),
            parameter -> parameter.min() == parameter.max() ? Either.left(unquantizeCoord(parameter.min())) : Either.right(List.of(unquantizeCoord(parameter.min()), unquantizeCoord(parameter.max()))));

        public static Parameter point(float value) { return span(value, value); }
        public static Parameter span(float min, float max) { return new Parameter(quantizeCoord(min), quantizeCoord(max)); }
        public static Parameter span(Parameter min, Parameter max) { return new Parameter(min.min(), max.max()); }

        long distance(long value) {
            long d = value < min ? min - value : value > max ? value - max : 0L;
            return d * d;
        }
    }

    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion, Parameter depth, Parameter weirdness, long offset) {
        public static final Codec<ParameterPoint> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Parameter.CODEC.fieldOf("temperature").forGetter(ParameterPoint::temperature),
            Parameter.CODEC.fieldOf("humidity").forGetter(ParameterPoint::humidity),
            Parameter.CODEC.fieldOf("continentalness").forGetter(ParameterPoint::continentalness),
            Parameter.CODEC.fieldOf("erosion").forGetter(ParameterPoint::erosion),
            Parameter.CODEC.fieldOf("depth").forGetter(ParameterPoint::depth),
            Parameter.CODEC.fieldOf("weirdness").forGetter(ParameterPoint::weirdness),
            Codec.floatRange(0.0F, 1.0F).fieldOf("offset").xmap(Climate::quantizeCoord, Climate::unquantizeCoord).forGetter(ParameterPoint::offset)).apply(instance, ParameterPoint::new));

        long fitness(TargetPoint target) {
            return temperature.distance(target.temperature()) + humidity.distance(target.humidity()) + continentalness.distance(target.continentalness())
                + erosion.distance(target.erosion()) + depth.distance(target.depth()) + weirdness.distance(target.weirdness()) + offset * offset;
        }
    }

    public static class ParameterList<T> {
        private final List<Pair<ParameterPoint, T>> values;

        public ParameterList(List<Pair<ParameterPoint, T>> values) {
            this.values = values;
        }

        public List<Pair<ParameterPoint, T>> values() { return values; }

        /**
         * Scans every entry and keeps the first one with the lowest fitness, so ties go to the
         * earlier entry and an empty list gives null; Minecraft searches an R-tree built in the
         * constructor, which rejects an empty list.
         */
        public T findValue(TargetPoint target) {
            T best = null;
            long bestDistance = Long.MAX_VALUE;
            for (Pair<ParameterPoint, T> entry : values) {
                long distance = entry.getFirst().fitness(target);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = entry.getSecond();
                }
            }
            return best;
        }
    }

    public record TargetPoint(long temperature, long humidity, long continentalness, long erosion, long depth, long weirdness) {
    }

    public static class Sampler {
        /**
         * Ignores the position and returns a point with every value 0; Minecraft samples its
         * climate noise there.
         */
        public TargetPoint sample(int x, int y, int z) { return new TargetPoint(0L, 0L, 0L, 0L, 0L, 0L); }
    }
}
