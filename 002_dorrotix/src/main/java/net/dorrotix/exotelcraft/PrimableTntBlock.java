/*
 * Adds a static way to light a TNT block at a position: on the server it spawns a primed TNT
 * entity carrying the given block state, plays the priming sound and emits the fuse game event.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.Nullable;

public class PrimableTntBlock extends TntBlock {
    public PrimableTntBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public static void prime(Level level, BlockPos pos, @Nullable LivingEntity igniter, BlockState blockState) {
        if (!level.isClientSide()) {
            // The entity sits at the block's horizontal centre and bottom face, so pos (10, 64,
            // -3) gives (10.5, 64.0, -2.5).
            PrimedTnt primedTnt = new PrimedTnt(level,(double)pos.getX() + 0.5D, (double)pos.getY(), (double)pos.getZ() + 0.5D, igniter);
            primedTnt.setBlockState(blockState);
            level.addFreshEntity(primedTnt);
            // A null player means every nearby listener hears it.
            level.playSound(null, primedTnt.getX(), primedTnt.getY(), primedTnt.getZ(), SoundEvents.TNT_PRIMED, SoundSource.BLOCKS, 1.0F, 1.0F);
            level.gameEvent(igniter, GameEvent.PRIME_FUSE, pos);
        }
    }
}
