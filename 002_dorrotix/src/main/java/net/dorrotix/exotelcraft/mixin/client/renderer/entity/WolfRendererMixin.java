/*
 * Makes tamed wolves named Mars use a mod texture instead of vanilla's choice.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import net.dorrotix.exotelcraft.ToggleableLabelled;
import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WolfRenderer.class)
public class WolfRendererMixin {
    @Unique
    private static final Identifier marsTameTexture = Identifier.fromNamespaceAndPath("exotelcraft", "textures/entity/wolf/mars_tame.png");
    /**
     * Returns early, leaving vanilla to decide, when there is no collar colour or no label.
     * Otherwise the result is set here. The label, with formatting codes stripped, is compared to
     * Mars ignoring case, so mars and a coloured MARS both match. Any other name returns the
     * state's own texture field.
     */
    @Inject(method = "getTextureLocation(Lnet/minecraft/client/renderer/entity/state/WolfRenderState;)Lnet/minecraft/resources/Identifier;", at = @At("HEAD"), cancellable = true)
    public void getTextureLocationMixin(WolfRenderState livingEntityRenderState, CallbackInfoReturnable<Identifier> cir) {
        if (livingEntityRenderState.collarColor == null) return;
        if(((ToggleableLabelled) livingEntityRenderState).getLabel() == null) return;
        String name = ChatFormatting.stripFormatting(((ToggleableLabelled) livingEntityRenderState).getLabel().getString());
        cir.setReturnValue("Mars".equalsIgnoreCase(name) ? marsTameTexture : livingEntityRenderState.texture);
    }
}
