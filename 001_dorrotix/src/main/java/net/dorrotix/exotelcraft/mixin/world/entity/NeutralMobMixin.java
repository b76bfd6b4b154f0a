/*
 * Makes every bee angry at any entity, and at all players, in levels where the bee spawn modifier
 * is active. In other cases the vanilla anger checks decide.
 */
package net.dorrotix.exotelcraft.mixin.world.entity;

import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.GridDimension;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.animal.bee.Bee;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(NeutralMob.class)
public interface NeutralMobMixin {
    @Inject(method = "isAngryAt", at = @At("HEAD"), cancellable = true)
    default void isAngryAtMixin(LivingEntity livingEntity, ServerLevel serverLevel, CallbackInfoReturnable<Boolean> cir) {
        // The hook sits on the interface default, so it checks at runtime that the implementing
        // mob is a Bee. Otherwise the result is left to vanilla.
        if (this instanceof Bee && ((GridDimension) serverLevel).isActive(ExotelBiomeModifiers.beeSpawnModifier)) {
            cir.setReturnValue(Boolean.TRUE);
        }
    }

    @Inject(method = "isAngryAtAllPlayers", at = @At("HEAD"), cancellable = true)
    default void isAngryAtAllPlayersMixin(ServerLevel serverLevel, CallbackInfoReturnable<Boolean> cir) {
        // Same condition as isAngryAt, applied to the all-players check.
        if (this instanceof Bee && ((GridDimension) serverLevel).isActive(ExotelBiomeModifiers.beeSpawnModifier)) {
            cir.setReturnValue(Boolean.TRUE);
        }
    }
}
