// Stand-in for Minecraft's SectionBuffers: only the members this mod uses.
package net.minecraft.client.renderer.chunk;

public class SectionBuffers {
}
