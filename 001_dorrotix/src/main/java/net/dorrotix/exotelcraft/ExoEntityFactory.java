/*
 * Describes how to make ghost-charm carried-block entities and the parts that go with them: an
 * ordered list of components that each add attachment entries for an entity, a category, and
 * suppliers that produce attributes, renderer and behaviour objects. The Builder starts from
 * defaults (builder) or from a copy of an existing factory (toBuilder), and build snapshots its
 * component list. Both create methods spawn the entity and copy the fromSpawner flag into its fire
 * immunity. They then set either a block state or an item stack.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public final class ExoEntityFactory {
    /**
     * Order here is the order in which buildEntries asks components to contribute.
     */
    private final List<BehaviorType> components;
    private final ItemFunctionSet category;
    private final Supplier<PlayerInteraction> attributes;
    private final Supplier<DamageHitHandler> renderer;
    private final Supplier<EntityBehavior<?>> behaviour;
    /**
     * Used only as the fire-immune flag on entities this factory creates.
     */
    private final boolean fromSpawner;

    ExoEntityFactory(
            List<BehaviorType> components,
            ItemFunctionSet category,
            Supplier<PlayerInteraction> attributes,
            Supplier<DamageHitHandler> renderer,
            Supplier<EntityBehavior<?>> behaviour,
            boolean fromSpawner
    ) {
        this.components = components;
        this.category = category;
        this.attributes = attributes;
        this.renderer = renderer;
        this.behaviour = behaviour;
        this.fromSpawner = fromSpawner;
    }

    public final List<LevelAttachment<?>> buildEntries(CarriedBlockEntity owner) {
        // The component count is only the starting capacity, since a component may add no entries
        // or several. Each call returns a new list that the caller may change.
        ArrayList entries = new ArrayList(this.components.size());
        for (BehaviorType component : this.components) {
            component.collectEntries(owner, entries);
        }
        return entries;
    }

    @Nullable
    public final CarriedBlockEntity createWithState(Level level, BlockState blockState) {
        // create can return null; that null is passed straight back and nothing is set.
        CarriedBlockEntity created = ModEntities.GHOST_CHARM.create(level, EntitySpawnReason.NATURAL);
        if (created == null) {
            return null;
        }
        created.setFireImmune(this.fromSpawner);
        created.setBlockState(blockState);
        return created;
    }

    @Nullable
    public final CarriedBlockEntity createWithStack(Level level, ItemStack stack) {
        CarriedBlockEntity created = ModEntities.GHOST_CHARM.create(level, EntitySpawnReason.NATURAL);
        if (created == null) {
            return null;
        }
        created.setFireImmune(this.fromSpawner);
        created.setStack(stack);
        return created;
    }

    public final ItemFunctionSet getCategory() {
        return this.category;
    }

    /**
     * Each getter calls its supplier again. With the defaults, every call returns a new
     * BasicPlayerInteraction or FlippedEntity, while getRenderer always returns the shared NO_OP.
     */
    public final PlayerInteraction getAttributes() {
        return this.attributes.get();
    }

    public final DamageHitHandler getRenderer() {
        return this.renderer.get();
    }

    public final EntityBehavior<?> getBehaviour() {
        return this.behaviour.get();
    }

    /**
     * Components are copied into a fresh ArrayList because a built list is unmodifiable and
     * addComponent would throw on it; suppliers and the category are shared as they are.
     */
    public final Builder toBuilder() {
        return new Builder(new ArrayList(this.components), this.category, this.attributes, this.renderer, this.behaviour, this.fromSpawner);
    }

    public static Builder builder() {
        return new Builder(new ArrayList(), ItemFunctionSet.DEFAULT, BasicPlayerInteraction::new, () -> DamageHitHandler.NO_OP, FlippedEntity::new, false);
    }

    /**
     * Mutable and unsynchronized; every setter returns this for chaining, and one builder can
     * produce several factories.
     */
    public static final class Builder {
        private final List<BehaviorType> components;
        private ItemFunctionSet category;
        private Supplier<PlayerInteraction> attributes;
        private Supplier<DamageHitHandler> renderer;
        private Supplier<EntityBehavior<?>> behaviour;
        private boolean fromSpawner;

        Builder(
                List<BehaviorType> components,
                ItemFunctionSet category,
                Supplier<PlayerInteraction> attributes,
                Supplier<DamageHitHandler> renderer,
                Supplier<EntityBehavior<?>> behaviour,
                boolean fromSpawner
        ) {
            this.components = components;
            this.category = category;
            this.renderer = renderer;
            this.attributes = attributes;
            this.behaviour = behaviour;
            this.fromSpawner = fromSpawner;
        }

        /**
         * The modifier's return value is ignored, so it must change the builder it receives;
         * returning a different builder has no effect.
         */
        public final Builder modify(UnaryOperator<Builder> modifier) {
            modifier.apply(this);
            return this;
        }

        public final Builder setAttributes(Supplier<PlayerInteraction> attributes) {
            this.attributes = attributes;
            return this;
        }

        public final Builder setRenderer(Supplier<DamageHitHandler> renderer) {
            this.renderer = renderer;
            return this;
        }

        public final Builder setBehaviour(Supplier<EntityBehavior<?>> behaviour) {
            this.behaviour = behaviour;
            return this;
        }

        public final Builder addComponent(BehaviorType component) {
            this.components.add(component);
            return this;
        }

        public final Builder setCategory(ItemFunctionSet category) {
            this.category = category;
            return this;
        }

        /**
         * No method clears the flag; a builder that starts with it set keeps it.
         */
        public final Builder fromSpawner() {
            this.fromSpawner = true;
            return this;
        }

        /**
         * List.copyOf freezes the components, so later addComponent calls on this builder do not
         * reach factories already built. It throws NullPointerException if any component is null.
         */
        public final ExoEntityFactory build() {
            return new ExoEntityFactory(List.copyOf(this.components), this.category, this.attributes, this.renderer, this.behaviour, this.fromSpawner);
        }
    }
}
