// Stand-in for Minecraft's ResourceLocation: only the members this mod uses.
package net.minecraft.resources;

public class ResourceLocation {
}
