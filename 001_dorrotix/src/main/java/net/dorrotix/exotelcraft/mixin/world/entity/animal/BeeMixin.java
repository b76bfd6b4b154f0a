/*
 * Bees are allowed to fly while transformed and get two extra movement goals when their goals are
 * registered. The plain bee type also reports a potato variant.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.animal;

import net.dorrotix.exotelcraft.BeeMovementGoals;
import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Bee.class, priority = 1)
public abstract class BeeMixin extends Animal implements TransformableEntity, EntityExtension {
    protected BeeMixin(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean canTransformFly() {
        return true;
    }

    /**
     * Injected at HEAD, so these goals are added before vanilla's own. Priority 0 lets
     * leash-following outrank goals that compete for the same controls, while descending sits at
     * 10.
     */
    @Inject(method = "registerGoals", at = @At("HEAD"))
    private void registerAprilGoals(CallbackInfo ci) {
        this.goalSelector.addGoal(0, new BeeMovementGoals.FollowLeashHolderGoal((Bee)(Object)this));
        this.goalSelector.addGoal(10, new BeeMovementGoals.DescendFromHeightGoal((Bee)(Object)this));
    }

    @Override
    public boolean hasPotatoVariant() {
        // Compares the exact entity type, so only entities whose type is BEE report a potato
        // variant.
        if(this.getType() == EntityTypes.BEE) return true;
        return false;
    }
}
