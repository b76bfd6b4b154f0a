// Stand-in for Minecraft's Objective: only the members this mod uses.
package net.minecraft.world.scores;

public class Objective {
}
