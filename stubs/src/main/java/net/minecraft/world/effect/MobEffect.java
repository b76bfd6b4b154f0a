// Stand-in for Minecraft's MobEffect: only the members this mod uses.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final MobEffectCategory category;
    private String descriptionId;

    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    /**
     * Stores nothing and returns this; Minecraft keeps the modifier for the attribute.
     */
    public MobEffect addAttributeModifier(Holder<Attribute> attribute, Identifier id, double amount, AttributeModifier.Operation operation) {
        return this;
    }

    public MobEffectCategory getCategory() {
        return category;
    }

    public boolean isInstantenous() {
        return false;
    }

    public boolean isBeneficial() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    public String getDescriptionId() {
        return descriptionId;
    }
}
