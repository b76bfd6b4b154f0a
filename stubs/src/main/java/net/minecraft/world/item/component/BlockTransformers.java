// Stand-in for Minecraft's BlockTransformers: only the members this mod uses.
package net.minecraft.world.item.component;

import net.minecraft.core.component.BlockTransformer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class BlockTransformers {
    public static final ResourceKey<BlockTransformer> AXE = ResourceKey.create(Registries.BLOCK_TRANSFORMER, Identifier.withDefaultNamespace("axe"));
    public static final ResourceKey<BlockTransformer> HOE = ResourceKey.create(Registries.BLOCK_TRANSFORMER, Identifier.withDefaultNamespace("hoe"));
    public static final ResourceKey<BlockTransformer> SHOVEL = ResourceKey.create(Registries.BLOCK_TRANSFORMER, Identifier.withDefaultNamespace("shovel"));
}
