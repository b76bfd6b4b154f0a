/*
 * Changes experience orb behaviour in two ways. First, a per-orb followingTarget, either a player
 * or a block, gently pulls the orb each tick just before it moves. Second, when
 * ExotelMod.isRuleActive holds for the server's game rules, orbs must be "of age" before they can
 * merge, follow players or be collected. The rewritten scanForMerges is where player targets are
 * picked up. targetBlock lets outside code offer a block target, and it replaces the current
 * target only when it is nearer. tickApril drops invalid targets, so later scans can acquire new
 * ones.
 */
package net.dorrotix.exotelcraft.mixin.world.entity;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import java.util.List;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ExperienceSource;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.HubPlayerAccess;
import net.dorrotix.exotelcraft.Targets;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ExperienceOrb.class, priority = 1)
public abstract class ExperienceOrbMixin extends Entity implements ExperienceSource {
    @Shadow private int count;
    @Shadow private int age;
    @Unique
    @Nullable
    private Targets.Target followingTarget;

    public ExperienceOrbMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Injected right before move, so the added velocity takes effect in this same tick's movement.
     */
    @Inject(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ExperienceOrb;move(Lnet/minecraft/world/entity/MoverType;Lnet/minecraft/world/phys/Vec3;)V", shift = At.Shift.BEFORE))
    public void tickApril(CallbackInfo ci) {
        if (this.followingTarget != null) {
            if (this.followingTarget.isValid()) {
                Vec3 vec3 = this.followingTarget.getPosition().subtract(this.getX(), this.getY(), this.getZ());
                double distanceSqr = vec3.lengthSqr();
                // Pulls only within 8 blocks. Strength falls off quadratically: at 4 blocks away,
                // pull = 1 - 4/8 = 0.5, and the added speed is 0.5 × 0.5 × 0.1 = 0.025 toward the
                // target.
                if (distanceSqr < 64.0) {
                    double pull = 1.0 - Math.sqrt(distanceSqr) / 8.0;
                    this.setDeltaMovement(this.getDeltaMovement().add(vec3.normalize().scale(pull * pull * 0.1)));
                }

                return;
            }

            // An invalid target is forgotten, so the next scanForMerges can pick a new player.
            this.followingTarget = null;
        }
    }

    @Unique
    private boolean isOfAge() {
        // An orb is of age when it has existed more than 40 ticks, or at once when the level
        // reports isMine.
        if (age > 40 || ((GridDimension)level()).isMine()) {
            return true;
        }
        return false;
    }

    /**
     * Touches are cancelled at the head when this condition fails, so young orbs and revisiting
     * players cannot collect while the rule is active.
     */
    @Inject(method = "playerTouch(Lnet/minecraft/world/entity/player/Player;)V", at = @At("HEAD"), cancellable = true)
    private void playerTouchIsOfAge(Player player, CallbackInfo ci) {
        if (!this.onPlayerTouchCondition(player)) ci.cancel();
    }
    @Unique
    private boolean onPlayerTouchCondition(Player player) {
        // On client levels, or when the rule is off, touching is always allowed.
        if (level() instanceof ServerLevel serverLevel) {
            if (ExotelMod.isRuleActive(serverLevel.getGameRules())) {
                if (!isOfAge()) return false;
                if (player instanceof ServerPlayer serverPlayer) {
                    // Server players who are revisiting are refused even by orbs that are of age.
                    // Other player types only need the orb to be of age.
                    return !((HubPlayerAccess)serverPlayer).isRevisiting();
                }
                return true;
            }
        }
        return true;
    }

    /**
     * Returning false skips the whole scanForMerges call, so young orbs neither merge nor acquire
     * a player target.
     */
    @WrapWithCondition(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ExperienceOrb;scanForMerges()V"))
    private boolean tickIsOfAgeScanForMerges(ExperienceOrb instance) {
        if (level() instanceof ServerLevel serverLevel) {
            if (ExotelMod.isRuleActive(serverLevel.getGameRules())) {
                return isOfAge();
            }
        }
        return true;
    }

    /**
     * Same age gate for the vanilla follow step.
     */
    @WrapWithCondition(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ExperienceOrb;followNearbyPlayer()V"))
    private boolean tickIsOfAgeFollowNearbyPlayer(ExperienceOrb instance) {
        if (level() instanceof ServerLevel serverLevel) {
            if (ExotelMod.isRuleActive(serverLevel.getGameRules())) {
                return isOfAge();
            }
        }
        return true;
    }

    /**
     * Fully replaces vanilla scanForMerges, since the method is always cancelled at the end.
     */
    @Inject(method = "scanForMerges", at = @At("HEAD"), cancellable = true)
    private void scanForEntitiesApril(CallbackInfo ci) {
        // Looks for a new player only when there is no target or the current one is more than 8
        // blocks away (squared distance 64). A nearby target, player or block, is kept.
        if (this.followingTarget == null || this.followingTarget.getPosition().distanceToSqr(this.getX(), this.getY(), this.getZ()) > 64.0) {
            Player player = this.level().getNearestPlayer(this, 8.0);
            if (player != null) {
                this.followingTarget = new Targets.PlayerTarget(player);
            }
        }

        // Merging happens only on the server, with orbs overlapping the bounding box grown by 0.5
        // that pass canMerge.
        if (this.level() instanceof ServerLevel) {
            List<ExperienceOrb> list = this.level()
                    .getEntities(EntityTypeTest.forClass(ExperienceOrb.class), this.getBoundingBox().inflate(0.5), this::canMerge);

            for (ExperienceOrb orb : list) {
                this.merge(orb);
            }
        }
        ci.cancel();
    }

    /**
     * The bodies are placeholders. Mixin binds these shadows to the target's own methods.
     */
    @Shadow
    private void merge(ExperienceOrb other) {
    }

    @Shadow
    private boolean canMerge(ExperienceOrb other) {
        return false;
    }

    @Shadow
    public abstract int getValue();

    @Shadow
    protected abstract int repairPlayerItems(ServerPlayer player, int repairAmount);

    @Override
    public int getTotalValue() {
        // For example, an orb with value 3 standing for a stack of 4 yields 12.
        return this.getValue() * this.count;
    }

    @Override
    public void targetBlock(BlockPos blockPos) {
        Targets.BlockTarget target = new Targets.BlockTarget(blockPos);

        // The block becomes the target only when there is none or it is closer than the current
        // target.
        if (this.followingTarget == null || this.followingTarget.getPosition().distanceTo(this.position()) > target.getPosition().distanceTo(this.position())) {
            this.followingTarget = target;
        }
    }
}
