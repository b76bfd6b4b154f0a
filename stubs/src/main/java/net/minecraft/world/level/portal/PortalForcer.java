// Stand-in for Minecraft's PortalForcer: only the members this mod uses.
package net.minecraft.world.level.portal;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.BlockUtil;

public class PortalForcer {
    /**
     * Always empty; Minecraft builds a portal here.
     */
    public Optional<BlockUtil.FoundRectangle> createPortal(BlockPos pos, Direction.Axis axis) {
        return Optional.empty();
    }
}
