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

// Fired when a player takes a result item out of a mod furnace.
public class EntityTrigger extends SimpleCriterionTrigger<EntityTrigger.TriggerInstance>
{
    public void trigger(ServerPlayer player, ItemStack itemStack)
    {
        this.trigger(player, (triggerInstance)->{return triggerInstance.matches(itemStack);});
    }

    @Override
    public Codec<TriggerInstance> codec()
    {
        return TriggerInstance.CODEC;
    }

    public record TriggerInstance(Optional<ContextAwarePredicate> player, Optional<ItemPredicate> item) implements SimpleInstance
    {
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create((instance) -> {
            return instance.group(CodecHelpers.strictOptionalField(EntityPredicate.ADVANCEMENT_CODEC, "player").forGetter(TriggerInstance::player),
                    CodecHelpers.strictOptionalField(ItemPredicate.CODEC, "item").forGetter(TriggerInstance::item)).
                    apply(instance, TriggerInstance::new);
        });

        public boolean matches(ItemStack itemStack) {
            return this.item.isEmpty() || this.item.get().test(itemStack);
        }
    }
}
