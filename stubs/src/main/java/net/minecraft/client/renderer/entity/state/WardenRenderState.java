// Stand-in for Minecraft's WardenRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class WardenRenderState {
}
