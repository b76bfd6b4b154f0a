/*
 * A block that hurts any entity on it and marks itself pressed for a short while. stepOn deals 2.0
 * cactus damage, sets PRESSED with a full block update and schedules a tick 20 game ticks later.
 * That scheduled tick clears PRESSED, so the pressed state lasts as long as stepping keeps
 * resetting it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CactusPressurePlateBlock extends Block {
    /**
     * PRESSED is the shared POWERED property object itself, so the state is stored under that
     * property's name.
     */
    public static final BooleanProperty PRESSED = BlockStateProperties.POWERED;

    public CactusPressurePlateBlock(BlockBehaviour.Properties settings) {
        super(settings);
        // Placed blocks start unpressed until something steps on them.
        this.registerDefaultState(this.stateDefinition.any().setValue(PRESSED, Boolean.valueOf(false)));
    }
    public void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The property must be registered here, because setValue on a property missing from the
        // state definition throws.
        builder.add(PRESSED);
    }
    @Override
    public void tick(BlockState state, ServerLevel serverLevel, BlockPos pos, RandomSource source) {
        // Skipping already-unpressed states avoids a needless block update and neighbour
        // notification.
        if (state.getValue(PRESSED)) {
            serverLevel.setBlock(pos, state.setValue(PRESSED, false), Block.UPDATE_ALL);
        }
    }
    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        super.stepOn(level, pos, state, entity);
        if(entity == null) return;
        entity.hurt(level.damageSources().cactus(), 2.0F);

        level.setBlock(pos, state.setValue(PRESSED, Boolean.TRUE), Block.UPDATE_ALL);
        // 20 ticks is one second at the normal rate of 20 ticks per second.
        level.scheduleTick(pos, state.getBlock(), 20);
    }
}
