// Stand-in for Minecraft's MeleeAttack: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class MeleeAttack {
}
