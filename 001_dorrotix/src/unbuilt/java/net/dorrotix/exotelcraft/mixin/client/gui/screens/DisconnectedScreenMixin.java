/*
 * Swaps the vanilla disconnected screen for the mod's DisconnectionScreen when the hide-GUI option
 * is set. The new screen gets the same parent, title, details and button text the vanilla screen
 * was built with.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import net.dorrotix.exotelcraft.DisconnectionScreen;
import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.DisconnectionDetails;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DisconnectedScreen.class)
public class DisconnectedScreenMixin extends Screen {
    /**
     * Required by the Screen superclass, which gives the mixin access to the inherited title
     * field.
     */
    protected DisconnectedScreenMixin(Component title) {
        super(title);
    }

    /**
     * The three shadowed finals are the values the vanilla screen holds. They are read here only
     * to build the replacement.
     */
    @Shadow
    @Final
    private Screen parent;

    @Shadow
    @Final
    private DisconnectionDetails details;

    @Shadow
    @Final
    private Component buttonText;

    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    public void init(CallbackInfo ci) {
        if ((Boolean) ExotelMod.getInstance().config.getHideGui().get()) {
            // The new screen is set while init runs and init is then cancelled, so the vanilla
            // layout is never built for this instance.
            Minecraft.getInstance().gui.setScreen( new DisconnectionScreen(parent, title, details, buttonText) );
            ci.cancel();
        }
    }
}
