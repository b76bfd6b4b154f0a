// Stand-in for Minecraft's Allay: only the members this mod uses.
package net.minecraft.world.entity.animal.allay;

public class Allay {
}
