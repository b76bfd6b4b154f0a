/*
 * An item that, on the server, throws an ender pearl flagged as a wand pearl in the player's
 * facing direction. It uses a fresh pearl stack as the projectile's item, and this method never
 * changes the player's held stack. On the client it only reports success.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEnderpearl;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class EnderPearlWandItem extends Item {
    public EnderPearlWandItem(Properties properties) {
        super(properties);
    }
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (level instanceof ServerLevel serverLevel) {
            Projectile.spawnProjectileFromRotation(
                    (serverLevel2, livingEntity, itemStack) -> {
                        ThrownEnderpearl enderpearl = new ThrownEnderpearl(serverLevel2, livingEntity, itemStack);
                        ((WandSettable) enderpearl).setWand(true);
                        return enderpearl;
                    },
                    serverLevel,
                    Items.ENDER_PEARL.getDefaultInstance().copy(),
                    player, 0.0F,
                    10,
                    0.0F
            );
        }
        // Returned on both client and server.
        return InteractionResult.SUCCESS;
    }
}
