// Stand-in for Minecraft's ServerTickRateManager: only the members this mod uses.
package net.minecraft.server;

public class ServerTickRateManager {
    private long nanosecondsPerTick = 50000000L;
    private long remainingSprintTicks;

    public long nanosecondsPerTick() {
        return nanosecondsPerTick;
    }

    /**
     * No sprint can be started in this stub, so this stays false.
     */
    public boolean isSprinting() {
        return remainingSprintTicks > 0L;
    }

    public boolean checkShouldSprintThisTick() {
        if (remainingSprintTicks > 0L) {
            remainingSprintTicks--;
            return true;
        }
        return false;
    }

    public void endTickWork() {
    }
}
