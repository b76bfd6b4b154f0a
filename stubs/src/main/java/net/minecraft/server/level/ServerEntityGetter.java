// Stand-in for Minecraft's ServerEntityGetter: only the members this mod uses.
package net.minecraft.server.level;

import net.minecraft.world.level.EntityGetter;

public interface ServerEntityGetter extends EntityGetter {
    ServerLevel getLevel();
}
