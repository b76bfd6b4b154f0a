// Stand-in for Minecraft's AbstractIllager: only the members this mod uses.
package net.minecraft.world.entity.monster.illager;

public class AbstractIllager {
}
