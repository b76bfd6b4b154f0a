// Stand-in for Minecraft's VillagerType: only the members this mod uses.
package net.minecraft.world.entity.npc.villager;

public class VillagerType {
}
