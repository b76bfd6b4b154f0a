/*
 * A creeper variant that keeps the creeper's fuse and explosion logic but plays its own hurt and
 * death sounds from CustomSounds and replaces the whole AI goal list. createAttributes supplies
 * the attribute set to register for its entity type, and registerGoals is invoked by the mob base
 * class while the entity is being constructed, so both selectors are filled before the creeper
 * acts.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SwellGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.feline.Ocelot;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ExoCreeper extends Creeper {
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster defaults and only overrides walking speed, setting it to 0.25.
        return Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.25);
    }

    /**
     * The damage source is ignored, so every kind of hit plays the same sound.
     */
    protected SoundEvent getHurtSound(DamageSource arg) {
        return CustomSounds.exoCreeperHurt;
    }

    protected SoundEvent getDeathSound() {
        return CustomSounds.exoCreeperDeath;
    }
    
    public ExoCreeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        // A lower number means higher priority; goals sharing a number do not interrupt each
        // other, so the two avoid goals and the two look goals can run side by side.
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(2, new SwellGoal(this));
        // Flees ocelots and cats within 6 blocks, at speed 1.0 while they are farther off and 1.2
        // when they are close.
        this.goalSelector.addGoal(3, new AvoidEntityGoal<>(this, Ocelot.class, 6.0F, 1.0, 1.2));
        this.goalSelector.addGoal(3, new AvoidEntityGoal<>(this, Cat.class, 6.0F, 1.0, 1.2));
        // The false flag drops the chase once the target is out of sight.
        this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        // Picks the nearest player it can see, and switches to whatever hurt it second.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(2, new HurtByTargetGoal(this));
    }
}
