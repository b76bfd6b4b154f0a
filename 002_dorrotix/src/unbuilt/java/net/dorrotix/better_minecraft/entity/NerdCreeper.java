/*
 * Defines a Creeper subtype that replaces the goal list, sets one attribute on top of the Monster
 * defaults and plays its hurt and death sounds from ModSounds. m_8099_ fills two goal sets,
 * createAttributes supplies the stat builder, and the two sound methods return registered mod
 * sounds.
 */
package net.dorrotix.better_minecraft.entity;

import net.dorrotix.better_minecraft.world.ModSounds;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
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
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class NerdCreeper extends Creeper {
    public NerdCreeper(EntityType<? extends Creeper> p_32275_, Level p_32276_) {
        super(p_32275_, p_32276_);
    }

    /**
     * Fills f_21345_ and f_21346_ with priority-numbered goals. Lower numbers take precedence when
     * goals compete. Goals that share a number, such as the two avoid goals at 3 and the two look
     * goals at 6, do not preempt each other.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SwellGoal(this));
        // Flees ocelots and cats seen within 6 blocks. The two doubles are the walk and sprint
        // speed multipliers.
        this.f_21345_.m_25352_(3, new AvoidEntityGoal(this, Ocelot.class, 6.0F, 1.0, 1.2));
        this.f_21345_.m_25352_(3, new AvoidEntityGoal(this, Cat.class, 6.0F, 1.0, 1.2));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Targeting goes to the nearest player first, otherwise to whatever last hurt it.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, true));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
    }


    /**
     * Starts from the shared Monster attribute builder and overrides only f_22279_, setting it to
     * 0.25. Callers get the builder back unbuilt and can extend it further.
     */
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createAttributes() {
        return net.minecraft.world.entity.monster.Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D);
    }

    /**
     * Ignores the damage source, so every hit plays the same ModSounds entry. The entry is
     * resolved through get() on each call.
     */
    protected SoundEvent m_7975_(DamageSource p_32288_) {
        return (SoundEvent) ModSounds.NERD_CREEPER_HURT.get();
    }

    protected SoundEvent m_5592_() {
        return (SoundEvent)ModSounds.NERD_CREEPER_DEATH.get();
    }


}
