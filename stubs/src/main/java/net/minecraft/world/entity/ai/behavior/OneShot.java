// Stand-in for Minecraft's OneShot: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class OneShot<T> {
}
