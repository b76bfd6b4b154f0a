// Stand-in for Minecraft's LayerDefinition: only the members this mod uses.
package net.minecraft.client.model.geom.builders;

public class LayerDefinition {
}
