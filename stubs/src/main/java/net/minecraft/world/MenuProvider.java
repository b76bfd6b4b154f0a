// Stand-in for Minecraft's MenuProvider: only the members this mod uses.
package net.minecraft.world;

public class MenuProvider {
}
