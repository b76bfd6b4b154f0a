// Stand-in for Minecraft's Villager: only the members this mod uses.
package net.minecraft.world.entity.npc.villager;

public class Villager {
}
