// Stand-in for Minecraft's ZombieModel: only the members this mod uses.
package net.minecraft.client.model.monster.zombie;

public class ZombieModel<T> {
}
