// Stand-in for Minecraft's Spider: only the members this mod uses.
package net.minecraft.world.entity.monster.spider;

public class Spider {
}
