/*
 * Replaces class_437's renderDirtBackground with ModPanoramaRenderer output when
 * panoramaInsteadDirtBackground is on. If Exotelcraft has no options yet, they are built here from
 * the client's field_1697 directory before being read. Screens whose field_1755 class name
 * contains any of four listed substrings keep the original background.
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.client.renderer.ModPanoramaRenderer;
import net.dorrotix.exotelcraft.config.ModOptions;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_437.class)
public abstract class ScreenMixin {
	@Shadow protected class_310 field_22787;

	@Inject(method = "renderDirtBackground", at = @At(value = "HEAD"), cancellable = true)
	public void renderTexture(CallbackInfo info) {
		if(Exotelcraft.getInstance().options == null) {
			Exotelcraft.getInstance().gameDirectory = class_310.method_1551().field_1697;
			Exotelcraft.getInstance().options = new ModOptions(Exotelcraft.getInstance(), Exotelcraft.getInstance().gameDirectory);
		}
		if(Exotelcraft.getInstance().options != null) {
			// Returning without cancelling lets the original method run. For example, a screen
			// whose class name contains "pack" lands here even with the option on.
			if(!Exotelcraft.getInstance().options.panoramaInsteadDirtBackground().method_41753() || class_310.method_1551().field_1755.getClass().getName().contains("net.minecraft.src.C_3706_") || class_310.method_1551().field_1755.getClass().getName().contains("net.minecraft.class_5375") || class_310.method_1551().field_1755.getClass().getName().contains("pack") || class_310.method_1551().field_1755.getClass().getName().contains("net.minecraft.unmapped.C_vndksvfp")) {
				return;
			}
		}else if(Exotelcraft.getInstance().options == null) {
			Exotelcraft.getInstance().gameDirectory = class_310.method_1551().field_1697;
			Exotelcraft.getInstance().options = new ModOptions(Exotelcraft.getInstance(), Exotelcraft.getInstance().gameDirectory);
		}
		// Two passes, with 0 and then 0.5F, are drawn before cancelling, so the original
		// background draw is skipped.
		ModPanoramaRenderer.getInstance().render(0);
		ModPanoramaRenderer.getInstance().render(0.5F);
		info.cancel();
	}
}
