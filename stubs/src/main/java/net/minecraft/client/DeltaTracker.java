// Stand-in for Minecraft's DeltaTracker: only the members this mod uses.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
    float getRealtimeDeltaTicks();
}
