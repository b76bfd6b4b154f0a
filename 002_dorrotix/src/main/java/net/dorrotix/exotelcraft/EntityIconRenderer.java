/*
 * Draws a living entity as a GUI icon turned toward a given offset. It temporarily overwrites the
 * entity's body, head and view rotations, captures a render state from its renderer, and hands
 * that state to a submitter with scale, translation and rotations. It then puts the saved
 * rotations back. Callers holding a GuiGraphics use the first overload, which routes through the
 * EntitySubmitter interface.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class EntityIconRenderer {
    public static void renderEntityIcon(GuiGraphics graphics, int x, int y, int size, float mx, float my, LivingEntity entity) {
        // A method reference adapts GuiGraphics to EntitySubmitter.
        renderEntityIcon(graphics::submitEntityRenderState, x, y, size, mx, my, entity);
    }

    /** The entity draw call of the graphics the icon goes to: GuiGraphics, or the newer API's GuiGraphicsExtractor. */
    public interface EntitySubmitter {
        void submitEntityRenderState(EntityRenderState state, float scale, Vector3f translation, Quaternionf rotation, Quaternionf overrideCameraAngle, int x0, int y0, int x1, int y1);
    }

    public static void renderEntityIcon(EntitySubmitter graphics, int x, int y, int size, float mx, float my, LivingEntity entity) {
        // The icon box is a square centred on x, y whose half-side is size times a fixed factor.
        int s = size * (int)((long)-69515957 ^ -69515959);
        int x1 = x - s;
        int y1 = y - s;
        int x2 = x + s;
        int y2 = y + s;
        // Dividing the offsets by constants and taking atan turns any mx, my into angles strictly
        // between minus and plus a quarter turn, so far offsets only saturate the turn.
        float yRot = (float)Math.atan(mx / Float.intBitsToFloat(((int)0x729b72b3 | 0x30bb72b3) - ((int)0x729b72b3 & 0x30bb72b3)));
        float xRot = (float)Math.atan(my / Float.intBitsToFloat(((int)0x45879dad | 0x7a79dad) & (~(int)128425389 | ~(int)1166515629)));
        // All five rotation fields are saved because the pose is written onto the live entity and
        // must be restored once the state is captured.
        float prevBodyRot = entity.yBodyRot;
        float prevRotY = entity.getYRot();
        float prevRotX = entity.getXRot();
        float prevHeadRotO = entity.yHeadRotO;
        float prevHeadRot = entity.yHeadRot;

        entity.yBodyRot = yRot * Float.intBitsToFloat(((int)0xe0155efa | 0xa1b55efa) - ((int)0xe0155efa & 0xa1b55efa));
        entity.setYRot(yRot * Float.intBitsToFloat(((int)(0x141c487) & ~(int)(1130480775) | (int)(0x4361c487) & ~(int)(21087367))));
        entity.setXRot(-xRot * Float.intBitsToFloat(((int)0x8f558fd2 | 0xcef58fd2) - ((int)0x8f558fd2 & 0xcef58fd2)));
        entity.yHeadRot = entity.getYRot();
        // Old and current head yaw are set equal, so the captured head yaw does not depend on
        // interpolation between them.
        entity.yHeadRotO = entity.getYRot();

        // Divides out the entity's own scale so icons keep a similar size: size 30 with an entity
        // scale of 2 gives 15.
        float scale = size / entity.getScale();
        Vector3f vec3 = new Vector3f(Float.intBitsToFloat(((int)0x6e26a411 | 0x6e26a411) - ((int)0x6e26a411 & 0x6e26a411)), Float.intBitsToFloat(((int)0x8ab7f5e | 0x8ab7f5e) & (~(int)145456990 | ~(int)145456990)), Float.intBitsToFloat(((int)0xf75e72ad | 0xf75e72ad) & (~(int)-144805203 | ~(int)-144805203)));
        Quaternionf quaternion = new Quaternionf().rotateZ(Float.intBitsToFloat(((int)(0x7aab6e0a) & ~(int)(987914705) | (int)(0x3ae261d1) & ~(int)(2058055178))));
        quaternion.mul(new Quaternionf().rotateY(Float.intBitsToFloat(((int)0x227ffe55 | 0x6236f18e) - ((int)0x227ffe55 & 0x6236f18e))));
        Quaternionf quaternion2 = new Quaternionf().rotateX(xRot * Float.intBitsToFloat(((int)0x1db0b986 | 0x5c10b986) - ((int)0x1db0b986 & 0x5c10b986)) * Float.intBitsToFloat(((int)(0x9b2c4ed0) & ~(int)(-1482509083) | (int)(0xa7a2b4e5) & ~(int)(-1691595056))));
        quaternion.mul(quaternion2);

        EntityRenderDispatcher entityRenderDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        EntityRenderer<? super LivingEntity, ?> renderer = entityRenderDispatcher.getRenderer(entity);
        // The state is built after the pose is set and before it is restored, because
        // createRenderState snapshots the rotations.
        EntityRenderState state = renderer.createRenderState(entity, Float.intBitsToFloat(((int)(0x50e6e0f4) & ~(int)(1869013236) | (int)(0x6f66e0f4) & ~(int)(1357308148))));
        // quaternion2 is passed both as part of the full rotation and as the camera-angle
        // override.
        graphics.submitEntityRenderState(state, scale, vec3, quaternion, quaternion2, x1, y1, x2, y2);

        entity.yBodyRot = prevBodyRot;
        entity.setYRot(prevRotY);
        entity.setXRot(prevRotX);
        entity.yHeadRotO = prevHeadRotO;
        entity.yHeadRot = prevHeadRot;
    }
}
