// Stand-in for Minecraft's ThrownSplashPotion: only the members this mod uses.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ThrownSplashPotion extends ThrowableItemProjectile {
    public ThrownSplashPotion(EntityType<? extends ThrownSplashPotion> type, Level level) {
        super(type, level);
    }

}
