// Stand-in for Minecraft's RunOne: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class RunOne<T> {
}
