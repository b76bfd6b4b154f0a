package net.dorrotix.exotelcraft;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.UniquelyIdentifyable;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

// An entity that mobs and carried blocks can pick as an attack target, living or not.
public interface TargetableEntity extends UniquelyIdentifyable {
    boolean isAlive();

    Vec3 position();

    boolean isTargetable();

    boolean isHostile();

    boolean isPassive();

    /**
     * The entity may be null, so implementations must accept it.
     */
    double getDistanceTo(@Nullable Entity entity);

    boolean canAttack(Entity target);

    AABB getHitBox();

    /**
     * May be null; callers check before use.
     */
    @Nullable DamageSource getDeathSource();
}
