/*
 * Replaces the level-loading screen's rendering with the mod's hint overlay while hide-GUI is on,
 * showing the terrain download message and the tracker's server progress at the screen centre. It
 * still triggers narration at most once every two seconds and then cancels the original render.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import net.dorrotix.exotelcraft.ExoHintOverlay;
import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.gui.GuiGraphicsExtractor;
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
    @Shadow private long lastNarration;

    protected LevelLoadingScreenMixin(final Component title) {
        super(title);
    }

    @Shadow private LevelLoadTracker loadTracker;

    @Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
    public void render(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float a, CallbackInfo ci) {
        // With the option off, the early return lets the vanilla render run untouched.
        if (!(boolean) ExotelMod.getInstance().config.getHideGui().get()) return;
        // This super call reaches Screen's implementation, so only the base pass runs before the
        // overlay.
        super.extractRenderState(guiGraphics, mouseX, mouseY, a);

        int x = this.width / 2;
        int y = this.height / 2;

        ExoHintOverlay.getInstance().render(guiGraphics, x, y, Component.translatable("multiplayer.downloadingTerrain"), null, loadTracker.serverProgress());

        final long time = Util.getMillis();
        // lastNarration is the shadowed vanilla field, so this throttle shares state with the
        // target. With time 5000 and lastNarration 2500, the gap of 2500 exceeds 2000, narration
        // fires and lastNarration becomes 5000.
        if (time - this.lastNarration > 2000L) {
            this.lastNarration = time;
            this.triggerImmediateNarration(true);
        }
        ci.cancel();
    }
}
