package net.dorrotix.exotelcraft;

import java.util.Iterator;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRegistrar {

    private static String[] lookupStrings;
    static {
        initStrings();
        fillStrings();
    }

    // Decodifica una stringa cifrata con XOR
    private static String decodeString(char[] chars, long sessionSeed, int mask) {
        int state = mask;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ state ^ (int)(sessionSeed) ^ ~i);
            state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
            sessionSeed ^= i;
        }
        return new String(chars);
    }

    private static ResourceKey<Block> createBlockKey(String name) {
		return ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(lookupStrings[0], name));
	}

    /**
     * Registra un blocco.
     *
     * @param name Il nome del blocco
     * @param blockFactory Funzione per creare il blocco
     * @param settings Proprietà del blocco
     * @return Il blocco registrato
     */
    public static Block registerBlock(String name, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties settings) {
        return registerBlockInternal(createBlockKey(name), blockFactory, settings);
    }

    // Block Items
    public static Block registerBlockWithItem(String name, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties settings) {
        Block block = registerBlockInternal(createBlockKey(name), blockFactory, settings);
        ItemRegistry.blockItem(block);
        return block;
    }

    /**
     * Registra un blocco con il suo BlockItem e proprietà personalizzate.
     *
     * @param name Il nome del blocco
     * @param blockFactory Funzione per creare il blocco
     * @param settings Proprietà del blocco
     * @param itemSettings Proprietà dell'item
     * @return Il blocco registrato
     */
    public static Block registerBlockWithItemProps(String name, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties settings, Item.Properties itemSettings){
        Block block = registerBlockInternal(createBlockKey(name), blockFactory, settings);
        ItemRegistry.blockItem(block, itemSettings);
        return block;
    }

    /**
     * Registra un blocco con il suo BlockItem e prevedendo l'operatore di proprietà.
     *
     * @param name Il nome del blocco
     * @param blockFactory Funzione per creare il blocco
     * @param settings Proprietà del blocco
     * @param op Funzione per modificare le proprietà dell'item
     * @return Il blocco registrato
     */
    public static Block registerBlockWithItemOp(String name, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties settings, UnaryOperator<Item.Properties > op){
        Block block = registerBlockInternal(createBlockKey(name), blockFactory, settings);
        ItemRegistry.blockItem(block, op);
        return block;
    }
    private static Block registerBlockInternal(ResourceKey<Block> key, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties settings) {
        Block block = blockFactory.apply(settings.setId(key));

        if (Objects.equals(PlatformBootstrap.proxy.getPlatformName(), lookupStrings[1]) || !PlatformBootstrap.proxy.isModLoaded(lookupStrings[2])) {
            for (BlockState blockState : block.getStateDefinition().getPossibleStates()) {
                Block.BLOCK_STATE_REGISTRY.add(blockState);
                blockState.initCache();
            }
        }

        return Registry.register(BuiltInRegistries.BLOCK, key, block);
    }

    // Vanilla blocks with items
    private static ResourceKey<Block> createVanillaBlockKey(String name) {
        return ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
    }

    /**
     * Registra un blocco vanilla con il suo BlockItem.
     *
     * @param name Il nome path del blocco
     * @param blockFactory Funzione per creare il blocco
     * @param settings Proprietà del blocco
     * @return Il blocco registrato
     */
    public static Block registerVanillaBlockWithItem(String name, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties settings) {
        Block block = registerBlockInternal(createVanillaBlockKey(name), blockFactory, settings);
        ItemRegistry.blockItem(block);
        return block;
    }

    /**
     * Registra un blocco vanilla con il suo BlockItem e proprietà personalizzate.
     *
     * @param name Il nome path del blocco
     * @param blockFactory Funzione per creare il blocco
     * @param settings Proprietà del blocco
     * @param itemSettings Proprietà dell'item
     * @return Il blocco registrato
     */
    public static Block registerVanillaBlockWithItemProps(String name, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties settings, Item.Properties itemSettings){
        Block block = registerBlockInternal(createVanillaBlockKey(name), blockFactory, settings);
        ItemRegistry.blockItem(block, itemSettings);
        return block;
    }

    /**
     * Registra un blocco vanilla con il suo BlockItem e prevedendo l'operatore di proprietà.
     *
     * @param name Il nome path del blocco
     * @param blockFactory Funzione per creare il blocco
     * @param settings Proprietà del blocco
     * @param op Funzione per modificare le proprietà dell'item
     * @return Il blocco registrato
     */
    public static Block registerVanillaBlockWithItemOp(String name, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties settings, UnaryOperator<Item.Properties> op){
        Block block = registerBlockInternal(createVanillaBlockKey(name), blockFactory, settings);
        ItemRegistry.blockItem(block, op);
        return block;
    }

    /**
     * Registra un blocco vanilla.
     *
     * @param name Il nome path del blocco
     * @param blockFactory Funzione per creare il blocco
     * @param settings Proprietà del blocco
     * @return Il blocco registrato
     */
    public static Block registerVanillaBlock(String name, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties settings) {
        return registerBlockInternal(createVanillaBlockKey(name), blockFactory, settings);
    }

    /**
     * Registra un blocco testa con il suo BlockItem.
     *
     * @param name Il nome path del blocco
     * @param blockFactory Funzione per creare il blocco
     * @param settings Proprietà del blocco
     * @return Il blocco registrato
     */
    public static Block registerHeadBlock(String name, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties settings){
        Block block = registerVanillaBlock(name, blockFactory, settings);
        ItemRegistry.blockItem(block, new Item.Properties().equippable(EquipmentSlot.HEAD));
        return block;
    }

    /**
     * Registra un blocco personalizzato con il suo BlockItem (TileBlock).
     *
     * @param name Il nome path del blocco
     * @param blockFactory Funzione per creare il blocco
     * @param settings Proprietà del blocco
     * @return Il blocco registrato (TileBlock)
     */
    public static TileBlock registerCustomBlock(String name, Function<BlockBehaviour.Properties, TileBlock> blockFactory, BlockBehaviour.Properties settings) {
        TileBlock block = registerCustomBlockInternal(createBlockKey("" + name), blockFactory, settings);
        ItemRegistry.blockItem(block);
        return block;
    }

    private static TileBlock registerCustomBlockInternal(ResourceKey<Block> key, Function<BlockBehaviour.Properties, TileBlock> blockFactory, BlockBehaviour.Properties settings) {
        TileBlock block = blockFactory.apply(settings.setId(key));

        if (Objects.equals(PlatformBootstrap.proxy.getPlatformName(), lookupStrings[1]) || !PlatformBootstrap.proxy.isModLoaded(lookupStrings[2])) {
            for (BlockState blockState : block.getStateDefinition().getPossibleStates()) {
                Block.BLOCK_STATE_REGISTRY.add(blockState);
                blockState.initCache();
            }
        }

        return Registry.register(BuiltInRegistries.BLOCK, key, block);
    }

    private static void fillStrings() {
        lookupStrings[0] = decodeString("".toCharArray(), 0xc40b1550e39770b9L ^ 0x1e57a96645edf5b4L, 610227053);
        lookupStrings[1] = decodeString("".toCharArray(), 0x948864b4f33a3f42L ^ 0xe0390d7cf060f7e6L, -1346902452);
        lookupStrings[2] = decodeString("".toCharArray(), 0xec84a5b2ca0a5df7L ^ 0xbda92ec583cdc466L, -1005990821);
    }
    private static void initStrings() {
        lookupStrings = new String[3];
    }
}
