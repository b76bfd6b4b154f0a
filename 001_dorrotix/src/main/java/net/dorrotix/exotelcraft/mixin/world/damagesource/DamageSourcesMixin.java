/*
 * Gives the vanilla damage-source factory extra damage sources keyed by DamageTypes2 entries. Four
 * sources are built once, at the end of the constructor, and returned by plain getters. The devour
 * source is built fresh on each call because it carries the eating entity as attacker. Both source
 * builders fall back to the generic damage type when a key is missing from the registry. The
 * constructor hook must run before any getter, or the getters return null.
 */
package net.dorrotix.exotelcraft.mixin.world.damagesource;

import net.dorrotix.exotelcraft.DamageTypes2;
import net.dorrotix.exotelcraft.ModDamageSources;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DamageSources.class, priority = 1)
public class DamageSourcesMixin implements ModDamageSources {
    @Shadow
    @Final
    private Registry<DamageType> damageTypes;
    @Unique
    private DamageSource onMoon;
    @Unique
    private DamageSource midasTouch;
    @Unique
    private DamageSource potatoHeat;
    @Unique
    private DamageSource potatoMagic;

    /**
     * Runs at the constructor's tail, after the shadowed damageTypes registry has been assigned,
     * which the builders below read.
     */
    @Inject(method = "Lnet/minecraft/world/damagesource/DamageSources;<init>(Lnet/minecraft/core/RegistryAccess;)V", at = @At("TAIL"))
    public void DamageSources(RegistryAccess registryAccess, CallbackInfo ci) {
        onMoon = exotelcraftSource(DamageTypes2.DAMAGE_TYPE_1);
        midasTouch = exotelcraftSource(DamageTypes2.DAMAGE_TYPE_2);
        potatoHeat = exotelcraftSource(DamageTypes2.DAMAGE_TYPE_3);
        potatoMagic = exotelcraftSource(DamageTypes2.DAMAGE_TYPE_4);
    }

    @Override
    public DamageSource midasTouch() {
        return midasTouch;
    }

    @Override
    public DamageSource onMoon() {
        return onMoon;
    }

    @Override
    public DamageSource potatoHeat() {
        return potatoHeat;
    }

    @Override
    public DamageSource potatoMagic() {
        return potatoMagic;
    }

    /**
     * Built per call instead of cached, since the attacker differs each time.
     */
    @Override
    public DamageSource devour(LivingEntity eater) {
        return exotelcraftSource(DamageTypes2.DAMAGE_TYPE_5, eater);
    }

    /**
     * Looks the key up in the damage-type registry. If it is absent, for example because a
     * datapack lacks the entry, it uses GENERIC instead, and getOrThrow fails only if GENERIC
     * itself is missing.
     */
    @Unique
    public DamageSource exotelcraftSource(ResourceKey<DamageType> damageTypeKey) {
        if (this.damageTypes.get(damageTypeKey).isPresent())
            return new DamageSource((Holder<DamageType>) this.damageTypes.get(damageTypeKey).get());
        return new DamageSource(this.damageTypes.getOrThrow(DamageTypes.GENERIC));
    }

    /**
     * Same lookup and fallback as the single-argument builder. The attacker is attached to either
     * result and may be null.
     */
    @Unique
    public DamageSource exotelcraftSource(ResourceKey<DamageType> damageTypeKey, @Nullable Entity attacker) {
        if (this.damageTypes.get(damageTypeKey).isPresent())
            return new DamageSource((Holder<DamageType>) this.damageTypes.get(damageTypeKey).get(), attacker);
        return new DamageSource(this.damageTypes.getOrThrow(DamageTypes.GENERIC), attacker);
    }
}
