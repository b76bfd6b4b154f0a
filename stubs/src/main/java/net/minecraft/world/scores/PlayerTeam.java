// Stand-in for Minecraft's PlayerTeam: only the members this mod uses.
package net.minecraft.world.scores;

public class PlayerTeam {
}
