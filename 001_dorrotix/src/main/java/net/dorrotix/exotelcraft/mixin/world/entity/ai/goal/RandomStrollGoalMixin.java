/*
 * Each time a random-stroll goal stops, tells its mob that pathing is done by casting the mob to
 * ExoPathingListener and calling onDonePathing.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.ai.goal;

import net.dorrotix.exotelcraft.ExoPathingListener;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RandomStrollGoal.class)
public class RandomStrollGoalMixin {

    @Shadow @Final protected PathfinderMob mob;

    /**
     * Injected at TAIL, so the listener runs only after the original stop body has finished.
     */
    @Inject(method = "stop()V", at = @At("TAIL"))
    public void stopMixin(CallbackInfo info) {
        ((ExoPathingListener)this.mob).onDonePathing();
    }
}
