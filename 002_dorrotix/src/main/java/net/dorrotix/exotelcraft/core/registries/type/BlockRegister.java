package net.dorrotix.exotelcraft.core.registries.type;

import java.util.function.Function;

import net.dorrotix.exotelcraft.BlockRegistrar;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Registers the mod's blocks under its namespace through {@link BlockRegistrar}, for callers that either hand over a
 * block they already built or a factory with its properties.
 */
public class BlockRegister {
    // Registers the given block with its block item.
    public static Block registerBlock(String name, Block block) {
        // The block is already built, so the factory ignores the properties it is given and the
        // fresh default properties go unused.
        return BlockRegistrar.registerNamespacedBlockWithItem(name, properties -> block, BlockBehaviour.Properties.of());
    }

    // Registers the given block without an item.
    public static Block registerOnlyBlock(String name, Block block) {
        // As above, the default properties never reach the block, which was made beforehand.
        return BlockRegistrar.createNamespacedBlock(name, properties -> block, BlockBehaviour.Properties.of());
    }

    // Builds the block from the properties and registers it without an item.
    public static Block registerOnlyBlock(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
        // Here the factory runs with the given properties, so the block is built during
        // registration.
        return BlockRegistrar.createNamespacedBlock(name, factory, properties);
    }
}
