// Stand-in for Minecraft's BeaconRenderer: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.resources.Identifier;

public class BeaconRenderer {
    /**
     * Submits no beam here, unlike Minecraft.
     */
    public static void submitBeaconBeam(PoseStack poseStack, SubmitNodeCollector nodeCollector, Identifier beamLocation, float beamRadiusScale, float animationTime, int yOffset, int height, int color, float beamRadius, float glowRadius) {
    }
}
