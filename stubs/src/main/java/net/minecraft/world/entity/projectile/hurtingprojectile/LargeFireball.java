// Stand-in for Minecraft's LargeFireball: only the members this mod uses.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class LargeFireball extends AbstractHurtingProjectile {
    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) {
        super(type, level);
    }

    private int explosionPower;

    public LargeFireball(Level level, LivingEntity owner, Vec3 movement, int explosionPower) {
        // Passes a null entity type, where Minecraft passes the fireball type.
        super(null, owner, movement, level);
        this.explosionPower = explosionPower;
    }
}
