/*
 * Adds two hooks to chest right-clicks made without an item. Before the vanilla body, a global
 * flag can make the chest answer with the inherited useWithoutItem instead. At the vanilla return
 * points, each stored stack that carries the intCount component has it raised by one, and its item
 * is told it was stored.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import net.dorrotix.exotelcraft.ContainerItems;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ExoItemBehavior;
import net.dorrotix.exotelcraft.DataComponents2;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ChestBlock.class, priority = 1)
public abstract class ChestBlockMixin extends BaseEntityBlock {
	protected ChestBlockMixin(Properties properties) {
		super(properties);
	}

	/**
	 * Runs at the return points of the vanilla method, after the chest has done its own handling,
	 * so the counting sees the container as vanilla left it.
	 */
	@Inject(
			method = "useWithoutItem",
			at = @At(value = "RETURN", shift = At.Shift.BEFORE),
			cancellable = true
	)
	public void useWithoutItemMixin(BlockState blockState, Level level, BlockPos blockPos, Player player, BlockHitResult blockHitResult, CallbackInfoReturnable<InteractionResult> cir) {
		// getContainer may return null; in that case no stack is counted.
		Container container = ChestBlock.getContainer((ChestBlock) (Object) this, blockState, level, blockPos, false);

		if (container != null) {
			ContainerItems.forEachNonEmpty(
					container,
					stack -> {
						// Stacks without the component are skipped, so the 0 default below is
						// never used. A stack whose intCount is 4 becomes 5 on each such
						// right-click.
						if(!stack.has(DataComponents2.intCount)) return;
						// The item is then cast to ExoItemBehavior. Any item that carries intCount
						// must implement it, or this throws ClassCastException.
						stack.set(DataComponents2.intCount, stack.getOrDefault(DataComponents2.intCount, 0) + 1);

						((ExoItemBehavior) stack.getItem()).onItemStored(stack, level, blockPos, container);
					}
			);
		}
	}

	@Inject(
			method = "useWithoutItem",
			at = @At("HEAD"),
			cancellable = true
	)
	public void useWithoutItemMixinHead(BlockState blockStatecp, Level level, BlockPos partBlockPos, Player player, BlockHitResult blockHitResult, CallbackInfoReturnable<InteractionResult> cir) {
		// With flagOg set, the inherited useWithoutItem supplies the result and the chest's own
		// body is cancelled. The counting hook can still run at return.
		if(ExotelMod.getInstance().flagOg) cir.setReturnValue(super.useWithoutItem(blockStatecp, level, partBlockPos, player, blockHitResult));
	}
}
