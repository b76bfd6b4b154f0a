// Stand-in for Minecraft's Frog: only the members this mod uses.
package net.minecraft.world.entity.animal.frog;

public class Frog {
}
