// Stand-in for Minecraft's WitherBoss: only the members this mod uses.
package net.minecraft.world.entity.boss.wither;

public class WitherBoss {
}
