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
    private final List<ItemTags2> liftedEntities = new ArrayList<>();

    public ElytraFunction(double upwardSpeed, double range) {
        this.upwardSpeed = upwardSpeed;
        this.range = range;
    }

    @Override
    public boolean canAccept(ItemTags2 entity) {
        return true;
    }

    @Override
    public boolean tryApply(ItemTags2 entity, ServerLevel serverLevel, int tickCount) {
        Predicate<ItemTags2> isCharm = player -> player != entity;
        List<ItemTags2> charms = (List<ItemTags2>) (List) serverLevel.getEntities(ModEntities.GHOST_CHARM, entity.getBoundingBox().inflate(range), isCharm);
        for(ItemTags2 player : charms) {
            Vec3 delta = player.getDeltaMovement();
            player.setDeltaMovement(delta.x, upwardSpeed, delta.z);
            player.needsSync = true;
            if(!liftedEntities.contains(player))
                liftedEntities.add(player);
        }
        Iterator<ItemTags2> it = liftedEntities.iterator();
        while(it.hasNext()) {
            ItemTags2 entry = it.next();
            if(entry.isAlive() && !(entry.getDeltaMovement().y <= 0))
                serverLevel.sendParticles(ParticleTypes.FIREWORK, true, true, entry.getX(), entry.getY(), entry.getZ(),
                        1, 0, 0, 0, 0);
            else
                it.remove();
        }
        return true;
    }

    public static BehaviorProvider create(double upwardSpeed, double range) {
        return BehaviorProvider.ofSupplier(() -> new ElytraFunction(upwardSpeed, range));
    }
}
