// Stand-in for Minecraft's CubeListBuilder: only the members this mod uses.
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
}
