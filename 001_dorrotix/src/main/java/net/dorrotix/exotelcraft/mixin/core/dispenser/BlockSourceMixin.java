/*
 * Lets a dispenser's block source act as an ItemInsertable: level and position come from the
 * source's own accessors, the facing from the stored block state, and inserted stacks go to the
 * dispenser block entity.
 */
package net.dorrotix.exotelcraft.mixin.core.dispenser;

import net.dorrotix.exotelcraft.ItemInsertable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.server.level.ServerLevel;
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

	@Shadow public abstract ServerLevel level();

	@Shadow public abstract BlockPos pos();

	@Override
	public ServerLevel getLevel() {
		return this.level();
	}

	@Override
	public BlockPos getPos() {
		return this.pos();
	}

	@Override
	public Direction direction() {
		// Reads the FACING property of the stored state, so the state must come from a block that
		// defines it, or getValue throws.
		return this.state.getValue(DispenserBlock.FACING);
	}

	@Override
	public ItemStack insertItem(ItemStack stack) {
		// Whatever stack the block entity hands back is returned unchanged to the caller.
		return this.blockEntity.insertItem(stack);
	}
}
