// Stand-in for Minecraft's BlockModelShaper: only the members this mod uses.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.block.model.BlockStateModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelShaper {
    public BlockStateModel getBlockModel(BlockState state) {
        return new BlockStateModel();
    }

    public TextureAtlasSprite getParticleIcon(BlockState state) {
        // Always null here; Minecraft returns the model's particle sprite.
        return null;
    }
}
