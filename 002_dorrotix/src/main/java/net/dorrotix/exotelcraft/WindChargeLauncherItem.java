/*
 * Item that fires a wind charge from the player when used on the server and reports success on
 * both sides.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.WindCharge;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.WindChargeItem;
import net.minecraft.world.level.Level;

public class WindChargeLauncherItem extends Item {
    public WindChargeLauncherItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Spawning happens only on the server; the client just returns SUCCESS. The factory
        // ignores its arguments and builds the charge at the player's feet x and z but at eye
        // height. It is then launched along the player's facing at the wind charge item's shoot
        // power, with no angle offset and no inaccuracy. A new wind charge stack is passed, and
        // the held item is never shrunk here.
        if (level instanceof ServerLevel serverlevel) {
            Projectile.spawnProjectileFromRotation(
                    (projectileLevel, shooter, stack) -> new WindCharge(player, level, player.position().x(), player.getEyePosition().y(), player.position().z()),
                    serverlevel,
                    Items.WIND_CHARGE.getDefaultInstance().copy(),
                    player,
                    0.0F,
                    WindChargeItem.PROJECTILE_SHOOT_POWER,
                    0.0F
            );
        }
        return InteractionResult.SUCCESS;
    }
}
