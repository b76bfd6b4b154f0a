/*
 * Adds mob-specific on-hit effects when an attacker strikes a target, but only on the server and
 * only while a boolean game rule is on. The single method casts the attacker to
 * TransformableEntity and takes its effective entity. It then runs a chain of separate instanceof
 * checks, so every branch that matches applies. A Husk is also a Zombie, so both the hunger and
 * the ignition branches can run for one hit. The effects are poison, hunger, wither, ignition,
 * upward knockback and attack sounds, and several durations scale with difficulty.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Zoglin;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.entity.monster.spider.CaveSpider;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.monster.zombie.Husk;
import net.minecraft.world.entity.monster.zombie.Zombie;

public class AttackEffects {

    /**
     * The attacker must implement TransformableEntity, because the unchecked cast below throws
     * ClassCastException otherwise; on a client level nothing happens.
     */
    public static void applyAttackEffects(LivingEntity attacker, LivingEntity target) {
        if (attacker.level() instanceof ServerLevel serverLevel) {
            if (serverLevel.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleD)){
                TransformableEntity attacker1 = (TransformableEntity)attacker;
                if (attacker1.effectiveEntity() instanceof LivingEntity ent){
                    if (ent instanceof Bee) {
                        // The stinger count goes up on every bee hit, even on peaceful and easy
                        // where no poison follows.
                        target.setStingerCount(target.getStingerCount() + 1);
                        // Poison seconds by difficulty are 0 on peaceful and easy, 10 on normal
                        // and 18 on hard; times 20 gives ticks, so hard gives 360 ticks of
                        // level-one poison.
                        int ptime = 0;
                        if (attacker.level().getDifficulty() == Difficulty.NORMAL)
                            ptime = 10;
                        else if (attacker.level().getDifficulty() == Difficulty.HARD)
                            ptime = 18;

                        if (ptime > 0) {
                            target.addEffect(new MobEffectInstance(MobEffects.POISON, ptime * 20, 0), attacker);
                        }
                        ent.playSound(SoundEvents.BEE_STING, 1.0F, 1.0F);
                    }
                    if (ent instanceof CaveSpider) {
                        // Same scheme with 7 and 15 seconds, so hard gives 300 ticks.
                        int poiDifficult = 0;
                        if (attacker.level().getDifficulty() == Difficulty.NORMAL)
                            poiDifficult = 7;
                        else if (attacker.level().getDifficulty() == Difficulty.HARD)
                            poiDifficult = 15;

                        if (poiDifficult > 0) {
                            target.addEffect(new MobEffectInstance(MobEffects.POISON, poiDifficult * 20, 0), attacker);
                        }
                    }
                    if (ent instanceof Hoglin hoglin){
                        ent.makeSound(SoundEvents.HOGLIN_ATTACK);
                    }
                    if (ent instanceof Husk){
                        if (attacker.getMainHandItem().isEmpty()) {
                            // The effective difficulty is cut to an int before scaling, so 2.7
                            // gives 140 * 2 = 280 ticks of hunger, and any value below 1 gives a
                            // zero duration.
                            float f = serverLevel.getCurrentDifficultyAt(attacker.blockPosition()).getEffectiveDifficulty();
                            target.addEffect(new MobEffectInstance(MobEffects.HUNGER, 140 * (int)f), attacker);
                        }
                    }
                    if (ent instanceof IronGolem) {
                        double knockbackResistance = target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
                        // Clamped at zero so a resistance above 1 never pulls the target down; a
                        // resistance of 0.4 gives a factor of 0.6, adding about 0.24 to vertical
                        // velocity.
                        double knockbackFactor = Math.max(0.0, 1.0 - knockbackResistance);
                        target.setDeltaMovement(target.getDeltaMovement().add(
                                0.0,
                                (double) 0.4F * knockbackFactor,
                                0.0
                        ));
                        ent.playSound(SoundEvents.IRON_GOLEM_ATTACK, 1.0F, 1.0F);
                    }
                    if (ent instanceof Ravager ravager){
                        ent.playSound(SoundEvents.RAVAGER_ATTACK, 1.0F, 1.0F);
                    }
                    if (ent instanceof Warden warden){
                        // Volume 10 carries the impact sound much farther than the other sounds
                        // here, at the entity's own voice pitch.
                        ent.playSound(SoundEvents.WARDEN_ATTACK_IMPACT, 10.0F, ent.getVoicePitch());
                    }
                    if (ent instanceof Zoglin zoglin){
                        ent.makeSound(SoundEvents.ZOGLIN_ATTACK);
                    }
                    if (ent instanceof WitherSkeleton) {
                        // Wither lasts 200 ticks at the default amplifier on every hit, whatever
                        // the difficulty.
                        target.addEffect(new MobEffectInstance(MobEffects.WITHER, 200), attacker);
                    }
                    if (ent instanceof Zombie) {
                        float f = serverLevel.getCurrentDifficultyAt(attacker.blockPosition()).getEffectiveDifficulty();
                        // This needs an empty main hand and a burning attacker; the chance is f *
                        // 0.3, so f = 2.0 gives 60 percent and then 2 * 2 = 4 seconds of fire.
                        if (attacker.getMainHandItem().isEmpty() && attacker.isOnFire() && attacker.getRandom().nextFloat() < f * 0.3F) {
                            target.igniteForSeconds(2 * (int)f);
                        }
                    }
                }
            }

        }
    }
}
