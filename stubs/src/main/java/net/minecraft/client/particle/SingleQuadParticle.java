// Stand-in for Minecraft's SingleQuadParticle: only the members this mod uses.
package net.minecraft.client.particle;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.QuadParticleRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import org.joml.Quaternionf;

public class SingleQuadParticle extends Particle {
    protected float quadSize = 0.1F;
    protected TextureAtlasSprite sprite;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
        super(level, x, y, z);
        this.sprite = sprite;
    }

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, TextureAtlasSprite sprite) {
        super(level, x, y, z, xd, yd, zd);
        this.sprite = sprite;
    }

    protected Layer getLayer() {
        return Layer.OPAQUE;
    }

    /**
     * This adds nothing to the render state, while Minecraft emits the particle's quad.
     */
    public void extract(QuadParticleRenderState state, Camera camera, float partialTick) {
    }

    protected void extractRotatedQuad(QuadParticleRenderState state, Camera camera, Quaternionf rotation, float partialTick) {
    }

    public FacingCameraMode getFacingCameraMode() {
        return FacingCameraMode.LOOKAT_XYZ;
    }

    public float getQuadSize(float partialTick) {
        return this.quadSize;
    }

    protected void setSprite(TextureAtlasSprite sprite) {
        this.sprite = sprite;
    }

    public void setSpriteFromAge(SpriteSet sprites) {
        if (!this.removed) {
            this.setSprite(sprites.get(this.age, this.lifetime));
        }
    }

    public void setColor(float r, float g, float b) {
        this.rCol = r;
        this.gCol = g;
        this.bCol = b;
    }

    public record Layer(boolean translucent) {
        public static final Layer OPAQUE = new Layer(false);
        public static final Layer TRANSLUCENT = new Layer(true);
    }

    @FunctionalInterface
    public interface FacingCameraMode {
        /**
         * This leaves the rotation unchanged, while Minecraft sets it to the camera's rotation.
         */
        FacingCameraMode LOOKAT_XYZ = (rotation, camera, partialTick) -> {
        };

        void setRotation(Quaternionf rotation, Camera camera, float partialTick);
    }
}
