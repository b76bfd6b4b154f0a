/*
 * Vetoes the start of a nearest-attackable-target goal when the chosen target's transform entity
 * is a Monster or an Animal. It then stops the goal and cancels the original start, so the mob
 * does not take on that target. Targets whose transform entity is null start normally.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.ai.goal.target;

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

    @Shadow protected LivingEntity target;

    public NearestAttackableTargetGoalMixin(Mob mob, boolean mustSee) {
        super(mob, mustSee);
    }

    /**
     * Shadow stub: Mixin binds it to the goal's real canUse at runtime, so the false body here is
     * never what callers get.
     */
    @Shadow public boolean canUse() {
        return false;
    }

    @Inject(method = "start()V", at = @At("HEAD"), cancellable = true)
    private void startTransform(final CallbackInfo ci) {
        Entity entity;
        // The transform entity is read once here, and the Animal check below reuses it.
        if ((entity = ((TransformableEntity)this.target).getTransform().getEntity()) != null && entity instanceof Monster) {
            stop();
            ci.cancel();
        }
        if (entity != null && entity instanceof Animal) {
            stop();
            ci.cancel();
        }

    }


}
