/*
 * Runs the barrel's open and close logic from its own tick, and, while the miscBooleanRuleF game
 * rule is on in a server level, replaces the vanilla opener tracking with a private viewer count.
 * startOpen and stopOpen then only adjust viewerCount, and recheckOpen is cancelled. tick()
 * recounts viewers now and then by scanning nearby players, then plays the sound and sets the open
 * state when the count disagrees with the block state. A barrel that goes from open to closed
 * while empty explodes and is replaced by air.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block.entity;

import java.util.List;

import net.dorrotix.exotelcraft.Ticking;
import net.dorrotix.exotelcraft.ExotelcraftGameRules;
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
import net.minecraft.world.level.block.Block;

@Mixin(value = BarrelBlockEntity.class, priority = 1)
public abstract class BarrelBlockEntityMixin extends RandomizableContainerBlockEntity implements Ticking {
    protected BarrelBlockEntityMixin(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    /**
     * Non-spectator users counted by startOpen and stopOpen; it can drop below zero when a stop is
     * counted without a matching start.
     */
    @Unique private int viewerCount;
    /**
     * Grows by one per tick and, with the position, decides which ticks run a recount.
     */
    @Unique private int tickCounter;
    @Inject(method = "startOpen", at = @At("HEAD"), cancellable = true)
    public void startOpenMixin(ContainerUser containerUser, CallbackInfo ci){
        if (level instanceof ServerLevel serverLevel && serverLevel.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleF)) {
            if (!remove && !containerUser.getLivingEntity().isSpectator()) {
                // Clamping first means a count left at -1 goes to 0 and then 1, so this opener
                // still opens the barrel.
                if (this.viewerCount < 0) this.viewerCount = 0;
                this.viewerCount++;
            }
            // The vanilla opener counter is skipped whenever the rule is on, including for
            // spectators.
            ci.cancel();
        }
    }
    @Inject(method = "stopOpen", at = @At("HEAD"), cancellable = true)
    public void stopOpenMixin(ContainerUser containerUser, CallbackInfo ci){
        if (level instanceof ServerLevel serverLevel && serverLevel.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleF)) {
            if (!remove && !containerUser.getLivingEntity().isSpectator()) this.viewerCount--;
            ci.cancel();
        }
    }

    @Inject(method = "recheckOpen", at = @At("HEAD"), cancellable = true)
    public void recheckOpenMixin(CallbackInfo ci){
        if (level instanceof ServerLevel serverLevel && serverLevel.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleF)) {
            // Cancelled so vanilla rechecks do not override viewerCount; the periodic recount in
            // tick takes their place.
            ci.cancel();
        }
    }

    @Shadow abstract void updateBlockState(BlockState blockState, boolean bl);
    @Shadow abstract void playSound(BlockState blockState, SoundEvent soundEvent);
    @Override
    public void tick() {
        if (!this.remove) {
            int i = this.worldPosition.getX();
            int j = this.worldPosition.getY();
            int k = this.worldPosition.getZ();
            this.tickCounter++;
            this.viewerCount = recalculateViewerCountIfNecessary(this.level, this, this.tickCounter, i, j, k, this.viewerCount);

            BlockState blockState = this.getBlockState();
            boolean isOpen = blockState.getValue(BarrelBlock.OPEN);
            boolean shouldBeOpen = this.viewerCount > 0;

            if (shouldBeOpen != isOpen) {
                // Sound and state change only on a transition, not on every tick.
                this.playSound(blockState, shouldBeOpen ? SoundEvents.BARREL_OPEN : SoundEvents.BARREL_CLOSE);
                if(!shouldBeOpen){
                    // Only a barrel left empty is destroyed; one still holding items just shows as
                    // closed.
                    if(this.isEmpty()) {
                        this.level.explode(null, i, j, k, 2, Level.ExplosionInteraction.NONE);
                        // UPDATE_ALL notifies neighbours and clients that the barrel is gone.
                        this.level.setBlock(this.getBlockPos(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    } else this.updateBlockState(blockState, false);
                } else this.updateBlockState(blockState, true);
            }
        }
    }
    @Unique
    private static int recalculateViewerCountIfNecessary(Level level, BaseContainerBlockEntity baseContainerBlockEntity, int i, int j, int k, int l, int m) {
        // Recounts only on the server, only when the count is nonzero, and only when counter plus
        // x, y and z is a multiple of 200. For a barrel at (10, 64, 26) the coordinates add to
        // 100, so it recounts at ticks 100, 300, 500 and so on, which spreads barrels across
        // different ticks.
        if (!level.isClientSide() && m != 0 && (i + j + k + l) % 200 == 0) {
            m = 0;
            float f = 5.0F;
            // The box covers the block plus 5 blocks on each side, so for x = 10 it runs from 5 to
            // 16.
            List<Player> list = level.getEntitiesOfClass(
                    Player.class,
                    new AABB(
                            (double)((float)j - 5.0F),
                            (double)((float)k - 5.0F),
                            (double)((float)l - 5.0F),
                            (double)((float)(j + 1) + 5.0F),
                            (double)((float)(k + 1) + 5.0F),
                            (double)((float)(l + 1) + 5.0F)
                    )
            );

            for (Player player : list) {
                if (player.containerMenu instanceof ChestMenu) {
                    Container container = ((ChestMenu)player.containerMenu).getContainer();
                    // A player counts if their chest menu shows this barrel directly or through a
                    // compound container that includes it.
                    if (container == baseContainerBlockEntity || container instanceof CompoundContainer && ((CompoundContainer)container).contains(baseContainerBlockEntity)) {
                        m++;
                    }
                }
            }
        }

        return m;
    }
}
