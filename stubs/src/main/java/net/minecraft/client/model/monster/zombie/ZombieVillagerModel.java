// Stand-in for Minecraft's ZombieVillagerModel: only the members this mod uses.
package net.minecraft.client.model.monster.zombie;

public class ZombieVillagerModel<T> {
}
