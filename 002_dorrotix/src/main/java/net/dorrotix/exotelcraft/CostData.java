package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * What a vote costs a voter. Two costs are limits rather than payments: how many votes a voter may
 * give one option, and how many the voter may give all options of a vote together.
 */
public interface CostData {
    /**
     * The two limits are single shared instances; their Type hands the same object back through
     * MapCodec.unit, so a decoded limit is identical to this field.
     */
    CostData PER_VOTER_LIMIT = new PlayerActionOne();
    CostData TOTAL_LIMIT = new PlayerActionTwo();
    /**
     * Each cost is written as its Type's serialized name plus that kind's own fields; only an item
     * cost has a field ("item").
     */
    Codec<CostData> CODEC = Type.CODEC.dispatch(CostData::getType, Type::codec);

    Component getDescription();

    Type getType();

    /** Takes count of this from the player, or with check only tells whether the player has it. */
    boolean apply(ServerPlayer player, int count, boolean check);

    enum Type implements StringRepresentable {
        /**
         * Suppliers defer reading the instances until a cost is decoded or rolled, so the order in
         * which CostData and this enum initialise does not matter.
         */
        FIRST_ACTION(() -> PER_VOTER_LIMIT),
        SECOND_ACTION(() -> TOTAL_LIMIT),
        // Paid by the voting player itself, in experience levels.
        ENTITY(() -> ExperienceCost.INSTANCE),
        // Paid in items of one kind, taken from the voter's inventory.
        FLUID(ItemCost.MAP_CODEC, random -> BuiltInRegistries.ITEM.getRandom(random).map(Holder::value)
                .filter(item -> item != Items.AIR).map(item -> new Cost(new ItemCost(item), 1 + random.nextInt(Type.MAX_ROLLED))));

        public static final Codec<Type> CODEC = StringRepresentable.fromEnum(Type::values);
        // Rolled limits and payments go from 1 to this.
        private static final int MAX_ROLLED = 5;
        private final MapCodec<? extends CostData> codec;
        private final Function<RandomSource, Optional<Cost>> roller;

        // A cost with a single instance, rolled with a new amount.
        Type(Supplier<CostData> instance) {
            // A kind with no fields: decoding reads nothing and always returns the supplied
            // instance.
            this(MapCodec.unit(instance), random -> Optional.of(new Cost(instance.get(), 1 + random.nextInt(Type.MAX_ROLLED))));
        }

        Type(MapCodec<? extends CostData> codec, Function<RandomSource, Optional<Cost>> roller) {
            this.codec = codec;
            this.roller = roller;
        }

        public MapCodec<? extends CostData> codec() {
            return this.codec;
        }

        /** A random cost of this kind, for a vote that changes the costs of voting; empty if none can be had. */
        public Optional<Cost> roll(RandomSource random) {
            return this.roller.apply(random);
        }

        @Override
        public String getSerializedName() {
            return this.name().toLowerCase(Locale.ROOT);
        }
    }

    /** Experience levels of the voting player. */
    final class ExperienceCost implements CostData {
        static final ExperienceCost INSTANCE = new ExperienceCost();

        private ExperienceCost() {
        }

        @Override
        public Component getDescription() {
            return Component.translatable("exotelcraft.vote.cost.experience_levels");
        }

        @Override
        public Type getType() {
            return Type.ENTITY;
        }

        @Override
        public boolean apply(ServerPlayer player, int count, boolean check) {
            // Having exactly count levels is enough; a count of 0 always passes and takes nothing.
            if (player.experienceLevel < count) {
                return false;
            }
            // With check set the player is left untouched, so a caller can test every cost before
            // paying any.
            if (!check) {
                player.giveExperienceLevels(-count);
            }
            return true;
        }
    }

    /** Some of one item, taken from the voter's inventory. */
    record ItemCost(Item item) implements CostData {
        public static final MapCodec<ItemCost> MAP_CODEC = BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").xmap(ItemCost::new, ItemCost::item);

        @Override
        public Component getDescription() {
            return this.item.getName();
        }

        @Override
        public Type getType() {
            return Type.FLUID;
        }

        @Override
        public boolean apply(ServerPlayer player, int count, boolean check) {
            // The first pass counts matching stacks across the whole inventory, so nothing is
            // taken unless the full amount is there; a shortfall leaves the inventory unchanged.
            Inventory inventory = player.getInventory();
            int held = 0;
            for (int i = 0; i < inventory.getContainerSize(); i++) {
                ItemStack stack = inventory.getItem(i);
                if (stack.is(this.item)) {
                    held += stack.getCount();
                }
            }
            if (held < count) {
                return false;
            }
            if (!check) {
                int left = count;
                // Takes in slot order until count is met; e.g. 3 in slot 0 and 5 in slot 4 for a
                // count of 4 leaves 0 and 4.
                for (int i = 0; i < inventory.getContainerSize() && left > 0; i++) {
                    ItemStack stack = inventory.getItem(i);
                    if (stack.is(this.item)) {
                        int taken = Math.min(left, stack.getCount());
                        stack.shrink(taken);
                        left -= taken;
                    }
                }
                // Shrinking a stack does not notify its container, so the inventory is marked
                // changed once after all stacks are taken.
                inventory.setChanged();
            }
            return true;
        }
    }

    /** One cost of a vote: what it takes and how much of it. */
    record Cost(CostData key, int value) {
        /**
         * Saved as {"material": {...}, "count": n}; the material object carries its own type
         * field.
         */
        public static final MapCodec<Cost> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                CostData.CODEC.fieldOf("material").forGetter(Cost::key),
                Codec.INT.fieldOf("count").forGetter(Cost::value)
        ).apply(instance, Cost::new));

        public CostData getType() {
            return this.key;
        }

        public int getValue() {
            return this.value;
        }

        /** The cost as text: what it takes, with the amount in front when {@code withValue}. */
        public Component format(boolean withValue) {
            MutableComponent text = Component.empty();
            if (withValue) {
                // E.g. a value of 3 gives "3 " followed by the item's name.
                text.append(String.valueOf(this.value)).append(" ");
            }
            return text.append(this.key.getDescription());
        }
    }
}
