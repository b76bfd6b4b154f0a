/*
 * Takes over both canUse and tick of the grass-eating goal, so a mob can eat any block in
 * blockTag11 beneath it, as well as a block at its feet that matches the goal's edibility
 * predicate. Under mob griefing, eating a tagged block fires level event 2001 and swaps the block
 * for a bare form chosen by which block it was. The invasive grass block also poisons the mob.
 * Both injections always set a result or cancel, so the original bodies never run.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.ai.goal;

import java.util.function.Predicate;

import net.dorrotix.exotelcraft.ModBlocks;
import net.dorrotix.exotelcraft.ModBlocks2;
import net.dorrotix.exotelcraft.ExotelcraftTags;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.EatBlockGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EatBlockGoal.class, priority = 1)
public abstract class EatBlockGoalMixin extends Goal {

    /**
     * Countdown that tickMixin lowers by one per tick; eating fires only on the tick it equals the
     * adjusted delay.
     */
    @Shadow
    private int eatAnimationTick;
    @Shadow
    @Final
    private Mob mob;
    @Shadow
    @Final
    private Level level;

    @Shadow
    @Final
    private static Predicate<BlockState> IS_EDIBLE;

    @Inject(method = "canUse()Z", at = @At("HEAD"), cancellable = true)
    public void canUse(CallbackInfoReturnable<Boolean> cir) {
        // A zero roll is needed to proceed, roughly 1 in 50 for babies and 1 in 1000 for adults;
        // any other roll refuses the goal.
        if (this.mob.getRandom().nextInt(this.mob.isBaby() ? 50 : 1000) != 0) {
            cir.setReturnValue(false);
        } else {
            BlockPos blockPos = this.mob.blockPosition();
             if (IS_EDIBLE.test(this.level.getBlockState(blockPos))) {
                  cir.setReturnValue(true);
             } else {
                 // Falls back to the block under the feet, accepted only when it is in blockTag11.
                 cir.setReturnValue(this.level.getBlockState(blockPos.below()).is(ExotelcraftTags.blockTag11));
             }
        }
    }

    @Inject(method = "tick()V", at = @At("HEAD"), cancellable = true)
    public void tickMixin(CallbackInfo ci) {
        // Clamped at zero, so ticks after the countdown ends leave it at 0 instead of going
        // negative.
        this.eatAnimationTick = Math.max(0, this.eatAnimationTick - 1);
        // Eating happens on the tick the countdown equals adjustedTickDelay(4), not when it
        // reaches zero, so it fires at most once per countdown.
        if (this.eatAnimationTick == this.adjustedTickDelay(4)) {
            BlockPos blockPos = this.mob.blockPosition();
            BlockPos belowPos;
            BlockState blockState;
            if (IS_EDIBLE.test(this.level.getBlockState(blockPos))) {
                // Without mob griefing the block stays, but the mob still counts as having eaten.
                if (this.getServerLevel(this.level).getGameRules().get(GameRules.MOB_GRIEFING)) {
                    this.level.destroyBlock(blockPos, false);
                }
                this.mob.ate();
            } else if ((blockState = this.level.getBlockState(belowPos = blockPos.below())).is(ExotelcraftTags.blockTag11)) {
                if (this.getServerLevel(this.level).getGameRules().get(GameRules.MOB_GRIEFING)) {
                    // Sends level event 2001 with the old block's state id before the block is
                    // replaced, so the event carries the eaten block.
                    this.level.levelEvent(2001, belowPos, Block.getId(blockState));
                    // blocks with their own eaten form are handled below
                    if (!(blockState == ModBlocks2.warpedNyliumBlock.defaultBlockState() || blockState == ModBlocks2.warpedNyliumAlt.defaultBlockState() || blockState == ModBlocks2.purpleNyliumBlock.defaultBlockState() || blockState == ModBlocks2.alternateGrassBlock.defaultBlockState() || blockState == ModBlocks.INVASIVE_GRASS_BLOCK.defaultBlockState())) {
                        this.level.setBlock(belowPos, Blocks.DIRT.defaultBlockState(), Block.UPDATE_CLIENTS);
                    }
                    // The three nylium blocks become the rooted dirt variant.
                    if (blockState == ModBlocks2.warpedNyliumBlock.defaultBlockState() || blockState == ModBlocks2.warpedNyliumAlt.defaultBlockState() || blockState == ModBlocks2.purpleNyliumBlock.defaultBlockState()) {
                        this.level.setBlock(belowPos, ModBlocks2.rootedDirtVariant.defaultBlockState(), Block.UPDATE_CLIENTS);
                    }
                    // The alternate grass block and the invasive grass block become the alternate
                    // dirt block.
                    if (blockState == ModBlocks2.alternateGrassBlock.defaultBlockState() || blockState == ModBlocks.INVASIVE_GRASS_BLOCK.defaultBlockState()) {
                        this.level.setBlock(belowPos, ModBlocks2.alternateDirtBlock.defaultBlockState(), Block.UPDATE_CLIENTS);
                    }
                }
                // Tests the block and not just its default state, and sits outside the griefing
                // check, so the 20-tick poison applies even when the block is left in place.
                if (blockState.is(ModBlocks.INVASIVE_GRASS_BLOCK)) {
                    this.mob.addEffect(new MobEffectInstance(MobEffects.POISON, 20));
                }
                this.mob.ate();
            }
        }
        // This replaces the whole original tick, so the countdown steps once per tick and the
        // original never eats.
        ci.cancel();
    }

}
