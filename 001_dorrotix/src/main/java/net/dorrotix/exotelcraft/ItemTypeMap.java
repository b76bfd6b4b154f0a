/*
 * Maps items to ExoEntityFactory values. A builder fills a list indexed by item registry id, and
 * build hands that list to the map. A lookup checks the explicit entry first, then falls back to
 * one of two defaults, chosen by whether the item is a block item outside RARE_TAG. Stack and
 * block-state lookups both go through getType via the item.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemTypeMap {
   private final ExoEntityFactory blockType;
   private final ExoEntityFactory itemType;
   private final List<ExoEntityFactory> typesById;

   ItemTypeMap(ExoEntityFactory blockType, ExoEntityFactory itemType, List<ExoEntityFactory> typesById) {
      this.blockType = blockType;
      this.itemType = itemType;
      this.typesById = typesById;
   }

   /**
    * Example: an unregistered BlockItem gets blockType, but if it carries RARE_TAG it gets
    * itemType like any plain item. A registered item gets its own entry regardless of tags.
    */
   public final ExoEntityFactory getType(Item item) {
      ExoEntityFactory livingblocktype = this.typesById.get(Item.getId(item));
      if (livingblocktype != null) {
         return livingblocktype;
      } else if (item instanceof BlockItem && !item.builtInRegistryHolder().is(ItemTags2.RARE_TAG)) {
         return this.blockType;
      } else {
         return this.itemType;
      }
   }

   public final ExoEntityFactory getTypeForStack(ItemStack stack) {
      return this.getType(stack.getItem());
   }

   public final ExoEntityFactory getTypeForState(BlockState state) {
      // Blocks reach the table through their item form, so a block registered through
      // registerBlock is found here by its state.
      return this.getType(state.getBlock().asItem());
   }

   public static ItemTypeMap.TypeMapBuilder builder(ExoEntityFactory blockType, ExoEntityFactory itemType) {
      return new ItemTypeMap.TypeMapBuilder(blockType, itemType);
   }

   public static final class TypeMapBuilder {
      private final ExoEntityFactory blockType;
      private final ExoEntityFactory itemType;
      private final List<ExoEntityFactory> typesById;

      TypeMapBuilder(ExoEntityFactory blockType, ExoEntityFactory itemType) {
         this.blockType = blockType;
         this.itemType = itemType;
         // The list is sized to the item registry at this moment, so the builder must be created
         // after every item is registered. An item registered later would have an id outside the
         // list in both register and getType.
         this.typesById = new ArrayList<>(Collections.nCopies(BuiltInRegistries.ITEM.size(), null));
      }

      public final ItemTypeMap.TypeMapBuilder register(Item item, ExoEntityFactory type) {
         int i = Item.getId(item);
         // On a duplicate, the first registration is kept and the second is only logged.
         if (this.typesById.get(i) != null) {
            ExotelMod.logIfEnabled("Tried to register living block type twice: " + item.builtInRegistryHolder().key().identifier());
            return this;
         } else {
            this.typesById.set(i, type);
            return this;
         }
      }

      public final ItemTypeMap.TypeMapBuilder registerBlock(Block block, ExoEntityFactory type) {
         return this.register(block.asItem(), type);
      }

      public final ItemTypeMap.TypeMapBuilder registerItemFrom(Item item, ExoEntityFactory.Builder builder) {
         // Each call builds a fresh factory from the builder.
         return this.register(item, builder.build());
      }

      public final ItemTypeMap.TypeMapBuilder registerItems(Iterable<Item> items, ExoEntityFactory type) {
         items.forEach(item -> this.register(item, type));
         return this;
      }

      public final ItemTypeMap.TypeMapBuilder registerItemsFrom(Iterable<Item> items, ExoEntityFactory.Builder builder) {
         // The builder is built once, and that single factory is shared by every item.
         // registerBlocksFrom does the same for blocks.
         return this.registerItems(items, builder.build());
      }

      public final ItemTypeMap.TypeMapBuilder registerBlocksFrom(Iterable<Block> blocks, ExoEntityFactory.Builder builder) {
         ExoEntityFactory livingblocktype = builder.build();
         blocks.forEach(block -> this.registerBlock(block, livingblocktype));
         return this;
      }

      public final ItemTypeMap.TypeMapBuilder registerBlockFrom(Block block, ExoEntityFactory.Builder builder) {
         return this.registerBlock(block, builder.build());
      }

      public final ItemTypeMap build() {
         // The builder's own list is passed, not copied, so further register calls on this builder
         // also change maps already built.
         return new ItemTypeMap(this.blockType, this.itemType, this.typesById);
      }
   }
}
