// Stand-in for Minecraft's PartDefinition: only the members this mod uses.
package net.minecraft.client.model.geom.builders;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final CubeListBuilder cubes;
    private final PartPose partPose;
    private final Map<String, PartDefinition> children = new HashMap<>();

    PartDefinition(CubeListBuilder cubes, PartPose partPose) {
        this.cubes = cubes;
        this.partPose = partPose;
    }

    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose partPose) {
        PartDefinition child = new PartDefinition(cubes, partPose);
        // A replaced child's own children are dropped here, while Minecraft moves them onto the
        // new part.
        this.children.put(name, child);
        return child;
    }

    public PartDefinition getChild(String name) {
        return this.children.get(name);
    }
}
