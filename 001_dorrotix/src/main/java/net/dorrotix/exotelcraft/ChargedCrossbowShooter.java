package net.dorrotix.exotelcraft;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.phys.Vec3;

// Fires the projectile a carried bow or crossbow is charged with at its attack target, then leaves
// the weapon empty so the reload step can charge it again.
public final class ChargedCrossbowShooter implements BlockInteractionAction {
    private static final double RANGE = 16.0;
    private static final float VELOCITY = 1.6F;

    public static final BehaviorType FACTORY = BehaviorType.of(ChargedCrossbowShooter::new);

    @Override
    public boolean canAccept(CarriedBlockEntity block) {
        TargetableEntity target = block.getAttackTarget();
        // Fires only with a loaded weapon and a living target no more than 16 blocks away.
        return !block.getStack().getOrDefault(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY).isEmpty() && target != null && target.isAlive()
                && block.position().distanceTo(target.position()) <= RANGE;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity block, ServerLevel level, int tick) {
        TargetableEntity target = block.getAttackTarget();
        // Removing the component both checks for a load and empties it, so one charge fires at
        // most once.
        if (target == null || block.getStack().remove(DataComponents.CHARGED_PROJECTILES) == null) return false;
        Arrow arrow = EntityTypes.ARROW.create(level, EntitySpawnReason.TRIGGERED);
        if (arrow == null) return false;
        // The arrow starts halfway up the block. With a target 10 blocks away horizontally, the
        // aim is raised by 2 blocks.
        Vec3 from = block.position().add(0, block.getBbHeight() * 0.5, 0);
        Vec3 to = target.position().subtract(from);
        arrow.setPos(from.x, from.y, from.z);
        // Aims a little above the target to make up for the arrow's drop over the distance.
        arrow.shoot(to.x, to.y + to.horizontalDistance() * 0.2, to.z, VELOCITY, 1.0F);
        level.addFreshEntity(arrow);
        return false;
    }
}
