// Stand-in for Minecraft's GameRule: only the members this mod uses.
package net.minecraft.world.level.gamerules;

public class GameRule<T> {
}
