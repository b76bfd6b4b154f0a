// Stand-in for Minecraft's WindCharge: only the members this mod uses.
package net.minecraft.world.entity.projectile.hurtingprojectile.windcharge;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.hurtingprojectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.player.Player;

public class WindCharge extends AbstractHurtingProjectile {
    public WindCharge(EntityType<? extends WindCharge> type, Level level) {
        super(type, level);
    }

    public WindCharge(Player player, Level level, double x, double y, double z) {
        // Passes a null entity type, where Minecraft passes the wind charge type.
        super(null, x, y, z, level);
        setOwner(player);
    }
}
