// Stand-in for Minecraft's ShapeRenderer: only the members this mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ShapeRenderer {
    /**
     * Draws nothing here, unlike Minecraft.
     */
    public static void renderShape(PoseStack poseStack, VertexConsumer buffer, VoxelShape shape, double x, double y, double z, int color, float lineWidth) {
    }
}
