/*
 * Stops the experience bar from drawing its background while the mod's HUD is hidden or its
 * high-contrast option is on, by cancelling the vanilla method before it draws anything.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.contextualbar;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.contextualbar.ExperienceBar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ExperienceBar.class, priority = 1)
public class ExperienceBarMixin {
    @Inject(method = "extractBackground", at = @At("HEAD"), cancellable = true)
    private void extractBackgroundMixin(GuiGraphicsExtractor guiGraphics, DeltaTracker timer, CallbackInfo ci) {
        // Only the background pass is skipped; the bar's other passes are not touched by this
        // mixin.
        if (ExotelMod.getInstance().hudHidden || (boolean) ExotelMod.getInstance().config.getHighContrast().get()) ci.cancel();
    }
}
