// Stand-in for Minecraft's Portal: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.portal.TeleportTransition;

public interface Portal {
    default int getPortalTransitionTime(ServerLevel level, Entity entity) { return 0; }
    /**
     * Defaults to null here; Minecraft leaves this method abstract.
     */
    default TeleportTransition getPortalDestination(ServerLevel level, Entity entity, BlockPos pos) { return null; }
    default Transition getLocalTransition() { return Transition.NONE; }

    enum Transition {
        NONE, CONFUSION
    }
}
