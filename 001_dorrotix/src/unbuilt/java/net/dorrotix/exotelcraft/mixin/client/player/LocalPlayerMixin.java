/*
 * Extends the local player with unlock buying, jump handling while the shazboots item is worn,
 * grid-aware block picking and a level-up toast. Unlock state is read from the connection cast to
 * ModDataHolder; buying and reactivating check it locally, send a packet and play a local sound as
 * feedback. pickGrid runs after raycastHitResult in dev mode and replaces its result with the
 * nearest block hit across the client sub-grids, clearing and refilling the shared
 * InteractionState on each call. afterSuperTick runs after the inherited tick and shows a
 * throttled toast when the experience level rises.
 */
package net.dorrotix.exotelcraft.mixin.client.player;

import com.mojang.authlib.GameProfile;

import net.dorrotix.exotelcraft.BuyUnlockPacket;
import net.dorrotix.exotelcraft.DonateExperiencePacket;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ExperienceLevelToast;
import net.dorrotix.exotelcraft.Grid;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.GridIdHolder;
import net.dorrotix.exotelcraft.GridIdHolder2;
import net.dorrotix.exotelcraft.ModDataHolder;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.ModMobEffects;
import net.dorrotix.exotelcraft.ModSounds;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.ReactivateUnlockPacket;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.Unlock;
import net.dorrotix.exotelcraft.ClientSubGridLevel;
import net.dorrotix.exotelcraft.InteractionState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.ClientInput;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = LocalPlayer.class, priority = 1)
public abstract class LocalPlayerMixin extends AbstractClientPlayer implements TransformableEntity, PlayerExtensions {
    @Shadow public ClientInput input;

    @Shadow @Final public ClientPacketListener connection;
    @Shadow @Final protected Minecraft minecraft;
    /**
     * Experience level last seen by afterSuperTick; starts at 0 and follows rises and drops alike.
     */
    @Unique
    private int lastXpPopupLevel;
    /**
     * Game time of the last toast, used to space toasts at least 200 ticks apart.
     */
    @Unique
    private long lastXpPopupTime;

    public LocalPlayerMixin(ClientLevel clientLevel, GameProfile gameProfile) {
        super(clientLevel, gameProfile);
    }

    @Override
    public boolean donateExperienceToMineCrafter() {
        // Nothing is sent when the check fails; true only means the packet went out.
        if (!canDonateExperienceToMineCrafter()) return false;
        connection.send(new DonateExperiencePacket());
        return true;
    }

    @Override
    public boolean isUnlocked(Holder<Unlock> unlockable) {
        return ((ModDataHolder)connection).getUnlocks().isUnlocked(unlockable);
    }

    @Override
    public boolean isActive(Holder<Unlock> unlockable) {
        return ((ModDataHolder)connection).getUnlocks().isActive(unlockable);
    }

    @Override
    public boolean buyUnlock(Holder<Unlock> unlockable) {
        // canBuy runs first and short-circuits, so superBuyUnlock is checked only when the stored
        // unlock data allows the purchase; success plays at pitch 2, failure at pitch 1, both at
        // volume 0.5.
        if (((ModDataHolder)connection).getUnlocks().canBuy(unlockable) && superBuyUnlock(unlockable)) {
            connection.send(new BuyUnlockPacket(unlockable));
            playNotifySound(ModSounds.UNLOCK_SUCCESS, SoundSource.MASTER, 0.5f, 2f);
            return true;
        }
        playNotifySound(ModSounds.UNLOCK_FAILURE, SoundSource.MASTER, 0.5f, 1f);
        return false;
    }
    @Override
    public void reactivateUnlock(Holder<Unlock> unlockable) {
        // Unlike buyUnlock, a failed reactivation is silent.
        if (((ModDataHolder)connection).getUnlocks().canReactivate(unlockable)) {
            connection.send(new ReactivateUnlockPacket(unlockable));
            playNotifySound(ModSounds.UNLOCK_SUCCESS, SoundSource.MASTER, 0.5f, 2f);
        }
    }

    @Unique
    public boolean superBuyUnlock(Holder<Unlock> unlockable) {
        // Example: required level 10 with experienceLevel 9 gives false; at level 10, not yet
        // unlocked and with its parent unlocked, it gives true; an unlock already held always
        // gives false.
        if (experienceLevel >= unlockable.value().getRequiredLevel() && !isUnlocked(unlockable)) {
            if (unlockable.value().getParent().isPresent()) {
                return isUnlocked(unlockable.value().getParent().get());
            }
            return true;
        }
        return false;
    }

    /**
     * Runs just before the inherited aiStep call, so effects added or removed here are in place
     * for this tick's movement.
     */
    @Inject(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/AbstractClientPlayer;aiStep()V", shift = At.Shift.BEFORE))
    public void aiStepShazboots(CallbackInfo ci) {
        // Snapshot of the jumping flag, compared below with the live jump key to detect a release.
        boolean j = jumping;
        if (isEquipped(ModItems.SHAZBOOTS)) {
            // Holding jump refreshes a 20-tick safe-fall effect each call; landing without jump
            // clears it, and being airborne without jump clears any jump boost.
            if (input.keyPresses.jump()) {
                addEffect(new MobEffectInstance(ModMobEffects.SAFE_FALL_EFFECT, 20, 0, false, false, true));
            } else if (onGround()) {
                removeEffect(ModMobEffects.SAFE_FALL_EFFECT);
            } else if (!onGround()) {
                removeEffect(MobEffects.JUMP_BOOST);
            }
            // A jump fires on release while grounded: the boost amplifier is horizontal speed
            // times 7.5, truncated, so a speed of 0.4 gives amplifier 3, then jumpFromGround runs
            // directly.
            if (j && !input.keyPresses.jump() && onGround()) {
                addEffect(new MobEffectInstance(MobEffects.JUMP_BOOST, 20, (int) (getDeltaMovement().horizontalDistance() * 7.5), false, false, false));
                jumpFromGround();
            }
            // Any positive jump delay is replaced by 2, whether it was 1 or 10.
            if (noJumpDelay > 0) {
                noJumpDelay = 2;
            }
        }
    }

    @Unique
    public void playNotifySound(SoundEvent soundEvent, SoundSource soundSource, float f, float g) {
        // playLocalSound plays only on this client at the player's position, with no distance
        // delay.
        level().playLocalSound(getX(), getY(), getZ(), soundEvent, soundSource, f, g, false);
    }


    @Inject(method = "raycastHitResult", at = @At(value = "RETURN"), cancellable = true)
    private void pickGrid(float f, Entity entity, CallbackInfoReturnable<HitResult> cir) {
        if (ExotelMod.devMode) {
            HitResult result = cir.getReturnValue();
            // A target left by the previous call becomes a miss at that hit's location, so it no
            // longer narrows the search distance but still stands as the result if no grid is hit
            // now.
            if (InteractionState.hasTarget()) {
                // if we hit something in a grid
                result = BlockHitResult.miss(InteractionState.hitResult.getLocation(), InteractionState.hitResult.getDirection(), InteractionState.hitResult.getBlockPos());
                if (InteractionState.target != null) {
                    ((GridIdHolder2) result).setGridId(InteractionState.target.getGridId());
                }
            }
            // Cleared before the search so InteractionState only holds a hit found in this call.
            InteractionState.clear();
            if (this.minecraft.level == null) {
                return;
            }
            // e holds the squared distance of the nearest hit so far; reach 4.5 starts it at
            // 20.25, and a vanilla hit 3 blocks away lowers it to 9, so grid hits must be nearer.
            double d = this.minecraft.player.blockInteractionRange();
            double e = d * d;
            if (result != null) {
                e = result.getType() != HitResult.Type.MISS ? result.getLocation().distanceToSqr(entity.getEyePosition(f)) : e;
            }
            Vec3 vec3 = entity.getEyePosition(f);
            Vec3 vec32 = entity.getViewVector(f);
            Vec3 vec33 = vec3.add(vec32.scale(d));

            for (Grid gridLevel : ((GridDimension) this.minecraft.level).getGrids()) {
                if (!(gridLevel instanceof ClientSubGridLevel worldGridLevel)) continue;
                Vec3 gridPos = worldGridLevel.getTransform().getPosition(f);
                // Moves the ray into grid-local space by subtracting the grid position at partial
                // tick f; each grid occupies a box from the origin to its size.
                Vec3 gridEyePos = vec3.subtract(gridPos);
                Vec3 gridHitPos = vec33.subtract(gridPos);
                AABB gridAABB = new AABB(0, 0, 0, worldGridLevel.getDimensions().getSizeX(), worldGridLevel.getDimensions().getSizeY(), worldGridLevel.getDimensions().getSizeZ());
                // Skips grids whose box neither holds the eye nor is crossed by the ray segment.
                if (!gridAABB.contains(gridEyePos) && gridAABB.clip(gridEyePos, gridHitPos).isEmpty()) {
                    continue;
                }
                BlockHitResult gridResult = Grid.clipInGrid(worldGridLevel, new ClipContext(gridEyePos, gridHitPos, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity));
                ((GridIdHolder2) gridResult).setGridId(gridLevel.getGridId());
                if (gridResult.getType() != HitResult.Type.MISS) {
                    // The hit goes back to world space before comparing with e, so across several
                    // grids the closest hit wins.
                    Vec3 gridResultHitPos = gridResult.getLocation().add(gridPos);
                    double resultDist = gridResultHitPos.distanceToSqr(vec3);
                    if (resultDist < e) {
                        e = resultDist;
                        BlockPos blockPos = gridResult.getBlockPos();
                        // BlockPos.containing floors each axis, so a grid at (10.5, 64, -3.2)
                        // shifts the local position by (10, 64, -4).
                        BlockPos worldBlockPos = blockPos.offset(BlockPos.containing(gridPos));
                        ((GridIdHolder)(Object) blockPos).setGridId(gridLevel.getGridId());
                        // The result keeps the grid-local block position but the world-space hit
                        // location, and both it and the block position are tagged with the grid
                        // id.
                        result = new BlockHitResult(gridResultHitPos, gridResult.getDirection(), blockPos, gridResult.isInside());
                        ((GridIdHolder2)result).setGridId(gridLevel.getGridId());
                        InteractionState.set(worldGridLevel, blockPos, worldBlockPos, (BlockHitResult) result);
                    }
                }
            }

            // Set even without a grid hit, so the caller gets either the original result or the
            // carried-over miss.
            cir.setReturnValue(result);
        }
    }

    /**
     * Runs right after the inherited tick.
     */
    @Inject(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/AbstractClientPlayer;tick()V", shift = At.Shift.AFTER))
    private void afterSuperTick(CallbackInfo ci) {
        // A drop in level only updates the tracked value; a rise also may show a toast.
        if (ExotelMod.isRuleActive(null) && lastXpPopupLevel != experienceLevel) {
            if (experienceLevel > lastXpPopupLevel) {
                long time = level().getGameTime();
                // With the last toast at time 1000, none shows before 1201; levels gained in
                // between are absorbed because the tracked level still updates.
                if (time > lastXpPopupTime + 200) {
                    minecraft.gui.toastManager().addToast(new ExperienceLevelToast(experienceLevel));
                    lastXpPopupTime = time;
                }
            }
            lastXpPopupLevel = experienceLevel;
        }
    }
}
