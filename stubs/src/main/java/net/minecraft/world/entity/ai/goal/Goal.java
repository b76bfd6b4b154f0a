// Stand-in for Minecraft's Goal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Goal is abstract with an abstract canUse; this stub is concrete and canUse gives
 * false.
 */
public class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public boolean canUse() { return false; }
    public boolean canContinueToUse() { return canUse(); }
    public boolean isInterruptable() { return true; }
    public void start() { }
    public void stop() { }
    public boolean requiresUpdateEveryTick() { return false; }
    public void tick() { }
    public void setFlags(EnumSet<Flag> flags) { this.flags.clear(); this.flags.addAll(flags); }
    public EnumSet<Flag> getFlags() { return this.flags; }
    protected int adjustedTickDelay(int ticks) { return requiresUpdateEveryTick() ? ticks : reducedTickDelay(ticks); }
    protected static int reducedTickDelay(int ticks) { return (ticks + 1) / 2; }

    protected static ServerLevel getServerLevel(Entity entity) { return getServerLevel(entity.level()); }
    protected static ServerLevel getServerLevel(Level level) { return (ServerLevel) level; }

    public enum Flag {
        MOVE, LOOK, JUMP, TARGET;
    }
}
