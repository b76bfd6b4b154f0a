/*
 * An advancement trigger fed with a player and an item stack. Calling trigger runs every listening
 * instance for that player through matches; SimpleCriterionTrigger checks the optional player
 * predicate itself and grants the criterion to instances that pass. Instances decode from optional
 * "player" and "item" fields, so an empty object is valid.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.criterion.ContextAwarePredicate;
import net.minecraft.advancements.criterion.EntityPredicate;
import net.minecraft.advancements.criterion.ItemPredicate;
import net.minecraft.advancements.criterion.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

// Fires when a player takes an item out of a result slot (see FurnaceMenu2.ResultSlot).
public class EntityTrigger extends SimpleCriterionTrigger<EntityTrigger.TriggerInstance> {

    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    public void trigger(ServerPlayer player, ItemStack stack) {
        // The base class checks each instance's player predicate before this lambda decides on the
        // stack.
        this.trigger(player, (triggerInstance) -> triggerInstance.matches(stack));
    }

    public record TriggerInstance(Optional<ContextAwarePredicate> player, Optional<ItemPredicate> item) implements SimpleCriterionTrigger.SimpleInstance {
        /**
         * Both fields are optional; with neither given, the instance matches every call.
         */
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                EntityPredicate.ADVANCEMENT_CODEC.optionalFieldOf("player").forGetter(TriggerInstance::player),
                ItemPredicate.CODEC.optionalFieldOf("item").forGetter(TriggerInstance::item)).apply(instance, TriggerInstance::new));

        public boolean matches(ItemStack stack) {
            // No item predicate means any stack matches, so the criterion is granted on the first
            // trigger call.
            return this.item.isEmpty() || this.item.get().test(stack);
        }
    }
}
