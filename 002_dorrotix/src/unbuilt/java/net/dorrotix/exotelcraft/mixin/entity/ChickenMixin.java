/*
 * Lets a chicken drive a transformation. Each transformed tick advances the chicken's own
 * wing-flap animation, kept in the shadowed Chicken fields, and slows the transformed entity's
 * fall. Flap speed follows the chicken's onGround flag, not the transformed entity's.
 */
package net.dorrotix.exotelcraft.mixin.entity;

import net.dorrotix.exotelcraft.entity.transform.EntityTransform;
import net.dorrotix.exotelcraft.more.LivingEntityMore;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Chicken.class)
public class ChickenMixin extends Animal implements LivingEntityMore {
    @Shadow private float flap;

    @Shadow private float flapSpeed;

    @Shadow private float oFlapSpeed;

    @Shadow private float oFlap;

    @Shadow private float flapping = 1.0F;

    protected ChickenMixin(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void transformedTick(EntityTransform transform, Entity transformed) {
        this.tickFlapping();
        Vec3 vec3 = transformed.getDeltaMovement();
        // Only downward motion while airborne is scaled, to 60 percent, so a y velocity of -0.5
        // becomes -0.3. Rising or grounded motion is left untouched.
        if (!transformed.onGround() && vec3.y < 0.0) {
            transformed.setDeltaMovement(vec3.multiply(1.0, 0.6, 1.0));
        }
    }

    private void tickFlapping() {
        // Previous values are saved first so that rendering can interpolate between the old and
        // the new flap state.
        this.oFlap = this.flap;
        this.oFlapSpeed = this.flapSpeed;
        // Flap speed gains 1.2 per tick in the air and loses 0.3 on the ground. It is clamped to
        // 0..1, so it goes from 0 to 1 after one airborne tick.
        this.flapSpeed += (this.onGround ? -1.0F : 4.0F) * 0.3f;
        this.flapSpeed = Mth.clamp(this.flapSpeed, 0.0F, 1.0F);
        if (!this.onGround && this.flapping < 1.0F) {
            this.flapping = 1.0F;
        }

        // In the air, flapping is reset to 1 and then decays to 0.9, so flap advances by 1.8 each
        // tick. On the ground it shrinks geometrically.
        this.flapping *= 0.9F;
        this.flap += this.flapping * 2.0F;
    }

    @Shadow
    @Override
    public Chicken getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.CHICKEN.create(level, EntitySpawnReason.BREEDING);
    }

    @Shadow
    public boolean isFood(ItemStack stack) {
        return false;
    }
}
