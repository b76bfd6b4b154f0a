// Stand-in for Minecraft's DoNothing: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class DoNothing {
}
