// Stand-in for Minecraft's VillagerData: only the members this mod uses.
package net.minecraft.world.entity.npc.villager;

public class VillagerData {
}
