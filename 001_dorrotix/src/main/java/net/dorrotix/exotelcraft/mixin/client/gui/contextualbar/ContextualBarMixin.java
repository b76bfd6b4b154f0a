/*
 * Forces the contextual bar's top position to a fixed value while the mod's HUD is hidden or its
 * high-contrast option is on; otherwise the vanilla calculation runs unchanged.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.contextualbar;

import com.mojang.blaze3d.platform.Window;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.gui.contextualbar.ContextualBar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ContextualBar.class)
public interface ContextualBarMixin {
    @Inject(method = "top", at = @At("HEAD"), cancellable = true)
    default void topMixin(Window window, CallbackInfoReturnable<Integer> cir) {
        // Setting the return value at HEAD ends the call before the vanilla body runs.
        if (ExotelMod.getInstance().hudHidden || (boolean) ExotelMod.getInstance().config.getHighContrast().get()) cir.setReturnValue(20);
    }
}
