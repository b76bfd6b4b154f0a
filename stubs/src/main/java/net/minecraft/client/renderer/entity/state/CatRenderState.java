// Stand-in for Minecraft's CatRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class CatRenderState {
}
