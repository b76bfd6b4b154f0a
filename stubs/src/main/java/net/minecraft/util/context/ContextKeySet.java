// Stand-in for Minecraft's ContextKeySet: only the members this mod uses.
package net.minecraft.util.context;

public class ContextKeySet {
}
