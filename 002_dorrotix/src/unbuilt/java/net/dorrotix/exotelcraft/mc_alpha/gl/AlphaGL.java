/*
 * Exposes static calls shaped like old fixed-function GL and maps each one onto RenderSystem state
 * or a PoseStack operation. Integer arguments are compared against literal values; only the values
 * listed in each method act, and any other value does nothing. Matrix calls take an explicit
 * PoseStack rather than a global matrix stack. gluPerspective saves the current projection before
 * replacing it, and glMatrixMode with 5889 restores that saved projection, so the two are meant to
 * be paired.
 */
package net.dorrotix.exotelcraft.mc_alpha.gl;

import com.mojang.blaze3d.ProjectionType;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.dorrotix.exotelcraft.more.GuiGraphicsMore;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.ShaderProgram;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class AlphaGL {
    public static void glClear(int clear) {
        RenderSystem.clear(clear);
    }

    public static void glMatrixMode(int matrixMode) {
        // Only 5889 acts, restoring the projection saved by gluPerspective.
        if (matrixMode == 5889) {
            RenderSystem.restoreProjectionMatrix();
        }
    }

    public static void glCullFace(int cullFace) {
        // Only 1029 acts, and it turns on depth testing; no face is passed on.
        if (cullFace == 1029) {
            RenderSystem.enableDepthTest();
        }
    }

    /**
     * 2884 turns culling off and 3042 turns blending off; both checks run, but one value can match
     * only one.
     */
    public static void glDisable(int disable) {
        if (disable == 2884) {
            RenderSystem.disableCull();
        }

        if (disable == 3042) {
            RenderSystem.disableBlend();
        }
    }

    /**
     * 2884 turns culling on and 3042 turns blending on.
     */
    public static void glEnable(int enable) {
        if (enable == 2884) {
            RenderSystem.enableCull();
        }

        if (enable == 3042) {
            RenderSystem.enableBlend();
        }
    }

    public static void glDepthMask(boolean depthMask) {
        RenderSystem.depthMask(depthMask);
    }

    /**
     * Each push must be matched by a glPopMatrix on the same stack.
     */
    public static void glPushMatrix(PoseStack poseStack) {
        poseStack.pushPose();
    }

    public static void glPopMatrix(PoseStack poseStack) {
        poseStack.popPose();
    }

    public static void glLoadIdentity(PoseStack poseStack) {
        poseStack.setIdentity();
    }

    /**
     * The angle goes to JOML unchanged apart from the fixed factor, and JOML reads it in radians,
     * so callers pass radians. Example: 1.2 becomes about 1.2058. The backup must come before the
     * new matrix so glMatrixMode can bring the old one back.
     */
    public static void gluPerspective(float pFovy, float pAspect, float pZNear, float pZFar) {
        float fovyScaled = (float) (pFovy * 1.004871428571429);
        RenderSystem.backupProjectionMatrix();
        RenderSystem.setProjectionMatrix(new Matrix4f().perspective(fovyScaled, pAspect, pZNear, pZFar), ProjectionType.PERSPECTIVE);
    }

    public static void glTranslatef(PoseStack poseStack, float pX, float pY, float pZ) {
        poseStack.translate(pX, pY, pZ);
    }

    public static void glScalef(PoseStack poseStack, float x, float y, float z) {
        poseStack.scale(x, y, z);
    }

    public static void glBlendFunc(int src, int dst) {
        RenderSystem.blendFunc(src, dst);
    }

    /**
     * Only an exact 1.0 on x or z rotates; y is ignored, so a rotation about y or a fractional
     * axis does nothing. With both x and z at 1.0, the stack turns about X first and then about Z
     * by the same angle.
     */
    public static void glRotatef(PoseStack poseStack, float angle, float x, float y, float z) {
        if (x == 1.0F) {
            poseStack.mulPose(Axis.XP.rotationDegrees(angle)); // X rotation
        }

        if (z == 1.0F) {
            poseStack.mulPose(Axis.ZP.rotationDegrees(angle)); // Z rotation
        }
    }

    /**
     * Writes the block into the client's shared buffer source at the given packed light, with no
     * overlay.
     */
    public static void renderCube(PoseStack poseStack, BlockState state, int light) {
        Minecraft.getInstance().getBlockRenderer().renderSingleBlock(state, poseStack,
                Minecraft.getInstance().renderBuffers().bufferSource(), light, OverlayTexture.NO_OVERLAY);
    }

    public static void glViewport(int x, int y, int width, int height) {
        RenderSystem.viewport(x, y, width, height);
    }

    /**
     * The GuiGraphics must also be a GuiGraphicsMore, or the cast throws ClassCastException.
     */
    public static void glColor4f(GuiGraphics guiGraphics, float red, float green, float blue, float alpha) {
        GuiGraphicsMore guiGraphicsMore = (GuiGraphicsMore) guiGraphics;

        guiGraphicsMore.setColor(red, green, blue, alpha);
    }

    /**
     * Sets the global shader colour, which affects all later draws until it is changed.
     */
    public static void glColor4f(float red, float green, float blue, float alpha) {
        RenderSystem.setShaderColor(red, green, blue, alpha);
    }

    /**
     * Sets the shader before binding the texture to sampler slot 0.
     */
    public static void glBindTexture(ShaderProgram shaderProgram, ResourceLocation tex) {
        RenderSystem.setShader(shaderProgram);
        RenderSystem.setShaderTexture(0, tex);
    }
}
