/*
 * Builds aquifers chunk by chunk for a noise router, set up once with fluid levels, a vertical
 * band and a random source. The constructor derives a positional random factory from the given one
 * and a mod location. It also prepares two fluid pickers: one places the deep fluid block below
 * lavaLevel inside a horizontal bound and the default material elsewhere, and one always returns
 * the sea-level status. createAquifer returns a disabled aquifer using the second picker when
 * enabled is false. Otherwise it clamps the band to the chunk, snaps it to whole cells and builds
 * a NoiseBasedAquifer.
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
import net.minecraft.world.level.levelgen.densityfunction.DensityFunctions;

public class AquiferFactory {

    /**
     * Used only as a horizontal bound on x and z in the fluid picker.
     */
    private static final int SALT = 12550821;

    private final NoiseRouter router;
    private final PositionalRandomFactory randomFactory;
    private final Aquifer.FluidPicker fluidPicker;
    private final Aquifer.FluidPicker disabledFluidPicker;

    private final NoiseChunk noiseChunk;

    /**
     * startY and height give the vertical band in blocks, and cellHeight is the cell size used to
     * snap it; createAquifer reads all three only when enabled is true.
     */
    private final int startY;
    private final int height;
    private final int cellHeight;
    private final boolean enabled;

    private static String[] strings;

    static {
        initStrings();
    }

    public AquiferFactory(NoiseRouter router, BlockState defaultMaterial, int seaLevel, int lavaLevel) {
        // The short form uses a fixed seed of -1, no noise chunk, a zero band and enabled false,
        // so createAquifer on such a factory always returns the disabled aquifer and never reads
        // the null noise chunk.
        this(router,
                new SingleThreadedRandomSource(-1L).forkPositional(),
                null,
                defaultMaterial,
                seaLevel,
                lavaLevel,
                0,
                0,
                0,
                false);
    }

    public AquiferFactory(NoiseRouter router, PositionalRandomFactory randomFactory, NoiseChunk noiseChunk,
                          BlockState defaultMaterial, int seaLevel, int lavaLevel, int startY, int height,
                          int cellHeight, boolean enabled) {
        this.router = router;
        // The location is hashed into the given factory, and the result is forked again to give
        // the positional source handed to every aquifer.
        this.randomFactory = randomFactory.fromHashOf(ExotelMod.makeLocation(strings[0])).forkPositional();

        Aquifer.FluidStatus lavaStatus = new Aquifer.FluidStatus(lavaLevel, ModBlocks2.DEEP_FLUID_BLOCK.defaultBlockState());
        Aquifer.FluidStatus seaStatus = new Aquifer.FluidStatus(seaLevel, defaultMaterial);

        this.fluidPicker = (x, y, z) -> {
            // Example with lavaLevel 0: x 100, y -10, z 100 gets lavaStatus, and the same point at
            // y 5 gets seaStatus; at x 20000000 the result is seaStatus at any y.
            return Math.abs(x) < SALT && Math.abs(z) < SALT
                    ? (y < lavaLevel ? lavaStatus : seaStatus)
                    : seaStatus;
        };

        // This picker ignores position and depth, so the deep fluid never appears in disabled
        // aquifers.
        this.disabledFluidPicker = (x, y, z) -> seaStatus;

        this.noiseChunk = noiseChunk;
        this.startY = startY;
        this.height = height;
        this.cellHeight = cellHeight;
        this.enabled = enabled;
    }

    public Aquifer createAquifer(ChunkAccess chunk) {
        if (!this.enabled) {
            return Aquifer.createDisabled(this.disabledFluidPicker);
        }

        // Example: with startY -64, height 384 and a chunk from -64 to 320, minCellY is -64 and
        // maxCellY is min(320, 320) = 320.
        int minCellY = Math.max(this.startY, chunk.getMinY());
        int maxCellY = Math.min(this.startY + this.height, chunk.getMaxY());

        // floorDiv rounds toward negative infinity, so negative Y snaps to the cell boundary
        // below: -64 with cellHeight 8 gives cell -8. cellHeight must be nonzero, or floorDiv
        // throws ArithmeticException.
        int minCell = Mth.floorDiv(minCellY, this.cellHeight);
        // maxCell comes from the span, not from maxCellY: with the numbers above it is (320 - -64)
        // / 8 = 48, which is passed on as 48 * 8 = 384.
        int maxCell = Mth.floorDiv(maxCellY - minCellY, this.cellHeight);

        // Only the surface level comes from the router; the other five density inputs are fixed at
        // zero.
        return new NoiseBasedAquifer(this.noiseChunk, chunk.getPos(), DensityFunctions.zero(), DensityFunctions.zero(),
                DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(),
                this.router.chunkSurfaceLevel(), this.randomFactory,
                minCell * this.cellHeight, maxCell * this.cellHeight, this.fluidPicker);
    }

    // Decodes an encoded string constant in place
    private static String decode(char[] chars, long key, int seed) {
        // Each char is XORed with the running mask, the low 32 bits of key and the complement of
        // its index, and then mask and key advance, so every position uses a different value.
        int mask = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= mask ^ (int) key ^ ~index;
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void initStrings0() {
        strings[0] = decode("".toCharArray(),
                0x1e350832d8b49241L ^ 0x201b4e3aba4954b3L, 94709395);
    }

    private static void initStrings() {
        // The array length matches the entries set in initStrings0, and the static block fills it
        // before any constructor reads index 0.
        strings = new String[1];
        initStrings0();
    }

}
