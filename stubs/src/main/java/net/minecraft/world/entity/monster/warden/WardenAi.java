// Stand-in for Minecraft's WardenAi: only the members this mod uses.
package net.minecraft.world.entity.monster.warden;

public class WardenAi {
}
