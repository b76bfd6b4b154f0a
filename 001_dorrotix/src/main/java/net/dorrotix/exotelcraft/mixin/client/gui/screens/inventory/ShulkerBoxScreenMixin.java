/*
 * Swaps two integer literals in the shulker box screen's constructor, 176 for 175 and 167 for 79,
 * only when ExotelMod's flagOg is set, so screen dimensions follow that flag.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.inventory;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = ShulkerBoxScreen.class, priority = 1)
public class ShulkerBoxScreenMixin {
    /**
     * Each injector receives the constructor's literal, 176 here and 167 below, and passes it
     * through unchanged when flagOg is false.
     */
    @ModifyExpressionValue(method = "<init>",at = @At(value = "CONSTANT",args = "intValue=176"))
    private static int modifyDefaultWidth(int i){
        return ExotelMod.getInstance().flagOg ? 175 : i;
    }
    @ModifyExpressionValue(method = "<init>",at = @At(value = "CONSTANT",args = "intValue=167"))
    private static int modifyDefaultHeight(int i){
        return ExotelMod.getInstance().flagOg ? 79 : i;
    }
}
