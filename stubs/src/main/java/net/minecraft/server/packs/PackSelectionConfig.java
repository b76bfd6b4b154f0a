// Stand-in for Minecraft's PackSelectionConfig: only the members this mod uses.
package net.minecraft.server.packs;

public class PackSelectionConfig {
}
