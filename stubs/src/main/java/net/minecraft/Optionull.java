// Stand-in for Minecraft's Optionull: only the members this mod uses.
package net.minecraft;

public class Optionull {
}
