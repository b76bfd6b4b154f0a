// Stand-in for Minecraft's DifficultyInstance: only the members this mod uses.
package net.minecraft.world;

public class DifficultyInstance {
}
