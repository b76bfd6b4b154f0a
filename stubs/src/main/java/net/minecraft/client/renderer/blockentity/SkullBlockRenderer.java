// Stand-in for Minecraft's SkullBlockRenderer: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Transformation;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.object.skull.SkullModelBase;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.SkullBlockRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.Direction;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.entity.SkullBlockEntity;
import org.joml.Matrix4f;

public class SkullBlockRenderer implements BlockEntityRenderer<SkullBlockEntity, SkullBlockRenderState> {
    public static final Transformations TRANSFORMATIONS = new Transformations();

    public SkullBlockRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public SkullBlockRenderState createRenderState() {
        return new SkullBlockRenderState();
    }

    public static SkullModelBase createModel(EntityModelSet modelSet, SkullBlock.Type type) {
        // Always null here, while Minecraft bakes the skull model for the given type.
        return null;
    }

    public static RenderType getSkullRenderType(SkullBlock.Type type, ResolvableProfile profile) {
        // Ignores type and profile and passes a null texture, unlike Minecraft.
        return RenderTypes.entityCutoutNoCullZOffset(null);
    }

    public static void submitSkull(float animationProgress, PoseStack poseStack, SubmitNodeCollector nodeCollector, int light, SkullModelBase model, RenderType renderType, int outlineColor, ModelFeatureRenderer.CrumblingOverlay breakProgress) {
    }

    public static void submitSkull(Direction direction, float rotationDegrees, float animationProgress, PoseStack poseStack, SubmitNodeCollector nodeCollector, int light, SkullModelBase model, RenderType renderType, int outlineColor, ModelFeatureRenderer.CrumblingOverlay breakProgress) {
    }

    public static class Transformations {
        public Transformation wallTransformation(Direction facing) {
            // Identity here, unlike Minecraft's placement for each facing.
            return new Transformation(new Matrix4f());
        }

        public Transformation freeTransformations(int rotation) {
            return new Transformation(new Matrix4f());
        }
    }
}
