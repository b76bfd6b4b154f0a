/*
 * Replaces two integer constants in the win screen's render-state method with larger values when
 * the herdcraft option is on, and leaves them as they are otherwise.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.gui.screens.WinScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(WinScreen.class)
public class WinScreenMixin {
    /**
     * No ordinal is given, so every literal 128 in that method is matched and becomes 179 when the
     * option is on.
     */
    @ModifyExpressionValue(method = "extractRenderState", at = @At(value = "CONSTANT", args = "intValue=128"))
    private int changeLogoXPadding(int logoXPadding) {
        if ((boolean) ExotelMod.getInstance().config.herdcraft().get()) logoXPadding = 179;

        return logoXPadding;
    }

    /**
     * Every literal 100 becomes 130 in the same way. The option is read on each call, so a change
     * takes effect without reopening the screen.
     */
    @ModifyExpressionValue(method = "extractRenderState", at = @At(value = "CONSTANT", args = "intValue=100"))
    private int changeYPosOffset(int yPosOffset) {
        if ((boolean) ExotelMod.getInstance().config.herdcraft().get()) yPosOffset = 130;

        return yPosOffset;
    }
}
