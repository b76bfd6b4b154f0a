/*
 * Lets an option from de_.akm_() replace vanilla confirm dialogs with a kh_ screen. When the
 * option is on, init skips ConfirmScreen's own setup, and render then switches to the replacement.
 * The replacement keeps the title, message and button labels, and its two buttons send true or
 * false to the original callback.
 */
package net.dorrotix.exotelcraft.mixin.client;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.dorrotix.exotelcraft.de_;
import net.dorrotix.exotelcraft.kh_;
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

    /**
     * Mutable and Final together let the mixin see these final target fields as assignable.
     */
    @Mutable @Final @Shadow private Component message;
    @Mutable @Final @Shadow protected BooleanConsumer callback;
    @Shadow protected Component yesButtonComponent;
    @Shadow protected Component noButtonComponent;
    protected ConfirmScreenMixin(Component arg) {
        super(arg);
    }

    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    public void initMixin(CallbackInfo ci){
        // With the option on, only Screen.init runs and ConfirmScreen's own init is cancelled.
        if (de_.akm_().bnr_.Zt_().wN__2()){
            super.init();
            ci.cancel();
        }
    }
    @Override
    public void render(GuiGraphics arg, int i, int j, float f) {
        // Drawing happens before the swap. The option is checked on every frame, so the switch
        // happens on the first frame it is enabled.
        super.render(arg, i, j, f);
        // Swap in the replacement confirm screen when the option is enabled
        if (de_.akm_().bnr_.Zt_().wN__2())
            Minecraft.getInstance().setScreen(kh_.Hy_(this, title, message, yesButtonComponent, noButtonComponent, (button)-> callback.accept(true), (button)-> callback.accept(false)));
    }


}
