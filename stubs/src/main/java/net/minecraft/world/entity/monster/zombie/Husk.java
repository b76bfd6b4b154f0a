// Stand-in for Minecraft's Husk: only the members this mod uses.
package net.minecraft.world.entity.monster.zombie;

public class Husk {
}
