// Stand-in for Minecraft's EnderDragonFight: only the members this mod uses.
package net.minecraft.world.level.dimension.end;

public class EnderDragonFight {
}
