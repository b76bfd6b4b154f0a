/*
 * A block split into eight half-size cubes, each tracked by one bit of the BITES mask, which
 * ranges from 1 to 255. Right-clicking with an empty main hand finds the remaining cube nearest
 * the hit point and clears its bit. On the server that bite also feeds the player, and clearing
 * the last bit removes the block. The outline shape is looked up from a table built once for all
 * 256 masks.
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

public class PotatoPieBlock extends Block {
    public static final int MAX_BITES = 8;
    private static final int SLICE_LIMIT = 256;
    /**
     * 255, all eight bits set; also the top of the BITES range and the default state.
     */
    public static final int FULL_MASK = (1 << MAX_BITES) - 1;
    private static final int MIN_BITES = 0;
    private static String[] stateNames;

    static {
        initStateNames();
    }

    public static final IntegerProperty BITES = IntegerProperty.create(stateNames[0], 1, FULL_MASK);
    /**
     * Index bit 0 picks the upper x half, bit 1 the upper z half and bit 2 the upper y half; for
     * example slice 5 (0b101) spans x 0.5–1, y 0.5–1, z 0–0.5.
     */
    public static final VoxelShape[] PART_SHAPES = Util.make(new VoxelShape[MAX_BITES], (shapes) -> {
        shapes[0] = Shapes.box(0.0D, 0.0D, 0.0D, 0.5D, 0.5D, 0.5D);
        shapes[1] = Shapes.box(0.5D, 0.0D, 0.0D, 1.0D, 0.5D, 0.5D);
        shapes[2] = Shapes.box(0.0D, 0.0D, 0.5D, 0.5D, 0.5D, 1.0D);
        shapes[3] = Shapes.box(0.5D, 0.0D, 0.5D, 1.0D, 0.5D, 1.0D);
        shapes[4] = Shapes.box(0.0D, 0.5D, 0.0D, 0.5D, 1.0D, 0.5D);
        shapes[5] = Shapes.box(0.5D, 0.5D, 0.0D, 1.0D, 1.0D, 0.5D);
        shapes[6] = Shapes.box(0.0D, 0.5D, 0.5D, 0.5D, 1.0D, 1.0D);
        shapes[7] = Shapes.box(0.5D, 0.5D, 0.5D, 1.0D, 1.0D, 1.0D);
    });
    /**
     * Entry n is the union of the cubes whose bits are set in n, e.g. entry 3 is the bottom slab
     * from z 0 to 0.5; entry 0 stays empty, but BITES never reaches 0.
     */
    public static final VoxelShape[] STATE_SHAPES = Util.make(new VoxelShape[1 << MAX_BITES], (shapes) -> {
        int bites;
        int slice;
        for (bites = 0; bites < shapes.length; ++bites) {
            VoxelShape shape = Shapes.empty();

            for (slice = 0; slice < MAX_BITES; ++slice) {
                if (hasPart(bites, slice)) {
                    shape = Shapes.or(shape, PART_SHAPES[slice]);
                }
            }

            shapes[bites] = shape.optimize();
        }
    });
    private static final int NO_PART = -1;

    public PotatoPieBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(BITES, FULL_MASK));
    }

    private static boolean hasPart(int bites, int slice) {
        int mask = partMask(slice);
        if ((bites & mask) != 0) return true;
        return false;
    }

    private static int partMask(int slice) {
        return 1 << slice;
    }

    /**
     * Clearing a bit that is already clear leaves the mask unchanged.
     */
    private static int removePart(int bites, int slice) {
        int mask = partMask(slice);
        return bites & (~mask);
    }

    private static boolean isFull(BlockState state) {
        return (Integer)state.getValue(BITES) == FULL_MASK;
    }

    public InteractionResult useWithoutItem(BlockState blockState, Level level, BlockPos blockPos, Player player, BlockHitResult blockHitResult) {
        if (!player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty()) {
            return InteractionResult.FAIL;
        }
        // The hit point is made relative to the block so it matches the 0–1 coordinates of
        // PART_SHAPES.
        int slice = getHitPart(blockState, blockHitResult.getLocation().subtract((double)blockPos.getX(), (double)blockPos.getY(), (double)blockPos.getZ()));
        if (slice == NO_PART) {
            return InteractionResult.FAIL;
        } else {
            // Example: the full mask 255 hit near (0.9, 0.9, 0.9) selects slice 7 and leaves 127;
            // a mask of 0 cannot be stored, so the block is removed instead.
            int bites = removePart((Integer)blockState.getValue(BITES), slice);
            if (bites != 0) {
                level.setBlockAndUpdate(blockPos, (BlockState)blockState.setValue(BITES, bites));
            } else {
                level.removeBlock(blockPos, false);
                level.gameEvent(player, GameEvent.BLOCK_DESTROY, blockPos);
            }

            // Food, air and the level event happen on the server only, and the event passes the
            // eaten slice as its data; each bite gives 1 food and 0.1 saturation, and air rises by
            // 10 only while below maximum.
            if (!level.isClientSide()) {
                level.levelEvent(6969012, blockPos, slice);
                player.getFoodData().eat(1, 0.1F);
                if (player.getAirSupply() < player.getMaxAirSupply()) player.setAirSupply(player.getAirSupply() + 10);
                level.gameEvent(player, GameEvent.EAT, blockPos);
            }

            return InteractionResult.SUCCESS;
        }
    }

    private static int getHitPart(BlockState state, Vec3 location) {
        int bites = (Integer)state.getValue(BITES);
        double closestDistance = Double.MAX_VALUE;
        int hitPart = NO_PART;

        // Squared distances are compared directly; on a tie the lower slice wins because the test
        // is strict. Only cubes still present are considered, and NO_PART comes back if none gives
        // a closest point.
        for(int slice = 0; slice < PART_SHAPES.length; ++slice) {
            if (hasPart(bites, slice)) {
                VoxelShape shape = PART_SHAPES[slice];
                Optional<Vec3> closest = shape.closestPointTo(location);
                if (closest.isPresent()) {
                    double distance = closest.get().distanceToSqr(location);
                    if (distance < closestDistance) {
                        closestDistance = distance;
                        hitPart = slice;
                    }
                }
            }
        }
        return hitPart;
    }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The BITES value indexes the table directly, which is safe for the whole 1–255 range
        // since the table has 256 entries.
        return STATE_SHAPES[(Integer)state.getValue(BITES)];
    }

    public boolean useShapeForLightOcclusion(BlockState state) {
        return true;
    }

    public float getShadeBrightness(BlockState state, BlockGetter level, BlockPos pos) {
        // A full block shades as dark as a solid block; any eaten state uses full brightness.
        return isFull(state) ? 0.2F : 1.0F;
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(new Property[]{BITES});
    }

    // Decodes an obfuscated string in place.
    private static String decodeName(char[] chars, long key, int seed) {
        int rolling = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= rolling ^ (int) key ^ ~index;
            rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStateNames() {
        stateNames[0] = decodeName("".toCharArray(),
                0x3c8b173ada8a332aL ^ 0x9a61e265b50d2aebL, -513992607);
    }

    private static void initStateNames() {
        stateNames = new String[1];
        fillStateNames();
    }
}
