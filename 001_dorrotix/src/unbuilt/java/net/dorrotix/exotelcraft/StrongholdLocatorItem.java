/*
 * Acts like a throwable eye: on the server it launches an eye entity toward the nearest structure
 * in a tag, while on the client it only starts use and reports success. Before searching, a
 * revisiting player in a mine level is sent back to the hub with the inventory of the player they
 * leave behind cleared. Otherwise the player takes damage unless a tracker unlock is held, then a
 * structure search follows, and if a structure is found an eye is thrown, an advancement trigger
 * fires, a sound plays and one item is used up.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public class StrongholdLocatorItem extends Item {
    public StrongholdLocatorItem(Properties properties) {
        super(properties);
    }

    @Override
    public int getUseDuration(ItemStack itemStack, LivingEntity livingEntity) {
        return 0;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack itemInHand = player.getItemInHand(hand);
        // Use starts on both sides before any check, including on paths that return early.
        player.startUsingItem(hand);
        if (level instanceof ServerLevel sl) {
            if (player instanceof ServerPlayer sp) {
                // Both conditions must hold; a revisiting player elsewhere, or a non-revisiting
                // player in a mine, falls through to the normal search.
                if (((RevisitingPlayer) sp).isRevisiting() && ((MineAwareLevel) sl).isMine()) {
                    ((HubLevel) sl).respawnPlayerIntoHub(sp, originalPlayer -> originalPlayer.getInventory().clearContent());
                    return InteractionResult.SUCCESS_SERVER;
                }
            }
            // The ender pearl damage of 2 is dealt before the search, so it still applies when no
            // structure is found.
            if (!((PlayerExtensions) player).isUnlocked(ExclusivePetItems.TrackerCompassBase)) player.hurtServer(sl, player.damageSources().enderPearl(), 2);
            BlockPos pos = sl.findNearestMapStructure(StructureTags2.structureTag, player.blockPosition(), 100, false);
            // When nothing lies within the search radius, the item is kept and no eye is spawned.
            if (pos == null) return InteractionResult.CONSUME;
            // The eye starts at the player's mid-height and flies toward the lower corner of the
            // found position.
            EyeOfEnder eye = new EyeOfEnder(level, player.getX(), player.getY(0.5D), player.getZ());
            eye.setItem(itemInHand);
            eye.signalTo(Vec3.atLowerCornerOf(pos));
            level.gameEvent(GameEvent.PROJECTILE_SHOOT, eye.position(), GameEvent.Context.of(player));
            level.addFreshEntity(eye);
            if (player instanceof ServerPlayer) {
                ModTriggers.structureLocatedTrigger.trigger((ServerPlayer)player, pos);
            }
            // The pitch is spread between 0.33 and 0.5; a random value of 0.5 gives 0.415.
            float pitch = Mth.lerp(level.getRandom().nextFloat(), 0.33F, 0.5F);
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ENDER_EYE_LAUNCH, SoundSource.NEUTRAL, 1.0F, pitch);
            // One item is consumed only after a successful launch.
            itemInHand.consume(1, player);
            player.awardStat(Stats.ITEM_USED.get(this));
        }
        return InteractionResult.SUCCESS_SERVER;
    }
}
