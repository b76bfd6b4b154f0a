/*
 * Registers four mob effects in the built-in registry under the default namespace. The holders are
 * created when the class is first initialized, so calling the empty init() is enough to register
 * them. Only BIG and SMALL change anything themselves, each through the scale attribute.
 */
package net.dorrotix.exotelcraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ModMobEffects {

    /**
     * Adds 1 to scale, so a base of 1.0 becomes 2.0.
     */
    public static final Holder<MobEffect> BIG = registerMc("big",
            new MobEffect(MobEffectCategory.NEUTRAL, 9687858)
                    .addAttributeModifier(Attributes.SCALE,ResourceLocation.withDefaultNamespace("effect.big"), 1, AttributeModifier.Operation.ADD_VALUE));

    /**
     * Subtracts 0.5, so a base of 1.0 becomes 0.5. Stacking with BIG gives 1.5.
     */
    public static final Holder<MobEffect> SMALL = registerMc("small",
            new MobEffect(MobEffectCategory.NEUTRAL, 13841099)
                    .addAttributeModifier(Attributes.SCALE,ResourceLocation.withDefaultNamespace("effect.small"), -0.5, AttributeModifier.Operation.ADD_VALUE));

    /**
     * Neither this effect nor STICKY has an attribute modifier, so any effect they have must come
     * from code that checks for them.
     */
    public static final Holder<MobEffect> POTATO_OIL = registerMc("potato_oil",new MobEffect(MobEffectCategory.BENEFICIAL, 14014113));

    public static final Holder<MobEffect> STICKY = registerMc("sticky",new MobEffect(MobEffectCategory.BENEFICIAL, 13023361));


    /**
     * Uses the default namespace, so the ids land beside the vanilla effects and not under the
     * mod's own namespace.
     */
    private static Holder<MobEffect> registerMc(String name, MobEffect effect) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(name), effect);
    }

    public static void init(){

    }


}
