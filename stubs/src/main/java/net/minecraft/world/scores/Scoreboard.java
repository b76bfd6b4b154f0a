// Stand-in for Minecraft's Scoreboard: only the members this mod uses.
package net.minecraft.world.scores;

public class Scoreboard {
}
