/*
 * Throws an ice bomb when the item is used. A sound plays, and on the server a projectile carrying
 * a copy of the held stack is launched from just below the player's eyes along their view. On both
 * sides the use is counted in the player's stats and, outside instant-build mode, one bomb is
 * removed from the stack.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The ice bomb: using it throws a ThrownItemProjectile (entity "ice_bomb", whose default item is
 * this one) and uses up one bomb unless the player builds instantly.
 */
public class CustomBlockItem extends Item {
    public CustomBlockItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The pitch is 0.4 divided by a random value in 0.8 to 1.2, so it lands between about 0.33
        // and 0.5.
        level.playSound((Player) null, player.getX(), player.getY(), player.getZ(), SoundEvents.SNOWBALL_THROW, SoundSource.NEUTRAL, 0.5F, 0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
        if (!level.isClientSide()) {
            // The projectile is only spawned on the server, so the client never creates its own
            // copy.
            ThrownItemProjectile bomb = new ThrownItemProjectile(ModEntities.LOBBER, level);
            bomb.setOwner(player);
            bomb.setPos(player.getX(), player.getEyeY() - 0.1, player.getZ());
            bomb.setItem(stack);
            // The projectile goes along the player's pitch and yaw with no extra roll, at speed
            // 1.5 and spread 1.0.
            bomb.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addFreshEntity(bomb);
        }

        player.awardStat(Stats.ITEM_USED.get(this));
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }

        return InteractionResult.SUCCESS;
    }
}
