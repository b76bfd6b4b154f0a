// Stand-in for Minecraft's MeleeAttack: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.Mob;

public class MeleeAttack {
    /**
     * Never attacks, unlike Minecraft.
     */
    public static OneShot<Mob> create(int cooldownBetweenAttacks) { return NoOp.create(); }
}
