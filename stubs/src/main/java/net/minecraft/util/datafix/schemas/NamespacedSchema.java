// Stand-in for Minecraft's NamespacedSchema: only the members this mod uses.
package net.minecraft.util.datafix.schemas;

public class NamespacedSchema {
}
