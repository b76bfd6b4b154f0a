// Stand-in for Minecraft's CaveSpider: only the members this mod uses.
package net.minecraft.world.entity.monster.spider;

public class CaveSpider {
}
