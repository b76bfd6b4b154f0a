// Stand-in for Minecraft's ItemClusterRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class ItemClusterRenderState {
}
