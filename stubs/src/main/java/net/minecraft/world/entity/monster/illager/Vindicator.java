// Stand-in for Minecraft's Vindicator: only the members this mod uses.
package net.minecraft.world.entity.monster.illager;

public class Vindicator {
}
