// Stand-in for Minecraft's PiglinRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class PiglinRenderState {
}
