// Stand-in for Minecraft's Monster: only the members this mod uses.
package net.minecraft.world.entity.monster;

public class Monster {
}
