// Stand-in for Minecraft's SheepRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class SheepRenderState {
}
