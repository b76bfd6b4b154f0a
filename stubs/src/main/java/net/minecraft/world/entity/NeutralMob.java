// Stand-in for Minecraft's NeutralMob: only the members this mod uses.
package net.minecraft.world.entity;

public class NeutralMob {
}
