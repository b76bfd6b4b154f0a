package net.dorrotix.exotelcraft.mixin.core.dispenser;

import net.dorrotix.exotelcraft.ItemInsertable;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(BlockSource.class)
public abstract class BlockSourceMixin implements ItemInsertable {

	@Shadow @Final private BlockState state;

	@Shadow @Final private DispenserBlockEntity blockEntity;

	@Override
	public Direction direction() {
		return this.state.getValue(DispenserBlock.FACING);
	}

	@Override
	public ItemStack insertItem(ItemStack stack) {
		return this.blockEntity.insertItem(stack);
	}
}
