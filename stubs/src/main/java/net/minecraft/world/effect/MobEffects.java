// Stand-in for Minecraft's MobEffects: only the members this mod uses.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Each effect here is an unregistered direct holder with color 0 and no attribute modifiers,
 * unlike Minecraft, which registers each effect with its own color and gives some, such as SPEED,
 * attribute modifiers.
 */
public class MobEffects {
    public static final Holder<MobEffect> ABSORPTION = Holder.direct(new MobEffect(MobEffectCategory.BENEFICIAL, 0));
    public static final Holder<MobEffect> BAD_OMEN = Holder.direct(new MobEffect(MobEffectCategory.NEUTRAL, 0));
    public static final Holder<MobEffect> BLINDNESS = Holder.direct(new MobEffect(MobEffectCategory.HARMFUL, 0));
    public static final Holder<MobEffect> DARKNESS = Holder.direct(new MobEffect(MobEffectCategory.HARMFUL, 0));
    public static final Holder<MobEffect> FIRE_RESISTANCE = Holder.direct(new MobEffect(MobEffectCategory.BENEFICIAL, 0));
    public static final Holder<MobEffect> GLOWING = Holder.direct(new MobEffect(MobEffectCategory.NEUTRAL, 0));
    public static final Holder<MobEffect> HASTE = Holder.direct(new MobEffect(MobEffectCategory.BENEFICIAL, 0));
    public static final Holder<MobEffect> HERO_OF_THE_VILLAGE = Holder.direct(new MobEffect(MobEffectCategory.BENEFICIAL, 0));
    public static final Holder<MobEffect> HUNGER = Holder.direct(new MobEffect(MobEffectCategory.HARMFUL, 0));
    public static final Holder<MobEffect> JUMP_BOOST = Holder.direct(new MobEffect(MobEffectCategory.BENEFICIAL, 0));
    public static final Holder<MobEffect> LEVITATION = Holder.direct(new MobEffect(MobEffectCategory.HARMFUL, 0));
    public static final Holder<MobEffect> LUCK = Holder.direct(new MobEffect(MobEffectCategory.BENEFICIAL, 0));
    public static final Holder<MobEffect> MINING_FATIGUE = Holder.direct(new MobEffect(MobEffectCategory.HARMFUL, 0));
    public static final Holder<MobEffect> NAUSEA = Holder.direct(new MobEffect(MobEffectCategory.HARMFUL, 0));
    public static final Holder<MobEffect> NIGHT_VISION = Holder.direct(new MobEffect(MobEffectCategory.BENEFICIAL, 0));
    public static final Holder<MobEffect> POISON = Holder.direct(new MobEffect(MobEffectCategory.HARMFUL, 0));
    public static final Holder<MobEffect> REGENERATION = Holder.direct(new MobEffect(MobEffectCategory.BENEFICIAL, 0));
    public static final Holder<MobEffect> SATURATION = Holder.direct(new MobEffect(MobEffectCategory.BENEFICIAL, 0));
    public static final Holder<MobEffect> SLOW_FALLING = Holder.direct(new MobEffect(MobEffectCategory.BENEFICIAL, 0));
    public static final Holder<MobEffect> SPEED = Holder.direct(new MobEffect(MobEffectCategory.BENEFICIAL, 0));
    public static final Holder<MobEffect> UNLUCK = Holder.direct(new MobEffect(MobEffectCategory.HARMFUL, 0));
    public static final Holder<MobEffect> WITHER = Holder.direct(new MobEffect(MobEffectCategory.HARMFUL, 0));
}
