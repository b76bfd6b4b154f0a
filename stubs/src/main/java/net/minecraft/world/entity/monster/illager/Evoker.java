// Stand-in for Minecraft's Evoker: only the members this mod uses.
package net.minecraft.world.entity.monster.illager;

public class Evoker {
}
