// Stand-in for Minecraft's SharedConstants: only the members this mod uses.
package net.minecraft;

public class SharedConstants {
}
