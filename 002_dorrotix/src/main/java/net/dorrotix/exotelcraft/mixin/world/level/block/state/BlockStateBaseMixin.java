/*
 * Answers SturdyFaceChecker for any block state by handing the state, level, position and face to
 * the state's block as a SculkAirPassable and returning its canAirPass result.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block.state;

import net.dorrotix.exotelcraft.SturdyFaceChecker;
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
public class BlockStateBaseMixin implements SturdyFaceChecker {

    /**
     * These null-returning bodies never run, because Mixin binds the shadows to the target's own
     * getBlock and asState.
     */
    @Shadow public Block getBlock(){return null;}
    @Shadow protected BlockState asState(){return null;}

    @Override
    public boolean isSturdyFace(ServerLevel level, BlockPos pos, Direction face) {
        // The block must implement SculkAirPassable, or this cast throws
        // ClassCastException.
        SculkAirPassable rule = (SculkAirPassable) this.getBlock();
        return rule.canAirPass(this.asState(), level, pos, face);
    }

}
