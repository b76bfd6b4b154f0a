// Stand-in for Minecraft's EntityRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public double x;
    public double y;
    public double z;
    public float ageInTicks;
    public float eyeHeight;
    public int lightCoords = 15728880;
    public int outlineColor;
    public boolean isInvisible;
    public boolean isPassenger;
    public boolean isVehicle;

    public boolean appearsGlowing() {
        return this.outlineColor != 0;
    }

    public static class LeashState {
    }

    public static class ShadowPiece {
    }
}
