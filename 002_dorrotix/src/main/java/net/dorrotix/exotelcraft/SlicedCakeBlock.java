/*
 * Models a cake whose block state holds a bitmask of the slices that remain, with a separate box
 * for each slice. The static block fills the string table and creates the SLICES property from it.
 * It then builds the per-slice boxes and precomputes one merged shape for every mask value, which
 * getShape reads directly. When a player with an empty main hand uses the block, getSliceAt finds
 * the present slice nearest the hit point and removeSlice clears its bit. The block then takes the
 * reduced mask, or is removed once no slices remain; feeding, air refill and events happen only on
 * the server side.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Util;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SlicedCakeBlock extends Block {
    public static final int MAX_SLICES = 8;
    public static final int MAX_BYTE = 255;
    private static final int MIN_SLICE_INDEX = 0;
    private static final int NO_SLICE = -1;
    private static final int MAX_STATES = 256;
    // Bitmask of the remaining slices, one bit per slice.
    public static final IntegerProperty SLICES;
    /**
     * Indexed by slice number. Each entry is a Shapes.box in block-local fractional coordinates,
     * the same space as the hit offsets that getSliceAt compares against.
     */
    public static final VoxelShape[] sliceShapes;
    /**
     * Indexed by the SLICES value itself: entry n is the union of the slice boxes whose bits are
     * set in n. The unions are computed once so that getShape does no work per call.
     */
    public static final VoxelShape[] collisionShapes;
    /**
     * Filled by initStrings during static initialization. It must be ready before SLICES is
     * created, because the property name is read from it.
     */
    private static String[] lookupStrings;

    static {
        int lookupSize = (int) -616608653L;
        lookupStrings = new String[(lookupSize | 0xdb3f4c72) - (lookupSize & 0xdb3f4c72)];
        // Runs after allocation so that its write has a slot to land in.
        initStrings();
        int keyIndex = (int) -1813374821L;
        // The second and third arguments of IntegerProperty.create are the inclusive minimum and
        // maximum, and collisionShapes needs an entry for every value in that range, or getShape
        // would index past its end.
        SLICES = IntegerProperty.create(lookupStrings[(keyIndex | 0x93ea189b) - (keyIndex & 0x93ea189b)], (int) ((long) 1697317238 ^ 1697317239), (int) ((long) -2146294697 ^ -2146294616));
        // Util.make runs the lambda on the new array and returns that same array, so sliceShapes
        // is complete before collisionShapes is built below.
        sliceShapes = Util.make(new VoxelShape[(int) ((long) -1643072646 ^ -1643072654)], shapes -> {
            // Shapes.box takes minX, minY, minZ, maxX, maxY, maxZ, each as a fraction of one
            // block.
            shapes[(int) ((long) -1507119256 ^ -1507119256)] = Shapes.box(Double.longBitsToDouble(0x7e255a33423ee3bbL ^ 0x7e255a33423ee3bbL),
                    Double.longBitsToDouble(0x300ffd575111d078L ^ 0x300ffd575111d078L),
                    Double.longBitsToDouble(0x9ac6d095c31e13L ^ 0x9ac6d095c31e13L),
                    Double.longBitsToDouble(0x36910ca96c10a8d3L ^ 0x9710ca96c10a8d3L),
                    Double.longBitsToDouble(0x54c94af620d8249eL ^ 0x6b294af620d8249eL),
                    Double.longBitsToDouble(0xaf3eaad0a8504b4cL ^ 0x90deaad0a8504b4cL));

            shapes[(int) ((long) 588979424 ^ 588979425)] = Shapes.box(Double.longBitsToDouble(0xd302bf1f0232b244L ^ 0xece2bf1f0232b244L),
                    Double.longBitsToDouble(0xfa9466d992ea4f59L ^ 0xfa9466d992ea4f59L),
                    Double.longBitsToDouble(0x39f790ee48b7511dL ^ 0x39f790ee48b7511dL),
                    Double.longBitsToDouble(0x3567adc38abadfd8L ^ 0xa97adc38abadfd8L),
                    Double.longBitsToDouble(0x2cb324ef926b2cf8L ^ 0x135324ef926b2cf8L),
                    Double.longBitsToDouble(0x952651933869576L ^ 0x36b2651933869576L));

            shapes[(int) ((long) -1880664486L ^ 0x8fe75658L)] = Shapes.box(Double.longBitsToDouble(0x496679e4091980c1L ^ 0x496679e4091980c1L),
                    Double.longBitsToDouble(0x359a4f163886be0aL ^ 0x359a4f163886be0aL),
                    Double.longBitsToDouble(0x42d3b2bb5332449L ^ 0x3bcd3b2bb5332449L),
                    Double.longBitsToDouble(0x973e7afe39c8abc2L ^ 0xa8de7afe39c8abc2L),
                    Double.longBitsToDouble(0x9d75eac7d1178793L ^ 0xa295eac7d1178793L),
                    Double.longBitsToDouble(0x7bcc356708ff0c37L ^ 0x443c356708ff0c37L));

            shapes[(int) ((long) -895684830L ^ 0xca9cef21L)] = Shapes.box(Double.longBitsToDouble(0xd40c56cc71e13da6L ^ 0xebec56cc71e13da6L),
                    Double.longBitsToDouble(0x4937175bc1e863dbL ^ 0x4937175bc1e863dbL),
                    Double.longBitsToDouble(0x8c4fe9d54eac26edL ^ 0xb3afe9d54eac26edL),
                    Double.longBitsToDouble(0x11f27d30f7890bf1L ^ 0x2e027d30f7890bf1L),
                    Double.longBitsToDouble(0xa5b786c1c4477599L ^ 0x9a5786c1c4477599L),
                    Double.longBitsToDouble(0xad13fa9cf92aade2L ^ 0x92e3fa9cf92aade2L));

            shapes[(int) ((long) -898562930 ^ -898562934)] = Shapes.box(Double.longBitsToDouble(0xeaa44568e0e74c39L ^ 0xeaa44568e0e74c39L),
                    Double.longBitsToDouble(0xa6c94da54834815fL ^ 0x99294da54834815fL),
                    Double.longBitsToDouble(0x7968eebd749e80d6L ^ 0x7968eebd749e80d6L),
                    Double.longBitsToDouble(0x9d556ae8ebb51f50L ^ 0xa2b56ae8ebb51f50L),
                    Double.longBitsToDouble(0x4ee0c3ed89414f82L ^ 0x7110c3ed89414f82L),
                    Double.longBitsToDouble(0x1065e05ddada62d3L ^ 0x2f85e05ddada62d3L)
            );

            shapes[(int) ((long) 969875076L ^ 0x39cf1e81L)] = Shapes.box(Double.longBitsToDouble(0x169f7e3ba202f85dL ^ 0x297f7e3ba202f85dL),
                    Double.longBitsToDouble(0x37ccdaed14958c44L ^ 0x82cdaed14958c44L),
                    Double.longBitsToDouble(0x42fb9a5a2cc33307L ^ 0x42fb9a5a2cc33307L),
                    Double.longBitsToDouble(0xa63e90ef3728dc6bL ^ 0x99ce90ef3728dc6bL),
                    Double.longBitsToDouble(0x366fd0a74f220998L ^ 0x99fd0a74f220998L),
                    Double.longBitsToDouble(0x2acc6a7c2ae994d8L ^ 0x152c6a7c2ae994d8L)
            );

            shapes[(int) ((long) -1975617452 ^ -1975617454)] = Shapes.box(Double.longBitsToDouble(0x7aa4b5c98736db5eL ^ 0x7aa4b5c98736db5eL),
                    Double.longBitsToDouble(0xa3e930263f11088fL ^ 0x9c0930263f11088fL),
                    Double.longBitsToDouble(0xec549d2e253238bcL ^ 0xd3b49d2e253238bcL),
                    Double.longBitsToDouble(0x3783b44147136018L ^ 0x863b44147136018L),
                    Double.longBitsToDouble(0xe02e78da0773f927L ^ 0xdfde78da0773f927L),
                    Double.longBitsToDouble(0xde6b7a68577fbbddL ^ 0xe19b7a68577fbbddL)
            );

            shapes[(int) ((long) -48781781L ^ 0xfd17a62cL)] = Shapes.box(Double.longBitsToDouble(0x2c0e4da600f0495aL ^ 0x13ee4da600f0495aL),
                    Double.longBitsToDouble(0x18b439d4837c52ddL ^ 0x275439d4837c52ddL),
                    Double.longBitsToDouble(0xa909b90e88f029d3L ^ 0x96e9b90e88f029d3L),
                    Double.longBitsToDouble(0xe337f298efa06faeL ^ 0xdcc7f298efa06faeL),
                    Double.longBitsToDouble(0x2e4079e49d677714L ^ 0x11b079e49d677714L),
                    Double.longBitsToDouble(0x25b5b84faef525a6L ^ 0x1a45b84faef525a6L));
        });

        // This must run after sliceShapes is assigned, because each mask's shape is formed by
        // OR-ing entries of sliceShapes.
        collisionShapes = Util.make(new VoxelShape[(int) ((long) 1678857818 ^ 1678858074)], stateShapes -> {
            // The loop counter is itself a raw mask value, so every value from zero up to the
            // array length gets its own precomputed shape.
            for (int state = (int) ((long) 1839241081 ^ 1839241081); state < stateShapes.length; state++) {
                // A mask with no bits set never enters the OR below, so its entry stays an empty
                // shape.
                VoxelShape shape = Shapes.empty();
                int sliceBase = (int) -1209014569L;
                for (int slice = (sliceBase | 0xb7efe6d7) - (sliceBase & 0xb7efe6d7); slice < (int) ((long) 694664927 ^ 694664919); slice++) {
                    if (hasSlice(state, slice)) {
                        shape = Shapes.or(shape, sliceShapes[slice]);
                    }
                }
                // optimize merges the union's boxes into a simpler equivalent shape, so later
                // lookups pay no merging cost.
                stateShapes[state] = shape.optimize();
            }
        });
    }

    /**
     * Compares the stored mask with one fixed value; getShadeBrightness uses the result to choose
     * between its two brightness values.
     */
    private static boolean isFull(BlockState state) {
        int slices = (Integer) state.getValue(SLICES);
        int base = (int) -2131292257L;
        return slices == ((base | 0x80f70f60) & (~-2131292320 | ~base));
    }

    /**
     * Shifts a fixed base value left by the slice index. hasSlice and removeSlice both take their
     * bit from here, so they always agree on which bit belongs to which slice.
     */
    private static int sliceMask(int slice) {
        int base = (int) 783655353L;
        return (base | 0x2eb5a1b8) - (base & 0x2eb5a1b8) << slice;
    }

    /**
     * The state parameter is the raw mask integer, not a BlockState, so callers unwrap SLICES
     * before passing it.
     */
    private static boolean hasSlice(int state, int slice) {
        return (sliceMask(slice) & state) != 0;
    }

    private static int removeSlice(int slices, int slice) {
        int mask = sliceMask(slice);
        int offset = (int) ((long) -1860071692 ^ 1860071691);
        // The form (x | y) - (x & y) equals x ^ y, so the result is (mask ^ offset) & slices: only
        // bits set in both that combined value and slices survive.
        return (mask | offset) - (mask & offset) & slices;
    }

    // Reverses the in-place character scrambling used for the string table.
    private static String decodeString(char[] chars, long key, int seed) {
        // The passed array is changed in place and then copied into the returned String, so
        // callers pass a fresh array from toCharArray.
        int base = (int) ((long) 1592741554 ^ 1160243328);
        int acc = (base | seed) - (base & seed);
        for (int i = (int) ((long) 305552781 ^ 305552781); i < chars.length; i++) {
            int keyBits = (int) key;
            int mixed = (acc | keyBits) - (acc & keyBits);
            int saltBase = (int) 1850440538L;
            int salt = (saltBase | 0x91b484a5) - (saltBase & 0x91b484a5);
            int indexSalt = (i | salt) - (i & salt);
            int combined = (mixed | indexSalt) - (mixed & indexSalt);
            int offset = seed - i * chars.length;
            // Before each character is changed, acc is recomputed from the previous acc, the low
            // 32 bits of key, the index and the current seed.
            acc = i + ((~(combined & ~offset | offset & ~combined) + 1) * seed & ~i);
            char c = chars[i];
            // The expression (c | acc) & (~acc | ~c) equals c ^ acc narrowed to a char, so
            // repeating the same acc sequence restores the input.
            chars[i] = (char) ((c | acc) & (~acc | ~c));
            int shift = ((int) ((long) -127856421 ^ -127856604) | ~i) - ~i;
            // The expression ~shift + 1 equals -shift, which Java masks to 32 - shift. With the
            // next line this rotates seed left by shift bits, and a shift that is a multiple of 32
            // leaves seed unchanged.
            int high = seed >>> ~shift + 1;
            seed = high + (seed << shift & ~high);
            // Because key changes at every step, each character sees different key bits.
            key ^= (long) shift;
        }
        return new String(chars);
    }

    public SlicedCakeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // By the time this body runs, Block's constructor has already built stateDefinition
        // through createBlockStateDefinition, so any() returns a state that carries SLICES.
        BlockState state = (BlockState) (Object) stateDefinition.any();
        int defaultSlices = (int) -1174409580L;
        // The default mask must lie within the range of SLICES, because setValue rejects values
        // the property does not allow.
        registerDefaultState(state.setValue(SLICES, defaultSlices & ~-1174409621 | 0xb9ffee6b & ~defaultSlices));
    }

    public float getShadeBrightness(BlockState state, BlockGetter level, BlockPos pos) {
        // Returns one fixed brightness for a full cake and another for any partial cake; both
        // floats are built from raw bit patterns.
        return isFull(state) ? Float.intBitsToFloat((0x237cfc51 | 0x1d30309c) - (0x237cfc51 & 0x1d30309c)) : Float.intBitsToFloat((0xbf42355b | 0x80c2355b) - (0xbf42355b & 0x80c2355b));
    }

    public boolean useShapeForLightOcclusion(BlockState state) {
        int shapeFlag = (int) 569959038L;
        // The result is the same for every state. When it is true, light occlusion follows the
        // per-mask shape from getShape instead of a full cube.
        return ((shapeFlag | 0x21f8e27f) & (~569959039 | ~shapeFlag)) != 0;
    }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The mask is used directly as the array index, so a value outside the bounds of
        // collisionShapes would throw ArrayIndexOutOfBoundsException.
        return collisionShapes[(Integer) state.getValue(SLICES)];
    }

    /**
     * Among the slices present in the mask, picks the one whose box lies closest to hitVec by
     * squared distance; a box containing the point scores zero. Ties keep the lower index because
     * the comparison is strict. If no present slice beats the starting distance, the initial
     * bestSlice value is returned unchanged.
     */
    private static int getSliceAt(BlockState state, Vec3 hitVec) {
        int slices = (Integer) state.getValue(SLICES);
        double bestDistance = Double.longBitsToDouble(0x907172d423ada348L ^ 0xef9e8d2bdc525cb7L);
        int bestSlice = (int) ((long) 1225025741 ^ -1225025742);
        for (int slice = (int) ((long) 556500073 ^ 556500073); slice < sliceShapes.length; slice++) {
            if (hasSlice(slices, slice)) {
                VoxelShape shape = sliceShapes[slice];
                Optional<Vec3> closest = shape.closestPointTo(hitVec);
                // closestPointTo is empty for an empty shape, and such a slice is simply skipped.
                if (closest.isPresent()) {
                    // Squared distance keeps the same ordering as true distance and avoids a
                    // square root.
                    double distance = closest.get().distanceToSqr(hitVec);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        bestSlice = slice;
                    }
                }
            }
        }
        return bestSlice;
    }

    /**
     * Block's constructor calls this method, so SLICES must already be assigned; static
     * initialization of the class guarantees that.
     */
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        int count = (int) -740414303L;
        Property[] properties = new Property[(count & ~-740414304 | 0xd3de2ca0 & ~count)];
        int slot = (int) 1913000789L;
        properties[(slot | 0x72061355) & (~1913000789 | ~slot)] = SLICES;
        builder.add(properties);
    }

    /**
     * This must run after lookupStrings is allocated and before SLICES is created from its first
     * entry.
     */
    private static void initStrings() {
        int seedBase = (int) -1158881658L;
        lookupStrings[(int) ((long) -2004145335 ^ -2004145335)] = decodeString("".toCharArray(), 0xf9ffce32fc755b45L ^ 0xf9ffce32fc7432ebL, (seedBase | 0xcfe2b92e) - (seedBase & 0xcfe2b92e));
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Holding any item in the main hand makes the use fail and leaves the cake untouched.
        if (!player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty()) {
            return InteractionResult.FAIL;
        }
        // Converts the world hit position into block-local coordinates, the space sliceShapes
        // uses. For a block at (10, 64, -3) hit at (10.4, 64.5, -2.8), the offset is (0.4, 0.5,
        // 0.2).
        Vec3 hitOffset = hit.getLocation().subtract(pos.getX(), pos.getY(), pos.getZ());
        int slice = getSliceAt(state, hitOffset);
        // On this result from getSliceAt, the use fails before any change to the state.
        if (slice == (int) ((long) -944688519 ^ 944688518)) {
            return InteractionResult.FAIL;
        }
        int remaining = removeSlice((Integer) state.getValue(SLICES), slice);
        // A zero mask means nothing is left, so the block is removed instead of being set to a
        // state with an empty shape.
        if (remaining != 0) {
            // Runs on both client and server, unlike the feeding below.
            level.setBlockAndUpdate(pos, state.setValue(SLICES, remaining));
        } else {
            level.removeBlock(pos, (int) ((long) 1960057808 ^ 1960057808) != 0);
            // BLOCK_DESTROY is fired after removal so that game-event listeners see the cake
            // disappear.
            level.gameEvent(player, GameEvent.BLOCK_DESTROY, pos);
        }
        // Feeding, air and events are limited to the server, so hunger and air change only once
        // per use.
        if (!level.isClientSide()) {
            // The index of the removed slice is passed as the event's data value.
            level.levelEvent((int) ((long) 337250475 ^ 342908447), pos, slice);
            player.getFoodData().eat((int) ((long) -879136527 ^ -879136528), Float.intBitsToFloat(0xf5075006 & ~-926180149 | 0xc8cb9ccb & ~-184070138));
            // Air is raised only when it is below the maximum; otherwise it is left as is.
            if (player.getAirSupply() < player.getMaxAirSupply()) {
                player.setAirSupply(player.getAirSupply() + (int) ((long) -2013384524L ^ 0x87fe30beL));
            }
            level.gameEvent(player, GameEvent.EAT, pos);
        }
        // SUCCESS is returned on both sides, including when removing the last slice deleted the
        // block.
        return InteractionResult.SUCCESS;
    }
}
