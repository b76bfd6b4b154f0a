// Stand-in for Minecraft's NormalNoise: only the members this mod uses.
package net.minecraft.world.level.levelgen.synth;

import java.util.List;
import net.minecraft.util.RandomSource;

public class NormalNoise extends Noise {
    private final NoiseParameters parameters;

    private NormalNoise(NoiseParameters parameters) {
        this.parameters = parameters;
    }

    public static NormalNoise create(RandomSource random, NoiseParameters parameters) { return new NormalNoise(parameters); }

    /**
     * Always 0 here, and create ignores the random source, unlike Minecraft's seeded noise.
     */
    public double getValue(double x, double y, double z) { return 0.0; }
    @Override public double get(double x, double y, double z) { return getValue(x, y, z); }
    public NoiseParameters parameters() { return parameters; }

    public record NoiseParameters(int firstOctave, List<Double> amplitudes) {
        public NoiseParameters(int firstOctave, double firstAmplitude, double... amplitudes) {
            this(firstOctave, toList(firstAmplitude, amplitudes));
        }

        private static List<Double> toList(double first, double[] rest) {
            Double[] all = new Double[rest.length + 1];
            all[0] = first;
            for (int i = 0; i < rest.length; i++) all[i + 1] = rest[i];
            return List.of(all);
        }
    }
}
