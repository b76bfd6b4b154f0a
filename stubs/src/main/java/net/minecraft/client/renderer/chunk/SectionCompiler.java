// Stand-in for Minecraft's SectionCompiler: only the members this mod uses.
package net.minecraft.client.renderer.chunk;

public class SectionCompiler {
    public static class Results {
    }
}
