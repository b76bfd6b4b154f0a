/*
 * Holds four noodle-cave noise generators whose samples are written row by row into caller arrays
 * through the base grid's fillNoiseRow. applyNoodleCarving then takes one sample of each and can
 * lower an existing density where both ridge values sit near zero.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderGetter;
import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class NoodleCaveDensity extends AbstractNoiseGrid {
	private final NormalNoise thicknessNoise;
	private final NormalNoise noodleNoise;
	private final NormalNoise ridgeBNoise;
	private final NormalNoise ridgeANoise;

	public double applyNoodleCarving(double density, int x, int y, int z, double noodle, double thickness, double ridgeA, double ridgeB, int minY) {
		// Noodle caves are only carved between minY + 4 and y = 130
		if (y > 130 || y < minY + 4) {
			return density;
		}

		// Carving only lowers non-negative density, and only where the noodle sample is
		// non-negative.
		if (density < 0.0) {
			return density;
		}

		if (noodle < 0.0) {
			return density;
		}

		// Maps thickness from [-1, 1] onto [0.05, 0.1]; for example, thickness 0 gives 0.075.
		double j = Mth.map(thickness, -1.0, 1.0, 0.05, 0.1);

		double k = Math.abs(1.5 * ridgeA) - j;
		double l = Math.abs(1.5 * ridgeB) - j;

		// Taking the max means the result goes negative only when both ridges fall inside the
		// band. For example, ridgeA 0.02 and ridgeB 0.01 with thickness 0 give k -0.045 and l
		// -0.06, so m is -0.045.
		double m = Math.max(k, l);
		return Math.min(density, m);
	}

	public NoodleCaveDensity(HolderGetter<NormalNoise.NoiseParameters> noiseParameters, PositionalRandomFactory randomFactory, int width, int height) {
		super(width, height);
		this.noodleNoise = Noises.instantiate(noiseParameters, randomFactory, Noises.NOODLE);
		this.thicknessNoise = Noises.instantiate(noiseParameters, randomFactory, Noises.NOODLE_THICKNESS);
		this.ridgeANoise = Noises.instantiate(noiseParameters, randomFactory, Noises.NOODLE_RIDGE_A);
		this.ridgeBNoise = Noises.instantiate(noiseParameters, randomFactory, Noises.NOODLE_RIDGE_B);
	}

	public void fillThickness(double[] result, int x, int z, int y, int count) {
		fillNoiseRow(result, x, z, y, count, this.thicknessNoise, 1.0, 1.0);
	}

	public void fillNoodle(double[] result, int x, int z, int y, int count) {
		fillNoiseRow(result, x, z, y, count, this.noodleNoise, 1.0, 1.0);
	}

	public void fillRidgeB(double[] result, int x, int z, int y, int count) {
		// The ridge noises pass 2.6666666666666665 for both scale arguments, where thickness and
		// noodle pass 1.0.
		fillNoiseRow(result, x, z, y, count, this.ridgeBNoise, 2.6666666666666665, 2.6666666666666665);
	}

	public void fillRidgeA(double[] result, int x, int z, int y, int count) {
		fillNoiseRow(result, x, z, y, count, this.ridgeANoise, 2.6666666666666665, 2.6666666666666665);
	}

}
