// Stand-in for Minecraft's Team: only the members this mod uses.
package net.minecraft.world.scores;

public class Team {
}
