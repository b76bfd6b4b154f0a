// Stand-in for Minecraft's CrossbowAttack: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class CrossbowAttack<E extends Mob, T extends LivingEntity> extends Behavior<E> {
    /**
     * Requires no memories, unlike Minecraft.
     */
    public CrossbowAttack() {
        super(Map.of());
    }
}
