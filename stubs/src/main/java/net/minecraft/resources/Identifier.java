// Stand-in for Minecraft's Identifier: only the members this mod uses.
package net.minecraft.resources;

public class Identifier {
}
