// Stand-in for Minecraft's EntityRendererProvider: only the members this mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.PlayerSkinRenderCache;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    class Context {
        private final EntityModelSet modelSet;
        private final EquipmentLayerRenderer equipmentRenderer;
        private final PlayerSkinRenderCache playerSkinRenderCache;
        private final ItemModelResolver itemModelResolver;
        private final BlockRenderDispatcher blockRenderDispatcher;
        private final BlockModelResolver blockModelResolver;

        public Context(EntityModelSet modelSet, EquipmentLayerRenderer equipmentRenderer, PlayerSkinRenderCache playerSkinRenderCache, ItemModelResolver itemModelResolver, BlockRenderDispatcher blockRenderDispatcher, BlockModelResolver blockModelResolver) {
            this.modelSet = modelSet;
            this.equipmentRenderer = equipmentRenderer;
            this.playerSkinRenderCache = playerSkinRenderCache;
            this.itemModelResolver = itemModelResolver;
            this.blockRenderDispatcher = blockRenderDispatcher;
            this.blockModelResolver = blockModelResolver;
        }

        public ModelPart bakeLayer(ModelLayerLocation location) {
            return this.modelSet.bakeLayer(location);
        }

        public EntityModelSet getModelSet() {
            return this.modelSet;
        }

        public EquipmentLayerRenderer getEquipmentRenderer() {
            return this.equipmentRenderer;
        }

        public PlayerSkinRenderCache getPlayerSkinRenderCache() {
            return this.playerSkinRenderCache;
        }

        public ItemModelResolver getItemModelResolver() {
            return this.itemModelResolver;
        }

        public BlockRenderDispatcher getBlockRenderDispatcher() {
            return this.blockRenderDispatcher;
        }

        public BlockModelResolver getBlockModelResolver() {
            return this.blockModelResolver;
        }
    }
}
