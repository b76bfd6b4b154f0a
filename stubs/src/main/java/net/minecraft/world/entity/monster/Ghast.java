// Stand-in for Minecraft's Ghast: only the members this mod uses.
package net.minecraft.world.entity.monster;

public class Ghast {
}
