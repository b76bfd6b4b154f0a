// Stand-in for Minecraft's Sheep: only the members this mod uses.
package net.minecraft.world.entity.animal.sheep;

public class Sheep {
}
