// Stand-in for Minecraft's Zombie: only the members this mod uses.
package net.minecraft.world.entity.monster.zombie;

public class Zombie {
    public static class ZombieGroupData {
    }
}
