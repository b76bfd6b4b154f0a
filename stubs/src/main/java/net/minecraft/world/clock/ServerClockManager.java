// Stand-in for Minecraft's ServerClockManager: only the members this mod uses.
package net.minecraft.world.clock;

import net.minecraft.core.Holder;

public class ServerClockManager {
    public void setTotalTicks(Holder<WorldClock> clock, long totalTicks) {}
}
