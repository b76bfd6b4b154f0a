// Stand-in for Minecraft's Chicken: only the members this mod uses.
package net.minecraft.world.entity.animal.chicken;

public class Chicken {
}
