/*
 * When the mod's hide-GUI option is on, both confirmLinkNow overloads are stopped at their start
 * and a three-button dialog is shown instead. One overload takes the link as a String, the other
 * as a URI. The dialog reuses the vanilla confirmation message and shows the link as literal text.
 * Its actions open the link, copy it and return to the calling screen, or just return. With the
 * option off, the vanilla method runs unchanged.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import java.net.URI;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.DialogScreens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Util;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the vanilla link confirmation with a custom three-button dialog when the option is enabled
 */
@Mixin(value = ConfirmLinkScreen.class, priority = 1)
public abstract class ConfirmLinkScreenMixin {

	/**
	 * Mixin binds this shadow to the target class's own static confirmMessage, so the placeholder
	 * body returning null is never what callers get.
	 */
	@Shadow
	protected static MutableComponent confirmMessage(boolean trusted) { return null; }

	@Inject(method = "confirmLinkNow(Lnet/minecraft/client/gui/screens/Screen;Ljava/lang/String;Z)V", at = @At("HEAD"), cancellable = true)
	private static void confirmLinkNow(Screen screen, String url, boolean trusted, CallbackInfo callbackInfo) {
		if (ExotelMod.getInstance().config.getHideGui().get()) {
			Minecraft minecraft = Minecraft.getInstance();

			// Button labels follow the trusted flag: a trusted link gets open and cancel, an
			// untrusted one gets yes and no. The copy button is the same in both cases.
			minecraft.setScreen(
					DialogScreens.createThreeButtonDialog(
							screen,
							confirmMessage(trusted),
							Component.literal(url),
							trusted ? Component.translatable("chat.link.open") : CommonComponents.GUI_YES,
							CommonComponents.GUI_COPY_TO_CLIPBOARD,
							trusted ? CommonComponents.GUI_CANCEL : CommonComponents.GUI_NO,
							(bedrockPopupScreen) -> Util.getPlatform().openUri(url),
							(bedrockPopupScreen) -> {
								// The clipboard is written before the calling screen is restored,
								// so the link is already copied when the dialog closes.
								minecraft.keyboardHandler.setClipboard(url);
								minecraft.setScreen(screen);
							},
							(bedrockPopupScreen) -> Minecraft.getInstance().setScreen(screen)

					)
			);
			// Cancelling skips the vanilla body, which would otherwise set its own confirmation
			// screen over the dialog just opened.
			callbackInfo.cancel();
		}
	}

	/**
	 * Mirrors the String overload. The URI is turned into text with toString for the message line
	 * and the clipboard, and is passed to openUri as is.
	 */
	@Inject(method = "confirmLinkNow(Lnet/minecraft/client/gui/screens/Screen;Ljava/net/URI;Z)V", at = @At("HEAD"), cancellable = true)
	private static void confirmLinkNow(Screen screen, URI uri, boolean trusted, CallbackInfo callbackInfo) {
		if (ExotelMod.getInstance().config.getHideGui().get()) {
			Minecraft minecraft = Minecraft.getInstance();

			minecraft.setScreen(
					DialogScreens.createThreeButtonDialog(
							screen,
							confirmMessage(trusted),
							Component.literal(uri.toString()),
							trusted ? Component.translatable("chat.link.open") : CommonComponents.GUI_YES,
							CommonComponents.GUI_COPY_TO_CLIPBOARD,
							trusted ? CommonComponents.GUI_CANCEL : CommonComponents.GUI_NO,
							(bedrockPopupScreen) -> Util.getPlatform().openUri(uri),
							(bedrockPopupScreen) -> {
								minecraft.keyboardHandler.setClipboard(uri.toString());
								minecraft.setScreen(screen);
							},
							(bedrockPopupScreen) -> Minecraft.getInstance().setScreen(screen)

					)
			);
			callbackInfo.cancel();
		}
	}
}
