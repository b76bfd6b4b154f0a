/*
 * Defines reusable consumable settings. Each one starts from the vanilla drink or food default,
 * may add effects applied on consumption or a custom eating sound, and is built once into a shared
 * static constant.
 */
package net.dorrotix.exotelcraft.world.item.component;

import java.util.List;

import net.dorrotix.exotelcraft.CustomSounds;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;

public class ModConsumables {
	/**
	 * Effect durations are in ticks at 20 per second. 1000 ticks of regeneration lasts 50 seconds,
	 * at the default amplifier 0.
	 */
	public static final Consumable FLONRE_MILK_BUCKET = Consumables.defaultDrink().onConsume(new ApplyStatusEffectsConsumeEffect(List.of(new MobEffectInstance(MobEffects.REGENERATION, 1000)))).build();
	public static final Consumable GOLDEN_POISONOUS_POTATO = Consumables.defaultFood().onConsume(new ApplyStatusEffectsConsumeEffect(List.of(new MobEffectInstance(MobEffects.POISON, 100, 1), new MobEffectInstance(MobEffects.ABSORPTION, 2400, 0)))).build();
	/**
	 * Amplifier 7 is poison level VIII for 400 ticks (20 s). Luck and unluck are both given at
	 * level V for 6000 ticks (5 min).
	 */
	public static final Consumable ENCHANTED_GOLDEN_POISONOUS_POTATO = Consumables.defaultFood().onConsume(new ApplyStatusEffectsConsumeEffect(List.of(new MobEffectInstance(MobEffects.POISON, 400, 7), new MobEffectInstance(MobEffects.LUCK, 6000, 4), new MobEffectInstance(MobEffects.UNLUCK, 6000, 4), new MobEffectInstance(MobEffects.ABSORPTION, 2400, 3)))).build();
	public static final Consumable POTATO_FRUIT = Consumables.defaultFood().onConsume(new ApplyStatusEffectsConsumeEffect(List.of(new MobEffectInstance(MobEffects.POISON, 40, 0)))).build();
	/**
	 * Adds no consume effect; only the eating sound changes from the food default.
	 */
	public static final Consumable POISONOUS_POTATO_FOOD = Consumables.defaultFood().sound(CustomSounds.customSoundHolder01).build();
}
