/*
 * When ExotelMod's rule is active, the server reconfiguration screen skips its own init and tick.
 * It instead keeps the connection ticking, or handles its disconnection, and shows a randomly
 * chosen message from a fixed table, changing it on a countdown. The tick hook sets activeText and
 * the render override draws it, so nothing extra appears while the rule is off.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.multiplayer;

import java.util.List;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.ServerReconfigScreen;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ServerReconfigScreen.class, priority = 1)
public class ServerReconfigScreenMixin extends Screen {
    @Shadow
    @Final
    private LinearLayout layout;
    @Shadow
    @Final
    private Connection connection;

    /**
     * Starts at 0, so the first ruled tick drops it to -1 and picks a message at once. After that
     * it resets to 100 and a new message is picked every 101 ticks.
     */
    @Unique
    private int mapTextCountdown;
    @Unique
    private RandomSource random = RandomSource.create();
    @Unique
    private static final List<Component> ENTERING_MAP_TEXT;

    static {
        // Builds 49 translation keys, multiplayer.enteringMap.0 through
        // multiplayer.enteringMap.48, so translations must exist for exactly these indices.
        Component[] text = new Component[49];
        for (int i = 0; i < 49; i++) {
            text[i] = Component.translatable("multiplayer.enteringMap." + i);
        }
        ENTERING_MAP_TEXT = List.of(text);
    }

    @Unique
    @Nullable
    private Component activeText;

    protected ServerReconfigScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "init",at = @At(value = "HEAD"),cancellable = true)
    public void initMixin(CallbackInfo ci){
        // Cancelling skips building the original layout, so no original widgets appear while the
        // rule is active.
        if (ExotelMod.isRuleActive(null)){
            ci.cancel();
        }
    }

    @Inject(method = "tick",at = @At(value = "HEAD"),cancellable = true)
    public void tickMixin(CallbackInfo ci){
        if (ExotelMod.isRuleActive(null)){
            // Cancels the original tick but still runs Screen's base tick, so shared screen
            // ticking is not lost.
            ci.cancel();
            super.tick();
            --this.mapTextCountdown;
            if (this.mapTextCountdown < 0) {
                this.mapTextCountdown = 100;
                this.activeText = Util.getRandom(ENTERING_MAP_TEXT, this.random);
            }
            // Without this branch the connection would stop being processed, because the original
            // tick that handled it is cancelled.
            if (this.connection.isConnected()) {
                this.connection.tick();
            } else {
                this.connection.handleDisconnection();
            }
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // activeText stays null until the first ruled tick. The text is centred horizontally, 50
        // pixels above mid-height, and drawn in colour -1, which is opaque white in ARGB.
        if (this.activeText != null) {
            graphics.centeredText(this.font, this.activeText, this.width / 2, this.height / 2 - 50, -1);
        }
    }
}
