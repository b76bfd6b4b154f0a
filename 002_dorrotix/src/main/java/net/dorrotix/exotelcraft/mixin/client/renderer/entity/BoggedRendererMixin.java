/*
 * Replaces the bogged texture lookup, choosing the plain skeleton texture when the render state is
 * selected through ToggleableLabelled.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import net.dorrotix.exotelcraft.ToggleableLabelled;
import net.minecraft.client.renderer.entity.BoggedRenderer;
import net.minecraft.client.renderer.entity.state.BoggedRenderState;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BoggedRenderer.class, priority = 1)
public class BoggedRendererMixin {

    /**
     * Shadowed so that the unselected case returns the same texture the vanilla method uses.
     */
    @Shadow @Final private static Identifier BOGGED_SKELETON_LOCATION;

    @Inject(method = "getTextureLocation(Lnet/minecraft/client/renderer/entity/state/BoggedRenderState;)Lnet/minecraft/resources/Identifier;", at = @At("HEAD"), cancellable = true)
    public void getTextureLocationMixin(BoggedRenderState boggedRenderState, CallbackInfoReturnable<Identifier> cir) {
        ToggleableLabelled toggleableLabelled = (ToggleableLabelled) boggedRenderState;
        // Both branches set a return value, so the vanilla body never runs; the cast needs the
        // state to implement ToggleableLabelled, and an unselected state gets the usual bogged
        // texture.
        if (toggleableLabelled.isSelected()) cir.setReturnValue(Identifier.withDefaultNamespace("textures/entity/skeleton/skeleton.png"));
        else cir.setReturnValue(BOGGED_SKELETON_LOCATION);
    }
}
