/*
 * Lets a bee's anger target goal accept a player in any server level where the bee spawn modifier
 * is active on the grid dimension. In that case the vanilla check is skipped entirely.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.animal;

import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.GridDimension;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Bee.BeeBecomeAngryTargetGoal.class)
public abstract class Bee_BeeBecomeAngryTargetGoalMixin extends NearestAttackableTargetGoal<Player> {
    public Bee_BeeBecomeAngryTargetGoalMixin(Mob mob, Class<Player> targetType, boolean mustSee) {
        super(mob, targetType, mustSee);
    }

    /**
     * When the modifier is active, the check returns true before vanilla logic runs. Otherwise the
     * original check decides.
     */
    @Inject(method = "beeCanTarget", at = @At("HEAD"), cancellable = true)
    private void beeCanTargetMixin(CallbackInfoReturnable<Boolean> cir) {
        // mob is the goal's owner, inherited from the target goal. It is cast to Bee to reach its
        // level.
        Level level = ((Bee) mob).level();
        // Client levels are never forced, because only a ServerLevel is asked about the modifier.
        if (level instanceof ServerLevel serverLevel) {
            if (((GridDimension) serverLevel).isActive(ExotelBiomeModifiers.beeSpawnModifier)) {
                cir.setReturnValue(true);
            }
        }
    }
}
