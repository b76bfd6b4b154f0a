// Stand-in for Minecraft's Hoglin: only the members this mod uses.
package net.minecraft.world.entity.monster.hoglin;

public class Hoglin {
}
