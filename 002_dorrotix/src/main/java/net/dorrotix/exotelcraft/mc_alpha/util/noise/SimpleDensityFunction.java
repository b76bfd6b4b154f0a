/*
 * Supplies one shared density function that is zero everywhere: point and batched evaluation both
 * give 0.0, and its minimum and maximum are 0.0.
 */
package net.dorrotix.exotelcraft.mc_alpha.util.noise;

import java.util.Arrays;

import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;

	public enum SimpleDensityFunction implements DensityFunctions.BeardifierOrMarker
	{
		INSTANCE;

		public double compute(DensityFunction.FunctionContext pos) {
			return 0.0;
		}

		public void fillArray(double[] densities, DensityFunction.ContextProvider applier) {
			// Every slot is overwritten, so earlier contents of the buffer never carry through.
			Arrays.fill(densities, 0.0);
		}

		public double maxValue() {
			return 0.0;
		}

		public double minValue() {
			return 0.0;
		}
	}
