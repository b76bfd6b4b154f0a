/*
 * Adds a gold flag to chest block entities. The flag is set when a non-spectator opens the chest
 * while ModRegistry.hollowEntry.getDefault() is true. It is saved and loaded under "gold" and
 * added to the client update tag. setGold acts only on a real change: it marks the block entity
 * changed and, with a level present, sends a block update so clients see the new value.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block.entity;

import net.dorrotix.exotelcraft.GoldChestAccess;
import net.dorrotix.exotelcraft.ModRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ContainerUser;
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
public abstract class ChestBlockEntityMixin extends RandomizableContainerBlockEntity implements GoldChestAccess, LidBlockEntity {

    @Shadow @Final private ContainerOpenersCounter openersCounter;

    @Unique private boolean gold;

    protected ChestBlockEntityMixin(BlockEntityType<?> type, BlockPos worldPosition, BlockState blockState) {
        super(type, worldPosition, blockState);
    }

    @Inject(method = "startOpen", at = @At("HEAD"))
    public void startOpenMixin(ContainerUser containerUser, CallbackInfo ci) {
        // Nothing shown here sets the flag back to false; only loading can do that.
        if(!this.remove && !containerUser.getLivingEntity().isSpectator() && ModRegistry.hollowEntry.getDefault()) {
            this.setGold(true);
        }
    }

    @Inject(method = "loadAdditional", at = @At("TAIL"))
    public void load(ValueInput input, CallbackInfo ci) {
        // Loading goes through setGold, so a value that differs from the current one also marks
        // the entity changed and, with a level present, sends an update.
        this.setGold(input.getBooleanOr("gold", false));
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"))
    protected void saveAdditional(ValueOutput output, CallbackInfo ci) {
        output.putBoolean("gold", this.isGold());
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag compoundTag = super.getUpdateTag(registries);
        // Putting the flag in the update tag lets clients receive it with the chest's initial
        // data.
        compoundTag.putBoolean("gold", this.isGold());
        return compoundTag;
    }

    @Override
    public boolean isGold() {
        return gold;
    }

    @Unique
    public void setGold(boolean gold) {
        // The early exit avoids extra setChanged calls and update packets when the value is
        // unchanged.
        if (this.gold != gold) {
            this.gold = gold;
            this.setChanged();
            if (this.level != null) {
                this.level.sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), 3);
            }
        }
    }
}
