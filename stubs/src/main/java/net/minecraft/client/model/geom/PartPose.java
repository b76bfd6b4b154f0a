// Stand-in for Minecraft's PartPose: only the members this mod uses.
package net.minecraft.client.model.geom;

public class PartPose {
}
