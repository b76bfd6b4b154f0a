// Stand-in for Minecraft's BatRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class BatRenderState {
}
