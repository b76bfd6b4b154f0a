/*
 * The Builder fills two hash maps and build copies them into immutable maps, so later builder
 * calls do not change a built registry. Lookups go by Block or Item, falling back to the defaults
 * given to of. Map.copyOf rejects nulls, so a null factory or key registered on the builder makes
 * build throw NullPointerException.
 */
package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The per-block and per-item behaviour recipes of carried entities (built by ItemInteractions):
 * a block or item without its own entry gets the block or item default.
 */
public final class RegistryBuilder {
    private final ExoEntityFactory blockDefault;
    private final ExoEntityFactory itemDefault;
    private final Map<Block, ExoEntityFactory> blocks;
    private final Map<Item, ExoEntityFactory> items;

    private RegistryBuilder(ExoEntityFactory blockDefault, ExoEntityFactory itemDefault, Map<Block, ExoEntityFactory> blocks, Map<Item, ExoEntityFactory> items) {
        this.blockDefault = blockDefault;
        this.itemDefault = itemDefault;
        this.blocks = Map.copyOf(blocks);
        this.items = Map.copyOf(items);
    }

    public static Builder of(ExoEntityFactory blockDefault, ExoEntityFactory itemDefault) {
        return new Builder(blockDefault, itemDefault);
    }

    public ExoEntityFactory forState(BlockState state) {
        // Keyed by Block, so every state of one block gets the same factory.
        return this.blocks.getOrDefault(state.getBlock(), this.blockDefault);
    }

    public ExoEntityFactory forItem(Item item) {
        return this.items.getOrDefault(item, this.itemDefault);
    }

    /**
     * Goes through the item map, where addBlock also stored the block's item.
     */
    public ExoEntityFactory forStack(ItemStack stack) {
        return this.forItem(stack.getItem());
    }

    public static final class Builder {
        private final ExoEntityFactory blockDefault;
        private final ExoEntityFactory itemDefault;
        private final Map<Block, ExoEntityFactory> blocks = new HashMap<>();
        private final Map<Item, ExoEntityFactory> items = new HashMap<>();

        private Builder(ExoEntityFactory blockDefault, ExoEntityFactory itemDefault) {
            this.blockDefault = blockDefault;
            this.itemDefault = itemDefault;
        }

        // A block's entry also serves the block's item, so a carried block item behaves as the placed block.
        public Builder addBlock(Block block, ExoEntityFactory factory) {
            // A later put replaces an earlier one, so call order matters: addBlock(B, f) then
            // addItem(B's item, g) gives the block f and the item g; in the reverse order both get
            // f.
            this.blocks.put(block, factory);
            Item item = block.asItem();
            if (item != null) {
                this.items.put(item, factory);
            }
            return this;
        }

        public Builder addBlock(Block block, ExoEntityFactory.Builder factory) {
            return this.addBlock(block, factory.build());
        }

        public Builder addBlocks(List<? extends Block> blocks, ExoEntityFactory.Builder factory) {
            // Built once so every block in the list shares one factory instance.
            ExoEntityFactory built = factory.build();
            blocks.forEach(block -> this.addBlock(block, built));
            return this;
        }

        public Builder addItem(Item item, ExoEntityFactory factory) {
            this.items.put(item, factory);
            return this;
        }

        public Builder addItem(Item item, ExoEntityFactory.Builder factory) {
            return this.addItem(item, factory.build());
        }

        public Builder addItems(List<? extends Item> items, ExoEntityFactory factory) {
            items.forEach(item -> this.addItem(item, factory));
            return this;
        }

        public Builder addItems(List<? extends Item> items, ExoEntityFactory.Builder factory) {
            return this.addItems(items, factory.build());
        }

        // Items registered with a shared recipe as it is, without building a new one for them.
        public Builder addItemsPlain(List<? extends Item> items, ExoEntityFactory factory) {
            return this.addItems(items, factory);
        }

        public Builder addBucketItem(Item bucket, ExoEntityFactory factory) {
            return this.addItem(bucket, factory);
        }

        /**
         * Can be called again; each call snapshots the entries present at that moment.
         */
        public RegistryBuilder build() {
            return new RegistryBuilder(this.blockDefault, this.itemDefault, this.blocks, this.items);
        }
    }
}
