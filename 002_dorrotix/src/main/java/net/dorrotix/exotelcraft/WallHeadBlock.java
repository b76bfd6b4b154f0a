/*
 * Wall-mounted head block whose outline is an 8x8x8 box set against its supporting wall, chosen by
 * the FACING value. It creates the mod's own skull block entity. On the client it attaches the
 * skull animation ticker, but only when the state is one of the two animated head blocks and the
 * requested entity type is the one registered as CAMPFIRE_TYPE.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.WallSkullBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SkullBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class WallHeadBlock extends WallSkullBlock {
    /**
     * Coordinates are in sixteenths of a block; a NORTH-facing head fills z 8 to 16, the south
     * half, and the other directions mirror that, giving four entries copied into an EnumMap for
     * lookup by direction.
     */
    private static final Map<Direction, VoxelShape> wallShapes = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.box(4.0, 4.0, 8.0, 12.0, 12.0, 16.0),
            Direction.SOUTH, Block.box(4.0, 4.0, 0.0, 12.0, 12.0, 8.0),
            Direction.EAST, Block.box(0.0, 4.0, 4.0, 8.0, 12.0, 12.0),
            Direction.WEST, Block.box(8.0, 4.0, 4.0, 16.0, 12.0, 12.0)
    ));

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return wallShapes.get(state.getValue(FACING));
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        if (level.isClientSide()) {
            // The ticker depends on the state, so only the two animated head blocks ever get
            // animation ticking.
            boolean campfire = state.is(ModBlocks.ANIMATED_HEAD) || state.is(ModBlocks.ANIMATED_WALL_HEAD);
            if (campfire) {
                // createTickerHelper returns the ticker only when the requested type equals
                // CAMPFIRE_TYPE and null otherwise; the lambda casts each entity to
                // SkullBlockEntity before running the skull animation.
                return createTickerHelper(blockEntityType, BlockEntityTypes.CAMPFIRE_TYPE,
                        (_level, _pos, _state, _blockEntity) -> SkullBlockEntity.animation(_level, _pos, _state, (SkullBlockEntity) _blockEntity));
            }
        }
        // Server-side levels and non-animated heads get no ticker, so their block entities do not
        // tick.
        return null;
    }

    protected WallHeadBlock(SkullBlock.Type type, BlockBehaviour.Properties properties) {
        super(type, properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed head gets a ModSkullBlockEntity rather than the parent's block entity.
        return new ModSkullBlockEntity(pos, state);
    }
}
