/*
 * Stops a mob from starting to attack a target that is currently transformed into a Monster or an
 * Animal, by injecting at the head of NearestAttackableTargetGoal.start. The target is read
 * through the TransformableEntity interface, and its transform entity decides whether the goal is
 * abandoned before it hands the target to the mob.
 */
package net.dorrotix.exotelcraft.mixin;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = NearestAttackableTargetGoal.class, priority = 1)
public class NearestAttackableTargetGoalMixin extends TargetGoal {
    /**
     * Exists only so the class compiles as a TargetGoal subclass; its body does not become part of
     * the target class.
     */
    public NearestAttackableTargetGoalMixin(Mob pMob, boolean pMustSee) {
        super(pMob, pMustSee);
    }

    @Shadow protected LivingEntity target;

    @Shadow
    public boolean canUse() {
        return false;
    }

    // Targets transformed into a monster or an animal are not attacked
    @Inject(method = "start",at = @At("HEAD"),cancellable = true)
    private void startTransform(CallbackInfo ci) {
        // The cast needs the target's class to implement TransformableEntity, otherwise it throws
        // ClassCastException.
        TransformableEntity targetExt = (TransformableEntity) target;
        Entity transform = targetExt.getTransform().entity();
        if(transform != null && transform instanceof Monster) {
            // stop() runs before the cancel so the goal's target state is reset, because the rest
            // of start, which would set the mob's target, is skipped.
            this.stop();
            ci.cancel();
        }
        if(transform != null && transform instanceof Animal) {
            this.stop();
            ci.cancel();
        }
    }
}
