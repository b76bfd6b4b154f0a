/*
 * While ExotelMod.isRuleActive(null) is true, replaces the server reconfiguration screen's init
 * and tick with a loop that keeps the connection ticking and shows a randomly chosen entering-map
 * message. The cancelled init builds no vanilla layout, and tickMixin picks a new message about
 * every 101 ticks. render draws whatever message tickMixin last picked.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.multiplayer;

import java.util.List;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.gui.GuiGraphics;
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

@Mixin(value = ServerReconfigScreen.class,priority = 1)
public class ServerReconfigScreenMixin extends Screen {

    @Shadow @Final private LinearLayout layout;

    @Shadow @Final private Connection connection;

    @Unique
    private int tickCounter;
    @Unique
    private RandomSource random = RandomSource.create();
    @Unique
    private static final List<Component> enteringMapMessages;
    @Unique
    @Nullable
    private Component currentMessage;

    static {
        // Builds translation keys multiplayer.enteringMap.0 through multiplayer.enteringMap.48.
        Component[] components = new Component[49];
        for (int i = 0; i < 49; i++) {
            components[i] = Component.translatable("multiplayer.enteringMap." + i);
        }
        enteringMapMessages = List.of(components);
    }

    protected ServerReconfigScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "init",at = @At("HEAD"), cancellable = true)
    public void initMixin(CallbackInfo ci) {
        if (ExotelMod.isRuleActive(null)) {
            ci.cancel();
        }
    }

    @Inject(method = "tick",at = @At("HEAD"), cancellable = true)
    public void tickMixin(CallbackInfo ci) {
        if (ExotelMod.isRuleActive(null)) {
            // The call to super.tick reaches Screen.tick, not the vanilla body of this screen that
            // was just cancelled.
            ci.cancel();
            super.tick();
            // tickCounter starts at 0, so the first tick drops it to -1 and picks a message at
            // once; after the reset to 100 it takes 101 more ticks to go below zero.
            --this.tickCounter;
            if (this.tickCounter < 0) {
                this.tickCounter = 100;
                this.currentMessage = Util.getRandom(enteringMapMessages, this.random);
            }
            // The vanilla tick is skipped, so the connection is ticked here, and a dropped
            // connection is handed to handleDisconnection.
            if (this.connection.isConnected()) {
                this.connection.tick();
            } else {
                this.connection.handleDisconnection();
            }
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float f) {
        super.render(graphics, mouseX, mouseY, f);
        // currentMessage stays null until tickMixin has run with the rule active, so nothing extra
        // is drawn otherwise.
        if (this.currentMessage != null) {
            // Centred 50 pixels above the middle of the screen; the colour -1 is opaque white in
            // ARGB.
            graphics.drawCenteredString(this.font, this.currentMessage, this.width / 2, this.height / 2 - 50, -1);
        }
    }
}
