// Stand-in for Minecraft's BlockStateConfiguration: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStateConfiguration implements FeatureConfiguration {
    /**
     * Null here; Minecraft's codec decodes the state.
     */
    public static final Codec<BlockStateConfiguration> CODEC = null;
    public final BlockState state;

    public BlockStateConfiguration(BlockState state) {
        this.state = state;
    }
}
