/*
 * Builds a 16 by 16 grid of climate samples for one chunk, calling the factory once per block
 * column and storing results by local x, then z.
 */
package net.dorrotix.exotelcraft;

import java.util.function.BiFunction;

public class TileGrid {
   private final ClimateSample2[] tiles = new ClimateSample2[256];

   public TileGrid(int pchunkX, int pchunkZ, BiFunction<Integer, Integer, ClimateSample2> pfactory) {
      int i = pchunkX << 4;
      int j = pchunkZ << 4;
      int k = 0;

      for(int l = i; l < i + 16; ++l) {
         for(int i1 = j; i1 < j + 16; ++i1) {
            this.tiles[k++] = pfactory.apply(l, i1);
         }
      }

   }

   public ClimateSample2 getTile(int px, int pz) {
      // Coordinates wrap with & 15, so x 35 and z 2 give index 3*16+2 = 50.
      return this.tiles[(px & 15) * 16 + (pz & 15)];
   }
}
