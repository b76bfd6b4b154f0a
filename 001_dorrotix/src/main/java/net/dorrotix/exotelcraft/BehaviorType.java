package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

// Makes one behaviour for each carried block that gets it. Behaviours made through create read and
// write the block's data through a Context; the data keys they read become the ticket their attachment
// needs in the block's movement profile before it can run.
public final class BehaviorType {
    private final Function<Context, ? extends BlockInteractionAction> factory;

    private BehaviorType(Function<Context, ? extends BlockInteractionAction> factory) {
        this.factory = factory;
    }

    public static BehaviorType of(Supplier<? extends BlockInteractionAction> factory) {
        // Plain behaviours never see the Context, so they read no slots and their ticket is 0.
        return new BehaviorType(context -> factory.get());
    }

    public static BehaviorType create(Function<Context, ? extends BlockInteractionAction> factory) {
        return new BehaviorType(factory);
    }

    public void collectEntries(CarriedBlockEntity owner, List<LevelAttachment<?>> entries) {
        Context context = new Context(owner);
        BlockInteractionAction behavior = this.factory.apply(context);
        // Bits follow list position (1, 2, 4, ...), so the order of collectEntries calls decides
        // each behaviour's bit.
        entries.add(new LevelAttachment<>(owner, behavior, 1 << entries.size(), context.ticket));
    }

    public static final class Context {
        final CarriedBlockEntity owner;
        private int ticket;

        Context(CarriedBlockEntity owner) {
            this.owner = owner;
        }

        public <V> ValueSlot<V> slot(DataKey<V> key) {
            // Only slots requested while the factory runs count, because collectEntries reads the
            // ticket right after it returns.
            this.ticket |= 1 << key.id();
            // The holder is captured here: each get reads it live, but a later replacement of
            // movementProfile is not seen.
            DataHolder data = this.owner.movementProfile;
            return new ValueSlot<V>() {
                @Override
                public V get() {
                    return data.get(key);
                }

                @Override
                public void reset() {
                    data.remove(key);
                }

                @Override
                public boolean isPresent() {
                    return data.has(key);
                }
            };
        }

        public <V> ValueConsumer<V> consumer(ValueConsumerKey<V> key) {
            return key.get(this.owner);
        }
    }
}
