/*
 * Intercepts the start of render when the bedrockLikeUI option is on. It makes a
 * BedrockConfirmExperimentalFeaturesScreen current through method_1507, built from this screen's
 * collection field_40448 and callback field_40447, and then cancels the original render. When the
 * option is off, render returns early from the hook and the original body runs unchanged. The
 * constructor and the field_40443 initialiser only mirror the target so the class can extend
 * class_437.
 */
package net.dorrotix.exotelcraft.mixin.client;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.util.Collection;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.dialog.BedrockConfirmExperimentalFeaturesScreen;
import net.minecraft.class_2561;
import net.minecraft.class_3288;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7745;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_7745.class)
public class ConfirmExperimentalFeaturesScreenMixin extends class_437 {
    @Shadow @Final private static class_2561 field_40443 = class_2561.method_43471("selectWorld.experimental.title");
    @Shadow @Final Collection<class_3288> field_40448;
    @Shadow @Final protected BooleanConsumer field_40447;
    public ConfirmExperimentalFeaturesScreenMixin(Collection<class_3288> collection, BooleanConsumer booleanConsumer) {
        super(field_40443);
        field_40448 = collection;
        field_40447 = booleanConsumer;
    }
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    public void render(class_332 guiGraphics, int mouseX, int mouseY, float delta, CallbackInfo info){
        // The option is read on every render call, so switching it takes effect on the next frame.
        if(!(((boolean) Exotelcraft.getInstance().options.bedrockLikeUI().method_41753()))) return;
        // method_25420 and the superclass method_25394 still run in the frame that switches
        // screens. After that, info.cancel() skips the target's own drawing.
        this.method_25420(guiGraphics);
        // The same callback object is passed on unchanged, so whatever the new screen reports goes
        // to the original consumer.
        net.minecraft.class_310.method_1551().method_1507(new BedrockConfirmExperimentalFeaturesScreen(this.field_40448, this.field_40447));
        super.method_25394(guiGraphics, mouseX, mouseY, delta);
        info.cancel();
    }
}
