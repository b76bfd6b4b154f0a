/*
 * Overrides the wolf texture lookup for wolves that have both a collar colour and a custom name: a
 * name equal to "Mars" (formatting stripped, case ignored) gets a mod-namespace texture, and any
 * other name gets the state's own texture.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import net.dorrotix.exotelcraft.PotatoStateAccess;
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
    private static final Identifier MARS_TAME_LOCATION = Identifier.fromNamespaceAndPath("exotelcraft","textures/entity/wolf/mars_tame.png");

    @Inject(method = "getTextureLocation(Lnet/minecraft/client/renderer/entity/state/WolfRenderState;)Lnet/minecraft/resources/Identifier;",at = @At("HEAD"),cancellable = true)
    public void getTextureLocationMixin(WolfRenderState state, CallbackInfoReturnable<Identifier> ci){
        // Wolves without a collar colour or without a custom name skip this branch, leaving the
        // original lookup to choose.
        if (state.collarColor != null && ((PotatoStateAccess)state).getCustomName() != null){
            // Formatting codes are stripped before an equalsIgnoreCase comparison, so a coloured
            // "MARS" matches; any other name returns state.texture, bypassing the original
            // method's choice.
            ci.setReturnValue("Mars".equalsIgnoreCase(ChatFormatting.stripFormatting(((PotatoStateAccess)state).getCustomName().getString())) ? MARS_TAME_LOCATION : state.texture);
        }
    }
}
