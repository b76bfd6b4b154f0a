/*
 * Gives droppers a Lunar flag. setLunar can only turn it on. The flag is saved under "Lunar" only
 * when true, and loading reads false when the key is absent.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block.entity;

import net.dorrotix.exotelcraft.LunarCapable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.entity.DropperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = DropperBlockEntity.class)
public class DropperBlockEntityMixin extends DispenserBlockEntity implements LunarCapable {

    @Unique
    private boolean isLunar = false;

    protected DropperBlockEntityMixin(BlockEntityType<?> type, BlockPos worldPosition, BlockState blockState) {
        super(type, worldPosition, blockState);
    }

    @Override
    public void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        this.isLunar = input.getBooleanOr("Lunar", false);
    }

    @Override
    public void setLunar() {
        this.isLunar = true;
    }

    @Override
    public boolean isLunar() {
        return this.isLunar;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Writing nothing when false leaves ordinary droppers' saved data unchanged; the load
        // default restores false.
        if (this.isLunar) output.putBoolean("Lunar", true);
    }

}
