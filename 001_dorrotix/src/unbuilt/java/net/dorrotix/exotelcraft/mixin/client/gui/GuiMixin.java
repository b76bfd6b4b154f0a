/*
 * Draws a red banner across the top of the HUD with scrolling, blinking "UNREGISTERED VERSION"
 * text, and replaces the vanilla death screen with one of two custom screens. The banner hook runs
 * right after toasts are drawn and only when no overlay is showing. Two counters persist across
 * frames: one sets how often the text advances, and the other holds its x position.
 */
package net.dorrotix.exotelcraft.mixin.client.gui;

import net.dorrotix.exotelcraft.DeathReportScreen;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.HardcoreDeathScreen;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.util.profiling.Zone;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(value = Gui.class, priority = 1)
public abstract class GuiMixin {

    @Shadow @Final private Minecraft minecraft;

    /**
     * Frame counter; the text moves one step each time it exceeds 10. Starting at 5 gives a first
     * step on the seventh frame.
     */
    @Unique private int unregisteredVersionTime = 5;

    /**
     * Despite its name, this holds the text's current x position.
     */
    @Unique private int unregisteredVersionTextWidth = 0;

    @Shadow
    public abstract Overlay overlay();

    /**
     * CAPTURE_FAILEXCEPTION makes the hook fail if the captured locals do not match this parameter
     * list.
     */
    @Inject(method = "extractRenderState", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/toasts/ToastManager;extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;)V", shift = At.Shift.AFTER), locals = LocalCapture.CAPTURE_FAILEXCEPTION)
    private void renderUnregisteredVersionOverlay(DeltaTracker deltaTracker, boolean bl, boolean bl2, CallbackInfo ci, ProfilerFiller profilerFiller, int guiScaledWidth, int guiScaledHeight, GuiGraphicsExtractor guiGraphicsExtractor, Zone zone) {
        // The banner shows if either the runtime flag or the version option is set.
        if(overlay() == null) if (ExotelMod.getInstance().unregisteredVersion || (boolean) ExotelMod.getInstance().config.getVersionOption().getValue()) {
            showUnregisteredVersionMessage(guiGraphicsExtractor);
        }
    }

    @Unique
    private void showUnregisteredVersionMessage(GuiGraphicsExtractor guiGraphics) {

        int w = minecraft.getWindow().getGuiScaledWidth();

        Font font = minecraft.font;

        // Fills a 13-pixel-high opaque red strip across the full width.
        guiGraphics.fill(0, 0, w, 13, 0xFFFF0000);

        // The text is drawn only when bit 0x10 of x is set, so it blinks as it moves; x = 20, 25
        // and 30 are visible, while 35 is not.
        if ((unregisteredVersionTextWidth & 0x10) != 0)
            guiGraphics.text(font, "UNREGISTERED VERSION", unregisteredVersionTextWidth, 4, 0xFF00FF00, false);


        // Post-increment: a step fires when the old value is 11, then the counter restarts at 0,
        // which is every 12 frames.
        if(unregisteredVersionTime++ > 10) {
            unregisteredVersionTime = 0;

            unregisteredVersionTextWidth += 5;
            // Wrapping to minus the text width lets the text slide back in from the left edge.
            if(unregisteredVersionTextWidth > w)
                unregisteredVersionTextWidth = -font.width("UNREGISTERED VERSION");
        }

    }

    /**
     * Runs where the vanilla DeathScreen would be constructed and cancels, so only the custom
     * screen is shown. When hide-GUI is off it shows HardcoreDeathScreen; when on,
     * DeathReportScreen. Both receive the hardcore flag and the level's isMine().
     */
    @Inject(method = "setScreen", at = @At(value = "NEW", target = "(Lnet/minecraft/network/chat/Component;ZLnet/minecraft/client/player/LocalPlayer;)Lnet/minecraft/client/gui/screens/DeathScreen;"), cancellable = true)
    public void setScreen(Screen deathScreen, CallbackInfo ci) {
        if(!(boolean) ExotelMod.getInstance().config.getHideGui().get()) minecraft.gui.setScreen(new HardcoreDeathScreen(null, minecraft.level.getLevelData().isHardcore(), ((GridDimension) minecraft.level).isMine()));
        else minecraft.gui.setScreen(new DeathReportScreen(null, minecraft.level.getLevelData().isHardcore(), ((GridDimension) minecraft.level).isMine()));
        ci.cancel();
    }
}
