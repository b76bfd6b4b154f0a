// Stand-in for Minecraft's UpgradeData: only the members this mod uses.
package net.minecraft.world.level.chunk;

public class UpgradeData {
}
