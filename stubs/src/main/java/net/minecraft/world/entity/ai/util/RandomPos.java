// Stand-in for Minecraft's RandomPos: only the members this mod uses.
package net.minecraft.world.entity.ai.util;

public class RandomPos {
}
