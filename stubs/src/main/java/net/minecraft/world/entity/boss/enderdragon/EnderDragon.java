// Stand-in for Minecraft's EnderDragon: only the members this mod uses.
package net.minecraft.world.entity.boss.enderdragon;

public class EnderDragon {
}
