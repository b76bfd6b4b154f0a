// Stand-in for Minecraft's SubmitNodeCollector: only the members this mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface SubmitNodeCollector extends OrderedSubmitNodeCollector {
    default OrderedSubmitNodeCollector order(int order) {
        // Ignores order; Minecraft returns a collector for that draw order.
        return this;
    }

    @FunctionalInterface
    interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer buffer);
    }

    interface ParticleGroupRenderer {
    }
}
