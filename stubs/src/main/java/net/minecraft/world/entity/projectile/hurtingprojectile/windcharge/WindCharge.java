// Stand-in for Minecraft's WindCharge: only the members this mod uses.
package net.minecraft.world.entity.projectile.hurtingprojectile.windcharge;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.hurtingprojectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;

public class WindCharge extends AbstractHurtingProjectile {
    public WindCharge(EntityType<? extends WindCharge> type, Level level) {
        super(type, level);
    }

}
