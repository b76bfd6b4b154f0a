// Stand-in for Minecraft's CopyPropertiesProvider: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.world.level.block.Block;

public class CopyPropertiesProvider extends BlockStateProvider {
    private final Block block;

    public CopyPropertiesProvider(Block block) {
        this.block = block;
    }
}
