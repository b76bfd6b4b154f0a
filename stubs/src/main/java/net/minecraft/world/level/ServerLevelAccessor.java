// Stand-in for Minecraft's ServerLevelAccessor: only the members this mod uses.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    /**
     * Null here, unlike Minecraft.
     */
    default ServerLevel getLevel() { return null; }
}
