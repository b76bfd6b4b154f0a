/*
 * Replaces the -2.9999999E7 and 2.9999999E7 constants in class_1657's tick with -Double.MAX_VALUE
 * and Double.MAX_VALUE. Any bound built from those constants then sits at the most negative and
 * the largest finite double.
 */
package net.dorrotix.exotelcraft.mixin;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_1657.class)
public class PlayerMixin {

    @ModifyConstant(method = "tick", constant = @Constant(doubleValue = -2.9999999E7))
    private static double tickModify(double original) {
        return -Double.MAX_VALUE;
    }

    @ModifyConstant(method = "tick", constant = @Constant(doubleValue = 2.9999999E7))
    private static double tickModify2(double original) {
        return Double.MAX_VALUE;
    }
}
