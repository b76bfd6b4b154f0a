// Stand-in for Minecraft's PostChain: only the members this mod uses.
package net.minecraft.client.renderer;

public class PostChain {
}
