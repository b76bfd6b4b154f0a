// Stand-in for Minecraft's BabyModelTransform: only the members this mod uses.
package net.minecraft.client.model;

import java.util.Set;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;

public record BabyModelTransform(boolean scaleHead, float babyYHeadOffset, float babyZHeadOffset, float babyHeadScale, float babyBodyScale, float bodyYOffset, Set<String> headParts) implements MeshTransformer {
    public BabyModelTransform(boolean scaleHead, float babyYHeadOffset, float babyZHeadOffset, Set<String> headParts) {
        this(scaleHead, babyYHeadOffset, babyZHeadOffset, 2.0F, 2.0F, 24.0F, headParts);
    }

    @Override
    public MeshDefinition apply(MeshDefinition mesh) {
        // The mesh is returned unchanged here, while Minecraft rescales its parts for baby models.
        return mesh;
    }
}
