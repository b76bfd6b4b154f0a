/*
 * Implements a block that lies as thin plates against the faces of neighbouring blocks. It keeps
 * one boolean state property per direction to record which faces it covers. Placement picks the
 * first looked-at direction whose neighbour offers a full face and sets that property, merging
 * into an existing state of the same block. Neighbour updates clear properties whose support is
 * gone and turn the block into air once none remain. Shapes are precomputed per state in the
 * constructor. Subclasses narrow the usable directions through isConnectable, which the state
 * definition, rotation, mirroring and attachment checks all consult, so its answers are taken as
 * fixed.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceSpreader;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;

public abstract class FaceConnectingBlock extends Block {
    private static final float FULL_SCALE = 1.0F;

    /**
     * Box coordinates are in sixteenths of a block, so each face shape is a plate one unit thick
     * lying flush against its face; TOP_SHAPE, for example, spans y 15 to 16.
     */
    private static final VoxelShape TOP_SHAPE = box(0.0, 15.0, 0.0, 16.0, 16.0, 16.0);
    private static final VoxelShape BOTTOM_SHAPE = box(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);
    private static final VoxelShape WEST_SHAPE = box(0.0, 0.0, 0.0, 1.0, 16.0, 16.0);
    private static final VoxelShape EAST_SHAPE = box(15.0, 0.0, 0.0, 16.0, 16.0, 16.0);
    private static final VoxelShape NORTH_SHAPE = box(0.0, 0.0, 0.0, 16.0, 16.0, 1.0);
    private static final VoxelShape SOUTH_SHAPE = box(0.0, 0.0, 15.0, 16.0, 16.0, 16.0);

    /**
     * Reuses the six per-direction boolean properties, but a subclass state only contains the ones
     * that isConnectable allows.
     */
    private static final Map<Direction, BooleanProperty> DIRECTION_PROPERTIES = PipeBlock.PROPERTY_BY_DIRECTION;

    private static final Map<Direction, VoxelShape> SHAPE_BY_DIRECTION = Util.make(
            Maps.newEnumMap(Direction.class),
            map -> {
                map.put(Direction.NORTH, NORTH_SHAPE);
                map.put(Direction.EAST, EAST_SHAPE);
                map.put(Direction.SOUTH, SOUTH_SHAPE);
                map.put(Direction.WEST, WEST_SHAPE);
                map.put(Direction.UP, TOP_SHAPE);
                map.put(Direction.DOWN, BOTTOM_SHAPE);
            }
    );
    /**
     * Cached once because Direction.values() returns a new array on each call.
     */
    protected static final Direction[] DIRECTIONS = Direction.values();
    /**
     * Maps each state of this block to its shape, filled by getShapeForEachState in the
     * constructor, so getShape does no geometry work.
     */
    private final Function<BlockState, VoxelShape> shapeByState;
    private final boolean canRotate;
    private final boolean frontBackMirrorable;
    private final boolean leftRightMirrorable;

    public abstract MultifaceSpreader getConnectorKind();
    
    public FaceConnectingBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(createDefaultState(this.stateDefinition));
        this.shapeByState = this.getShapeForEachState(
                FaceConnectingBlock::computeShape
        );
        // Rotation is allowed only when all four horizontal directions have properties. Otherwise
        // rotating could move a connection onto a direction with no property, and setValue would
        // fail.
        this.canRotate = Direction.Plane.HORIZONTAL.stream().allMatch(this::isConnectable);
        // A mirror swaps the two directions on one axis, so it is applied only when an even number
        // of that axis's directions are connectable. With both (count 2) the swap lands on
        // existing properties, and with none (count 0) transformState touches nothing. With one
        // (count 1) a value would be moved onto a missing property.
        this.frontBackMirrorable = Direction.Plane.HORIZONTAL.stream().filter(Direction.Axis.X).filter(this::isConnectable).count() % 2L == 0L;
        this.leftRightMirrorable = Direction.Plane.HORIZONTAL.stream().filter(Direction.Axis.Z).filter(this::isConnectable).count() % 2L == 0L;
    }

    /**
     * States of other blocks give an empty immutable set. Otherwise the result is a new mutable
     * EnumSet of every direction whose property is true.
     */
    public static Set<Direction> getConnectedDirections(BlockState blockState) {
        if (!(blockState.getBlock() instanceof FaceConnectingBlock)) return Set.of();
        Set<Direction> set = EnumSet.noneOf(Direction.class);

        for(Direction direction : Direction.values()) {
            if (isConnected(blockState, direction)) {
                set.add(direction);
            }
        }

        return set;
    }

    // Bit n of the byte stands for the direction with ordinal n.
    public static Set<Direction> directionsFromByte(byte directions) {
        Set<Direction> set = EnumSet.noneOf(Direction.class);
        for (Direction direction : Direction.values()) {
            // The six ordinals are below 6, so the mask is at most 32 and the byte stays positive
            // for the > 0 test. For example, a byte of 5 (bits 0 and 2) yields the directions with
            // ordinals 0 and 2.
            if ((directions & (byte)(1 << direction.ordinal())) > 0) {
                set.add(direction);
            }
        }
        return set;
    }

    /**
     * ORs one bit per direction, so duplicates change nothing and an empty collection gives 0. For
     * example, ordinals 0 and 2 give 1 | 4 = 5, which directionsFromByte turns back into the same
     * two directions.
     */
    public static byte directionsToByte(Collection<Direction> directions) {
        byte b = 0;
        for (Direction direction : directions) {
            b |= (byte)(1 << direction.ordinal());
        }
        return b;
    }

    protected boolean isConnectable(Direction direction) {
        return true;
    }

    /**
     * Runs while the block is being constructed, before any state exists, so only connectable
     * directions get a property.
     */
    protected void createBlockStateDefinition(@NotNull StateDefinition.Builder<Block, BlockState> state) {
        for (Direction direction : DIRECTIONS) {
            if (isConnectable(direction)) {
                state.add(getPropertyForDirection(direction));
            }
        }
    }

    @Override
    protected @NotNull BlockState updateShape(
            @NotNull BlockState state,
            @NotNull LevelReader level,
            @NotNull ScheduledTickAccess tickAccess,
            @NotNull BlockPos pos,
            @NotNull Direction direction,
            @NotNull BlockPos neighborPos,
            @NotNull BlockState neighborState,
            @NotNull RandomSource random
    ) {
        // A state with no faces left has nothing holding it, so it becomes air whichever neighbour
        // changed.
        if (!hasAnyConnection(state)) {
            return Blocks.AIR.defaultBlockState();
        } else {
            // Only the face toward the changed neighbour is rechecked. If that neighbour no longer
            // gives a full face, the plate is dropped, and withoutConnection turns the block into
            // air if it was the last one.
            return isConnected(state, direction) && !isSupportingFace(level, direction, neighborPos, neighborState)
                    ? withoutConnection(state, getPropertyForDirection(direction))
                    : state;
        }
    }

    @Override
    protected @NotNull VoxelShape getShape(
            @NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext
    ) {
        return this.shapeByState.apply(pState);
    }

    @Override
    protected boolean canSurvive(@NotNull BlockState pState, @NotNull LevelReader pLevel, @NotNull BlockPos pPos) {
        boolean flag = false;

        // Every connected face must be backed by a full neighbour face, and a single unsupported
        // one fails the whole block. flag records that at least one face was seen, so a state with
        // no connections cannot survive.
        for (Direction direction : DIRECTIONS) {
            if (isConnected(pState, direction)) {
                BlockPos blockpos = pPos.relative(direction);
                if (!isSupportingFace(pLevel, direction, blockpos, pLevel.getBlockState(blockpos))) {
                    return false;
                }

                flag = true;
            }
        }

        return flag;
    }

    @Override
    protected boolean canBeReplaced(@NotNull BlockState pState, @NotNull BlockPlaceContext pUseContext) {
        // True while any direction reads false, including directions with no property. This lets
        // placement reach getStateForPlacement, which adds a plate to the existing state.
        return hasUnconnectedSide(pState);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        Level level = context.getLevel();
        BlockPos blockpos = context.getClickedPos();
        BlockState blockstate = level.getBlockState(blockpos);
        // Tries directions in the order the player looks nearest to and keeps the first that
        // yields a state. It returns null when no direction can attach, so nothing is placed.
        return Arrays.stream(context.getNearestLookingDirections())
                .map(direction -> this.getStateForDirection(blockstate, level, blockpos, direction))
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(null);
    }

    /**
     * Refuses directions without a property and faces this block already covers. It then requires
     * the neighbour in that direction to offer a full face back toward this position.
     */
    public boolean canAttachTo(BlockGetter level, BlockState pState, BlockPos pPos, Direction pDirection) {
        if (!isConnectable(pDirection)) {
            return false;
        } else if (pState.is(this) && isConnected(pState, pDirection)) {
            return false;
        }
        BlockPos blockpos = pPos.relative(pDirection);

        return isSupportingFace(level, pDirection, blockpos, level.getBlockState(blockpos));
    }

    public @Nullable BlockState getStateForDirection(BlockState pState, BlockGetter level, BlockPos pPos, Direction pDirection) {
        if (!canAttachTo(level, pState, pPos, pDirection)) {
            return null;
        } else {
            // When the position holds another block, such as air or water, the state starts from
            // the default with no faces. A water source sets WATERLOGGED, but only for subclasses
            // that added that property.
            if (!pState.is(this)) {
                if (this.supportsWaterlogging() && pState.getFluidState().isSourceOfType(ModFluids.waterSource)) {
                    pState = this.defaultBlockState().setValue(BlockStateProperties.WATERLOGGED, true);
                } else {
                    pState = this.defaultBlockState();
                }
            }

            BooleanProperty booleanproperty = getPropertyForDirection(pDirection);
            return pState.setValue(booleanproperty, true);
        }
    }

    @Override
    protected @NotNull BlockState rotate(@NotNull BlockState pState, @NotNull Rotation pDirection) {
        return !this.canRotate ? pState : this.transformState(pState, pDirection::rotate);
    }

    @Override
    protected @NotNull BlockState mirror(@NotNull BlockState pState, @NotNull Mirror pMirror) {
        return pMirror == Mirror.FRONT_BACK && !this.frontBackMirrorable
                ? pState
                : (pMirror == Mirror.LEFT_RIGHT && !this.leftRightMirrorable ? pState : this.transformState(pState, pMirror::mirror));
    }

    /**
     * Reads from the untouched pState and writes into the copy, so swapped pairs are not
     * overwritten before being read. In a 180-degree turn, north's value goes to south while
     * south's original value still goes to north.
     */
    private BlockState transformState(BlockState pState, Function<Direction, Direction> pDirection) {
        BlockState blockstate = pState;

        for (Direction direction : DIRECTIONS) {
            if (isConnectable(direction)) {
                boolean flag = pState.getValue(getPropertyForDirection(direction));
                blockstate = blockstate.setValue(getPropertyForDirection(pDirection.apply(direction)), flag);
            }
        }

        return blockstate;
    }

    public static boolean isConnected(BlockState pState, Direction pDirection) {
        // getValueOrElse makes a missing property read as false, so directions a subclass left out
        // and states of other blocks both count as unconnected.
        return pState.getValueOrElse(getPropertyForDirection(pDirection), false);
    }

    public static boolean isSupportingFace(BlockGetter pLevel, Direction pDirection, BlockPos pPos, BlockState pState) {
        // Checks the neighbour's face turned toward this block, which is the opposite direction. A
        // full face in either its support shape or its collision shape is enough.
        return Block.isFaceFull(pState.getBlockSupportShape(pLevel, pPos), pDirection.getOpposite())
                || Block.isFaceFull(pState.getCollisionShape(pLevel, pPos), pDirection.getOpposite());
    }

    private boolean supportsWaterlogging() {
        // True only if a subclass added WATERLOGGED in its own state definition, since this class
        // never adds it.
        return this.stateDefinition.getProperties().contains(BlockStateProperties.WATERLOGGED);
    }

    private static BlockState withoutConnection(BlockState pState, BooleanProperty pDirection) {
        BlockState blockstate = pState.setValue(pDirection, false);
        return hasAnyConnection(blockstate) ? blockstate : Blocks.AIR.defaultBlockState();
    }

    public static BooleanProperty getPropertyForDirection(Direction pDirection) {
        return DIRECTION_PROPERTIES.get(pDirection);
    }

    /**
     * trySetValue skips properties the state lacks, so only connectable directions are cleared,
     * giving a default state with no faces.
     */
    private static BlockState createDefaultState(StateDefinition<Block, BlockState> pStateDefinition) {
        BlockState blockstate = pStateDefinition.any();

        for (BooleanProperty booleanproperty : DIRECTION_PROPERTIES.values()) {
            blockstate = blockstate.trySetValue(booleanproperty, false);
        }

        return blockstate;
    }

    private static VoxelShape computeShape(BlockState pState) {
        VoxelShape voxelshape = Shapes.empty();

        for (Direction direction : DIRECTIONS) {
            if (isConnected(pState, direction)) {
                voxelshape = Shapes.or(voxelshape, SHAPE_BY_DIRECTION.get(direction));
            }
        }
        // Unions the plates of all connected faces, so north and up give two plates meeting along
        // an edge. A state with none, such as the default state, falls back to a full block.
        return voxelshape.isEmpty() ? Shapes.block() : voxelshape;
    }

    protected static boolean hasAnyConnection(BlockState pState) {
        for (Direction direction : DIRECTIONS) {
            if (isConnected(pState, direction)) {
                return true;
            }
        }

        return false;
    }

    private static boolean hasUnconnectedSide(BlockState pState) {
        for (Direction direction : DIRECTIONS) {
            if (!isConnected(pState, direction)) {
                return true;
            }
        }
        return false;
    }
}
