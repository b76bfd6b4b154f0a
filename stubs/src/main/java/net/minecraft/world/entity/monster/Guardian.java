// Stand-in for Minecraft's Guardian: only the members this mod uses.
package net.minecraft.world.entity.monster;

public class Guardian {
}
