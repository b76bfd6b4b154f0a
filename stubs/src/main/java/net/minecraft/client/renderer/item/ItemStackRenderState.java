// Stand-in for Minecraft's ItemStackRenderState: only the members this mod uses.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.world.phys.AABB;

public class ItemStackRenderState {
    public int activeLayerCount;
    public LayerRenderState[] layers = new LayerRenderState[0];
    private final List<Object> modelIdentityElements = new ArrayList<>();
    private boolean animated;

    public void clear() {
        this.activeLayerCount = 0;
        this.animated = false;
        this.modelIdentityElements.clear();
    }

    public boolean isEmpty() {
        return this.activeLayerCount == 0;
    }

    public void setAnimated() {
        this.animated = true;
    }

    public void appendModelIdentityElement(Object element) {
        this.modelIdentityElements.add(element);
    }

    /**
     * Gives null here; Minecraft builds the box from the active layers.
     */
    public AABB getModelBoundingBox() {
        return null;
    }

    /**
     * Draws nothing here; Minecraft submits each active layer.
     */
    public void submit(PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight, int packedOverlay, int outlineColor) {
    }

    public enum FoilType {
        NONE,
        STANDARD,
        SPECIAL
    }

    public static class LayerRenderState {
        private FoilType foilType = FoilType.NONE;
        private ItemTransform itemTransform;

        public void setFoilType(FoilType foilType) {
            this.foilType = foilType;
        }

        public void setItemTransform(ItemTransform itemTransform) {
            this.itemTransform = itemTransform;
        }

        public void setItemTransform(net.minecraft.client.renderer.block.model.ItemTransform itemTransform) {
        }
    }
}
