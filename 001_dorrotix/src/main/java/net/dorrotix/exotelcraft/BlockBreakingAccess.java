/*
 * Declares one accessor that returns a list of BlockDisplayRenderState values for block breaking.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

public interface BlockBreakingAccess {
    List<BlockDisplayRenderState> getLivingBlockBreakingRenderStates();
}
