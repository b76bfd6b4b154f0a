/*
 * Replaces the bogged renderer's texture lookup. A render state flagged as potato gets the plain
 * skeleton texture, and every other state keeps the bogged texture.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import net.dorrotix.exotelcraft.PotatoStateAccess;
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
    @Shadow @Final private static Identifier BOGGED_SKELETON_LOCATION;

    @Inject(method = "getTextureLocation(Lnet/minecraft/client/renderer/entity/state/BoggedRenderState;)Lnet/minecraft/resources/Identifier;", at = @At("HEAD"), cancellable = true)
    public void getTextureLocationMixin(BoggedRenderState state, CallbackInfoReturnable<Identifier> callbackInfoReturnable) {
        // The return value is always set, so the vanilla body never runs. The cast requires the
        // state to implement PotatoStateAccess, and EntityRendererMixin fills its isPotato flag
        // when the state is extracted.
        callbackInfoReturnable.setReturnValue(
                ((PotatoStateAccess) state).isPotato() ? Identifier.withDefaultNamespace("textures/entity/skeleton/skeleton.png") : BOGGED_SKELETON_LOCATION
        );
    }
}
