// Stand-in for Minecraft's FluidModel: only the members this mod uses.
package net.minecraft.client.renderer.block;

import java.util.function.Supplier;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.resources.model.sprite.MaterialBaker;

public record FluidModel(BlockTintSource tintSource) {
    public record Unbaked(Material stillMaterial, Material flowingMaterial, Material overlayMaterial, BlockTintSource tintSource) {
        public FluidModel bake(MaterialBaker baker, Supplier<String> name) {
            // Drops all three materials; only the tint source is kept.
            return new FluidModel(this.tintSource);
        }
    }
}
