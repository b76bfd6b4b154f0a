/*
 * Static helpers that build items and register them in the built-in item registry, keyed under the
 * default namespace or under a block's own identifier. Every overload funnels into
 * register(ResourceKey, Function, Properties), which stamps the key onto the properties before the
 * factory runs, adds block items to Item.BY_BLOCK, and then registers. The block-item overloads
 * also switch to the block description prefix and copy the block's required features.
 */
package net.dorrotix.exotelcraft;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.Block;

public class ItemRegistry
{
    private static String[] strings;
    
    static
    {
        initStrings();
    }
    
    /**
     * Returns a factory rather than an item, and the BlockItem it builds uses the item description
     * prefix, unlike the block prefix set by the blockItem overloads.
     */
    public static Function<Item.Properties, Item> blockItemFactory(Block block)
    {
        return (properties) -> new BlockItem(block, properties.useItemDescriptionPrefix());
    }
    
    public static ResourceKey<Item> itemKey(String path)
    {
        return ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
    }
    
    public static ResourceKey<Item> itemKeyOf(ResourceKey<Block> resourceKey)
    {
        // Reuses the block's identifier, so a block registered as x gets an item key also named x.
        return ResourceKey.create(Registries.ITEM, resourceKey.identifier());
    }
    
    public static Item spawnEggItem(EntityType<?> entityType)
    {
        // Builds the key from the entity type's registered id plus the suffix strings[0], and
        // gives SpawnEggItem properties tied to that entity type.
        return register(ResourceKey.create(Registries.ITEM, EntityType.getKey(entityType).withSuffix(strings[0])), SpawnEggItem::new, (new Item.Properties()).spawnEgg(entityType));
    }
    
    public static Item blockItem(Block product)
    {
        return blockItem(product, BlockItem::new);
    }
    
    public static Item blockItem(Block product, Item.Properties properties)
    {
        return blockItem(product, BlockItem::new, properties);
    }
    
    public static Item blockItem(Block product, UnaryOperator<Item.Properties> properties)
    {
        // The caller's operator runs inside the factory, after the block prefix, required features
        // and id are already on the properties, so it can override any of them.
        return blockItem(product, (block, properties1) -> new BlockItem(block, properties.apply(properties1)));
    }
    
    public static Item blockItemWithAliases(Block product, Block... alias)
    {
        var item = blockItem(product);
        for(var block : alias)
            Item.BY_BLOCK.put(block, item);
        return item;
    }
    
    public static Item blockItem(Block product, BiFunction<Block, Item.Properties, Item> itemFactory)
    {
        return blockItem(product, itemFactory, new Item.Properties());
    }
    
    public static Item blockItem(String name, Block product, BiFunction<Block, Item.Properties, Item> itemFactory)
    {
        // Names the item independently of the block's key, unlike the overloads that go through
        // itemKeyOf.
        return register(itemKey(name), (properties) -> itemFactory.apply(product, properties), new Item.Properties().useBlockDescriptionPrefix().requiredFeatures(product.requiredFeatures()));
    }
    
    public static Item blockItem(Block product, BiFunction<Block, Item.Properties, Item> itemFactory, Item.Properties properties)
    {
        // Reads the block's built-in holder key, so the block must already be registered before
        // its item.
        return register(itemKeyOf(product.builtInRegistryHolder().key()), (properties2) -> itemFactory.apply(product, properties2), properties.useBlockDescriptionPrefix().requiredFeatures(product.requiredFeatures()));
    }
    
    public static <T extends Item> T register(String name, Function<Item.Properties, T> itemFactory)
    {
        return register(itemKey(name), itemFactory, new Item.Properties());
    }
    
    public static <T extends Item> T register(String name, Function<Item.Properties, T> itemFactory, Item.Properties properties)
    {
        return register(itemKey(name), itemFactory, properties);
    }
    
    public static Item registerItem(String name, Item.Properties properties)
    {
        return register(itemKey(name), Item::new, properties);
    }
    
    public static Item registerItem(String name)
    {
        return register(itemKey(name), Item::new, new Item.Properties());
    }
    
    public static <T extends Item> T register(ResourceKey<Item> key, Function<Item.Properties, T> itemFactory)
    {
        return register(key, itemFactory, new Item.Properties());
    }
    
    public static <T extends Item> T register(ResourceKey<Item> key, Function<Item.Properties, T> itemFactory, Item.Properties properties)
    {
        // The id goes onto the properties before the factory runs because the item constructor
        // needs it.
        T item = itemFactory.apply(properties.setId(key));
        // Only block items add block-to-item entries; plain items skip this step.
        if(item instanceof BlockItem blockItem)
            blockItem.registerBlocks(Item.BY_BLOCK, item);
        return Registry.register(BuiltInRegistries.ITEM, key,  item);
    }
    
    // Decodes an XOR-obfuscated entry of the string table.
    private static String decode(char[] chars, long key, int seed)
    {
        int state = seed;
        for(int i = 0; i < chars.length; i++)
        {
            // Each char's mask is the running state XOR the low 32 bits of key XOR the complement
            // of its index. The state then rotates left by 3 and mixes in the index times a
            // constant, and key flips by the index, so every position gets a different mask.
            chars[i] ^= state ^ (int) key ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }
    
    private static void fillStrings()
    {
        strings[0] = decode("".toCharArray(), 0x370feb48fc71ce1eL ^ 0x9d96021b5804adcaL, -2071084816);
    }
    
    /**
     * Called from the static block at class load, so strings[0] is set before spawnEggItem can
     * run.
     */
    private static void initStrings()
    {
        strings = new String[1];
        fillStrings();
    }
}
