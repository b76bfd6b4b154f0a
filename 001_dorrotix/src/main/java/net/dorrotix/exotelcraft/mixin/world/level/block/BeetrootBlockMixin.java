/*
 * Exposes BeetrootBlock's own static AGE property through the AgeableCrop interface.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import net.dorrotix.exotelcraft.AgeableCrop;
import net.minecraft.world.level.block.BeetrootBlock;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(BeetrootBlock.class)
public class BeetrootBlockMixin implements AgeableCrop {
	@Shadow @Final public static IntegerProperty AGE;

	/**
	 * Returns the AGE declared on BeetrootBlock itself, not the one on CropBlock.
	 */
	@Override
	public IntegerProperty getCropAgeProperty() {
		return AGE;
	}
}
