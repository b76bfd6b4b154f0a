/*
 * Checks ImprovedPerlinNoise in two ways. With offsets zeroed, the gradient noise is zero at
 * integer lattice points, nonzero between them, and the same for the same seed. accumulateNoise
 * adds each column's noise, divided by its last argument, into the buffer.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Random;
import org.junit.jupiter.api.Test;

class ImprovedPerlinNoiseTest {
    @Test
    void gradientNoiseVanishesOnTheLatticeAndVariesBetween() {
        ImprovedPerlinNoise noise = new ImprovedPerlinNoise(new Random(42L));
        // Zeroing the offsets makes integer inputs land exactly on lattice points.
        noise.offsetX = noise.offsetY = noise.offsetZ = 0.0;
        assertEquals(0.0, noise.improvedNoise(3.0, 5.0, 7.0), 1e-12);
        assertEquals(0.0, noise.improvedNoise(-2.0, 0.0, 300.0), 1e-12);
        assertNotEquals(0.0, noise.improvedNoise(3.3, 5.6, 7.2));
        assertEquals(new ImprovedPerlinNoise(new Random(9L)).improvedNoise(1.5, 2.5, 3.5), new ImprovedPerlinNoise(new Random(9L)).improvedNoise(1.5, 2.5, 3.5));
    }

    @Test
    void bufferFillAddsTheScaledNoiseAtEachColumnStart() {
        ImprovedPerlinNoise noise = new ImprovedPerlinNoise(new Random(7L));
        int sizeX = 3, sizeY = 4, sizeZ = 2;
        double[] buffer = new double[sizeX * sizeY * sizeZ];
        // The preset 1.0 at index 0 shows that the fill adds to the buffer instead of overwriting
        // it.
        buffer[0] = 1.0;
        noise.accumulateNoise(buffer, 10.0, 20.0, 30.0, sizeX, sizeY, sizeZ, 0.37, 0.11, 0.53, 2.0);
        for (int ix = 0; ix < sizeX; ix++) {
            for (int iz = 0; iz < sizeZ; iz++) {
                double expected = noise.improvedNoise((10.0 + ix) * 0.37, 20.0 * 0.11, (30.0 + iz) * 0.53) / 2.0;
                // This is the first y entry of column (ix, iz) in a buffer ordered x, then z, then
                // y. For example, ix 1 and iz 1 give (1*2+1)*4 = 12.
                int index = (ix * sizeZ + iz) * sizeY;
                assertEquals(expected + (index == 0 ? 1.0 : 0.0), buffer[index], 1e-9);
            }
        }
    }
}
