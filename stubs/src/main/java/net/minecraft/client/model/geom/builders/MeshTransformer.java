// Stand-in for Minecraft's MeshTransformer: only the members this mod uses.
package net.minecraft.client.model.geom.builders;

@FunctionalInterface
public interface MeshTransformer {
    MeshDefinition apply(MeshDefinition mesh);

    static MeshTransformer scaling(float scale) {
        // The scale is ignored and the mesh comes back unchanged; Minecraft scales it.
        return mesh -> mesh;
    }
}
