// Stand-in for Minecraft's Strider: only the members this mod uses.
package net.minecraft.world.entity.monster;

public class Strider {
}
