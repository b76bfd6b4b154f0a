package net.dorrotix.exotelcraft.mixin.world.entity.animal.frog;

import java.util.Optional;

import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.ModDamageSources;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.animal.frog.ShootTongue;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ShootTongue.class)
public class ShootTongueMixin {
    @Final
    @Shadow
    private SoundEvent eatSound;
    /**
     * Replaces the frog's eating while the frog potion modifier is active in this level; otherwise
     * vanilla eating runs.
     */
    @Inject(method = "eatEntity", at = @At("HEAD"), cancellable = true)
    private void eatEntityMixin(ServerLevel serverLevel, Frog frog, CallbackInfo ci) {
        if (((GridDimension)serverLevel).isActive(ExotelBiomeModifiers.frogEggModifier)) {
            ci.cancel();
            // The eat sound still plays even when no tongue target is present.
            serverLevel.playSound(null, frog, this.eatSound, SoundSource.NEUTRAL, 2.0F, 1.0F);
            Optional<Entity> optional = frog.getTongueTarget();
            if (optional.isPresent()) {
                Entity entity = optional.get();
                if (entity.isAlive()) {
                    if (((GridDimension)serverLevel).isActive(ExotelBiomeModifiers.frogEggModifier)) {
                        // 9001 damage is meant to exceed any normal health so the devour source
                        // kills the target.
                        entity.hurtServer(serverLevel, ((ModDamageSources)frog.damageSources()).devour(frog), 9001.0F);
                    }

                    // A target that died is removed outright as killed.
                    if (!entity.isAlive()) {
                        entity.remove(Entity.RemovalReason.KILLED);
                    }
                }

            }
        }
    }
}
