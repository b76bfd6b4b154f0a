// Stand-in for Minecraft's LookAtTargetSink: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import com.google.common.collect.ImmutableMap;
import net.minecraft.world.entity.Mob;

public class LookAtTargetSink extends Behavior<Mob> {
    public LookAtTargetSink(int minDuration, int maxDuration) {
        // Requires no memories, unlike Minecraft.
        super(ImmutableMap.of(), minDuration, maxDuration);
    }
}
