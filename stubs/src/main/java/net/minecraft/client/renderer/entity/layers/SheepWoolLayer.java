// Stand-in for Minecraft's SheepWoolLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

public class SheepWoolLayer {
}
