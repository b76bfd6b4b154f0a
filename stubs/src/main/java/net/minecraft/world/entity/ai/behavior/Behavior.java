// Stand-in for Minecraft's Behavior: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class Behavior<T> {
}
