// Stand-in for Minecraft's QuadParticleRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state.level;

public class QuadParticleRenderState {
}
