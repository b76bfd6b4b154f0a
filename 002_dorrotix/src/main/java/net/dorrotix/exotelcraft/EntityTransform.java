/*
 * Holds the shape an entity is transformed into: a scale modifier, an optional entity whose traits
 * the shape borrows, and an optional player profile for its skin. Queries for breathing, flying,
 * water sensitivity, step height, eye height and bounding box go to that entity when it is
 * present, and most of these calls cast it to TransformableEntity. Without an entity, the methods
 * fall back to the caller's own value, scaled by the modifier, or to a fixed answer. fromEntity
 * reads the transform that a living entity holds, and any other entity gets the shared default,
 * which has no entity or skin.
 */
package net.dorrotix.exotelcraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;

import org.jspecify.annotations.Nullable;

public record EntityTransform(ScaleModifier type, @Nullable Entity entity, @Nullable GameProfile playerSkin) {
    public static final EntityTransform defaultTransform = new EntityTransform((ScaleModifier.DEFAULT), null, null);

    public boolean canBreatheInAir() {
        // An absent or non-living entity counts as able to breathe air.
        return entity instanceof LivingEntity living ? ((TransformableEntity) living).canTransformBreatheInAir() : true;
    }

    /**
     * Whether the form can move on land: a form that cannot breathe air (a fish or squid shape)
     * cannot walk either.
     */
    public boolean canWalk() {
        return this.canBreatheInAir();
    }

    public boolean canFly() {
        // The cast applies to any non-null entity, not just living ones.
        return entity != null && ((TransformableEntity)entity).canTransformFly();
    }

    public EntityDimensions getScaledDimensions(Pose pose, EntityDimensions dimensions) {
        // A living entity uses its type's base size, so pose is ignored; other entities use their
        // size for the pose. With no entity the given dimensions come back unscaled, which differs
        // from scaleDimensions.
        return entity != null ? (entity instanceof LivingEntity ? entity.getType().getDimensions().scale(this.getScale()) : entity.getDimensions(pose).scale(this.getScale())) : dimensions;
    }

    public boolean isSensitiveToWater() {
        return entity instanceof LivingEntity living ? living.isSensitiveToWater() : false;
    }

    public float getStepHeight(float stepHeight) {
        // The scale is floored at 1, so a shrunken form never loses step height, and the result is
        // never below stepHeight: entity step 0.6 at scale 2 gives 1.2.
        return Math.max((float) (entity != null ? entity.maxUpStep() : stepHeight) * Math.max(this.getScale(), 1.0f), stepHeight);
    }

    public boolean isCompact() {
        return this.type.isDefault();
    }

    public static EntityTransform fromEntity(Entity entity) {
        return entity instanceof LivingEntity le ? ((TransformableEntity)le).getTransform() : defaultTransform;
    }

    public float getEyeHeight(Pose pose, float eyeHeight) {
        return entity == null ? eyeHeight * this.getScale() : entity.getEyeHeight(pose) * this.getScale();
    }

    public float getScale() {
        return type.getScale();
    }

    public EntityDimensions scaleDimensions(Pose pose, EntityDimensions dimensions) {
        return entity == null ? dimensions.scale(this.getScale()) : entity.getDimensions(pose).scale(this.getScale());
    }

    public float getScaledSize(float size) {
        // A tiny form still gets at least half the size: a ratio of 0.25 is raised to 0.5.
        return Math.max(this.getHeightRatio(), 0.5f) * size;
    }

    public @Nullable Entity getEntity() {
        return entity;
    }

    public void copyPropertiesTo(Entity entity) {
        if (this.entity != null) {
            ((TransformableEntity)this.entity).copyTransformedProperties(entity);
        }
    }

    public boolean canBreatheUnderwater() {
        if (entity == null) {
            return false;
        }

        // With no entity there is no underwater breathing, and a non-living entity counts as able
        // to breathe.
        return entity instanceof LivingEntity lent ? lent.canBreatheUnderwater() : true;
    }

    public float getClampedScale(float scale) {
        // A ratio of 0.5 is raised to 1 and 12 is lowered to 10, so the result is always 1 to 10
        // times the given scale.
        return Mth.clamp(this.getHeightRatio(), 1.0f, 10.0f) * scale;
    }

    public ScaleModifier getType() {
        return type;
    }


    private float getHeightRatio() {
        if (entity == null)
            return this.getScale();
        // Compares the scaled entity height with the player type's height: an entity 0.9 tall at
        // scale 2 gives 1.8 divided by that height.
        return (entity.getBbHeight() * this.getScale()) / EntityType.PLAYER.getHeight();
    }



    public @Nullable GameProfile getPlayerSkin() {
        return playerSkin;
    }
}
