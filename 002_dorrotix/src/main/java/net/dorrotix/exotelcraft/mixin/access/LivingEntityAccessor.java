/*
 * Mixin invokers reaching LivingEntity's sound methods, from hurt and death sounds to volume and
 * pitch. Each call-prefixed name maps to the method without the prefix, so callGetVoicePitch runs
 * getVoicePitch.
 */
package net.dorrotix.exotelcraft.mixin.access;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {
    @Invoker
    SoundEvent callGetHurtSound(DamageSource pDamageSource);
    @Invoker
    SoundEvent callGetDeathSound();

    @Invoker
    void callPlayBlockFallSound();

    @Invoker
    float callGetSoundVolume();

    @Invoker
    float callGetVoicePitch();
}
