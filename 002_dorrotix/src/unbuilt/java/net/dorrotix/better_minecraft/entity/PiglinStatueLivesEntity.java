/*
 * Defines a hostile mob that melee-attacks players, plays bone-block sounds looked up by name in
 * the Forge sound registry, and cancels several kinds of damage. m_6469_ screens each incoming
 * DamageSource and forwards only what passes its checks to the Monster logic, so any immunity
 * change belongs there. createAttributes layers its stat values over the Monster defaults.
 */
package net.dorrotix.better_minecraft.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class PiglinStatueLivesEntity extends Monster {

    public PiglinStatueLivesEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Movement and action goals go into f_21345_, while targeting and retaliation go into
     * f_21346_. Priorities are compared only within the same set, so numbers interleaved across
     * the two sets do not affect each other.
     */
    @Override
    protected void m_8099_() {
        // Speed multiplier 1.2; the true flag keeps the chase going even when the target is out of
        // sight.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, true));

        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, ServerPlayer.class, false, true));
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D));
        this.f_21346_.m_25352_(5, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(7, new FloatGoal(this));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1D));
    }

    /**
     * Looks the sound up by name on every call and casts the registry result straight to
     * SoundEvent.
     */
    public SoundEvent m_7975_(DamageSource p_21239_) {
        return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.bone_block.hit"));
    }

    public SoundEvent m_5592_() {
        return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.bone_block.fall"));
    }

    /**
     * Returning false cancels the hit before any health change. Arrows and thrown potions are
     * matched on the direct entity from m_7640_, and the five constants are matched by identity
     * with ==. The wither skull is matched by comparing the text from m_19385_. Anything else goes
     * to super unchanged, together with the damage amount.
     */
    @Override
    public boolean m_6469_(DamageSource p_21016_, float p_21017_) {
        if (p_21016_.m_7640_() instanceof AbstractArrow)
            return false;
        if (p_21016_.m_7640_() instanceof ThrownPotion)
            return false;
        if (p_21016_ == DamageSource.f_19315_ )
            return false;
        if (p_21016_ == DamageSource.f_19314_ )
            return false;
        if (p_21016_ == DamageSource.f_19312_ )
            return false;
        if (p_21016_ == DamageSource.f_19306_ )
            return false;
        if (p_21016_ == DamageSource.f_19320_ )
            return false;
        if (p_21016_.m_19385_().equals("witherSkull"))
            return false;
        return super.m_6469_(p_21016_, p_21017_);
    }

    /**
     * Overrides three attributes on the Monster base: f_22276_ to 6, f_22279_ to 0.3 and f_22281_
     * to 3. The int arguments widen to double.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 6)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 3);
    }
}
