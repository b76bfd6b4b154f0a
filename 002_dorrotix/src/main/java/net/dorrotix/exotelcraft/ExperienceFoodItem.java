/*
 * An edible item that takes 20 ticks to eat, with the eating animation. When eaten by a
 * server-side player, it grants experience points read from the stack's `valueTooltip` data
 * component. `use` only starts the use action; the game calls `finishUsingItem` once the duration
 * runs out. That method awards the experience, plays a burp, consumes one item and emits the EAT
 * game event.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public class ExperienceFoodItem extends Item {

    public ExperienceFoodItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Always succeeds, without checking hunger, so the item can be eaten at any time.
        player.startUsingItem(hand);
        return InteractionResult.SUCCESS;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof ServerPlayer serverplayer) {
            // Stacks without the component fall back to `ValueTooltip.NO_VALUE`, so the lookup
            // never fails for a missing component.
            int amount = stack.getOrDefault(DataComponents2.valueTooltip, ValueTooltip.NO_VALUE).getAmount();
            serverplayer.giveExperiencePoints(amount);
        }
        // The burp plays for every entity, even ones that got no experience. The pitch is 1.0 plus
        // the difference of two random floats times 0.4, giving a value between 0.6 and 1.4.
        level.playSound(
                null,
                entity.getX(),
                entity.getY(),
                entity.getZ(),
                SoundEvents.PLAYER_BURP,
                SoundSource.PLAYERS,
                1.0F,
                1.0F + (level.random.nextFloat() - level.random.nextFloat()) * 0.4F
        );

        stack.consume(1, entity);
        entity.gameEvent(GameEvent.EAT);
        // Returns the same stack after `consume`, which may now be empty.
        return stack;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack itemStack) {
        return ItemUseAnimation.EAT;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 20;
    }
}
