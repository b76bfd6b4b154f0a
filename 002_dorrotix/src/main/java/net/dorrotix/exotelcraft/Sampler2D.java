/*
 * Subclasses define a point sample, and sampleGrid evaluates it at each integer coordinate into a
 * row-major array.
 */
package net.dorrotix.exotelcraft;

public abstract class Sampler2D {
	public abstract double sample(double x, double y);

	public double[] sampleGrid(int width, int height) {
		double[] out = new double[width * height];

		for(int y = 0; y < height; y ++)
			for(int x = 0; x < width; x ++)
				out[x + y * width] = sample(x, y);

		return out;
	}
}
