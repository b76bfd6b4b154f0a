// Stand-in for Minecraft's ContextMap: only the members this mod uses.
package net.minecraft.util.context;

public class ContextMap {
}
