/*
 * Launches a fireball along the player's view direction when the item is used on a server level.
 * It fires a DragonFireball if the player has both the SoulCampfireSet and DragonBreathSet active
 * through PlayerExtensions, otherwise a LargeFireball. Every path returns SUCCESS, including the
 * client side, where nothing is spawned.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.DragonFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FireballItem extends Item {
    public FireballItem(Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResult use(Level world, Player user, InteractionHand hand) {
        if (world instanceof ServerLevel) {
            Vec3 vec3d = user.getViewVector(1.0F);
            // A non-server player gets SUCCESS without a projectile; the pattern variable supplies
            // the cast used for the set checks.
            if (!(user instanceof ServerPlayer serverPlayerEntity)) return InteractionResult.SUCCESS;
            if (((PlayerExtensions) serverPlayerEntity).isActive(ExclusivePetItems.SoulCampfireSet) && ((PlayerExtensions)serverPlayerEntity).isActive(ExclusivePetItems.DragonBreathSet)) {
                DragonFireball fireballEntity = new DragonFireball(world, user, vec3d.normalize());
                fireballEntity.accelerationPower = 1.0D;
                // The x offset is four times the view vector's x component, at half the player's
                // height; looking along +x places it at x + 4.
                fireballEntity.setPos(user.getX() + vec3d.x * 4.0D, user.getY(0.5D), fireballEntity.getZ() + vec3d.z * 4.0D);
                world.addFreshEntity(fireballEntity);
            } else {
                // The trailing 1 is the explosion power given to LargeFireball.
                LargeFireball fireballEntity = new LargeFireball(world, user, vec3d.normalize(), 1);
                fireballEntity.accelerationPower = 1.0D;
                fireballEntity.setPos(user.getX() + vec3d.x * 4.0D, user.getY(0.5D), fireballEntity.getZ() + vec3d.z * 4.0D);
                world.addFreshEntity(fireballEntity);
            }

        }

        return InteractionResult.SUCCESS;
    }
}
