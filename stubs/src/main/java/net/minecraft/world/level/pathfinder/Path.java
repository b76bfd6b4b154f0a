// Stand-in for Minecraft's Path: only the members this mod uses.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;

public class Path {
    private final List<Node> nodes;
    private final BlockPos target;
    private final boolean reached;

    public Path(List<Node> nodes, BlockPos target, boolean reached) {
        this.nodes = nodes;
        this.target = target;
        this.reached = reached;
    }

    public BlockPos getTarget() { return this.target; }
    public boolean canReach() { return this.reached; }
    public int getNodeCount() { return this.nodes.size(); }
    public Node getNode(int index) { return this.nodes.get(index); }
}
