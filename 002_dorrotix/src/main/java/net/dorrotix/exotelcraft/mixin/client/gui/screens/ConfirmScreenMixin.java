/*
 * Redirects the vanilla confirmation screen into the mod's two-button dialog when the config's
 * getHideGui option is on. The init hook then skips ConfirmScreen's own setup. The first render
 * after that swaps the screen for a dialog built from the shadowed title, message and button
 * labels, and each button is wired back to the original callback with true or false. With the
 * option off, both hooks leave vanilla behavior unchanged.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.DialogScreens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ConfirmScreen.class)
public abstract class ConfirmScreenMixin extends Screen {

    protected ConfirmScreenMixin(Component component) {
        super(component);
    }

    @Mutable @Shadow @Final private Component message;
    @Mutable @Shadow @Final protected BooleanConsumer callback;
    @Shadow protected Component yesButtonComponent;
    @Shadow protected Component noButtonComponent;

    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    public void initMixin(CallbackInfo ci) {
        if (ExotelMod.getInstance().config.getHideGui().get()) {
            // Runs Screen's init instead of ConfirmScreen's own body, which the cancel below then
            // skips.
            super.init();
            ci.cancel();
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int i, int j, float f) {
        super.render(guiGraphics, i, j, f);
        if (ExotelMod.getInstance().config.getHideGui().get()) {
            // The config is read on every frame. When it is on, the current screen is replaced and
            // this screen is passed as the first argument.
            Minecraft.getInstance().setScreen(DialogScreens.createTwoButtonDialog(this, this.title, this.message, this.yesButtonComponent, this.noButtonComponent, yes -> this.callback.accept(true), no -> {
                this.callback.accept(false);
            }));
        }
    }
}
