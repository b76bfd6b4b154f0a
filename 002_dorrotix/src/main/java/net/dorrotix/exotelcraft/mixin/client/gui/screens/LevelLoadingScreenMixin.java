/*
 * With hide-GUI on, the level-loading screen's drawing is replaced. It draws the base Screen
 * rendering plus the tooltip widget, centred, showing the downloading-terrain text and the
 * tracker's server progress. Narration timing is kept through the shadowed lastNarration field.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.TooltipWidget;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.LevelLoadTracker;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelLoadingScreen.class)
public abstract class LevelLoadingScreenMixin extends Screen {
	@Shadow
	private long lastNarration;
	@Shadow
	private LevelLoadTracker loadTracker;

	protected LevelLoadingScreenMixin(Component component) {
		super(component);
	}
	/**
	 * Draws the loading progress with the mod's widget instead of the vanilla screen
	 */
	@Inject(method = "render", at = @At("HEAD"), cancellable = true)
	public void render(GuiGraphics guiGraphics, int i, int j, float f, CallbackInfo info) {
		if (ExotelMod.getInstance().config.getHideGui().get()) {
			// super resolves to Screen.render, so the base screen still draws but
			// LevelLoadingScreen's own progress drawing is skipped.
			super.render(guiGraphics, i, j, f);
			int k = this.width / 2;
			int l = this.height / 2;
			TooltipWidget.getInstance().render(guiGraphics, k, l, Component.translatable("multiplayer.downloadingTerrain"), null, loadTracker.serverProgress());
			long m = Util.getMillis();
			// Narration repeats at most every 2000 ms. For example, with the last narration at
			// 10000, a frame at 11500 skips it, and a frame at 12001 narrates and stores 12001.
			if (m - this.lastNarration > 2000L) {
				this.lastNarration = m;
				this.triggerImmediateNarration(true);
			}
			// Cancelling keeps the vanilla render body from drawing over the widget.
			info.cancel();
		}
	}
}
