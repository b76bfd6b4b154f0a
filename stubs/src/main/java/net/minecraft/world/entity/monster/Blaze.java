// Stand-in for Minecraft's Blaze: only the members this mod uses.
package net.minecraft.world.entity.monster;

public class Blaze {
}
