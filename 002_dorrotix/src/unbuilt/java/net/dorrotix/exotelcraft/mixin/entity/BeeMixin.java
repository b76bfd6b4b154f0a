/*
 * Marks bees as able to fly while transformed and adds two extra AI goals to each bee when its
 * goals are registered.
 */
package net.dorrotix.exotelcraft.mixin.entity;

import net.dorrotix.exotelcraft.entity.ai.goal.AprilBeeGoals;
import net.dorrotix.exotelcraft.more.LivingEntityMore;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Bee.class)
public abstract class BeeMixin extends Animal implements LivingEntityMore {
    protected BeeMixin(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean canTransformFly() {
        return true;
    }


    /**
     * Injected at HEAD, so these goals are added before vanilla's, and priority 0 outranks the
     * float-down goal at 10.
     */
    @Inject(method = "registerGoals", at = @At("HEAD"))
    private void registerAprilGoals(CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a Bee at compile time.
        this.goalSelector.addGoal(0, new AprilBeeGoals.BeelooningGoal((Bee) (Object) this));
        this.goalSelector.addGoal(10, new AprilBeeGoals.FloatDownGoal((Bee) (Object) this));
    }

}
