// Stand-in for Minecraft's DragonFlightHistory: only the members this mod uses.
package net.minecraft.world.entity.boss.enderdragon;

public class DragonFlightHistory {
    /**
     * Stores nothing here; Minecraft keeps recent flight samples.
     */
    public void record(double y, float yRot) { }
}
