// Stand-in for Minecraft's ZombieRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class ZombieRenderState extends HumanoidRenderState {
    public boolean isConverting;
}
