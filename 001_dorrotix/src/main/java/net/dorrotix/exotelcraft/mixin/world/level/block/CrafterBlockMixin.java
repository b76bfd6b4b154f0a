/*
 * Lets a global mod flag take over crafter right-clicks made without an item, using a hook placed
 * before the vanilla handling.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.CrafterBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CrafterBlock.class, priority = 1)
public abstract class CrafterBlockMixin extends BaseEntityBlock {
	/**
	 * Required by the compiler so the mixin can extend BaseEntityBlock and reach its super
	 * methods.
	 */
	protected CrafterBlockMixin(Properties properties) {
		super(properties);
	}

	@Inject(
			method = "useWithoutItem",
			at = @At("HEAD"),
			cancellable = true
	)
	protected void useWithoutItemMixin(BlockState blockStatecp, Level level, BlockPos partBlockPos, Player player, BlockHitResult blockHitResult, CallbackInfoReturnable<InteractionResult> cir) {
		// With flagOg set, the inherited useWithoutItem supplies the result and the crafter's own
		// body is cancelled. With the flag clear, this hook does nothing and vanilla runs.
		if(ExotelMod.getInstance().flagOg) cir.setReturnValue(super.useWithoutItem(blockStatecp, level, partBlockPos, player, blockHitResult));
	}
}
