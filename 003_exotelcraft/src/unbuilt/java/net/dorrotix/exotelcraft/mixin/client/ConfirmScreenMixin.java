/*
 * Intercepts the start of render when the bedrockLikeUI option is on. It makes a
 * BedrockConfirmDialogScreen current through method_1507, carrying this screen's callback and
 * texts, and then cancels the original render. When the option is off, the original render runs
 * unchanged. The constructor only mirrors the target so the class can extend class_437. It hands
 * the first text to super and stores the other three in field_2401, field_2402 and field_2399, in
 * that order.
 */
package net.dorrotix.exotelcraft.mixin.client;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.dialog.BedrockConfirmDialogScreen;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_410;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_410.class)
public class ConfirmScreenMixin extends class_437 {
    @Shadow @Final private class_2561 field_2401;
    @Shadow protected class_2561 field_2402;
    @Shadow protected class_2561 field_2399;
    @Shadow @Final protected BooleanConsumer field_2403;
    public ConfirmScreenMixin(BooleanConsumer booleanConsumer, class_2561 component, class_2561 component2, class_2561 component3, class_2561 component4) {
        super(component);
        this.field_2403 = booleanConsumer;
        this.field_2401 = component2;
        this.field_2402 = component3;
        this.field_2399 = component4;
    }
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    public void render(class_332 guiGraphics, int mouseX, int mouseY, float delta, CallbackInfo info){
        // The option is read on every render call, so switching it takes effect on the next frame.
        if(!(((boolean) Exotelcraft.getInstance().options.bedrockLikeUI().method_41753()))) return;
        this.method_25420(guiGraphics);
        // The argument order is callback, field_22785, field_2401, field_2402, field_2399.
        // Reordering any of these hands the dialog mismatched texts.
        net.minecraft.class_310.method_1551().method_1507(new BedrockConfirmDialogScreen(field_2403, field_22785, field_2401, field_2402, field_2399));
        // The background and superclass drawing still run in the frame that switches screens,
        // before info.cancel() skips the target's own drawing.
        super.method_25394(guiGraphics, mouseX, mouseY, delta);
        info.cancel();
    }
}
