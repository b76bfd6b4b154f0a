/*
 * Makes nine-slice GUI sprite scaling metadata always validate as successful.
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
    /**
     * The cancellable HEAD injection sets a return value, so the original validate body never runs
     * and none of its checks or error results can occur.
     */
    @Inject(
            method = "validate",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void removeBorderValidation(
            GuiSpriteScaling.NineSlice nineSlice,
            CallbackInfoReturnable<DataResult<GuiSpriteScaling.NineSlice>> cir
    ) {
        // Accept any nine-slice without checking its borders
        cir.setReturnValue(DataResult.success(nineSlice));
    }
}
