// Stand-in for Minecraft's AgeableMob: only the members this mod uses.
package net.minecraft.world.entity;

public class AgeableMob {
}
