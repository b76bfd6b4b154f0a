/*
 * Makes Scoreboard.addObjective return the objective already registered under the same name
 * instead of creating a new one. The check runs at the head of the method and cancels it by
 * setting the return value.
 */
package net.dorrotix.exotelcraft.mixin.world.scores;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.numbers.NumberFormat;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Scoreboard.class)
public abstract class ScoreboardMixin {

    @Shadow @Final private Object2ObjectMap<String, Objective> objectivesByName;

    @Shadow
    public abstract @Nullable Objective getObjective(@Nullable String objectiveName);

    @Inject(method = "addObjective",
            at = @At("HEAD"),
            cancellable = true)
    private void onAddObjectiveMixin(String name, ObjectiveCriteria objectiveCriteria, Component displayName, ObjectiveCriteria.RenderType renderType, boolean displayAutoUpdate, NumberFormat numberFormat, CallbackInfoReturnable<Objective> cir) {
        // On a duplicate name the other arguments, such as criteria, display name, render type and
        // number format, are ignored, and the existing objective comes back unchanged.
        if (this.objectivesByName.containsKey(name)) {
            Objective objective = getObjective(name);
            // If the name is mapped but getObjective still yields null, nothing is cancelled and
            // the original addObjective body runs.
            if (objective != null)
                cir.setReturnValue(objective);
        }
    }
}
