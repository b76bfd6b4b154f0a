// Stand-in for Minecraft's Ravager: only the members this mod uses.
package net.minecraft.world.entity.monster;

public class Ravager {
}
