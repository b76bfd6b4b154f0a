// Stand-in for Minecraft's MeshTransformer: only the members this mod uses.
package net.minecraft.client.model.geom.builders;

public class MeshTransformer {
}
