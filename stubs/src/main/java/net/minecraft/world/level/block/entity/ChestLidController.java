// Stand-in for Minecraft's ChestLidController: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class ChestLidController {
    /**
     * Always 0 here; Minecraft interpolates the lid's openness.
     */
    public float getOpenness(float partialTicks) { return 0.0F; }
}
