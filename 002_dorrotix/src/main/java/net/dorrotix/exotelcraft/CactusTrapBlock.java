/*
 * A block that deals 2 cactus damage to an entity stepping on it, marks its state as triggered and
 * clears that mark on a tick scheduled 20 game ticks later. The triggered property is copied from
 * BlockProperties in a static initializer. It must be registered in createBlockStateDefinition
 * before the constructor can give it a default of false.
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class CactusTrapBlock extends Block
{
    public static final BooleanProperty triggered;

    @Override
    public void stepOn(Level level, BlockPos blockPos, BlockState blockState, Entity entity)
    {
        super.stepOn(level, blockPos, blockState, entity);
        if(entity != null)
        {
            entity.hurt(level.damageSources().cactus(), 2F);
            level.setBlock(blockPos, blockState.setValue(triggered,true), Block.UPDATE_ALL);
            level.scheduleTick(blockPos, blockState.getBlock(), 20);
        }

    }

    static
    {
        triggered = BlockProperties.enabledProperty;
    }

    @Override
    public void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.add(new Property[]{triggered});
    }
    public CactusTrapBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
        // The default state can only name triggered because createBlockStateDefinition already
        // added it when the superclass built the state definition.
        this.registerDefaultState(this.stateDefinition.any().setValue(triggered, false));
    }

    @Override
    public void tick(BlockState blockState, ServerLevel serverLevel, BlockPos blockPos, RandomSource randomSource)
    {
        // The block is rewritten only while the flag is set, so a tick on an untriggered state
        // leaves the world unchanged.
        if(blockState.getValue(triggered))
        {
            serverLevel.setBlock(blockPos, blockState.setValue(triggered, false), Block.UPDATE_ALL);
        }
    }
}
