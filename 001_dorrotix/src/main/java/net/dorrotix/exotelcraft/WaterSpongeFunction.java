package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

// Hitting a carried wet sponge wrings it out: the fluid it holds is let out where it stands, if
// that spot is free, and the sponge is dry again.
public class WaterSpongeFunction implements DamageHitHandler {
    private final Block fluid;

    public WaterSpongeFunction(Block fluid) {
        this.fluid = fluid;
    }

    @Override
    public void apply(CarriedBlockEntity sponge, ServerLevel level, DamageSource source, float damage, boolean broke) {
        BlockPos pos = sponge.blockPosition();
        // Any hit with positive damage wrings the sponge, broken or not. The spot must be air;
        // otherwise nothing happens and the sponge stays wet.
        if (damage > 0.0F && level.getBlockState(pos).isAir()) {
            level.setBlockAndUpdate(pos, this.fluid.defaultBlockState());
            // Always becomes a plain dry sponge, whatever fluid was let out.
            sponge.setBlockState(Blocks.SPONGE.defaultBlockState());
        }
    }
}
