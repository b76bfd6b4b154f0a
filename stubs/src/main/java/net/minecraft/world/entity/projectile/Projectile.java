// Stand-in for Minecraft's Projectile: only the members this mod uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class Projectile extends Entity {
    public Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    private Entity owner;

    public static <T extends Projectile> T spawnProjectileFromRotation(ProjectileFactory<T> factory, ServerLevel level, ItemStack stack, LivingEntity shooter, float angleOffset, float velocity, float inaccuracy) {
        T projectile = factory.create(level, shooter, stack);
        if (projectile != null) {
            projectile.shootFromRotation(shooter, shooter.getXRot(), shooter.getYRot() + angleOffset, 0.0F, velocity, inaccuracy);
            level.addFreshEntity(projectile);
        }
        return projectile;
    }

    public Entity getOwner() { return this.owner; }
    public void setOwner(Entity owner) { this.owner = owner; }
    /**
     * Empty in this stub, as is shootFromRotation, so no motion is ever set; Minecraft's shoot
     * sets the projectile's velocity along the given direction with a random spread scaled by
     * inaccuracy.
     */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) { }
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) { }
    public boolean mayInteract(ServerLevel level, BlockPos pos) { return false; }
    protected boolean canHitEntity(Entity target) { return false; }
    /**
     * Does nothing here; Minecraft's onHit passes entity hits to onHitEntity and block hits to
     * onHitBlock.
     */
    protected void onHit(HitResult result) { }
    protected void onHitEntity(EntityHitResult result) { }
    protected void onHitBlock(BlockHitResult result) { }

    @FunctionalInterface
    public interface ProjectileFactory<T extends Projectile> {
        T create(ServerLevel level, LivingEntity shooter, ItemStack stack);
    }
}
