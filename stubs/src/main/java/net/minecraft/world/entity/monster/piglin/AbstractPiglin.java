// Stand-in for Minecraft's AbstractPiglin: only the members this mod uses.
package net.minecraft.world.entity.monster.piglin;

public class AbstractPiglin {
}
