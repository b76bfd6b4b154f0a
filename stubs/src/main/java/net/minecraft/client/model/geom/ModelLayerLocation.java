// Stand-in for Minecraft's ModelLayerLocation: only the members this mod uses.
package net.minecraft.client.model.geom;

public class ModelLayerLocation {
}
