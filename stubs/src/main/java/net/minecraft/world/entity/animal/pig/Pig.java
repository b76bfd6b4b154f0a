// Stand-in for Minecraft's Pig: only the members this mod uses.
package net.minecraft.world.entity.animal.pig;

public class Pig {
}
