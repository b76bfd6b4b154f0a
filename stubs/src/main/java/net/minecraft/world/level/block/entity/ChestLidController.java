// Stand-in for Minecraft's ChestLidController: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class ChestLidController {
    private boolean shouldBeOpen;
    private float openness;

    public void shouldBeOpen(boolean shouldBeOpen) { this.shouldBeOpen = shouldBeOpen; }
    public void tickLid() { this.openness = this.shouldBeOpen ? 1.0F : 0.0F; }
    public float getOpenness(float partialTicks) { return this.openness; }
}
