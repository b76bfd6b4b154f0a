// Stand-in for Minecraft's MushroomCowRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class MushroomCowRenderState {
}
