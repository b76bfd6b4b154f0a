// Stand-in for Minecraft's AtlasIds: only the members this mod uses.
package net.minecraft.data;

public class AtlasIds {
}
