// Stand-in for Minecraft's AngerManagement: only the members this mod uses.
package net.minecraft.world.entity.monster.warden;

public class AngerManagement {
}
