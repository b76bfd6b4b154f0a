// Stand-in for Minecraft's VillagerModel: only the members this mod uses.
package net.minecraft.client.model.npc;

public class VillagerModel {
}
