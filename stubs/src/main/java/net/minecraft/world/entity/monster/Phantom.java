// Stand-in for Minecraft's Phantom: only the members this mod uses.
package net.minecraft.world.entity.monster;

public class Phantom {
}
