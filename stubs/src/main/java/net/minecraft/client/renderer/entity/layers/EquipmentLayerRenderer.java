// Stand-in for Minecraft's EquipmentLayerRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;

public class EquipmentLayerRenderer {
    /**
     * Draws nothing here; Minecraft submits the asset's equipment layers on the model.
     */
    public <S> void renderLayers(EquipmentClientInfo.LayerType layerType, ResourceKey<?> equipmentAsset, Model<? super S> model, S state, ItemStack stack, PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight, Identifier textureOverride, int outlineColor, int order) {
    }
}
