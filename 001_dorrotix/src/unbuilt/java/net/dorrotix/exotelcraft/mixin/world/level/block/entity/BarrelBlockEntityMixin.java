/*
 * Replaces the barrel's opener tracking with a counter of its own while the barrelViewerCount game
 * rule is on for a server level. Open and close calls then only bump viewerCount, and vanilla
 * rechecks are cancelled. The Ticking tick advances ticksOpen and now and then recounts players
 * near the barrel with a chest menu on it. When the open state flips it plays the matching sound
 * and updates the OPEN property. A barrel that closes while empty explodes and turns to air.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block.entity;

import net.dorrotix.exotelcraft.Ticking;
import net.dorrotix.exotelcraft.ModGameRules;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = BarrelBlockEntity.class, priority = 1)
public abstract class BarrelBlockEntityMixin extends RandomizableContainerBlockEntity implements Ticking {

    @Shadow abstract void updateBlockState(BlockState blockState, boolean bl);

    @Shadow abstract void playSound(BlockState blockState, SoundEvent soundEvent);

    /**
     * Counts non-spectator users while the game rule is on; tick reads it whether or not the rule
     * is on.
     */
    @Unique private int viewerCount;
    /**
     * Increments on every tick and sets the phase of the periodic recount.
     */
    @Unique private int ticksOpen;

    protected BarrelBlockEntityMixin(BlockEntityType<?> type, BlockPos worldPosition, BlockState blockState) {
        super(type, worldPosition, blockState);
    }

    @Inject(method = "startOpen", at = @At("HEAD"), cancellable = true)
    public void startOpenMixin(ContainerUser containerUser, CallbackInfo ci) {
        if (this.level instanceof ServerLevel && ((ServerLevel) level).getGameRules().get(ModGameRules.barrelViewerCount)) {
            if (!this.remove && !containerUser.getLivingEntity().isSpectator()) {
                // stopOpen can push the count below zero, so it is clamped to zero before the
                // increment.
                if (this.viewerCount < 0) this.viewerCount = 0;
                ++this.viewerCount;
            }
            // Cancelled whenever the rule is on, even for removed or spectator users, so the
            // vanilla opener counter is never touched.
            ci.cancel();
        }
    }

    @Inject(method = "stopOpen", at = @At("HEAD"), cancellable = true)
    public void stopOpenMixin(ContainerUser containerUser, CallbackInfo ci) {
        if (this.level instanceof ServerLevel && ((ServerLevel) level).getGameRules().get(ModGameRules.barrelViewerCount)) {
            if (!this.remove && !containerUser.getLivingEntity().isSpectator()) {
                --this.viewerCount;
            }
            ci.cancel();
        }
    }

    @Inject(method = "recheckOpen", at = @At("HEAD"), cancellable = true)
    public void recheckOpenMixin(CallbackInfo ci) {
        if (this.level instanceof ServerLevel && ((ServerLevel) level).getGameRules().get(ModGameRules.barrelViewerCount)) {
            // Vanilla rechecking is skipped while the rule is on; the periodic recount in tick
            // stands in for it.
            ci.cancel();
        }
    }

    @Override
    public void tick() {
        if (!this.remove) {
            int i = this.worldPosition.getX();
            int j = this.worldPosition.getY();
            int k = this.worldPosition.getZ();
            ++this.ticksOpen;
            // Passes ticksOpen and the x, y, z coordinates in that order, matching the i, j, k, l
            // parameters of the recount.
            this.viewerCount = recalculateViewerCountIfNecessary(this.level, this, this.ticksOpen, i, j, k, this.viewerCount);
            BlockState blockState = this.getBlockState();
            boolean bl = blockState.getValue(BarrelBlock.OPEN);
            boolean bl2 = this.viewerCount > 0;
            // Only a change between the count and the OPEN property triggers a sound and a state
            // update.
            if (bl2 != bl) {
                this.playSound(blockState, bl2 ? SoundEvents.BARREL_OPEN : SoundEvents.BARREL_CLOSE);
                if (!bl2) {
                    if (this.isEmpty()) {
                        // Power 2.0 with ExplosionInteraction.NONE, so the blast does not break
                        // blocks; the barrel itself is removed on the next line.
                        this.level.explode(null, i, j, k, 2.0f, Level.ExplosionInteraction.NONE);
                        // Flag 3 notifies neighbours and sends the change to clients. The early
                        // return skips updateBlockState on a block that no longer exists.
                        this.level.setBlock(this.getBlockPos(), Blocks.AIR.defaultBlockState(), 3);
                        return;
                    }
                    this.updateBlockState(blockState, false);
                } else {
                    this.updateBlockState(blockState, true);
                }
            }
        }
    }

    @Unique
    private static int recalculateViewerCountIfNecessary(Level level, BaseContainerBlockEntity baseContainerBlockEntity, int i, int j, int k, int l, int m) {
        // Recounts only on the server, only when the count is non-zero, and only when ticksOpen
        // plus x, y and z is a multiple of 200. Example: at (10, 64, -3) the sum is 71, so the
        // recount runs when ticksOpen is 129, 329 and so on.
        if (!level.isClientSide() && m != 0 && (i + j + k + l) % 200 == 0) {
            m = 0;
            // The box reaches 5 blocks past the barrel's block on each side, from x-5 to x+6 and
            // likewise for y and z.
            for (Player player : level.getEntitiesOfClass(Player.class, new AABB(j - 5.0f, k - 5.0f, l - 5.0f, j + 1 + 5.0f, k + 1 + 5.0f, l + 1 + 5.0f))) {
                if (!(player.containerMenu instanceof ChestMenu)) continue;
                Container container = ((ChestMenu)player.containerMenu).getContainer();
                // A player counts only if the menu's container is this barrel or a compound
                // container that includes it.
                if (container != baseContainerBlockEntity && (!(container instanceof CompoundContainer) || !((CompoundContainer)container).contains(baseContainerBlockEntity))) continue;
                ++m;
            }
        }
        return m;
    }
}
