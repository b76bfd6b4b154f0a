// Stand-in for Minecraft's AvatarRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState {
}
