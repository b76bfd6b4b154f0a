/*
 * When hide-GUI is on, the vanilla disconnected screen stops during init and the game switches to
 * the mod's DisconnectionScreen. That screen receives the same parent, title, details and button
 * text, read through shadowed fields.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.DisconnectionScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.DisconnectionDetails;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DisconnectedScreen.class)
public class DisconnectedScreenMixin extends Screen {
	/**
	 * These shadows expose the vanilla screen's private final fields, so the replacement shows
	 * exactly what vanilla would have shown.
	 */
	@Shadow @Final private Screen parent;

	@Shadow @Final private DisconnectionDetails details;

	@Shadow @Final private Component buttonText;

	protected DisconnectedScreenMixin(Component title) {
		super(title);
	}

	@Inject(method = "init", at = @At("HEAD"), cancellable = true)
	public void init(CallbackInfo info)
	{
		if(ExotelMod.getInstance().config.getHideGui().get())
		{
			Minecraft.getInstance().setScreen(new DisconnectionScreen(parent,this.title,details,buttonText));
			// Cancelling stops vanilla widget setup for a screen that has just been replaced.
			info.cancel();
		}
	}

}
