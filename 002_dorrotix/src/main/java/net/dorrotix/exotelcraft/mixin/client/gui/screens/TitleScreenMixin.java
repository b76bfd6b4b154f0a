/*
 * Hooks the title screen in three places. After init it loads update info and, on the instance's
 * first init, calls ModUpdateService.scheduleDelayElapsed. After the normal menu buttons are built
 * it adds two image buttons, one for the config menu and one for the news screen. At the start of
 * each render it either swaps to MainMenuScreen when hide-GUI is on, or consumes
 * ModUpdateService.delayElapsed to show the update screen if needed. The two later hooks create
 * the options first if config is null.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import java.util.Objects;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ModUpdateService;
import net.dorrotix.exotelcraft.ExoteltMenuScreen;
import net.dorrotix.exotelcraft.ModOptions;
import net.dorrotix.exotelcraft.MainMenuScreen;
import net.dorrotix.exotelcraft.ImageButton2;
import net.dorrotix.exotelcraft.TabbedNewsScreen;
import net.dorrotix.exotelcraft.UpdateNewsFetcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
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

    @Unique private static final Identifier portalTexture = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/portal.png");
    @Unique private static final Identifier hubTexture = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/exotelcraft_hub.png");

    /**
     * Both flags are instance fields, so every new TitleScreen starts them at false again.
     */
    @Unique private boolean versionWarned = false;
    /**
     * Guards scheduleDelayElapsed so that init running again on the same instance, as after a
     * resize, does not call it twice.
     */
    @Unique private boolean startupDone   = false;

    protected TitleScreenMixin(Component component) {
        super(component);
    }

    @Inject(at = @At("TAIL"), method = "init")
    private void init(CallbackInfo ci) {
        // Runs on every init, before the version is compared.
        UpdateNewsFetcher.loadUpdateInfo();
        // Fails with a NullPointerException here if the mod instance is missing.
        Objects.requireNonNull(ExotelMod.getInstance());

        if (!"6.3.0-RELEASE".equals(UpdateNewsFetcher.getVersion())
                && !versionWarned) {
            versionWarned = true;
        }

        if (!startupDone) {
            ModUpdateService.scheduleDelayElapsed();
            startupDone = true;
        }
    }

    /**
     * Runs after the vanilla buttons exist. y is the row passed to createNormalMenuOptions, so
     * both icons sit on that row.
     */
    @Inject(method = "createNormalMenuOptions", at = @At("RETURN"))
    private void addCustomButton(int y, int spacingY, CallbackInfoReturnable<Integer> cir) {
        if (ExotelMod.getInstance().config == null) {
            ExotelMod.getInstance().gameDirectory = Minecraft.getInstance().gameDirectory;
            ExotelMod.getInstance().config = new ModOptions(ExotelMod.getInstance(), ExotelMod.getInstance().gameDirectory);
        }

        // A 20-wide button at width/2 + 104 starts 4 pixels right of x = width/2 + 100. For
        // example, a width of 427 puts it at x = 317.
        addRenderableWidget(new ImageButton2(
                width / 2 + 104, y, 20, 20,
                0, 0, 20, portalTexture, 32, 64,
                p_96784_ -> Minecraft.getInstance().setScreen(new ExoteltMenuScreen(this, ExotelMod.getInstance().config)),
                Component.translatable("exotelcraft.configGui.title")
        ));

       // At width/2 - 124 this button ends at width/2 - 104, 4 pixels left of x = width/2 - 100,
       // mirroring the right one.
       addRenderableWidget(new ImageButton2(
                 width / 2 - 124, y, 20, 20,
                 0, 0, 20, hubTexture, 32, 64,
                 p_96784_ -> Minecraft.getInstance().setScreen(new TabbedNewsScreen(this)),
                 Component.translatable("menu.exotelcraft_hub")
         ));
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    public void render(GuiGraphics guiGraphics, int i, int j, float f, CallbackInfo info) {
        if (ExotelMod.getInstance().config == null) {
            ExotelMod.getInstance().gameDirectory = Minecraft.getInstance().gameDirectory;
            ExotelMod.getInstance().config = new ModOptions(ExotelMod.getInstance(), ExotelMod.getInstance().gameDirectory);
        }

        if (ExotelMod.getInstance().config.getHideGui().get()) {
            // The title screen is replaced on its first rendered frame. The return skips the
            // update check for that frame.
            Minecraft.getInstance().setScreen(new MainMenuScreen(true));
            info.cancel();
            return;
        }

        if (ModUpdateService.delayElapsed) {
            ModUpdateService.showUpdateScreenIfNeeded();
            // The flag is cleared after the check, so the update screen is considered once each
            // time the flag is set.
            ModUpdateService.delayElapsed = false;
        }
    }
}
