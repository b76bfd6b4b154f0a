/*
 * Overwrites class_156.method_658 so that its value is scaled down by a configurable divisor.
 */
package net.dorrotix.exotelcraft.mixin;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.minecraft.class_156;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(class_156.class)
    public class UtilMixin{
        @Overwrite
        public static long method_658() {
            // Integer division truncates, so a divisor of 3 turns 1000 into 333. A divisor of zero
            // throws ArithmeticException.
            return net.minecraft.class_156.method_648() / Exotelcraft.getTimerNumber();
        }
}
