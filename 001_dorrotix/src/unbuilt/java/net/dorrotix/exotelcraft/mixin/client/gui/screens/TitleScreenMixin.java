/*
 * Adds two textured buttons to the title screen: one opens a screen loaded by ScreenLoader and the
 * other opens the mod's SettingsScreen. When hide-GUI is on, rendering is redirected to the mod's
 * MainMenuScreen. The init hook loads update info and schedules a news flag reset once per title
 * screen instance. The render hook shows news while the static newsEnabled flag is set and then
 * clears it. The button and render hooks both create the mod's options if none exist.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import net.dorrotix.exotelcraft.ModIdentifiers;
import net.dorrotix.exotelcraft.TexturedButton;
import net.dorrotix.exotelcraft.ModOptions;
import net.dorrotix.exotelcraft.ScreenLoader;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.MainMenuScreen;
import net.dorrotix.exotelcraft.ModUpdateChecker;
import net.dorrotix.exotelcraft.SettingsScreen;
import net.dorrotix.exotelcraft.UpdateNewsFetcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TitleScreen.class, priority = 1)
public abstract class TitleScreenMixin extends Screen {

	protected TitleScreenMixin(Component component) {
		super(component);
	}

	@Unique private static final Identifier EXOTEL_PORTAL_TEXTURE = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/portal.png");
	@Unique private static final Identifier EXOTELCRAFT_HUB_TEXTURE = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/exotelcraft_hub.png");
    @Unique private boolean hasShowedUpdateToast = false;
	/**
	 * Per-instance guard, because init runs again on resize while the reset should be scheduled
	 * only once for each title screen.
	 */
	@Unique private boolean hasShowedNews = false;

	@Inject(at = @At("TAIL"), method = "init")
	private void init(CallbackInfo ci) {
		// Loaded on every init, before the version comparison reads it.
		UpdateNewsFetcher.loadUpdateInfo();
		if (!"6.6.1".equals(UpdateNewsFetcher.getVersion())) {
			if (!hasShowedUpdateToast) {
				hasShowedUpdateToast = true;
			}
		}
		if (!hasShowedNews) {
			ModUpdateChecker.scheduleNewsFlagReset();
			hasShowedNews = true;
		}
	}

	/**
	 * Injected at RETURN so it runs after the vanilla body. y is the value passed into
	 * createNormalMenuOptions, and both buttons use that same vertical position.
	 */
	@Inject(method = "createNormalMenuOptions", at = @At("RETURN"))
	private void addCustomButton(int y, int spacingY, CallbackInfoReturnable<Integer> cir) {
		if (ExotelMod.getInstance().config == null) {
            ExotelMod.getInstance().gameDirectory = Minecraft.getInstance().gameDirectory;
            ExotelMod.getInstance().config = new ModOptions( ExotelMod.getInstance(), ExotelMod.getInstance().gameDirectory );
        }
		// The buttons are placed 104 to the right and 124 to the left of centre, each 20 wide. On
		// a 320-wide screen the centre is 160, which gives x values of 264 and 36, so the pair
		// frames the span from 60 to 260 with a 4-pixel gap on each side.
		this.addRenderableWidget(new TexturedButton(this.width / 2 + 104, y, 20, 20, 0, 0, 20, EXOTEL_PORTAL_TEXTURE, 32, 64, (button) -> Minecraft.getInstance().gui.setScreen( ScreenLoader.load( ModIdentifiers.TERTIARY_ID ) ), Component.translatable("exotelcraft.configGui.title")));
		this.addRenderableWidget(new TexturedButton(this.width / 2 - 124, y, 20, 20, 0, 0, 20, EXOTELCRAFT_HUB_TEXTURE, 32, 64, (button) -> Minecraft.getInstance().gui.setScreen( new SettingsScreen(this) ), Component.translatable("menu.exotelcraft_hub")));
    }

	@Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
	public void render(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float a, CallbackInfo ci) {
        // Repeated here because this hook reads config straight afterwards.
        if (ExotelMod.getInstance().config == null) {
            ExotelMod.getInstance().gameDirectory = Minecraft.getInstance().gameDirectory;
            ExotelMod.getInstance().config = new ModOptions( ExotelMod.getInstance(), ExotelMod.getInstance().gameDirectory );
        }
		if ((boolean) ExotelMod.getInstance().config.getHideGui().get()) {
			// Setting the new screen replaces the title screen, and cancelling skips the vanilla
			// draw for this frame.
			Minecraft.getInstance().gui.setScreen(new MainMenuScreen(true));
			ci.cancel();
		} else {
			// newsEnabled is a shared static flag, so clearing it after showNewsIfNeeded makes
			// this block run once until something sets the flag again.
			if (ModUpdateChecker.newsEnabled) {
				ModUpdateChecker.showNewsIfNeeded();
				ModUpdateChecker.newsEnabled = false;
			}
		}
    }
}
