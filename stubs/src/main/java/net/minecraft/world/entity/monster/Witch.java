// Stand-in for Minecraft's Witch: only the members this mod uses.
package net.minecraft.world.entity.monster;

public class Witch {
}
