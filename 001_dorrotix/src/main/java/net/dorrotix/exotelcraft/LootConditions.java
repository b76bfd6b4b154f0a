package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;

// Hands an order stored in the carried block's data (a place to go, a target to attack) to the
// holder that acts on it, for as long as the order stands and the block still has work to do.
public final class LootConditions implements BlockInteractionAction {
    private final ValueSlot<Object> order;
    private final ValueConsumer<Object> holder;

    private LootConditions(ValueSlot<Object> order, ValueConsumer<Object> holder) {
        this.order = order;
        this.holder = holder;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <V> BehaviorType matchComponent(DataKey<V> key, ValueConsumerKey<V> target) {
        // The raw casts drop V. The signature already ties key and target to the same value type.
        return BehaviorType.create(ctx -> new LootConditions((ValueSlot) ctx.slot(key), (ValueConsumer) ctx.consumer(target)));
    }

    @Override
    public boolean canAccept(CarriedBlockEntity block) {
        return this.order.isPresent();
    }

    @Override
    public void onAdded(CarriedBlockEntity block) {
        // The holder receives the order once, when the behaviour is added.
        this.holder.accept(this.order.get());
    }

    // The order is done once the block has neither a place to go nor a living target left.
    @Override
    public boolean tryApply(CarriedBlockEntity block, ServerLevel level, int tick) {
        return this.order.isPresent() && !block.isIdle();
    }

    @Override
    public void onRemoved(CarriedBlockEntity block) {
        // Clears the stored order, then gives the holder back its previous value.
        this.order.reset();
        this.holder.replay();
    }
}
