/*
 * Hooks class_442 in three places: a portal-textured button that opens ModOptionsScreen, a
 * per-frame hand-off of the screen's panorama state to ModPanoramaRenderer, and a switch to
 * BedrockTitleScreen when bedrockLikeUI is on. Each hook that reads options first builds them from
 * the game directory if they are still null, so the hooks need no particular call order.
 */
package net.dorrotix.exotelcraft.mixin.client;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.BedrockTitleScreen;
import net.dorrotix.exotelcraft.client.gui.screens.options.ModOptionsScreen;
import net.dorrotix.exotelcraft.client.renderer.ModPanoramaRenderer;
import net.dorrotix.exotelcraft.config.ModOptions;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_344;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_5489;
import net.minecraft.class_766;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_442.class)
public abstract class TitleScreenMixin extends class_437 {
	@Nullable
	private ModWarningLabel modWarningLabel;
	/**
	 * These are shadowed so updatePanorama can hand the screen's own panorama object, texture and
	 * two state fields to ModPanoramaRenderer.update.
	 */
	@Shadow @Final private boolean field_18222;
	@Shadow private long field_17772;
	@Shadow @Final private class_766 field_2585;
	@Shadow @Final private static class_2960 field_17775;
	private static final class_2960 EXOTEL_PORTAL_TEXTURE = new class_2960("exotelcraft:textures/gui/portal.png");

	protected TitleScreenMixin(class_2561 component) {
		super(component);
	}

	@Inject(at = @At("RETURN"), method = "createNormalMenuOptions")
	private void addCustomButton(int y, int spacingY, CallbackInfo ci) {
		if(Exotelcraft.getInstance().options == null) {
			Exotelcraft.getInstance().gameDirectory = class_310.method_1551().field_1697;
			Exotelcraft.getInstance().options = new ModOptions(Exotelcraft.getInstance(), Exotelcraft.getInstance().gameDirectory);
		}
		// The x position is field_22789 / 2 + 105; with field_22789 = 400 that gives 305, on the
		// row y that createNormalMenuOptions received.
		this.method_37063(new class_344(this.field_22789 / 2 - 100 + 205, y, 20, 20, 0, 0, 20, EXOTEL_PORTAL_TEXTURE, 32, 64, (button) -> {
			class_310.method_1551().method_1507(new ModOptionsScreen(this, Exotelcraft.getInstance().options));
		}, class_2561.method_43471("exotelcraft.configGui.title")));
	}

	/**
	 * Runs just before the PanoramaRenderer.render(FF) call inside render, so ModPanoramaRenderer
	 * gets this frame's shadowed values before drawing.
	 */
	@Inject(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/PanoramaRenderer;render(FF)V"))
	public void updatePanorama(class_332 guiGraphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
		ModPanoramaRenderer.getInstance().update(field_2585, field_17775, field_18222, field_17772);
	}

	@Inject(method = "render", at = @At(value = "HEAD"), cancellable = true)
	public void render(class_332 guiGraphics, int mouseX, int mouseY, float delta, CallbackInfo info) {
		if(Exotelcraft.getInstance().options == null) {
			Exotelcraft.getInstance().gameDirectory = class_310.method_1551().field_1697;
			Exotelcraft.getInstance().options = new ModOptions(Exotelcraft.getInstance(), Exotelcraft.getInstance().gameDirectory);
		}
		// This is set on every title-screen frame before the option check, whichever UI ends up
		// drawn.
		Exotelcraft.timeNumber = 1000000;
		if(!Exotelcraft.getInstance().options.bedrockLikeUI().method_41753()) {
			return;
		}
		this.method_25420(guiGraphics);
		// A new BedrockTitleScreen is handed to method_1507 on each frame this branch runs. The
		// class_437 super render still finishes this frame before the original body is cancelled.
		class_310.method_1551().method_1507(new BedrockTitleScreen(true));
		super.method_25394(guiGraphics, mouseX, mouseY, delta);
		info.cancel();
	}

	record ModWarningLabel(class_327 font, class_5489 label, int x, int y) {
		public void render(class_332 guiGraphics, int alpha) {
			// The first call caps alpha at 0x55200000 and ORs it into 0xAA0000, so alpha
			// 0x20000000 gives 0x20AA0000.
			this.label.method_41154(guiGraphics, this.x, this.y, 9, 2, 0xAA0000 | Math.min(alpha, 0x55200000));
			this.label.method_30889(guiGraphics, this.x, this.y, 9, 16777215 | alpha);
		}
	}
}
