/*
 * Hooks the start of every screen's background render to build an lF_ once on the object returned
 * by mW_.adk_(), then lets the normal background drawing go on, since the callback is never
 * cancelled.
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.dorrotix.exotelcraft.lF_;
import net.dorrotix.exotelcraft.mW_;
import net.dorrotix.exotelcraft.qs_;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Screen.class, priority = 1)
public abstract class ScreenMixin implements qs_ {
    @Shadow protected Minecraft minecraft;

    // Lazily creates the shared instance the first time a screen background is rendered
    @Inject(at = @At("HEAD"), method = "renderBackground")
    public void renderDirtBackground(GuiGraphics guiGraphics, int i, int j, float f, CallbackInfo ci) {
        // The null check makes this a one-time step, and later renders skip it while Ro_ stays
        // set.
        if(mW_.adk_().Ro_ == null){
            mW_.adk_().Ro_ = new lF_(mW_.adk_(), mW_.adk_().apO_);
            // This runs after the constructor, so lF_ receives whatever apO_ held before it is set
            // to the game directory.
            mW_.adk_().apO_ = Minecraft.getInstance().gameDirectory;
        }
    }
}
