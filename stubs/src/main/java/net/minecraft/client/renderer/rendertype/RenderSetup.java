// Stand-in for Minecraft's RenderSetup: only the members this mod uses.
package net.minecraft.client.renderer.rendertype;

public class RenderSetup {
    public static class RenderSetupBuilder {
    }
}
