// Stand-in for Minecraft's BlockItemIds: only the members this mod uses.
package net.minecraft.references;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BlockItemIds {
    public static final BlockItemId DIRT = create("dirt");

    private static BlockItemId create(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return new BlockItemId(ResourceKey.create(Registries.BLOCK, id), ResourceKey.create(Registries.ITEM, id));
    }

    public record BlockItemId(ResourceKey<Block> block, ResourceKey<Item> item) {
    }
}
