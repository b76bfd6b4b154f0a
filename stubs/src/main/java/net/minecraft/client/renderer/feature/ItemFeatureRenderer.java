// Stand-in for Minecraft's ItemFeatureRenderer: only the members this mod uses.
package net.minecraft.client.renderer.feature;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.resources.Identifier;

public class ItemFeatureRenderer extends RenderTypeFeatureRenderer {
    public static final Identifier ENCHANTED_GLINT_ARMOR = Identifier.withDefaultNamespace("textures/misc/enchanted_glint_armor.png");

    public record Submit(PoseStack.Pose pose, List<?> quads, int[] tintLayers, ItemStackRenderState.FoilType foilType, int lightCoords, int overlayCoords, int outlineColor) {
    }
}
