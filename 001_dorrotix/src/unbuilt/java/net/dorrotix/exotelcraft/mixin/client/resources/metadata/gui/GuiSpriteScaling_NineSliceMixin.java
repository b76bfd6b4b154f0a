/*
 * Makes nine-slice GUI sprite scaling data always pass validation.
 */
package net.dorrotix.exotelcraft.mixin.client.resources.metadata.gui;

import com.mojang.serialization.DataResult;

import net.minecraft.client.resources.metadata.gui.GuiSpriteScaling;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GuiSpriteScaling.NineSlice.class)
public class GuiSpriteScaling_NineSliceMixin {
    @Inject(method = "validate", at = @At(value = "HEAD"), cancellable = true)
    private static void removeBorderValidation(GuiSpriteScaling.NineSlice nineSlice, CallbackInfoReturnable<DataResult<GuiSpriteScaling.NineSlice>> cir) {
        // Cancels at HEAD, so the vanilla checks never run and every NineSlice is returned
        // unchanged as a successful DataResult, whatever values it holds.
        cir.setReturnValue(DataResult.success(nineSlice));
    }
}
