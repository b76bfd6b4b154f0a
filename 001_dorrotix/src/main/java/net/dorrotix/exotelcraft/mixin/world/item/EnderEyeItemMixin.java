/*
 * Supplies throwEnderEye for EnderEyeBehavior on EnderEyeItem. Aiming at an end portal frame
 * yields PASS; otherwise the player starts using the item. On the server it searches for the
 * nearest structure in the EYE_OF_ENDER_LOCATED tag. If it finds one, it spawns an EyeOfEnder
 * aimed there and fires the game event, advancement trigger, launch sound and item-use statistic.
 * Clients, and searches that find nothing, do none of this.
 */
package net.dorrotix.exotelcraft.mixin.world.item;

import net.dorrotix.exotelcraft.EnderEyeBehavior;
import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.StructureTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraft.world.item.EnderEyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(EnderEyeItem.class)
public abstract class EnderEyeItemMixin extends Item implements EnderEyeBehavior {
    public EnderEyeItemMixin(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult throwEnderEye(Level level, Player player, InteractionHand hand, ItemStack stack) {
        BlockHitResult blockHitResult = getPlayerPOVHitResult(level, player, ClipContext.Fluid.NONE);
        // The hit test ignores fluids. Only a block hit on an END_PORTAL_FRAME returns PASS, and
        // it does so before startUsingItem runs.
        if (blockHitResult.getType() == HitResult.Type.BLOCK && level.getBlockState(blockHitResult.getBlockPos()).is(Blocks.END_PORTAL_FRAME)) {
            return InteractionResult.PASS;
        }
        player.startUsingItem(hand);
        if (level instanceof ServerLevel serverLevel) {
            // Search radius is 100 with the last argument false; a null result returns CONSUME
            // with the item already in use and nothing spawned.
            BlockPos blockPos = serverLevel.findNearestMapStructure(StructureTags.EYE_OF_ENDER_LOCATED, player.blockPosition(), 100, false);
            if (blockPos == null) {
                return InteractionResult.CONSUME;
            }
            // Spawns at half the player's height, carrying the used stack and heading toward the
            // lower corner of the found position.
            EyeOfEnder eyeOfEnder = new EyeOfEnder(level, player.getX(), player.getY(0.5), player.getZ());
            eyeOfEnder.setItem(stack);
            eyeOfEnder.signalTo(Vec3.atLowerCornerOf(blockPos));
            level.gameEvent(GameEvent.PROJECTILE_SHOOT, eyeOfEnder.position(), GameEvent.Context.of(player));
            level.addFreshEntity(eyeOfEnder);
            if (player instanceof ServerPlayer) {
                ServerPlayer serverPlayer = (ServerPlayer) player;
                CriteriaTriggers.USED_ENDER_EYE.trigger(serverPlayer, blockPos);
            }
            // Pitch is interpolated between 0.33 and 0.5 by a random float; for example, a random
            // 0.5 gives 0.415.
            float f = Mth.lerp(level.getRandom().nextFloat(), 0.33f, 0.5f);
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ENDER_EYE_LAUNCH, SoundSource.NEUTRAL, 1.0f, f);
            player.awardStat(Stats.ITEM_USED.get(this));
        }
        // Client calls, and server calls that found a structure, both end here with
        // SUCCESS_SERVER.
        return InteractionResult.SUCCESS_SERVER;
    }
}
