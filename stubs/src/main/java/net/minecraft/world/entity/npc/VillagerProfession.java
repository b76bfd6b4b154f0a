// Stand-in for Minecraft's VillagerProfession: only the members this mod uses.
package net.minecraft.world.entity.npc;

public class VillagerProfession {
}
