/*
 * When the herdcraft option is on, moves the splash text by replacing two float constants in
 * extractRenderState: 123 becomes 149 and 69 becomes 76. When the option is off, the original
 * constants pass through unchanged. The option is re-read on every frame.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.components;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.gui.components.SplashRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(SplashRenderer.class)
public class SplashRendererMixin {

    /**
     * Only float literals equal to 123 in the target method are matched.
     */
    @ModifyExpressionValue(method = "extractRenderState", at = @At(value = "CONSTANT", args = "floatValue=123"))
    private float changeWidthOffset(float original)
    {
        if((boolean) ExotelMod.getInstance().config.herdcraft().get()) return 149.0F;
        return original;
    }

    @ModifyExpressionValue(method = "extractRenderState", at = @At(value = "CONSTANT", args = "floatValue=69"))
    private float changeHeightOffset(float original)
    {
        if((boolean) ExotelMod.getInstance().config.herdcraft().get()) return 76.0F;
        return original;
    }
}
