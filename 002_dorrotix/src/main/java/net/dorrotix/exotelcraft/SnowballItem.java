/*
 * Throws a snowball projectile on use. A sound plays on both sides, the entity is spawned only on
 * the server, and then the stack shrinks and a one-second cooldown begins.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SnowballItem extends Item {
    public SnowballItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        player.startUsingItem(hand);
        // nextFloat lies in [0,1), which makes the divisor 0.8 to 1.2, so the pitch falls between
        // about 0.33 and 0.5.
        level.playSound(
                null,
                player.getX(),
                player.getY(),
                player.getZ(),
                SoundEvents.SNOWBALL_THROW,
                SoundSource.NEUTRAL,
                0.5F,
                0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F)
        );
        if (!level.isClientSide()) {
            // shoot runs before shrink, so the projectile gets the stack while it still holds the
            // thrown item.
            this.shoot(level, player, itemstack);
        }

        player.awardStat(Stats.ITEM_USED.get(this));

        // Players with instabuild, as in creative mode, keep the item.
        if (!player.getAbilities().instabuild) {
            itemstack.shrink(1);
        }
        // The 20-tick cooldown is keyed to the vanilla snowball's stack, not to this item.
        player.getCooldowns().addCooldown(net.minecraft.world.item.Items.SNOWBALL.getDefaultInstance(), 20);
        return InteractionResult.SUCCESS;
    }


    private void shoot(Level level, Player shooter, ItemStack stigma) {
        Snowball snowball = new Snowball(level, shooter, stigma);
        snowball.setItem(stigma);
        // The shot follows the shooter's current pitch and yaw, with zero roll offset, speed 1.5
        // and inaccuracy 1.0.
        snowball.shootFromRotation(
                shooter,
                shooter.getXRot(),
                shooter.getYRot(),
                0.0F,
                1.5F,
                1.0F
        );
        level.addFreshEntity(snowball);
    }

}
