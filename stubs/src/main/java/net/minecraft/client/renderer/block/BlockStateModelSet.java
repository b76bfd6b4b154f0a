// Stand-in for Minecraft's BlockStateModelSet: only the members this mod uses.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.block.model.BlockStateModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStateModelSet {
    public BlockStateModel get(BlockState state) {
        // A new blank model per call; Minecraft looks up the baked one.
        return new BlockStateModel();
    }

    public Material.Baked getParticleMaterial(BlockState state) {
        return new Material.Baked(null);
    }
}
