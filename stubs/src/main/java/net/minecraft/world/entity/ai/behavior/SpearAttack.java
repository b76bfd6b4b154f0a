// Stand-in for Minecraft's SpearAttack: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import net.minecraft.world.entity.Mob;

public class SpearAttack<E extends Mob> extends Behavior<E> {
    public SpearAttack(double speedModifier, double approachSpeedModifier, float targetDistance) {
        super(Map.of());
    }
}
