package net.dorrotix.exotelcraft.mixin;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.minecraft.Util;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Deprecated(since = "1.20.3/4")
@Mixin(Util.class)
public class UtilMixin {

	/**
	 * Derives the millisecond clock from the nanosecond clock using the mod's timer divisor.
	 */
	@Overwrite
	public static long getMillis()
	{
		// A divisor of 1,000,000 gives ordinary milliseconds; 500,000 makes the clock run twice as
		// fast. Zero throws ArithmeticException.
		return Util.getNanos() / Exotelcraft.getTimerNumber();
	}

}
