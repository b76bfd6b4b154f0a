/*
 * Item that toggles a grappling hook. When the player has no hook recorded, a use damages the
 * stack by one and spawns a new hook. When a hook is recorded, a use discards it and clears the
 * record. The hook reference is kept on the player through the QuestPlayer cast. Both paths play a
 * sound and emit a game event on either side, while entity and stack changes happen only on the
 * server. Every use reports SUCCESS.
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
import net.minecraft.world.level.gameevent.GameEvent;

public class GrapplingHookItem extends Item {
    private void shoot(Level pLevel, Player pPlayer) {
        if (!pLevel.isClientSide()) {
            pLevel.addFreshEntity(new GrapplingHook(pLevel, pPlayer));
        }

        pPlayer.awardStat(Stats.ITEM_USED.get(this));
        // Pitch ranges from about 0.33 to 0.5: a roll of 0.5 gives 0.4 / 1.0 = 0.4.
        pLevel.playSound(
            null,
            pPlayer.getX(),
            pPlayer.getY(),
            pPlayer.getZ(),
            SoundEvents.FISHING_BOBBER_THROW,
            SoundSource.NEUTRAL,
            0.5F,
            0.4F / (pLevel.getRandom().nextFloat() * 0.4F + 0.8F)
        );
        pPlayer.gameEvent(GameEvent.ITEM_INTERACT_START);
    }

    @Override
    public InteractionResult use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack itemstack = pPlayer.getItemInHand(pUsedHand);
        GrapplingHook floater = ((QuestPlayer)pPlayer).getGrappling();
        if (floater != null) {
            retrieve(pLevel, pPlayer, floater);
        } else {
            if (!pLevel.isClientSide()) {
                itemstack.hurtAndBreak(1, pPlayer, pUsedHand.asEquipmentSlot());
            }

            this.shoot(pLevel, pPlayer);
        }

        return InteractionResult.SUCCESS;
    }

    private static void retrieve(Level level, Player player, GrapplingHook floater) {
        if (!level.isClientSide()) {
            // The client leaves the reference alone; only the server discards the entity and
            // clears the player's record.
            floater.discard();
            ((QuestPlayer)player).setGrappling(null);
        }

        level.playSound(
            null,
            player.getX(),
            player.getY(),
            player.getZ(),
            SoundEvents.FISHING_BOBBER_RETRIEVE,
            SoundSource.NEUTRAL,
            1.0F,
            0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F)
        );
        player.gameEvent(GameEvent.ITEM_INTERACT_FINISH);
    }

    public GrapplingHookItem(Properties props) {
        super(props);
    }
}
