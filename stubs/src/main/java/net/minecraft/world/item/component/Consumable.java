// Stand-in for Minecraft's Consumable: only the members this mod uses.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.level.Level;

public record Consumable(float consumeSeconds, Holder<SoundEvent> sound, List<ConsumeEffect> onConsumeEffects) {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Always true here, while Minecraft refuses a player who cannot eat the stack's food.
     */
    public boolean canConsume(LivingEntity entity, ItemStack stack) {
        return true;
    }

    /**
     * Only shrinks the stack, so sound and onConsumeEffects are never applied, unlike Minecraft.
     */
    public ItemStack onConsume(Level level, LivingEntity entity, ItemStack stack) {
        stack.consume(1, entity);
        return stack;
    }

    public static class Builder {
        private float consumeSeconds;
        private Holder<SoundEvent> sound;
        private final List<ConsumeEffect> onConsumeEffects = new ArrayList<>();

        public Builder consumeSeconds(float consumeSeconds) {
            this.consumeSeconds = consumeSeconds;
            return this;
        }

        public Builder sound(Holder<SoundEvent> sound) {
            this.sound = sound;
            return this;
        }

        public Builder onConsume(ConsumeEffect effect) {
            onConsumeEffects.add(effect);
            return this;
        }

        public Consumable build() {
            return new Consumable(consumeSeconds, sound, List.copyOf(onConsumeEffects));
        }
    }
}
