// Stand-in for Minecraft's LevelLoadTracker: only the members this mod uses.
package net.minecraft.client.multiplayer;

public class LevelLoadTracker {
    private float serverProgress;

    /**
     * Always 0 here; nothing in this stub updates it.
     */
    public float serverProgress() { return this.serverProgress; }
}
