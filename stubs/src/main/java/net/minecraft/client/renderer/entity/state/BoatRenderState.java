// Stand-in for Minecraft's BoatRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class BoatRenderState extends EntityRenderState {
}
