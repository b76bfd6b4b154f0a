/*
 * Defines an elder-guardian mob with two forms, chosen by a constructor flag. The variant swaps in
 * custom sounds in each sound hook shown, and it skips the periodic Mining Fatigue pulse and the
 * home setup. The other form uses the game's own elder guardian sounds and behaviour. Both factory
 * methods build entities that the constructor marks as persistence-required, so the two differ
 * only in the flag. The server AI step always runs the superclass step first, then applies the
 * non-variant extras.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class ElderGuardianEntity extends AbstractGuardianEntity {
    /**
     * Ratio of the game's elder guardian width to the guardian width.
     */
    public static final float WIDTH_RATIO = EntityTypes.ELDER_GUARDIAN.getWidth() / EntityTypes.GUARDIAN.getWidth();
    private static final int EFFECT_INTERVAL = 1200;
    private static final int EFFECT_RADIUS = 50;
    private static final int EFFECT_DURATION = 6000;
    private static final int EFFECT_AMPLIFIER = 2;
    private static final int EFFECT_SEARCH_INTERVAL = 1200;

    public ElderGuardianEntity(EntityType<? extends ElderGuardianEntity> type, Level level, boolean variant) {
        super(type, level, variant);
        this.setPersistenceRequired();
        // The stroll goal comes from the superclass and may be null. When it is present, its
        // interval is set to 400 ticks.
        if (this.randomStrollGoal != null) {
            this.randomStrollGoal.setInterval(400);
        }
    }

    public static ElderGuardianEntity createPersistent(EntityType<? extends ElderGuardianEntity> type, Level level) {
        return new ElderGuardianEntity(type, level, true);
    }

    public static ElderGuardianEntity createTransient(EntityType<? extends ElderGuardianEntity> type, Level level) {
        return new ElderGuardianEntity(type, level, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the shared guardian attributes and sets movement speed to 0.3, attack damage
        // to 8 and maximum health to 80.
        return AbstractGuardianEntity.createGuardianAttributes().add(Attributes.MOVEMENT_SPEED, 0.30000001192092896).add(Attributes.ATTACK_DAMAGE, 8.0).add(Attributes.MAX_HEALTH, 80.0);
    }

    @Override
    public int getExperienceReward() {
        return 60;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        if (this.isVariant()) {
            return this.isInWater() ? CustomSounds.customSound04 : CustomSounds.customSound12;
        } else {
            return this.isInWater() ? SoundEvents.ELDER_GUARDIAN_AMBIENT : SoundEvents.ELDER_GUARDIAN_AMBIENT_LAND;
        }
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        if (this.isVariant()) {
            return this.isInWater() ? CustomSounds.customSound07 : CustomSounds.customSound61;
        } else {
            return this.isInWater() ? SoundEvents.ELDER_GUARDIAN_HURT : SoundEvents.ELDER_GUARDIAN_HURT_LAND;
        }
    }

    @Override
    protected SoundEvent getDeathSound() {
        if (this.isVariant()) {
            return this.isInWater() ? CustomSounds.customSound78 : CustomSounds.customSound39;
        } else {
            return this.isInWater() ? SoundEvents.ELDER_GUARDIAN_DEATH : SoundEvents.ELDER_GUARDIAN_DEATH_LAND;
        }
    }

    @Override
    protected SoundEvent getFlopSound() {
        return this.isVariant() ? CustomSounds.customSound64 : SoundEvents.ELDER_GUARDIAN_FLOP;
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // The variant does not apply the mining fatigue curse or keep a home position
        if (this.isVariant()) {
            return;
        }
        // Adding the entity id staggers different guardians. With id 5, the pulse fires at
        // tickCount 1195, 2395 and so on, every 1200 ticks, which is one minute at 20 ticks per
        // second.
        if ((this.tickCount + this.getId()) % 1200 == 0) {
            // Mining Fatigue with amplifier 2, shown as level III, lasting 6000 ticks (five
            // minutes).
            MobEffectInstance effect = new MobEffectInstance(MobEffects.MINING_FATIGUE, 6000, 2);
            // Applies the effect within 50 blocks, passing 1200 as the utility's duration
            // threshold. Each player the utility returns is sent the elder-guardian game event,
            // whose value is 0 instead of 1 when this guardian is silent.
            MobEffectUtil.addEffectToPlayersAround((ServerLevel) this.level(), this, this.position(), 50.0, effect, 1200)
                    .forEach(player -> player.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.GUARDIAN_ELDER_EFFECT, this.isSilent() ? 0.0F : 1.0F)));
        }

        // Checked on every step, but a home is set only when none exists yet. It is centred on the
        // current block with radius 16.
        if (!this.hasHome()) {
            this.setHomeTo(this.blockPosition(), 16);
        }

    }

    @Override
    protected double getSwimmingOffset() {
        return -0.294;
    }
}
