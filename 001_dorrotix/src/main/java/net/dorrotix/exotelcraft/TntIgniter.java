/*
 * Turns a carried TNT block into primed TNT when the hit is charged, comes from either explosion
 * damage type, or the block state is unstable. It spawns PrimedTnt at the block's position, gives
 * it the damage's direct entity as owner when there is one, shortens its fuse and discards the
 * carried block.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockState;

public class TntIgniter implements DamageHitHandler {

    @Override
    public void apply(CarriedBlockEntity block, ServerLevel level, DamageSource source, float damage, boolean charged) {
        BlockState state = block.getBlockState2();
        if(charged || source.typeHolder().is(DamageTypes.EXPLOSION) || source.typeHolder().is(DamageTypes.PLAYER_EXPLOSION) || state.getValue(TntBlock.UNSTABLE)) {
            Entity trueSource = source.getDirectEntity();
            PrimedTnt tnt = new PrimedTnt(level, block.getX() + 0.5, block.getY(), block.getZ() + 0.5, trueSource != null ? trueSource.asLivingEntity() : null);
            int i = tnt.getFuse();
            // Sets the fuse to an eighth of the current fuse plus a random part below a quarter; a
            // fuse of 80 gives nextInt(20) + 10, so 10 to 29 ticks.
            tnt.setFuse((short)(level.getRandom().nextInt(i / 4) + i / 8));
            level.addFreshEntity(tnt);
            block.discard();
        }
    }
}
