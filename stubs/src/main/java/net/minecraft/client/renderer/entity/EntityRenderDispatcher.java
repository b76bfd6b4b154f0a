// Stand-in for Minecraft's EntityRenderDispatcher: only the members this mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Camera;
import net.minecraft.client.Options;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import org.joml.Matrix3x2fStack;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public Camera camera;
    public Options options;
    private Quaternionf cameraOrientation;
    private boolean shouldRenderShadow = true;

    public <E extends Entity> EntityRenderer<? super E, ?> getRenderer(E entity) {
        // Always null in this stub, while Minecraft returns the renderer registered for the
        // entity's type.
        return null;
    }

    public void overrideCameraOrientation(Quaternionf cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
    }

    public void setRenderShadow(boolean renderShadow) {
        this.shouldRenderShadow = renderShadow;
    }

    public <E extends Entity> void render(E entity, double x, double y, float yRot, float partialTick, Matrix3x2fStack pose, MultiBufferSource bufferSource, int packedLight) {
    }
}
