// Stand-in for Minecraft's EntityRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.core.BlockPos;

public class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected final EntityRenderDispatcher entityRenderDispatcher;
    protected float shadowRadius;
    protected float shadowStrength = 1.0F;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.entityRenderDispatcher = null;
    }

    public S createRenderState() {
        return null;
    }

    public final S createRenderState(T entity, float partialTick) {
        S state = this.createRenderState();
        this.extractRenderState(entity, state, partialTick);
        return state;
    }

    public void extractRenderState(T entity, S state, float partialTick) {
    }

    public void submit(S state, PoseStack poseStack, SubmitNodeCollector nodeCollector, CameraRenderState cameraRenderState) {
    }

    public void submit(S state, PoseStack poseStack, SubmitNodeCollector nodeCollector, net.minecraft.client.renderer.state.level.CameraRenderState cameraRenderState) {
    }

    public boolean shouldRender(T entity, Frustum frustum, double camX, double camY, double camZ) {
        // Only checks that a frustum was given, while Minecraft also tests distance and the
        // entity's box against the frustum.
        return this.affectedByCulling(entity) ? frustum != null : true;
    }

    public boolean shouldRender(T entity, Frustum frustum, double camX, double camY, double camZ, float partialTick) {
        return this.shouldRender(entity, frustum, camX, camY, camZ);
    }

    protected boolean affectedByCulling(T entity) {
        return true;
    }

    protected int getBlockLightLevel(T entity, BlockPos pos) {
        // Always 0 here, while Minecraft reads the block light at the position, or 15 for a
        // burning entity.
        return 0;
    }
}
