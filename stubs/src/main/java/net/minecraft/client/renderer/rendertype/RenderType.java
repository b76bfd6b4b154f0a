// Stand-in for Minecraft's RenderType (rendertype package): only the members this mod uses.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderType extends net.minecraft.client.renderer.RenderType {
    private final RenderSetup setup;

    protected RenderType(String name, RenderSetup setup) {
        super(name);
        this.setup = setup;
    }

    public static RenderType create(String name, RenderSetup setup) {
        return new RenderType(name, setup);
    }

    public int bufferSize() {
        return this.setup.bufferSize;
    }

    /**
     * Always false here; Minecraft reports whether the pipeline blends.
     */
    public boolean hasBlending() {
        return false;
    }

    public VertexFormat format() {
        return this.setup.format;
    }
}
