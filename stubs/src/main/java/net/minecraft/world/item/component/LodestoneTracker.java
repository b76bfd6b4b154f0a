// Stand-in for Minecraft's LodestoneTracker: only the members this mod uses.
package net.minecraft.world.item.component;

import java.util.Objects;
import java.util.Optional;
import net.minecraft.core.GlobalPos;

public class LodestoneTracker {
    private final Optional<GlobalPos> target;
    private final boolean tracked;

    public LodestoneTracker(Optional<GlobalPos> target, boolean tracked) {
        this.target = target;
        this.tracked = tracked;
    }

    public Optional<GlobalPos> target() {
        return target;
    }

    public boolean tracked() {
        return tracked;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LodestoneTracker other && target.equals(other.target) && tracked == other.tracked;
    }

    @Override
    public int hashCode() {
        return Objects.hash(target, tracked);
    }
}
