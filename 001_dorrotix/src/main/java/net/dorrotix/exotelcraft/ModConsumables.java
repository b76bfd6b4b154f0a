/*
 * Shared consumable definitions, each built once from the vanilla drink or food defaults plus
 * status effects applied on consumption. Durations are in ticks and amplifiers start at zero for
 * level one.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;

public class ModConsumables {
    /**
     * 1000 ticks of Regeneration I, fifty seconds at twenty ticks per second.
     */
    public static final Consumable drinkConsumable =  Consumables.defaultDrink()
            .onConsume(new ApplyStatusEffectsConsumeEffect(List.of(new MobEffectInstance(MobEffects.REGENERATION, 1000))))
            .build();

    public static final Consumable poisonFoodConsumable = Consumables.defaultFood()
            .onConsume(new ApplyStatusEffectsConsumeEffect(List.of(new MobEffectInstance(MobEffects.POISON, 100, 1), new MobEffectInstance(MobEffects.ABSORPTION, 2400, 0)))).build();

    /**
     * Amplifier 7 means level eight Poison; Luck and Unluck are applied together at the same level
     * and length.
     */
    public static final Consumable multiEffectFoodConsumable = Consumables.defaultFood()
            .onConsume(new ApplyStatusEffectsConsumeEffect(List.of(new MobEffectInstance(MobEffects.POISON, 400, 7), new MobEffectInstance(MobEffects.LUCK, 6000, 4), new MobEffectInstance(MobEffects.UNLUCK, 6000, 4), new MobEffectInstance(MobEffects.ABSORPTION, 2400, 3)))).build();

    public static final Consumable weakPoisonConsumable = Consumables.defaultFood()
            .onConsume(new ApplyStatusEffectsConsumeEffect(List.of(new MobEffectInstance(MobEffects.POISON, 40, 0)))).build();

    public static final Consumable soundFoodConsumable = Consumables.defaultFood().sound(CustomSounds.customSoundHolder01).build();
}
