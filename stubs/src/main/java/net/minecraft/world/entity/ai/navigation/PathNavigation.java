// Stand-in for Minecraft's PathNavigation: only the members this mod uses.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    protected Path path;
    protected NodeEvaluator nodeEvaluator = new NodeEvaluator();
    private boolean canFloat;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /**
     * Always false here and builds no path, unlike Minecraft.
     */
    public boolean moveTo(double x, double y, double z, double speed) { return false; }
    public boolean moveTo(Entity entity, double speed) { return false; }
    public boolean moveTo(Path path, double speed) { this.path = path; return path != null; }
    public Path getPath() { return this.path; }
    public NodeEvaluator getNodeEvaluator() { return this.nodeEvaluator; }
    /**
     * Ignores whether a path that is set has finished, unlike Minecraft.
     */
    public boolean isDone() { return this.path == null; }
    public void stop() { this.path = null; }
    public boolean isStableDestination(BlockPos pos) { return this.level.getBlockState(pos.below()).isSolidRender(); }
    public void setCanFloat(boolean canFloat) { this.canFloat = canFloat; }
    public boolean canFloat() { return this.canFloat; }
}
