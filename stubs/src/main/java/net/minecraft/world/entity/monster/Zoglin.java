// Stand-in for Minecraft's Zoglin: only the members this mod uses.
package net.minecraft.world.entity.monster;

public class Zoglin {
}
