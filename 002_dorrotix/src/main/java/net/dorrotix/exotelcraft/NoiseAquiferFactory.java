/*
 * Builds the aquifer used when a chunk's terrain is generated, choosing which fluid fills open
 * space at each position. The main constructor prepares a positional random factory and two fluid
 * pickers; createAquifer then returns either a disabled aquifer or a noise aquifer over the
 * overlap of the configured vertical band and the chunk, snapped to whole cells. Inside a square
 * around the origin, positions below the surface level get the region fluid, and everywhere else
 * gets the default fluid at sea level.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;

public class NoiseAquiferFactory {
   // Half-width of the square around the origin that gets the region fluid below the surface level
   private static final int FLUID_REGION_RADIUS = 12550821;
   private static final String[] STRINGS = new String[1];
   private final NoiseRouter noiseRouter;
   private final PositionalRandomFactory randomFactory;
   private final int startY;
   private final int height;
   private final int cellHeight;
   private final boolean enabled;
   private final Aquifer.FluidPicker fluidPicker;
   private final NoiseChunk noiseChunk;
   private final Aquifer.FluidPicker disabledFluidPicker;

   static {
      STRINGS[0] = decode("".toCharArray(), 0x8ED7L, 0xC9EDB8B1);
   }

   public Aquifer createAquifer(ChunkAccess p_aquifer) {
      // A disabled factory skips the noise aquifer and uses the picker that ignores position.
      if (!this.enabled) {
         return Aquifer.createDisabled(this.disabledFluidPicker);
      }
      {
         // i and j are the bottom and top of the overlap between the configured band and the
         // chunk's height range.
         int i = Math.max(this.startY, p_aquifer.getMinY());
         int j = Math.min(this.startY + this.height, p_aquifer.getMaxY());
         // k is the cell holding i and l the count of whole cells in the overlap, both floored;
         // with cellHeight 8, i = -64 and j = 320 give k = -8 and l = 48, so the aquifer starts at
         // -64 and spans 384 blocks.
         int k = Mth.floorDiv(i, this.cellHeight);
         int l = Mth.floorDiv(j - i, this.cellHeight);
         return Aquifer.create(this.noiseChunk, p_aquifer.getPos(), this.noiseRouter, this.randomFactory, k * this.cellHeight, l * this.cellHeight, this.fluidPicker);
      }
   }

   public NoiseAquiferFactory(NoiseRouter p_noiseRouter, PositionalRandomFactory p_randomFactory, NoiseChunk p_noiseChunk, BlockState p_defaultFluid, int p_seaLevel, int p_surfaceLevel, int p_startY, int p_height, int p_cellHeight, boolean p_enabled) {
      this.noiseRouter = p_noiseRouter;
      // The random factory is derived from the hash of a mod location and then forked
      // positionally, so its output depends on that location as well as on the factory passed in.
      this.randomFactory = p_randomFactory.fromHashOf(ExotelMod.makeLocation(STRINGS[0])).forkPositional();
      // Both statuses are built once and shared by every call of the pickers below.
      final Aquifer.FluidStatus regionFluidStatus = new Aquifer.FluidStatus(p_surfaceLevel, ModBlocks.REGION_FLUID.defaultBlockState());
      final Aquifer.FluidStatus defaultFluidStatus = new Aquifer.FluidStatus(p_seaLevel, p_defaultFluid);
      this.fluidPicker = (x, y, z) -> {
         // Both coordinates must be strictly inside the radius; there the region fluid applies
         // only below the surface level, and at or above it the default status is returned.
         if (Math.abs(x) < FLUID_REGION_RADIUS && Math.abs(z) < FLUID_REGION_RADIUS)
            return y < p_surfaceLevel ? regionFluidStatus : defaultFluidStatus;
         else
            return defaultFluidStatus;
      };
      // Used when enabled is false; every position gets the default status.
      this.disabledFluidPicker = (x, y, z) -> {
         return defaultFluidStatus;
      };
      this.noiseChunk = p_noiseChunk;
      this.startY = p_startY;
      this.height = p_height;
      this.cellHeight = p_cellHeight;
      this.enabled = p_enabled;
   }

   public NoiseAquiferFactory(NoiseRouter p_noiseRouter, BlockState p_defaultFluid, int p_seaLevel, int p_surfaceLevel) {
      // Builds a disabled factory: cell height 0 does no harm because createAquifer returns before
      // dividing by it, and the fixed-seed random and null noise chunk never reach a noise
      // aquifer.
      this(p_noiseRouter, new SingleThreadedRandomSource(-1L).forkPositional(), null, p_defaultFluid, p_seaLevel, p_surfaceLevel, 0, 0, 0, false);
   }

   // Decodes an encoded string constant
   private static String decode(char[] chars, long salt, int seed) {
      int key = 0x873D3F51 ^ seed;
      // Each char is XORed in place with a key recomputed from the previous key, salt, seed and
      // index, while seed and salt are advanced by the index, so each output char depends on all
      // earlier steps.
      for (int i = 0; i < chars.length; ++i) {
         int mixed = key ^ (int) salt ^ ~i;
         int spread = seed - i * chars.length;
         key = i + (-(mixed ^ spread) * seed & ~i);
         chars[i] = (char) (chars[i] ^ key);
         int shift = i & 0xFF;
         int high = seed >>> -shift;
         seed = high + (seed << shift & ~high);
         salt ^= (long) shift;
      }
      return new String(chars);
   }
}
