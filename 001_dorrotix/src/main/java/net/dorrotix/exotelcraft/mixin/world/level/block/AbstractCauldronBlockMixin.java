/*
 * Makes AbstractCauldronBlock's protected canReceiveStalactiteDrip callable from outside through
 * the FluidDripReceiver interface.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import net.dorrotix.exotelcraft.FluidDripReceiver;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(AbstractCauldronBlock.class)
public abstract class AbstractCauldronBlockMixin implements FluidDripReceiver {
	@Shadow protected abstract boolean canReceiveStalactiteDrip(Fluid fluid);

	/**
	 * Calls the shadowed abstract method, so each cauldron subclass answers with its own override.
	 */
	@Override
	public boolean canReceiveStalactiteDripApril(Fluid fluid) {
		return this.canReceiveStalactiteDrip(fluid);
	}
}
