/*
 * Hooks the start of every Screen's background rendering to create the mod's options whenever
 * config is still null. The background drawing itself is left unchanged. Implementing Marker adds
 * that interface to Screen.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import net.dorrotix.exotelcraft.Marker;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ModOptions;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Screen.class, priority = 1)
public abstract class ScreenMixin implements Marker {
	@Shadow protected Minecraft minecraft;

	/**
	 * Not cancellable, so the vanilla background always draws after this check. The check runs on
	 * every call but builds ModOptions only while config is null.
	 */
	@Inject(method = "renderBackground", at = @At("HEAD"))
	public void renderDirtBackground(GuiGraphics guiGraphics, int i, int j, float f, CallbackInfo callbackInfo){
		if (ExotelMod.getInstance().config == null){
			// Runs before the constructor, so the storage built in this pass receives the game's
			// directory.
			ExotelMod.getInstance().gameDirectory = Minecraft.getInstance().gameDirectory;
			ExotelMod.getInstance().config = new ModOptions(ExotelMod.getInstance(), ExotelMod.getInstance().gameDirectory);
		}
	}

}
