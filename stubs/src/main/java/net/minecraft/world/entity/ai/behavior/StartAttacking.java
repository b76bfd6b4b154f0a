// Stand-in for Minecraft's StartAttacking: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class StartAttacking {
}
