/*
 * Each step on this block marks the entity as standing in powder snow and clears its shared
 * on-fire flag, and only then runs the default step handling.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ExtinguishingBlock extends Block {
    public ExtinguishingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void stepOn(Level level, BlockPos blockPos, BlockState blockState, Entity entity) {
        entity.setIsInPowderSnow(true);
        entity.setSharedFlagOnFire(false);
        super.stepOn(level, blockPos, blockState, entity);
    }
}
