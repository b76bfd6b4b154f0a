// Stand-in for Minecraft's ChickenRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class ChickenRenderState {
}
