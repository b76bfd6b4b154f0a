/*
 * Creates the mod's options on demand if they don't exist yet, then, with hide-GUI on, cancels the
 * screen's init and repositionElements. It also draws the title as plain text through the tooltip
 * widget after the background.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ModOptions;
import net.dorrotix.exotelcraft.TooltipWidget;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips the vanilla layout and draws the title with the mod's widget when the option is enabled
 */
@Mixin(GenericMessageScreen.class)
public abstract class GenericMessageScreenMixin extends Screen {
	@Inject(method = "init", at = @At("HEAD"), cancellable = true)
	protected void initRemove(CallbackInfo callbackInfo)
	{
		// The first message screen can appear before the options exist, so they are created here
		// before getHideGui is read.
		if (ExotelMod.getInstance().config == null){
			// gameDirectory is assigned first, so the storage built next receives the game's
			// directory.
			ExotelMod.getInstance().gameDirectory = Minecraft.getInstance().gameDirectory;
			ExotelMod.getInstance().config = new ModOptions(ExotelMod.getInstance(), ExotelMod.getInstance().gameDirectory);
		}
		if(ExotelMod.getInstance().config.getHideGui().get())
			callbackInfo.cancel();
	}
	/**
	 * Cancelling here as well keeps the vanilla layout from being rebuilt when the window is
	 * resized.
	 */
	@Inject(method = "repositionElements", at = @At("HEAD"), cancellable = true)
	protected void repositionElementsRemove(CallbackInfo callbackInfo)
	{
		if(ExotelMod.getInstance().config.getHideGui().get())
			callbackInfo.cancel();
	}
	protected GenericMessageScreenMixin(Component title) {
		super(title);
	}
	/**
	 * Injected at TAIL so the widget draws over the finished background.
	 */
	@Inject(method = "renderBackground", at = @At("TAIL"))
	public void renderBackgroundMixin(GuiGraphics guiGraphics, int i, int j, float f, CallbackInfo ci)
	{
		// The centre comes from the window's GUI-scaled size on every frame. For example, a 427 by
		// 240 scaled window gives 213 and 120 by integer division. The title is flattened to a
		// plain literal string.
		if(ExotelMod.getInstance().config.getHideGui().get())
		TooltipWidget.getInstance().render(guiGraphics,Minecraft.getInstance().getWindow().getGuiScaledWidth()/2,Minecraft.getInstance().getWindow().getGuiScaledHeight()/2,Component.literal(this.title.getString()), null, -1);
	}
}
