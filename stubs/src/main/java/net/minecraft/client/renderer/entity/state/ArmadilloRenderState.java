// Stand-in for Minecraft's ArmadilloRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class ArmadilloRenderState {
}
