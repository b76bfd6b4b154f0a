/*
 * Registers items in the built-in item registry through creators that differ only in how they
 * obtain the key, the factory and the properties. String paths become keys in a namespace read
 * from lookupStrings, while block items reuse their block's registry identifier. Every create or
 * map method ends in registerItem, which attaches the key to the properties, builds the item,
 * links block items into Item.BY_BLOCK and registers the item. blockItemFactory only returns a
 * factory for callers to pass on. Class initialization fills lookupStrings before any static
 * method runs, so itemKeyOf always finds its namespace.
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
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ItemRegistrar {
    /**
     * One slot, holding the namespace that itemKeyOf uses; it is filled once during class
     * initialization.
     */
    private static String[] lookupStrings;

    public static Item createItem(String path) {
        return registerItem(itemKeyOf(path), Item::new, new Item.Properties());
    }

    static {
        // The array must exist before initStrings writes into it; swapping these two lines would
        // throw a NullPointerException.
        lookupStrings = new String[(int) ((long) 1762036014 ^ (long) 1762036015)];
        initStrings();
    }

    public static Item createItemFromKey(ResourceKey<Item> key, Function<Item.Properties, Item> factory) {
        return registerItem(key, factory, new Item.Properties());
    }

    /**
     * Registers one block item for the first block, then points each extra block at that same item
     * in Item.BY_BLOCK; for example, passing B1 and B2 after A makes all three blocks map to A's
     * item.
     */
    public static Item mapBlocksToItem(Block item, Block... blocks) {
        Item item2 = createDefaultBlockItem(item);
        for (Block block : blocks) Item.BY_BLOCK.put(block, item2);
        return item2;
    }

    public static Item createBlockItem(Block block, BiFunction<Block, Item.Properties, Item> factory, Item.Properties itemProperties) {
        // The item key copies the block's identifier into the item registry, and
        // useBlockDescriptionPrefix is applied to the caller's properties before the factory
        // receives them.
        return registerItem(
                ItemRegistrar.toItemKey(block.builtInRegistryHolder().key()),
                properties -> factory.apply(block, properties),
                itemProperties.useBlockDescriptionPrefix()
        );
    }

    public static Item createBlockItemWithProperties(Block block, Item.Properties properties) {
        return createBlockItem(block, BlockItem::new, properties);
    }

    public static Item createItemWithFactory(String path, Function<Item.Properties, Item> factory) {
        return registerItem(itemKeyOf(path), factory, new Item.Properties());
    }

    private static void initStrings() {
        char[] memory = "".toCharArray();
        lookupStrings[(int) ((long) -560972607^(long) -560972607)] = ItemRegistrar.decodeString(memory, 0x4d1b4fb9e3543b32L ^ 0x4d1b4fb9e3552a8bL, (int) ((long) 748812865^(long) 1988036314));
    }

    public static Item createItemWithProperties(String path, Item.Properties properties) {
        return registerItem(itemKeyOf(path), Item::new, properties);
    }

    public static Item createDefaultBlockItem(Block block) {
        return createBlockItemWithFactory(block, BlockItem::new);
    }

    private static ResourceKey<Item> toItemKey(ResourceKey<Block> blockKey) {
        // Keeps the identifier unchanged and swaps only the registry, so a block and its item
        // share one id.
        return ResourceKey.create(Registries.ITEM, blockKey.identifier());
    }

    public static Item createItemWithFactoryAndProperties(String path, Function<Item.Properties, Item> factory, Item.Properties properties) {
        return registerItem(itemKeyOf(path), factory, properties);
    }

    public static Item createBlockItemWithOperator(Block block, UnaryOperator<Item.Properties> unaryOperator) {
        // The operator receives properties that already carry the id and the block-description
        // prefix, and it can add further settings on top.
        return createBlockItemWithFactory(block, (block2, properties) -> new BlockItem(block2, unaryOperator.apply(properties)));
    }

    public static Item createBlockItemWithFactory(Block block, BiFunction<Block, Item.Properties, Item> factory) {
        return createBlockItem(block, factory, new Item.Properties());
    }

    private static ResourceKey<Item> itemKeyOf(String path) {
        // The namespace comes from slot 0 and the path is used unchanged, so a path with
        // characters an Identifier does not allow is rejected here.
        return ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(lookupStrings[(int) ((long) -394645462^(long) -394645462)], path));
    }

    public static Item registerItem(ResourceKey<Item> key, Function<Item.Properties, Item> factory, Item.Properties properties) {
        // setId runs before the factory, so the item is constructed with its key already set; a
        // BlockItem is entered into Item.BY_BLOCK before the registry call.
        Item item = factory.apply(properties.setId(key));
        if (item instanceof BlockItem) ((BlockItem) item).registerBlocks(Item.BY_BLOCK, item);
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }

    public static Function<Item.Properties, Item> blockItemFactory(Block block) {
        // Unlike createBlockItem, this applies the item description prefix and does not register
        // anything; the caller passes the result to registerItem or createItemFromKey.
        return properties -> new BlockItem(block, properties.useItemDescriptionPrefix());
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] message, long messageId, int constant) {
        int base = (int) -602918815L;
        int mask = (base | 0xc6535e14) & (~-967614956 | ~base);
        int state = (mask | constant) - (mask & constant);
        int start = (int) 863140468L;
        // Each pass XORs one character with a running state built from the index, messageId and
        // constant, written as (a | b) - (a & b) or as and/or variants of it.
        for (int i = start & ~863140468 | 0x33727a74 & ~start; i < message.length; i++) {
            int messageIdLow = (int) messageId;
            int mixed = (state | messageIdLow) - (state & messageIdLow);
            int flip = (int) ((long) 487226848 ^ -487226849);
            int flippedIndex = (i | flip) & (~flip | ~i);
            int combined = (mixed | flippedIndex) & (~flippedIndex | ~mixed);
            int offset = constant - i * message.length;
            state = i + ((~((combined | offset) - (combined & offset)) + 1) * constant & ~i);
            char letter = message[i];
            message[i] = (char) (letter & ~state | state & ~letter);
            int shiftBase = (int) 577675492L;
            int keyShift = (shiftBase & ~577675291 | 0x226ea01b & ~shiftBase | ~i) - ~i;
            // Together with the next line, this rotates constant left by keyShift bits, and
            // messageId is then changed by keyShift, so each character gets a different mask.
            int high = constant >>> ~(keyShift - 1);
            constant = high + (constant << keyShift & ~high);
            messageId ^= (long) keyShift;
        }
        return new String(message);
    }
}
