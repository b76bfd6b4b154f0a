// Stand-in for Minecraft's FogParameters: only the members this mod uses.
package net.minecraft.client.renderer;

public class FogParameters {
}
