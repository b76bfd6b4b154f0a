/*
 * Draws a barrel face with a fire sprite stacked above it as two quads centred on the block. The
 * quads turn about the vertical axis to follow the camera's yaw. The vertices are built in one
 * Tesselator buffer with the position-texture-colour shader and drawn at once through
 * BufferUploader. The pose changes are wrapped in push/pop, so nothing leaks into later rendering.
 */
package net.dorrotix.exotelcraft.client.renderer.blockentity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.phys.Vec2;

@Deprecated
public class SharewareBarrelRenderer implements BlockEntityRenderer<BarrelBlockEntity> {
	public SharewareBarrelRenderer(BlockEntityRendererProvider.Context ctx) {}

	@Override
	public void render(BarrelBlockEntity be, float partialTicks, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, int packedOverlay) {

		// Every translate and rotate below is undone by the matching popPose at the end.
		poseStack.pushPose();
		poseStack.translate(0.5f, 0, 0.5f);

		Minecraft minecraft = Minecraft.getInstance();
		Entity cameraEntity = minecraft.getCameraEntity();

		// With no camera entity the yaw stays 0, so the quads keep a fixed orientation instead of
		// failing.
		Vec2 rot = Vec2.ZERO;
		if (cameraEntity != null) {
			rot = cameraEntity.getRotationVector();
		}

		// Rotating by the negated yaw turns the quads toward the camera horizontally. Pitch is
		// ignored, so they stay upright.
		poseStack.mulPose(Axis.YP.rotationDegrees(-rot.y));
		// This flip makes local -y point up in the world, so the quad spanning local y 0 to -1
		// covers world heights 0 to 1 above the block origin.
		poseStack.mulPose(Axis.XP.rotationDegrees(180));

		TextureAtlasSprite barrelSprite = minecraft.getTextureAtlas(TextureAtlas.LOCATION_BLOCKS).apply(ResourceLocation.withDefaultNamespace("block/barrel_side"));
		TextureAtlasSprite fireSprite = minecraft.getTextureAtlas(TextureAtlas.LOCATION_BLOCKS).apply(ResourceLocation.withDefaultNamespace("block/fire_0"));

		RenderSystem.setShader(GameRenderer::getPositionTexColorShader);
		RenderSystem.setShaderTexture(0, TextureAtlas.LOCATION_BLOCKS);
		BufferBuilder bufferbuilder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX_COLOR);

		// Bottom vertices take V1 and top vertices take V0, which keeps the sprite upright after
		// the flip.
		bufferbuilder.addVertex(poseStack.last(), -0.5f, 0f, 0).setUv(barrelSprite.getU0(), barrelSprite.getV1()).setColor(255, 255, 255, 255);
		bufferbuilder.addVertex(poseStack.last(), 0.5f, 0f, 0).setUv(barrelSprite.getU1(), barrelSprite.getV1()).setColor(255, 255, 255, 255);
		bufferbuilder.addVertex(poseStack.last(), 0.5f, -1, 0).setUv(barrelSprite.getU1(), barrelSprite.getV0()).setColor(255, 255, 255, 255);
		bufferbuilder.addVertex(poseStack.last(), -0.5f, -1, 0).setUv(barrelSprite.getU0(), barrelSprite.getV0()).setColor(255, 255, 255, 255);

		// In the flipped space this moves one block up, so the fire quad sits on top of the barrel
		// quad.
		poseStack.translate(0, -1, 0);

		bufferbuilder.addVertex(poseStack.last(), -0.5f, 0f, 0).setUv(fireSprite.getU0(), fireSprite.getV1()).setColor(255, 255, 255, 255);
		bufferbuilder.addVertex(poseStack.last(), 0.5f, 0f, 0).setUv(fireSprite.getU1(), fireSprite.getV1()).setColor(255, 255, 255, 255);
		bufferbuilder.addVertex(poseStack.last(), 0.5f, -1, 0).setUv(fireSprite.getU1(), fireSprite.getV0()).setColor(255, 255, 255, 255);
		bufferbuilder.addVertex(poseStack.last(), -0.5f, -1, 0).setUv(fireSprite.getU0(), fireSprite.getV0()).setColor(255, 255, 255, 255);

		poseStack.translate(0, 0, 0);

		MeshData mesh = bufferbuilder.build();
		// build() can return null when the buffer holds no vertices; the check skips the draw in
		// that case.
		if (mesh != null) {
			BufferUploader.drawWithShader(mesh);
		}

		poseStack.popPose();
	}
}
