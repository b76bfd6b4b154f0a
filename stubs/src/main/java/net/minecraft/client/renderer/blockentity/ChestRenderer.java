// Stand-in for Minecraft's ChestRenderer: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;

public class ChestRenderer<T extends BlockEntity> implements BlockEntityRenderer<T, ChestRenderState> {
    public ChestRenderer(BlockEntityRendererProvider.Context context) {
    }

    /**
     * Empty meshes here, unlike Minecraft's chest layers, which define body, lid and lock.
     */
    public static LayerDefinition createSingleBodyLayer() {
        return LayerDefinition.create(new MeshDefinition(), 64, 64);
    }

    public static LayerDefinition createDoubleBodyLeftLayer() {
        return LayerDefinition.create(new MeshDefinition(), 64, 64);
    }

    public static LayerDefinition createDoubleBodyRightLayer() {
        return LayerDefinition.create(new MeshDefinition(), 64, 64);
    }

    @Override
    public ChestRenderState createRenderState() {
        return new ChestRenderState();
    }
}
