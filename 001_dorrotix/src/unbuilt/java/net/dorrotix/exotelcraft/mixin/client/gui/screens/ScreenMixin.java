/*
 * Hooks the start of a screen's background drawing to make sure the mod's options exist, and
 * creates them from the game directory on first use. It draws nothing itself.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import net.dorrotix.exotelcraft.ModOptions;
import net.dorrotix.exotelcraft.ExotelMarker;
import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Screen.class, priority = 1)
public abstract class ScreenMixin implements ExotelMarker {
    @Shadow
    @Final
    protected Minecraft minecraft;

    @Inject(method = "extractBackground", at = @At("HEAD"))
    public void renderDirtBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float a, CallbackInfo ci) {
        // Only a call that finds config null creates it; after that the check does nothing.
        if (ExotelMod.getInstance().config == null) {
            ExotelMod.getInstance().gameDirectory = Minecraft.getInstance().gameDirectory;
            ExotelMod.getInstance().config = new ModOptions( ExotelMod.getInstance(), ExotelMod.getInstance().gameDirectory );
        }
    }
}
