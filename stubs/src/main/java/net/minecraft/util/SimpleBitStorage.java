// Stand-in for Minecraft's SimpleBitStorage: only the members this mod uses.
package net.minecraft.util;

public class SimpleBitStorage {
}
