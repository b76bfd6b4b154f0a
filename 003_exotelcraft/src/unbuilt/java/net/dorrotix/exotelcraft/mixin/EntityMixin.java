/*
 * Replaces the -3.0E7 and 3.0E7 constants in class_1297's absMoveTo with -Double.MAX_VALUE and
 * Double.MAX_VALUE. Any bound built from those constants then sits at the most negative and the
 * largest finite double.
 */
package net.dorrotix.exotelcraft.mixin;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_1297.class)
public class EntityMixin {

    @ModifyConstant(method = "absMoveTo", constant = @Constant(doubleValue = -3.0E7))
    private static double absMoveToModify(double original) {
        return -Double.MAX_VALUE;
    }

    @ModifyConstant(method = "absMoveTo", constant = @Constant(doubleValue = 3.0E7))
    private static double absMoveToModify2(double original) {
        return Double.MAX_VALUE;
    }
}
