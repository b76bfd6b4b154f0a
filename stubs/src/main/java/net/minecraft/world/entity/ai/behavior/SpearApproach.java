// Stand-in for Minecraft's SpearApproach: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import net.minecraft.world.entity.Mob;

public class SpearApproach<E extends Mob> extends Behavior<E> {
    public SpearApproach(double speedModifier, float approachDistance) {
        super(Map.of());
    }
}
