// Stand-in for Minecraft's ChestRenderState: only the members this mod uses.
package net.minecraft.client.renderer.blockentity.state;

public interface ChestRenderState {
    public static class ChestMaterialType {
    }
}
