// Stand-in for Minecraft's HeadedModel: only the members this mod uses.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.ModelPart;

public interface HeadedModel {
    ModelPart getHead();

    default void translateToHead(PoseStack poseStack) {
        this.getHead().translateAndRotate(poseStack);
    }
}
