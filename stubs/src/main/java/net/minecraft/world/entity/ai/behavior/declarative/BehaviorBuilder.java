// Stand-in for Minecraft's BehaviorBuilder: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior.declarative;

public class BehaviorBuilder {
}
