// Stand-in for Minecraft's BoatRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class BoatRenderState extends EntityRenderState {

    public float yRot;
    public int hurtDir;
    public float hurtTime;
    public float damageTime;
    public float bubbleAngle;
    public boolean isUnderWater;
    public float rowingTimeLeft;
    public float rowingTimeRight;
}
