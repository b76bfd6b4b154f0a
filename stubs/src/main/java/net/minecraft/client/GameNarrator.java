// Stand-in for Minecraft's GameNarrator: only the members this mod uses.
package net.minecraft.client;

public class GameNarrator {
}
