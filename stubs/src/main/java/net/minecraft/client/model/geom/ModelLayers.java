// Stand-in for Minecraft's ModelLayers: only the members this mod uses.
package net.minecraft.client.model.geom;

public class ModelLayers {
}
