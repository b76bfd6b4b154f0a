/*
 * Scales mooshroom models by a per-entity bloat factor. After vanilla extraction the factor is
 * copied from the entity into the render state's radius. The replaced scale method reads it back
 * when the pose is set up during submit.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dorrotix.exotelcraft.ToggleableHolder;
import net.dorrotix.exotelcraft.BloatScalable;
import net.minecraft.client.model.animal.cow.CowModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.MushroomCowRenderer;
import net.minecraft.client.renderer.entity.state.MushroomCowRenderState;
import net.minecraft.world.entity.animal.cow.MushroomCow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MushroomCowRenderer.class)
public abstract class MushroomCowRendererMixin extends MobRenderer<MushroomCow, MushroomCowRenderState, CowModel> {


    public MushroomCowRendererMixin(EntityRendererProvider.Context context, CowModel cowModel, float f) {
        super(context, cowModel, f);
    }

    /**
     * Replaces the scale step that submit calls with a uniform scale by the stored radius. For
     * example, radius 1.5 draws the model at one and a half times its size, and radius 0 collapses
     * it to a point.
     */
    @Override
    public void scale(MushroomCowRenderState livingEntityRenderState, PoseStack poseStack) {
        ToggleableHolder entityRenderStateMore = (ToggleableHolder) livingEntityRenderState;
        float g = entityRenderStateMore.getRadius();
        poseStack.scale(g, g, g);
    }
    /**
     * Runs at TAIL of extraction, so the radius is in the state before submit calls scale.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/animal/cow/MushroomCow;Lnet/minecraft/client/renderer/entity/state/MushroomCowRenderState;F)V", at = @At("TAIL"))
    public void extractRenderStateMixin(MushroomCow livingEntity, MushroomCowRenderState livingEntityRenderState, float f, CallbackInfo callbackInfo) {
        ToggleableHolder entityRenderStateMore = (ToggleableHolder) livingEntityRenderState;
        BloatScalable entityMore = (BloatScalable) livingEntity;
        entityRenderStateMore.setRadius(entityMore.getBloatScale());
    }
}
