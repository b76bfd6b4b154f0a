// Stand-in for Minecraft's FrogRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class FrogRenderState {
}
