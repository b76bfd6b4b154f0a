/*
 * Stops a piglin's custom death drops in some levels. At the start of dropCustomDeathLoot the
 * level is cast to GridDimension and checked for the active dirt modifier; when it is active the
 * method is cancelled so nothing drops, otherwise the normal drop logic runs.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster.piglin;

import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.GridDimension;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.piglin.Piglin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Piglin.class)
public class PiglinMixin {
    @Inject(method = "dropCustomDeathLoot", at = @At("HEAD"), cancellable = true)
    protected void dropCustomDeathLootMixin(ServerLevel level, DamageSource damageSource, boolean killedByPlayer, CallbackInfo ci) {
        if (((GridDimension)level).isActive(ExotelBiomeModifiers.dirtModifier)) {
            ci.cancel();
        }
    }
}
