// Stand-in for Minecraft's MaterialMapper: only the members this mod uses.
package net.minecraft.client.renderer;

public class MaterialMapper {
}
