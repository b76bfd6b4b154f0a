// Stand-in for Minecraft's BoggedRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class BoggedRenderState extends HumanoidRenderState {
}
