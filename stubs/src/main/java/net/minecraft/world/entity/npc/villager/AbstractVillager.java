// Stand-in for Minecraft's AbstractVillager: only the members this mod uses.
package net.minecraft.world.entity.npc.villager;

public class AbstractVillager {
}
