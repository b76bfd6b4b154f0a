/*
 * Lifts ghost-charm entities near a carried entity. On each tryApply it finds every GHOST_CHARM
 * entity other than the source within range of its box, sets their vertical velocity to
 * upwardSpeed while keeping horizontal motion, and remembers them. Remembered entities get a
 * firework particle on each call while they are alive and still rising, and are dropped once they
 * die or stop moving up.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class ElytraFunction implements BlockInteractionAction {
    private final double upwardSpeed;
    private final double range;
    private final List<CarriedBlockEntity> liftedEntities = new ArrayList<>();

    public ElytraFunction(double upwardSpeed, double range) {
        this.upwardSpeed = upwardSpeed;
        this.range = range;
    }

    @Override
    public boolean canAccept(CarriedBlockEntity entity) {
        return true;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity entity, ServerLevel serverLevel, int tickCount) {
        Predicate<CarriedBlockEntity> isCharm = player -> player != entity;
        // inflate(range) grows the box by range on every side; the unchecked raw-list cast relies
        // on GHOST_CHARM entities being CarriedBlockEntity instances.
        List<CarriedBlockEntity> charms = (List<CarriedBlockEntity>) (List) serverLevel.getEntities(ModEntities.GHOST_CHARM, entity.getBoundingBox().inflate(range), isCharm);
        for(CarriedBlockEntity player : charms) {
            Vec3 delta = player.getDeltaMovement();
            player.setDeltaMovement(delta.x, upwardSpeed, delta.z);
            player.needsSync = true;
            // contains keeps each entity in the list once, even when it is found in range on
            // several calls.
            if(!liftedEntities.contains(player))
                liftedEntities.add(player);
        }
        // Iterator.remove lets dead or falling entries be dropped during the walk without a
        // ConcurrentModificationException.
        Iterator<CarriedBlockEntity> it = liftedEntities.iterator();
        while(it.hasNext()) {
            CarriedBlockEntity entry = it.next();
            if(entry.isAlive() && !(entry.getDeltaMovement().y <= 0))
                serverLevel.sendParticles(ParticleTypes.FIREWORK, true, true, entry.getX(), entry.getY(), entry.getZ(),
                        1, 0, 0, 0, 0);
            else
                it.remove();
        }
        return true;
    }

    public static BehaviorType create(double upwardSpeed, double range) {
        // The supplier builds a new instance with these parameters each time it is called, and
        // each instance has its own lifted list.
        return BehaviorType.of(() -> new ElytraFunction(upwardSpeed, range));
    }
}
