// Stand-in for Minecraft's StringSplitter: only the members this mod uses.
package net.minecraft.client;

public class StringSplitter {
}
