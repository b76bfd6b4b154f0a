/*
 * Overrides the sheep renderer's texture choice: when the render state reports itself selected
 * through ToggleableLabelled, the lookup returns a fixed default-namespace sheep texture;
 * otherwise the original method runs unchanged.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import net.dorrotix.exotelcraft.ToggleableLabelled;
import net.dorrotix.exotelcraft.RenderStateFactory;
import net.minecraft.client.model.animal.sheep.SheepModel;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SheepRenderer;
import net.minecraft.client.renderer.entity.state.SheepRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.sheep.Sheep;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({SheepRenderer.class})
public abstract class SheepRendererMixin extends AgeableMobRenderer<Sheep, SheepRenderState, SheepModel> implements RenderStateFactory {
    // Needed only because AgeableMobRenderer has no no-argument constructor, so the class must
    // forward these arguments to compile.
    public SheepRendererMixin(EntityRendererProvider.Context context, SheepModel adultModel, SheepModel babyModel, float shadowRadius) {
        super(context, adultModel, babyModel, shadowRadius);
    }

    @Unique private static final Identifier SHEEP_LOCATION_LEGACY = Identifier.withDefaultNamespace("textures/entity/sheep/sheep.png");

    @Inject(method = "getTextureLocation(Lnet/minecraft/client/renderer/entity/state/SheepRenderState;)Lnet/minecraft/resources/Identifier;",at = @At("HEAD"),cancellable = true)
    public void getTextureLocationMixin(SheepRenderState state, CallbackInfoReturnable<Identifier> info){
        // The cast relies on every SheepRenderState also implementing ToggleableLabelled; a state
        // that didn't would throw ClassCastException here.
        if (((ToggleableLabelled)state).isSelected()) {
            // Setting a return value in a cancellable HEAD callback ends the call, so none of the
            // original texture logic runs for selected states.
            info.setReturnValue(SHEEP_LOCATION_LEGACY);
        }
    }
}
