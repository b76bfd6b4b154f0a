/*
 * Lets any block state answer whether air can pass one of its faces by handing itself to its
 * block's SculkAirPassable rule, which BlockBehaviourMixin supplies for every block behaviour.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block.state;

import net.dorrotix.exotelcraft.AirPassable;
import net.dorrotix.exotelcraft.SculkAirPassable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = BlockBehaviour.BlockStateBase.class, priority = 1)
public class BlockStateBaseMixin implements AirPassable {

    @Override
    public boolean canAirPass(ServerLevel level, BlockPos pos, Direction direction) {
        return ((SculkAirPassable) getBlock()).canAirPass(asState(), level, pos, direction);
    }

    /**
     * The null-returning bodies are placeholders; Mixin binds these shadows to the state's real
     * getBlock and asState.
     */
    @Shadow
    public Block getBlock() {
        return null;
    }

    @Shadow
    protected BlockState asState() {
        return null;
    }
}
