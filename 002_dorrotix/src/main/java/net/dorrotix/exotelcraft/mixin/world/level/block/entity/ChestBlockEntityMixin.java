/*
 * Adds a saved "gold" flag to chest block entities. A non-spectator opening the chest while
 * ModRegistry.hollowEntry is enabled turns it on, and nothing here clears it except loading a
 * saved false or a direct setGold call. The flag is written and read under the key "gold" and also
 * put in the update tag, so clients receive it in the block entity data packet. setGold only marks
 * the chest dirty and pushes a block update when the value actually changes.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block.entity;

import net.dorrotix.exotelcraft.Goldable;
import net.dorrotix.exotelcraft.ModRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChestBlockEntity.class)
public abstract class ChestBlockEntityMixin extends RandomizableContainerBlockEntity implements Goldable, LidBlockEntity {
    protected ChestBlockEntityMixin(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
        super(blockEntityType, blockPos, blockState);
    }
    private @Final @Shadow ContainerOpenersCounter openersCounter;
    @Unique private boolean gold;

    @Inject(method = "startOpen", at = @At("HEAD"))
    public void startOpenMixin(ContainerUser containerUser, CallbackInfo ci) {
        // Injected at HEAD without cancelling, so vanilla opener counting still runs after this.
        if (!this.remove && !containerUser.getLivingEntity().isSpectator() && ModRegistry.hollowEntry.isEnabled()) this.setGold(true);
    }
    @Inject(method = "loadAdditional", at = @At("TAIL"))
    public void load(ValueInput valueInput, CallbackInfo ci) {
        // A missing key reads as false, so chests saved without the flag load as not gold.
        setGold(valueInput.getBooleanOr("gold", false));

    }
    @Inject(method = "saveAdditional", at = @At("TAIL"))
    protected void saveAdditional(ValueOutput valueOutput, CallbackInfo ci) {
        valueOutput.putBoolean("gold", isGold());
    }

    /**
     * Adding the flag here puts it into the data that clients receive for this chest.
     */
    @Override public CompoundTag getUpdateTag(HolderLookup.Provider arg) {
        CompoundTag compoundTag = super.getUpdateTag(arg);
        compoundTag.putBoolean("gold", isGold());
        return compoundTag;
    }

    @Override public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet is built from getUpdateTag, so it carries the gold flag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override public boolean isGold() {
        return this.gold;
    }

    @Unique
    public void setGold(boolean gold) {
        // Repeated opens of a gold chest leave it unchanged and send no further updates.
        if (this.gold != gold) {
            this.gold = gold;
            this.setChanged();
            // Level is null before the entity is placed, as during loading, so updates are only
            // sent once it is attached.
            if (this.level != null) this.level.sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }
}
