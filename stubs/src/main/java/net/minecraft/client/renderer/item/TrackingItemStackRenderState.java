// Stand-in for Minecraft's TrackingItemStackRenderState: only the members this mod uses.
package net.minecraft.client.renderer.item;

public class TrackingItemStackRenderState extends ItemStackRenderState {
    private boolean oversizedInGui;

    public void setOversizedInGui(boolean oversizedInGui) {
        this.oversizedInGui = oversizedInGui;
    }
}
