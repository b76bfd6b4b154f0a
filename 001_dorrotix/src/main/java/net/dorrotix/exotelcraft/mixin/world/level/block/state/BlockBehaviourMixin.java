/*
 * Gives every block behaviour a default rule for whether air may pass through a face: a
 * waterlogged state blocks it, and otherwise air passes unless the face in the given direction is
 * sturdy.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block.state;

import net.dorrotix.exotelcraft.SculkAirPassable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = BlockBehaviour.class, priority = 1)
public abstract class BlockBehaviourMixin implements SculkAirPassable {

    @Override
    public boolean canAirPass(BlockState state, ServerLevel level, BlockPos pos, Direction direction) {
        // hasProperty is checked first because getValue throws for states without the waterlogged
        // property.
        if (state.hasProperty(BlockStateProperties.WATERLOGGED) && state.getValue(BlockStateProperties.WATERLOGGED)) {
            return false;
        }
        return !state.isFaceSturdy(level, pos, direction);
    }
}
