// Stand-in for Minecraft's BehaviorControl: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class BehaviorControl<T> {
}
