package net.dorrotix.exotelcraft;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

// A carried cactus pricks what touches it, as a placed one does: each living thing in contact
// takes the given damage of the given type. With spareOwner its own owner is left alone.
public class CactusDamageFunction implements BlockInteractionAction {
    private final ResourceKey<DamageType> damageType;
    private final float amount;
    private final boolean spareOwner;

    private CactusDamageFunction(ResourceKey<DamageType> damageType, float amount, boolean spareOwner) {
        this.damageType = damageType;
        this.amount = amount;
        this.spareOwner = spareOwner;
    }

    public static BehaviorType create(ResourceKey<DamageType> damageType, float amount, boolean spareOwner) {
        // Every time the returned type is asked for an instance, the supplier builds a new one
        // with these same three settings.
        return BehaviorType.of(() -> new CactusDamageFunction(damageType, amount, spareOwner));
    }

    @Override
    public boolean canAccept(CarriedBlockEntity cactus) {
        return true;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity cactus, ServerLevel level, int tick) {
        DamageSource source = level.damageSources().source(this.damageType);
        // The box grows by 0.0625 (a sixteenth of a block) on every side, so an entity resting
        // flush against the cactus counts as touching it. With spareOwner off, the owner is hurt
        // too.
        for (LivingEntity touching : level.getEntitiesOfClass(LivingEntity.class, cactus.getBoundingBox().inflate(0.0625),
                entity -> !(this.spareOwner && entity == cactus.getOwner()))) {
            touching.hurtServer(level, source, this.amount);
        }
        // Returns true whether or not anything was hurt.
        return true;
    }
}
