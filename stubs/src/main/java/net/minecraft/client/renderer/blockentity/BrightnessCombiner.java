// Stand-in for Minecraft's BrightnessCombiner: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

public class BrightnessCombiner {
}
