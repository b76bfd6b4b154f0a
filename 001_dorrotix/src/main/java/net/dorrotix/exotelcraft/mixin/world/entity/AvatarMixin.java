/*
 * Replaces the default size calculation for avatar entities: it picks the vanilla size for the
 * pose and then lets the entity's transform rescale it.
 */
package net.dorrotix.exotelcraft.mixin.world.entity;

import java.util.Map;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Avatar.class, priority = 1)
public class AvatarMixin {
    @Shadow
    @Final
    protected static Map<Pose, EntityDimensions> POSES;
    @Shadow
    @Final
    protected static EntityDimensions STANDING_DIMENSIONS;

    @Inject(method = "getDefaultDimensions", at = @At("HEAD"), cancellable = true)
    public void getDimensions(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
        // Poses without their own entry use the standing size.
        EntityDimensions dimensions = POSES.getOrDefault(pose, STANDING_DIMENSIONS);
        // The cast requires the instance to implement TransformableEntity. Otherwise it throws
        // ClassCastException. The vanilla body is always skipped.
        cir.setReturnValue(((TransformableEntity)this).getTransform().scaleDimensions(pose, dimensions));
    }
}
