// Stand-in for Minecraft's EndCrystal: only the members this mod uses.
package net.minecraft.world.entity.boss.enderdragon;

public class EndCrystal {
}
