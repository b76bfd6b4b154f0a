// Stand-in for Minecraft's AbstractHurtingProjectile: only the members this mod uses.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.Vec3;

public class AbstractHurtingProjectile extends Projectile {
    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    public double accelerationPower = 0.1;

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z, Level level) {
        super(type, level);
        setPos(x, y, z);
    }

    /**
     * The movement vector is ignored and no position is set, unlike Minecraft, which places the
     * projectile at the owner and derives its motion from movement.
     */
    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity owner, Vec3 movement, Level level) {
        super(type, level);
        setOwner(owner);
    }

    protected ClipContext.Block getClipType() { return ClipContext.Block.COLLIDER; }
}
