// Stand-in for Minecraft's FirstPersonHandsAndItemsRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state.level;

public class FirstPersonHandsAndItemsRenderState {
}
