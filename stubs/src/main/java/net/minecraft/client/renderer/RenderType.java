// Stand-in for Minecraft's RenderType: only the members this mod uses.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.rendertype.RenderSetup;

public class RenderType {
    private final String name;

    protected RenderType(String name) {
        this.name = name;
    }

    public static net.minecraft.client.renderer.rendertype.RenderType translucent() {
        // Builds a new type on the GUI pipeline each call, unlike Minecraft's shared translucent
        // type.
        return net.minecraft.client.renderer.rendertype.RenderType.create("translucent", RenderSetup.builder(RenderPipelines.GUI).createRenderSetup());
    }

    @Override
    public String toString() {
        return this.name;
    }
}
