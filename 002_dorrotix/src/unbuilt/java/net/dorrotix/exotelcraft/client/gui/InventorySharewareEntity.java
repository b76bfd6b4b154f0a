package net.dorrotix.exotelcraft.client.gui;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;

/**
 * Class used to render entities in (pop-up) inventories
 */
public class InventorySharewareEntity {
    /**
     * The entity's rotation fields are overwritten while drawing and restored afterwards, so the
     * caller sees them unchanged.
     */
    public static void renderEntityInInventory(GuiGraphics guiGraphics, int inventoryX, int inventoryY, int scale, float mouseXRot, float mouseYRot, LivingEntity animatedEntity) {
        float f = animatedEntity.getScale();
        // Dividing by the entity's own scale keeps the drawn size at the requested scale whatever
        // getScale() returns.
        float actualScale = scale / f;
        // atan keeps any mouse offset below 90°. An offset of 40 gives about 0.785, so the body
        // yaw becomes about 15.7.
        float f1 = (float) Math.atan(mouseXRot / 40.0F);
        float f2 = (float) Math.atan(mouseYRot / 40.0F);
        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate(inventoryX, inventoryY, 50.0);
        // The negative X scale together with the 180° roll flips the model to match the GUI's
        // downward Y axis.
        guiGraphics.pose().scale(-actualScale, actualScale, actualScale);
        guiGraphics.pose().mulPose(Axis.ZP.rotationDegrees(180.0F));
        Quaternionf quaternionf = new Quaternionf().rotateZ((float) Math.PI);
        Quaternionf quaternionf1 = new Quaternionf().rotateX(f2 * 20.0F * (float) (Math.PI / 180.0));
        quaternionf.mul(quaternionf1);
        guiGraphics.pose().mulPose(Axis.YP.rotationDegrees(135.0F));
        Lighting.setupForEntityInInventory();
        guiGraphics.pose().mulPose(Axis.YP.rotationDegrees(-135.0F));
        guiGraphics.pose().mulPose(Axis.XP.rotationDegrees(-f2 * 20.0F));
        float savedYBodyRot = animatedEntity.yBodyRot;
        float savedYRot = animatedEntity.getYRot();
        float savedXRot = animatedEntity.getXRot();
        float savedYHeadRotO = animatedEntity.yHeadRotO;
        float savedYHeadRot = animatedEntity.yHeadRot;
        animatedEntity.yBodyRot = f1 * 20.0F;
        animatedEntity.setYRot(f1 * 40.0F);
        animatedEntity.setXRot(-f2 * 20.0F);
        animatedEntity.yHeadRot = animatedEntity.getYRot();
        animatedEntity.yHeadRotO = animatedEntity.getYRot();
        EntityRenderDispatcher entityRenderDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        if (quaternionf1 != null) {
            entityRenderDispatcher.overrideCameraOrientation(quaternionf1.conjugate(new Quaternionf()).rotateY((float) Math.PI));
        }

        entityRenderDispatcher.setRenderShadow(false);
        guiGraphics.drawSpecial(
                bufferSource -> entityRenderDispatcher.render(
                        animatedEntity, 0.0, 0.0, 0.0F, 1.0F, guiGraphics.pose(), bufferSource, 15728880
                )
        );
        // Flushing here draws the entity while the temporary rotations and disabled shadow still
        // apply.
        guiGraphics.flush();
        entityRenderDispatcher.setRenderShadow(true);
        animatedEntity.yBodyRot = savedYBodyRot;
        animatedEntity.setYRot(savedYRot);
        animatedEntity.setXRot(savedXRot);
        animatedEntity.yHeadRotO = savedYHeadRotO;
        animatedEntity.yHeadRot = savedYHeadRot;
        guiGraphics.pose().popPose();
        // Resets the lighting that was set for the entity, so later GUI items are lit normally.
        Lighting.setupFor3DItems();
    }
}
