// Stand-in for Minecraft's SpearRetreat: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import net.minecraft.world.entity.Mob;

public class SpearRetreat<E extends Mob> extends Behavior<E> {
    public SpearRetreat(double speedModifier) {
        super(Map.of());
    }
}
