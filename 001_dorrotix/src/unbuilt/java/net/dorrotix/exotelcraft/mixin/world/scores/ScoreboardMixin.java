/*
 * Makes Scoreboard.addObjective hand back the objective already registered under a name instead of
 * creating another one. The injection runs at the head of addObjective. Setting a return value on
 * the cancellable callback stops the rest of the original method, so the passed criteria, display
 * name, render type, auto-update flag and number format are ignored for an existing name.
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

    @Shadow public abstract @Nullable Objective getObjective(@Nullable String name);

    @Inject(method = "addObjective",at = @At("HEAD"),cancellable = true)
    private void onAddObjectiveMixin(String name, ObjectiveCriteria criteria, Component displayName, ObjectiveCriteria.RenderType renderType,boolean displayAutoUpdate,NumberFormat numberFormat, CallbackInfoReturnable<Objective> cir) {
        // A present key is not enough on its own: if getObjective still returns null, no return
        // value is set and the original method runs unchanged.
        if(objectivesByName.containsKey(name)){
            Objective objective = getObjective(name);
            if(objective != null)cir.setReturnValue(objective);
        }
    }
}
