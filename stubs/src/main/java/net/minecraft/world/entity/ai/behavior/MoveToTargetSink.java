// Stand-in for Minecraft's MoveToTargetSink: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import com.google.common.collect.ImmutableMap;
import net.minecraft.world.entity.Mob;

public class MoveToTargetSink extends Behavior<Mob> {
    public MoveToTargetSink() {
        this(150, 250);
    }

    public MoveToTargetSink(int minDuration, int maxDuration) {
        // Requires no memories, unlike Minecraft.
        super(ImmutableMap.of(), minDuration, maxDuration);
    }
}
