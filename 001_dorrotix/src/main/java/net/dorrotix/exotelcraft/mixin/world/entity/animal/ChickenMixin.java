/*
 * Gives chickens a wing-flap animation and slowed falling while used as a transformation, plus a
 * potato variant for the plain chicken type. transformedTick updates this chicken's flap state and
 * damps the fall of `instance`, the entity passed in by the transform.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.animal;

import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = Chicken.class, priority = 1)
public class ChickenMixin extends Animal implements TransformableEntity, EntityExtension {
    /**
     * These refer to Chicken's existing flap fields. The o-prefixed copies keep the previous
     * tick's values.
     */
    @Shadow public float flap;
    @Shadow public float flapSpeed;
    @Shadow public float oFlapSpeed;
    @Shadow public float oFlap;
    @Shadow public float flapping = 1.0F;

    protected ChickenMixin(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    @Override
    public void transformedTick(EntityTransform transform, Entity instance) {
        tickFlapping();
        Vec3 vec3 = instance.getDeltaMovement();
        // Only downward motion in the air is damped: y is multiplied by 0.6 each tick, so -0.5
        // becomes -0.3. Rising or grounded motion is untouched.
        if (!instance.onGround() && vec3.y < 0.0) {
            instance.setDeltaMovement(vec3.multiply(1.0, 0.6, 1.0));
        }
    }

    @Unique
    private void tickFlapping() {
        // Previous values are saved before updating, so both the old and new values are available
        // between ticks.
        this.oFlap = this.flap;
        this.oFlapSpeed = this.flapSpeed;
        // Speed grows by 1.2 per tick in the air and shrinks by 0.3 on the ground, then is clamped
        // to 0..1. From 0, a single airborne tick already reaches 1.
        this.flapSpeed += (this.onGround ? -1.0F : 4.0F) * 0.3F;
        this.flapSpeed = Mth.clamp(this.flapSpeed, 0.0F, 1.0F);
        // While airborne, flapping is reset to 1 every tick and then decayed to 0.9, so flap
        // advances by 1.8 per tick. On the ground it keeps decaying (0.81, 0.729, ...), and the
        // flap slows to a stop.
        if (!this.onGround && this.flapping < 1.0F) {
            this.flapping = 1.0F;
        }

        this.flapping *= 0.9F;
        this.flap += this.flapping * 2.0F;
    }

    @Override
    @Shadow
    public Chicken getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // Breeding creates a new plain chicken from the registered type with the BREEDING spawn
        // reason.
        return EntityTypes.CHICKEN.create(level, EntitySpawnReason.BREEDING);
    }

    @Shadow
    public boolean isFood(ItemStack stack) {return false;}

    @Override
    public boolean hasPotatoVariant() {
        // Exact type match, so only CHICKEN reports a potato variant.
        if(this.getType() == EntityTypes.CHICKEN) return true;
        return false;
    }
}
