/*
 * Turns TNT held by nearby GHOST_CHARM entities into primed TNT. canAccept lets the action run
 * once the entity's tickCount passes lastPrimedTick plus 10. tryApply stores its durabilityLeft
 * argument in lastPrimedTick, then primes and removes every matching entity in range.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.GameEvent;

public class FireDurabilityFunction implements BlockInteractionAction {
    private static final int cooldownTicks = 10; //cooldown in ticks
    /**
     * inflate adds this distance to every side of the box, so 2.0 turns a 1x1x1 box into 5x5x5.
     */
    private final double radius; //radius to check for tnt
    private int lastPrimedTick;

    public FireDurabilityFunction(double radius) {
        this.radius = radius;
    }

    @Override
    public boolean canAccept(CarriedBlockEntity carriedBlockEntity) {
        // The comparison is strict: with lastPrimedTick at 100, a tickCount of 110 is refused and
        // 111 is accepted.
        if (this.lastPrimedTick + 10 < carriedBlockEntity.tickCount) return true;
        return false;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity carriedBlockEntity, ServerLevel level, int durabilityLeft) {
        List<CarriedBlockEntity> tnts = level.getEntities(ModEntities.GHOST_CHARM, carriedBlockEntity.getBoundingBox().inflate(this.radius), (e) -> e.getBlockState2().is(Blocks.TNT));
        // This is stored before the loop, so the cooldown restarts even when no TNT is found.
        this.lastPrimedTick = durabilityLeft;

        for(CarriedBlockEntity tnt : tnts) {
            // The null igniter spawns the primed TNT with no owner.
            PrimedTnt primedtnt = new PrimedTnt(level, tnt.getX(), tnt.getY(), tnt.getZ(), null);
            level.addFreshEntity(primedtnt);
            level.playSound(null, tnt.getX(), tnt.getY(), tnt.getZ(), SoundEvents.TNT_PRIMED, SoundSource.BLOCKS, 1.0F, 1.0F);
            level.gameEvent(primedtnt, GameEvent.PRIME_FUSE, BlockPos.containing(primedtnt.position()));
            // Discarding the source after spawning means a later call cannot prime the same TNT
            // again.
            tnt.discard();
        }

        // Returns false whether or not any TNT was primed.
        return false;
    }

    /**
     * Each supplier call builds a new instance, so lastPrimedTick is never shared between
     * instances.
     */
    public static BehaviorType create(double radius) {
        return BehaviorType.of(() -> new FireDurabilityFunction(radius));
    }
}
