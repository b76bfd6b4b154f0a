// Stand-in for Minecraft's CreeperPowerLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

public class CreeperPowerLayer {
}
