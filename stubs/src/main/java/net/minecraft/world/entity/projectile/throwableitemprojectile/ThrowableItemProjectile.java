// Stand-in for Minecraft's ThrowableItemProjectile: only the members this mod uses.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class ThrowableItemProjectile extends Projectile {
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

}
