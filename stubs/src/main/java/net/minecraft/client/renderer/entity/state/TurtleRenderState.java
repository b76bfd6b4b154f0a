// Stand-in for Minecraft's TurtleRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class TurtleRenderState extends LivingEntityRenderState {
    public boolean isOnLand;
}
