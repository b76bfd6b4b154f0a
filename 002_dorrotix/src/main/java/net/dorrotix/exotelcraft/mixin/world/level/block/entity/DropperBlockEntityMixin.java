/*
 * Adds a lunar flag to droppers that setLunar can only switch on. It is saved under "Lunar" and
 * read back with false as the default, so a dropper keeps the flag across saves.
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

@Mixin(DropperBlockEntity.class)
public class DropperBlockEntityMixin extends DispenserBlockEntity implements LunarCapable {
    @Unique private boolean lunar = false;
    protected DropperBlockEntityMixin(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    @Override
    public void loadAdditional(ValueInput valueInput) {
        super.loadAdditional(valueInput);
        this.lunar = valueInput.getBooleanOr("Lunar", false);
    }

    @Override public void setLunar() {
        this.lunar = true;
    }

    @Override public boolean isLunar() {
        return this.lunar;
    }

    @Override
    protected void saveAdditional(ValueOutput valueOutput) {
        super.saveAdditional(valueOutput);
        // Writing only when true leaves ordinary droppers' saved data unchanged, and a missing key
        // loads as false.
        if(lunar) valueOutput.putBoolean("Lunar", true);
    }
}
