// Stand-in for Minecraft's Abilities: only the members this mod uses.
package net.minecraft.world.entity.player;

public class Abilities {
}
