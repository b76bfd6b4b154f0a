// Stand-in for Minecraft's AngerLevel: only the members this mod uses.
package net.minecraft.world.entity.monster.warden;

public class AngerLevel {
}
