// Stand-in for Minecraft's ModelPart: only the members this mod uses.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import org.joml.Quaternionf;

public class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public float xScale = 1.0F;
    public float yScale = 1.0F;
    public float zScale = 1.0F;
    public boolean visible = true;
    public boolean skipDraw;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(Map<String, ModelPart> children) {
        this.children = new HashMap<>(children);
    }

    public ModelPart getChild(String name) {
        // A missing name adds and returns an empty part here, unlike Minecraft, which throws
        // NoSuchElementException.
        return this.children.computeIfAbsent(name, n -> new ModelPart(Map.of()));
    }

    public void resetPose() {
        this.x = this.initialPose.x();
        this.y = this.initialPose.y();
        this.z = this.initialPose.z();
        this.xRot = this.initialPose.xRot();
        this.yRot = this.initialPose.yRot();
        this.zRot = this.initialPose.zRot();
        this.xScale = this.initialPose.xScale();
        this.yScale = this.initialPose.yScale();
        this.zScale = this.initialPose.zScale();
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(this.x / 16.0F, this.y / 16.0F, this.z / 16.0F);
        if (this.xRot != 0.0F || this.yRot != 0.0F || this.zRot != 0.0F) {
            poseStack.mulPose(new Quaternionf().rotationZYX(this.zRot, this.yRot, this.xRot));
        }
        if (this.xScale != 1.0F || this.yScale != 1.0F || this.zScale != 1.0F) {
            poseStack.scale(this.xScale, this.yScale, this.zScale);
        }
    }
}
