// Stand-in for Minecraft's CowRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class CowRenderState {
}
