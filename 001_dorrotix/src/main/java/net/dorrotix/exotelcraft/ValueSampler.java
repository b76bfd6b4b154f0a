/*
 * Maps a double and three ints to a double; IDENTITY returns the double unchanged.
 */
package net.dorrotix.exotelcraft;

@FunctionalInterface
public interface ValueSampler {
	double sample(double d, int i, int j, int k);

	ValueSampler IDENTITY = (v, i, j, k) -> v;
}
