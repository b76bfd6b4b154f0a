// Stand-in for Minecraft's BlockEntityRendererProvider: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.resources.model.MaterialSet;
import net.minecraft.client.resources.model.sprite.SpriteGetter;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity, S extends BlockEntityRenderState> {
    BlockEntityRenderer<T, S> create(Context context);

    record Context(EntityModelSet entityModelSet, ItemModelResolver itemModelResolver, BlockRenderDispatcher blockRenderDispatcher) {
        public ModelPart bakeLayer(ModelLayerLocation location) {
            return this.entityModelSet.bakeLayer(location);
        }

        /**
         * sprites answers null for every id, and materials, entityRenderer and
         * blockEntityRenderDispatcher give null here, where Minecraft's context returns the game's
         * own instances.
         */
        public SpriteGetter sprites() {
            return id -> null;
        }

        public MaterialSet materials() {
            return null;
        }

        public EntityRenderDispatcher entityRenderer() {
            return null;
        }

        public BlockEntityRenderDispatcher blockEntityRenderDispatcher() {
            return null;
        }
    }
}
