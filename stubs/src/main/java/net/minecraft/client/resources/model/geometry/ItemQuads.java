// Stand-in for Minecraft's ItemQuads: only the members this mod uses.
package net.minecraft.client.resources.model.geometry;

public class ItemQuads {
}
