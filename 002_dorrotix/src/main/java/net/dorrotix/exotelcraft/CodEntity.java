/*
 * Defines a fish mob on top of ClusterMob. It sets base attributes, plays cod sounds, refuses the
 * wither effect and gives a mod bucket item when scooped. It may only spawn where a two-block
 * column of the mod's fish spawn block stands.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class CodEntity extends ClusterMob {
    public CodEntity(EntityType<? extends CodEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the generic mob attribute set and adds movement speed 1.0, max health 10.0
        // (five hearts) and attack damage 3.0.
        return AbstractFish.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 1.0).add(Attributes.MAX_HEALTH, 10.0).add(Attributes.ATTACK_DAMAGE, 3.0);
    }
    protected SoundEvent getAmbientSound() {
        return SoundEvents.COD_AMBIENT;
    }

    protected SoundEvent getDeathSound() {
        return SoundEvents.COD_DEATH;
    }

    @Override
    protected SoundEvent getFlopSound() {
        return SoundEvents.COD_FLOP;
    }

    @Override
    public boolean canBeAffected(MobEffectInstance effect) {
        // Wither is rejected outright; every other effect falls back to the parent's rule.
        return effect.getEffect() == MobEffects.WITHER
            ? false
            : super.canBeAffected(effect);
    }

    /**
     * The damage source is ignored, so every kind of hit plays the same sound.
     */
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.COD_HURT;
    }

    @Override
    public ItemStack getBucketItemStack() {
        // Each call builds a new stack of one mod cod bucket.
        return new ItemStack(ModItems.codBucket);
    }

    public static boolean canEntitySpawn(
            EntityType<? extends AbstractFish> type, LevelAccessor level, EntitySpawnReason spawnReason, BlockPos pos, RandomSource random
    ) {
        // Both the block at pos and the one directly above must be FISH_SPAWN_BLOCK, so a single
        // block fails; the type, spawn reason and random source are not consulted.
        return level.getBlockState(pos).is(ModBlocks.FISH_SPAWN_BLOCK) && level.getBlockState(pos.above()).is(ModBlocks.FISH_SPAWN_BLOCK);
    }
}
