// Stand-in for Minecraft's TickRateManager: only the members this mod uses.
package net.minecraft.world;

import net.minecraft.world.entity.Entity;

public class TickRateManager {
    /**
     * Always false here, unlike Minecraft.
     */
    public boolean isEntityFrozen(Entity entity) {
        return false;
    }
}
