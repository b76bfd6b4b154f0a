// Stand-in for Minecraft's EntityRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public static class LeashState {
    }
    public static class ShadowPiece {
    }
}
