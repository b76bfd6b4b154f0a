// Stand-in for Minecraft's BeaconRenderer: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

public class BeaconRenderer {
}
