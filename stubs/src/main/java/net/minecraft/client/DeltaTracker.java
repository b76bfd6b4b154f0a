// Stand-in for Minecraft's DeltaTracker: only the members this mod uses.
package net.minecraft.client;

public class DeltaTracker {
    private float partialTick;
    private float realtimeDeltaTicks;

    public float getGameTimeDeltaPartialTick(boolean runsNormally) { return this.partialTick; }
    public float getRealtimeDeltaTicks() { return this.realtimeDeltaTicks; }
}
