// Stand-in for Minecraft's CustomHeadLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.PlayerSkinRenderCache;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class CustomHeadLayer<S extends LivingEntityRenderState, M extends EntityModel<? super S> & HeadedModel> extends RenderLayer<S, M> {
    private final Transforms transforms;

    public CustomHeadLayer(RenderLayerParent<S, M> renderer, EntityModelSet modelSet, PlayerSkinRenderCache playerSkinRenderCache) {
        this(renderer, modelSet, playerSkinRenderCache, Transforms.DEFAULT);
    }

    /**
     * Ignores modelSet and playerSkinRenderCache, which Minecraft uses for skull models and
     * player-head skins.
     */
    public CustomHeadLayer(RenderLayerParent<S, M> renderer, EntityModelSet modelSet, PlayerSkinRenderCache playerSkinRenderCache, Transforms transforms) {
        super(renderer);
        this.transforms = transforms;
    }

    public record Transforms(float horizontalScale, float verticalScale, float skullYOffset) {
        public static final Transforms DEFAULT = new Transforms(0.0F, 0.0F, 1.0F);
    }
}
