/*
 * While ExotelMod reports a special screen, overrides the window's GUI scale and its scaled width
 * and height with values built from a fixed requested scale. Each injection runs at the head of
 * its target and sets a return value, which cancels the vanilla calculation; otherwise vanilla
 * runs unchanged. All three overrides feed the same scale through calculateScale, so the width and
 * height stay consistent with getGuiScale.
 */
package net.dorrotix.exotelcraft.mixin.blaze3d.platform;

import com.mojang.blaze3d.platform.Window;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Window.class, priority = 1)
public abstract class WindowMixin {

    @Shadow private int framebufferWidth;

    @Shadow private int framebufferHeight;

    /**
     * Requested scale only; the value actually used is whatever calculateScale returns for it.
     */
    @Unique
    private int defaultScale = 4;

    @Shadow
    public abstract int calculateScale(int guiScale, boolean forceUnicodeFont);

    @Inject(at = @At("HEAD"), method = "getGuiScale", cancellable = true)
    public void getGuiScaleMixin(CallbackInfoReturnable<Integer> callback) {
        if (ExotelMod.isOnSpecialScreen()) {
            callback.setReturnValue(this.calculateScale(defaultScale, Minecraft.getInstance().isEnforceUnicode()));
        }
    }

    @Inject(at = @At("HEAD"), method = "getGuiScaledWidth", cancellable = true)
    public void getGuiScaledWidthMixin(CallbackInfoReturnable<Integer> callback) {
        if (ExotelMod.isOnSpecialScreen()) {
            int i = calculateScale(defaultScale, Minecraft.getInstance().isEnforceUnicode());
            // This is ceiling division. For a width of 1921 and a scale of 4, 1921 / 4 = 480.25,
            // which truncates to 480, and the fractional part bumps the result to 481. An exact
            // 1920 gives 480.
            int v = (int)((double)this.framebufferWidth / (double)i);
            callback.setReturnValue((double)this.framebufferWidth / (double)i > (double)v ? v + 1 : v);
        }
    }

    @Inject(at = @At("HEAD"), method = "getGuiScaledHeight", cancellable = true)
    public void getGuiScaledHeightMixin(CallbackInfoReturnable<Integer> callback) {
        if (ExotelMod.isOnSpecialScreen()) {
            int i = calculateScale(defaultScale, Minecraft.getInstance().isEnforceUnicode());
            // Same ceiling division as the width, applied to the framebuffer height.
            int v = (int)((double)this.framebufferHeight / (double)i);
            callback.setReturnValue((double)this.framebufferHeight / (double)i > (double)v ? v + 1 : v);
        }
    }

}
