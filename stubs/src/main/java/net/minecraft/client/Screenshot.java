// Stand-in for Minecraft's Screenshot: only the members this mod uses.
package net.minecraft.client;

public class Screenshot {
}
