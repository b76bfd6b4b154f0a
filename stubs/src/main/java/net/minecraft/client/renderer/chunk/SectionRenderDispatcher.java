// Stand-in for Minecraft's SectionRenderDispatcher: only the members this mod uses.
package net.minecraft.client.renderer.chunk;

public class SectionRenderDispatcher {
    public static class RenderSection {
    }
}
