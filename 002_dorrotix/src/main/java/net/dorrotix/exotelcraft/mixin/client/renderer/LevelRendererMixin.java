/*
 * Hooks the game's level renderer to swap its sky pass, to draw block outlines and breaking
 * overlays on a hovered grid, and to add grid chunk layers and grid block entities to the main
 * pass. At the head of addSkyPass, the sky hook either lets the game run or adds its own
 * frame-graph pass. That pass's lambda clears the target and picks a sky from the level's sky
 * variant and the bridge flag. createGridRenderer turns the visible sections into per-layer draws
 * with one transform each, and the SKY_BLOCK hook draws from that batch. prepareCullFrustum must
 * return before the main-pass hooks run, because they read the frustum it stores.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.framegraph.FrameGraphBuilder;
import com.mojang.blaze3d.framegraph.FramePass;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.ResourceHandle;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.SheetedDecalTextureGenerator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectListIterator;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Optional;
import java.util.SortedSet;

import net.dorrotix.exotelcraft.ClientLevelRenderWrapper;
import net.dorrotix.exotelcraft.CubeSkies;
import net.dorrotix.exotelcraft.DrawBatch;
import net.dorrotix.exotelcraft.FogColorCalculator;
import net.dorrotix.exotelcraft.Grid;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.HoverTarget;
import net.dorrotix.exotelcraft.LevelRenderHooks;
import net.dorrotix.exotelcraft.ModBlocks;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ModDimensions;
import net.dorrotix.exotelcraft.ModRegistry;
import net.dorrotix.exotelcraft.PlatformBridge;
import net.dorrotix.exotelcraft.SkyRenderer2;
import net.dorrotix.exotelcraft.WorldEffectsAccess;
import net.dorrotix.exotelcraft.WorldRenderHook;
import net.minecraft.SharedConstants;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.DynamicUniforms;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShapeRenderer;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.chunk.ChunkSectionLayerGroup;
import net.minecraft.client.renderer.chunk.SectionBuffers;
import net.minecraft.client.renderer.chunk.SectionMesh;
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.state.BlockOutlineRenderState;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.client.renderer.state.SkyRenderState;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.BlockDestructionProgress;
import net.minecraft.util.ARGB;
import net.minecraft.util.Util;
import net.minecraft.util.profiling.Profiler;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = LevelRenderer.class, priority = 1)
public abstract class LevelRendererMixin implements WorldRenderHook {
    /**
     * Shadow fields bind to the renderer's own fields of the same names, so reads and writes here
     * act on the game's state directly.
     */
    @Shadow @Final private Minecraft minecraft;
    @Shadow private ClientLevel level;
    @Shadow @Final private LevelTargetBundle targets;
    @Shadow @Final private SkyRenderer skyRenderer;
    @Shadow private int ticks;
    @Shadow @Final private ObjectArrayList<SectionRenderDispatcher.RenderSection> visibleSections;
    @Shadow @Final private Long2ObjectMap<SortedSet<BlockDestructionProgress>> destructionProgress;
    @Shadow @Final private LevelRenderState levelRenderState;
    /**
     * Stored by keepCullFrustum whenever prepareCullFrustum returns; it stays null until that
     * first happens, and both grid layer hooks pass it on as it is.
     */
    @Unique private Frustum cullFrustum;

    /**
     * Takes over the sky when the bridge is on, the level has one of the mod's two dimension
     * types, the trigger is partial, or the rule is active. In every other case it returns without
     * cancelling, so the game's own sky pass runs unchanged.
     */
    @Inject(method = "addSkyPass", at = @At("HEAD"), cancellable = true)
    private void addSkyPassMixin(FrameGraphBuilder fgb, Camera camera, GpuBufferSlice shaderFog, CallbackInfo ci) {
        // Read once here and captured by the pass lambda, so a change to the flag during the frame
        // does not affect a pass already recorded.
        final boolean b = ModRegistry.bridgeEntry.isEnabled();
        // While swapped, the overworld skybox is drawn as the end sky and the other way round
        DimensionType.Skybox skyTypeSwapToEnd = b
                ? DimensionType.Skybox.OVERWORLD
                : DimensionType.Skybox.END;
        if (b || this.level.dimensionTypeRegistration().is(ModDimensions.dimensionTypeFirst)
                || this.level.dimensionTypeRegistration().is(ModDimensions.dimensionTypeSecond)
                || ModRegistry.triggerInstance.isPartial()
                || ExotelMod.isRuleActive(null)) {
            FogType fogType = camera.getFluidInCamera();
            // Powder snow, lava or a sky-blocking mob effect mean no sky at all: the game's pass
            // is cancelled and no replacement pass is added, so nothing is cleared or drawn.
            if (fogType == FogType.POWDER_SNOW || fogType == FogType.LAVA || this.doesMobEffectBlockSky(camera)) {
                ci.cancel();
                return;
            }

            SkyRenderState skyRenderState = this.levelRenderState.skyRenderState;
            // The sky variant is read now, while the pass is being recorded, not when it runs; an
            // empty Optional ends in a plain clear further down.
            Optional<CubeSkies.Sky> sky = ((WorldEffectsAccess)this.level).getSky();
            // With a NONE skybox no pass is added, but the cancel after this block still
            // suppresses the game's sky pass.
            if (skyRenderState.skybox != DimensionType.Skybox.NONE) {
                SkyRenderer2 renderer = (SkyRenderer2) this.skyRenderer;
                FramePass pass = fgb.addPass("sky");
                // readsAndWrites returns a new handle, and it has to replace targets.main so that
                // later passes depend on this pass's output; readTarget keeps that same handle for
                // the lambda.
                this.targets.main = pass.readsAndWrites(this.targets.main);
                ResourceHandle<RenderTarget> readTarget = this.targets.main;
                // Runs later, when the frame graph executes, so ticks and the client level are
                // read at that point and not at recording time.
                pass.executes(() -> {
                    RenderSystem.setShaderFog(shaderFog);
                    RenderTarget target = readTarget.get();

                    // Worked out on every execution and used as the clear colour, with alpha 0, in
                    // the branches that draw a vanilla-style sky.
                    Vector4f fogColor = FogColorCalculator.computeFogColor(
                            camera,
                            this.ticks,
                            this.minecraft.level,
                            this.minecraft.options.getEffectiveRenderDistance(),
                            this.minecraft.gameRenderer.getDarkenWorldAmount(this.ticks)
                    );

                    // With the rule active the sky variant decides what is drawn; otherwise the
                    // skybox type decides.
                    if (ExotelMod.isRuleActive(null)) {
                        if (sky.isPresent()) {
                            switch (sky.get()) {
                                case CubeSkies.CubeSky sky1 -> {
                                    // Cube, panorama and code skies first clear colour to 0 and
                                    // depth to 1.0, then hand off to the sky renderer for their
                                    // own drawing.
                                    RenderSystem.getDevice()
                                            .createCommandEncoder()
                                            .clearColorAndDepthTextures(target.getColorTexture(), 0, target.getDepthTexture(), 1.0D);
                                    renderer.renderCubeSky(sky1);
                                }
                                case CubeSkies.Panorama ignored -> {
                                    RenderSystem.getDevice()
                                            .createCommandEncoder()
                                            .clearColorAndDepthTextures(target.getColorTexture(), 0, target.getDepthTexture(), 1.0D);
                                    renderer.prepare();
                                }
                                case CubeSkies.CodeSky ignored -> {
                                    RenderSystem.getDevice()
                                            .createCommandEncoder()
                                            .clearColorAndDepthTextures(target.getColorTexture(), 0, target.getDepthTexture(), 1.0D);
                                    renderer.reset();
                                }
                                // Overworld variant: with the bridge on it draws the end sky over
                                // the uncleared target, and with it off it clears to the fog
                                // colour and draws the normal sky.
                                case CubeSkies.OverworldSky ignored -> {
                                    if (b) {
                                        this.skyRenderer.renderEndSky();
                                        // Flashes at or below 1.0E-5 intensity are skipped.
                                        if (skyRenderState.endFlashIntensity > 1.0E-5F) {
                                            PoseStack p = new PoseStack();
                                            this.skyRenderer.renderEndFlash(p, skyRenderState.endFlashIntensity, skyRenderState.endFlashXAngle, skyRenderState.endFlashYAngle);
                                        }
                                    } else {
                                        RenderSystem.getDevice().createCommandEncoder().clearColorAndDepthTextures(target.getColorTexture(), ARGB.colorFromFloat(0.0F, fogColor.x, fogColor.y, fogColor.z), target.getDepthTexture(), 1.0F);
                                        renderNormalSky(skyRenderState);
                                    }
                                }
                                // End variant mirrors the overworld one: with the bridge on it
                                // draws the normal sky without clearing, and with it off it clears
                                // to the fog colour and draws the end sky.
                                case CubeSkies.EndSky ignored -> {
                                    if (b) {
                                        renderNormalSky(skyRenderState);
                                    } else {
                                        RenderSystem.getDevice().createCommandEncoder().clearColorAndDepthTextures(target.getColorTexture(), ARGB.colorFromFloat(0.0F, fogColor.x, fogColor.y, fogColor.z), target.getDepthTexture(), 1.0F);
                                        this.skyRenderer.renderEndSky();
                                        if (skyRenderState.endFlashIntensity > 1.0E-5F) {
                                            PoseStack p = new PoseStack();
                                            this.skyRenderer.renderEndFlash(p, skyRenderState.endFlashIntensity, skyRenderState.endFlashXAngle, skyRenderState.endFlashYAngle);
                                        }
                                    }
                                }
                                // Any other sky variant only clears colour and depth.
                                default ->
                                        RenderSystem.getDevice()
                                                .createCommandEncoder()
                                                .clearColorAndDepthTextures(target.getColorTexture(), 0, target.getDepthTexture(), 1.0D);
                            }
                        } else {
                            RenderSystem.getDevice().createCommandEncoder().clearColorAndDepthTextures(target.getColorTexture(), 0, target.getDepthTexture(), 1.0D);
                        }
                    } else {
                        // The skybox equal to skyTypeSwapToEnd gets the end sky, and every other
                        // skybox gets the normal sky. For example, with b true an OVERWORLD skybox
                        // draws the end sky and an END skybox draws the normal sky; with b false
                        // it is the other way round.
                        if (skyRenderState.skybox == skyTypeSwapToEnd) {
                            RenderSystem.getDevice().createCommandEncoder().clearColorAndDepthTextures(target.getColorTexture(), ARGB.colorFromFloat(0.0F, fogColor.x, fogColor.y, fogColor.z), target.getDepthTexture(), 1.0F);
                            this.skyRenderer.renderEndSky();
                            if (skyRenderState.endFlashIntensity > 1.0E-5F) {
                                PoseStack p = new PoseStack();
                                this.skyRenderer.renderEndFlash(p, skyRenderState.endFlashIntensity, skyRenderState.endFlashXAngle, skyRenderState.endFlashYAngle);
                            }
                        } else {
                            RenderSystem.getDevice().createCommandEncoder().clearColorAndDepthTextures(target.getColorTexture(), ARGB.colorFromFloat(0.0F, fogColor.x, fogColor.y, fogColor.z), target.getDepthTexture(), 1.0F);
                            renderNormalSky(skyRenderState);
                        }
                    }
                });
            }
            // Reached whether or not a pass was added, so the game's own sky pass never runs once
            // this branch is taken.
            ci.cancel();
        }
    }

    @Unique
    private void renderNormalSky(SkyRenderState skyRenderState) {
        // One PoseStack is shared by the sunrise call and whichever celestial routine runs, so any
        // transforms left on it by one call reach the next.
        PoseStack p = new PoseStack();
        this.skyRenderer.renderSkyDisc(skyRenderState.skyColor);
        this.skyRenderer.renderSunriseAndSunset(p, skyRenderState.sunAngle, skyRenderState.sunriseAndSunsetColor);
        SkyRenderer2 renderer = (SkyRenderer2)skyRenderer;
        if (this.level.dimensionTypeRegistration().is(ModDimensions.dimensionTypeFirst)) {
            renderer.renderSunrise(
                    p,
                    skyRenderState.sunAngle,
                    skyRenderState.moonAngle,
                    skyRenderState.starAngle,
                    skyRenderState.rainBrightness,
                    skyRenderState.starBrightness
            );
        } else if (this.level.dimensionTypeRegistration().is(ModDimensions.dimensionTypeSecond)) {
            renderer.renderStars(
                    p,
                    skyRenderState.sunAngle,
                    skyRenderState.moonAngle,
                    skyRenderState.starAngle,
                    skyRenderState.moonPhase,
                    skyRenderState.rainBrightness,
                    skyRenderState.starBrightness,
                    this.level
            );
        } else if (ModRegistry.triggerInstance.isPartial()) {
            renderer.renderSky(
                    p,
                    skyRenderState.sunAngle,
                    skyRenderState.moonAngle,
                    skyRenderState.starAngle,
                    skyRenderState.moonPhase,
                    skyRenderState.rainBrightness,
                    skyRenderState.starBrightness,
                    this.level
            );
        } else {
            this.skyRenderer.renderSunMoonAndStars(
                    p,
                    skyRenderState.sunAngle,
                    skyRenderState.moonAngle,
                    skyRenderState.starAngle,
                    skyRenderState.moonPhase,
                    skyRenderState.rainBrightness,
                    skyRenderState.starBrightness
            );
        }
        if (skyRenderState.shouldRenderDarkDisc) {
            this.skyRenderer.renderDarkDisc();
        }
    }

    @Shadow
    private boolean doesMobEffectBlockSky(Camera camera) {
        return false;
    }

    @Override
    public RenderTarget getRenderTarget() {
        // Resolves whatever handle targets.main holds at call time, which may be the one the sky
        // pass put there.
        return targets.main.get();
    }

    /**
     * Builds a DrawBatch from every visible section: for each section and each chunk layer with
     * buffers, it adds one transform and one draw that uploads that transform as
     * DynamicTransforms. The transforms are then written in a single call, and the batch gets the
     * atlas view, the per-layer draws, i and the uniform slices.
     */
    @Override public DrawBatch createGridRenderer(Matrix4fc matrix, double cameraX, double cameraY, double cameraZ) {
        ObjectListIterator<SectionRenderDispatcher.RenderSection> objectlistiterator = this.visibleSections.listIterator(0);
        // Every layer is filled with an empty list up front, so the enummap.get further down never
        // returns null.
        EnumMap<ChunkSectionLayer, List<RenderPass.Draw<GpuBufferSlice[]>>> enummap = new EnumMap<>(ChunkSectionLayer.class);
        // Ends as the largest index count among buffers that have no index buffer of their own;
        // for example, such buffers with counts 6 and 36 leave i at 36.
        int i = 0;

        for (ChunkSectionLayer chunksectionlayer : ChunkSectionLayer.values()) {
            enummap.put(chunksectionlayer, new ArrayList<>());
        }

        List<DynamicUniforms.Transform> transforms = new ArrayList<>();
        GpuTextureView gputextureview = this.minecraft.getTextureManager().getTexture(TextureAtlas.LOCATION_BLOCKS).getTextureView();
        // White colour modulator, so the transform does not tint the geometry.
        Vector4f vector4f = new Vector4f(1f, 1f, 1f, 1f);
        // Worked out once per call, so all transforms in the batch share the same scrolling
        // texture matrix.
        Matrix4f matrix4f = setupGlintTexturing(0.01f);

        while (objectlistiterator.hasNext()) {
            SectionRenderDispatcher.RenderSection sectionrenderdispatcher$rendersection = objectlistiterator.next();
            SectionMesh sectionmesh = sectionrenderdispatcher$rendersection.getSectionMesh();

            for (ChunkSectionLayer chunksectionlayer1 : ChunkSectionLayer.values()) {
                SectionBuffers buffers = sectionmesh.getBuffers(chunksectionlayer1);
                if (buffers != null) {
                    GpuBuffer gpubuffer;
                    VertexFormat.IndexType vertexformat$indextype;
                    // Buffers without an index buffer get a null buffer and null index type in
                    // their draw, and only their counts feed i.
                    if (buffers.getIndexBuffer() == null) {
                        if (buffers.getIndexCount() > i) {
                            i = buffers.getIndexCount();
                        }

                        gpubuffer = null;
                        vertexformat$indextype = null;
                    } else {
                        gpubuffer = buffers.getIndexBuffer();
                        vertexformat$indextype = buffers.getIndexType();
                    }

                    BlockPos blockpos = sectionrenderdispatcher$rendersection.getRenderOrigin();

                    // Taken before the add, so idx equals the new transform's position. For
                    // example, the third transform added gets idx 2, and its draw uploads
                    // transformSlices[2].
                    int idx = transforms.size();

                    // The translation is the section's render origin minus the camera; origin (16,
                    // 64, 32) with camera (10.5, 70, 30) gives (5.5, -6, 2).
                    transforms.add(new DynamicUniforms.Transform(
                            matrix, vector4f, new Vector3f((float)(blockpos.getX() - cameraX), (float)(blockpos.getY() - cameraY), (float)(blockpos.getZ() - cameraZ)), matrix4f
                    ));

                    enummap.get(chunksectionlayer1)
                            .add(new RenderPass.Draw<>(
                                    0,
                                    buffers.getVertexBuffer(),
                                    gpubuffer,
                                    vertexformat$indextype,
                                    0,
                                    buffers.getIndexCount(),
                                    (transformSlices, uniformUploader) -> uniformUploader.upload("DynamicTransforms", transformSlices[idx])
                            ));
                }
            }
        }

        GpuBufferSlice[] uniforms = RenderSystem.getDynamicUniforms().writeTransforms(transforms.toArray(new DynamicUniforms.Transform[0]));
        return new DrawBatch(gputextureview, enummap, i, uniforms);
    }

    @Unique
    private static Matrix4f setupGlintTexturing(float scale) {
        long i = (long)((double)Util.getMillis() * Minecraft.getInstance().options.glintSpeed().get() * 8.0);
        float f = (float)(i % 110000L) / 110000.0F;
        float f1 = (float)(i % 30000L) / 30000.0F;
        Matrix4f matrix4f = new Matrix4f().translation(-f, f1, 0.0F);
        matrix4f.rotateZ((float) (Math.PI / 18)).scale(scale);
        return matrix4f;
    }

    @Inject(method = "renderHitOutline", at = @At("HEAD"), cancellable = true)
    private void renderHitOutlineMixin(
            PoseStack poseStack,
            VertexConsumer vertexConsumer,
            double camX,
            double camY,
            double camZ,
            BlockOutlineRenderState renderState,
            int color,
            float lineWidth,
            CallbackInfo ci
    ) {
        // Hides the outline for blocks tagged HIDES_OUTLINE when the camera entity is a player who
        // is not in creative mode. The hover branch below is a separate check, so it still runs
        // after this cancel.
        BlockState state = this.level.getBlockState(renderState.pos());
        if (state.is(ModBlocks.HIDES_OUTLINE)) {
            // Tests the camera's entity, which can be something other than the local player.
            Entity entity = Minecraft.getInstance().gameRenderer.getMainCamera().entity();
            if (entity instanceof Player player && !player.isCreative()) {
                ci.cancel();
            }
        }
        // Draw the outline offset by the position of the grid being hovered
        if (HoverTarget.hasTarget()) {
            float partialTick = minecraft.getDeltaTracker()
                    .getGameTimeDeltaPartialTick(true);
            ClientLevelRenderWrapper render = HoverTarget.target;
            // The hovered grid's entity position at this partial tick is added to the block
            // position, so the outline follows the grid; the camera is then subtracted for view
            // space.
            Vec3 renderPosition = render.getEntity().getPosition(partialTick);
            BlockPos blockPos = renderState.pos();
            // In debug mode it draws the shape in white, plus the collision, occlusion and
            // interaction shapes in red, green and blue at 0.4 alpha, skipping each one that is
            // null.
            if (SharedConstants.DEBUG_SHAPES) {
                ShapeRenderer.renderShape(
                        poseStack,
                        vertexConsumer,
                        renderState.shape(),
                        renderPosition.x() + blockPos.getX() - camX,
                        renderPosition.y() + blockPos.getY() - camY,
                        renderPosition.z() + blockPos.getZ() - camZ,
                        ARGB.colorFromFloat(1.0F, 1.0F, 1.0F, 1.0F),
                        lineWidth
                );
                if (renderState.collisionShape() != null) {
                    ShapeRenderer.renderShape(
                            poseStack,
                            vertexConsumer,
                            renderState.collisionShape(),
                            renderPosition.x() + blockPos.getX() - camX,
                            renderPosition.y() + blockPos.getY() - camY,
                            renderPosition.z() + blockPos.getZ() - camZ,
                            ARGB.colorFromFloat(0.4F, 0.0F, 0.0F, 0.0F),
                            lineWidth
                    );
                }

                if (renderState.occlusionShape() != null) {
                    ShapeRenderer.renderShape(
                            poseStack,
                            vertexConsumer,
                            renderState.occlusionShape(),
                            renderPosition.x() + blockPos.getX() - camX,
                            renderPosition.y() + blockPos.getY() - camY,
                            renderPosition.z() + blockPos.getZ() - camZ,
                            ARGB.colorFromFloat(0.4F, 0.0F, 1.0F, 0.0F),
                            lineWidth
                    );
                }

                if (renderState.interactionShape() != null) {
                    ShapeRenderer.renderShape(
                            poseStack,
                            vertexConsumer,
                            renderState.interactionShape(),
                            renderPosition.x() + blockPos.getX() - camX,
                            renderPosition.y() + blockPos.getY() - camY,
                            renderPosition.z() + blockPos.getZ() - camZ,
                            ARGB.colorFromFloat(0.4F, 0.0F, 0.0F, 1.0F),
                            lineWidth
                    );
                }
            } else {
                ShapeRenderer.renderShape(
                        poseStack,
                        vertexConsumer,
                        renderState.shape(),
                        renderPosition.x() + blockPos.getX() - camX,
                        renderPosition.y() + blockPos.getY() - camY,
                        renderPosition.z() + blockPos.getZ() - camZ,
                        color,
                        lineWidth
                );
            }
            // Once the offset outline is drawn, the game's outline at the unshifted position is
            // cancelled.
            ci.cancel();
        }
    }

    @Inject(method = "renderBlockDestroyAnimation", at = @At("HEAD"), cancellable = true)
    private void renderBlockDestroyAnimationMixin(PoseStack poseStack, MultiBufferSource.BufferSource bufferSource, LevelRenderState levelRenderState, CallbackInfo ci) {
        if (HoverTarget.hasTarget()) {
            ci.cancel();
            Vec3 cameraPos = levelRenderState.cameraRenderState.pos;
            double camX = cameraPos.x();
            double camY = cameraPos.y();
            double camZ = cameraPos.z();

            for (Long2ObjectMap.Entry<SortedSet<BlockDestructionProgress>> entry : this.destructionProgress.long2ObjectEntrySet()) {
                BlockPos blockPos = HoverTarget.lastBlockPos;
                // Entries are skipped when HoverTarget.lastBlockPos is more than 32 blocks from
                // the camera (1024 is 32 squared); the test uses that position for every entry.
                if (!(blockPos.distToCenterSqr(camX, camY, camZ) > 1024.0D)) {
                    SortedSet<BlockDestructionProgress> sortedset = entry.getValue();
                    if (sortedset != null && !sortedset.isEmpty()) {
                        float partialTick = minecraft.getDeltaTracker()
                                .getGameTimeDeltaPartialTick(true);
                        ClientLevelRenderWrapper render = HoverTarget.target;
                        Vec3 renderPosition = render.getEntity().getPosition(partialTick);
                        double x = renderPosition.x() + HoverTarget.blockPos.getX() - camX;
                        double y = renderPosition.y() + HoverTarget.blockPos.getY() - camY;
                        double z = renderPosition.z() + HoverTarget.blockPos.getZ() - camZ;
                        // The last element of the set supplies the stage, which indexes
                        // ModelBakery.DESTROY_TYPES.
                        int progress = sortedset.last().getProgress();
                        // Push and pop keep the translation local to this overlay, so the caller's
                        // pose is unchanged afterwards.
                        poseStack.pushPose();
                        poseStack.translate(x, y, z);
                        PoseStack.Pose pose = poseStack.last();
                        VertexConsumer consumer = new SheetedDecalTextureGenerator(
                                bufferSource.getBuffer(ModelBakery.DESTROY_TYPES.get(progress)), pose, 1.0F
                        );
                        minecraft.getBlockRenderer()
                                .renderBreakingTexture(this.level.getBlockState(HoverTarget.blockPos), HoverTarget.blockPos, this.level, poseStack, consumer);
                        poseStack.popPose();
                    }
                }
            }
        }
    }

    /**
     * Keeps the frame's culling frustum for the grid passes, which run later inside the main pass.
     */
    @Inject(method = "prepareCullFrustum", at = @At("RETURN"))
    private void keepCullFrustum(CallbackInfoReturnable<Frustum> cir) {
        this.cullFrustum = cir.getReturnValue();
    }

    /**
     * In the main pass (its lambda: the Fabric name, then the javac name NeoForge keeps), before the
     * solid chunk group renders: without sodium, the SKY_BLOCK group is drawn from the visible
     * sections.
     */
    @Inject(method = {"method_62214", "/^lambda\\$addMainPass\\$/"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/chunk/ChunkSectionsToRender;renderGroup", ordinal = 0))
    private void drawSkyBlockLayer(CallbackInfo ci) {
        if (!PlatformBridge.PLATFORM_IMPL.hasEntry("sodium")) {
            Vec3 pos = this.levelRenderState.cameraRenderState.pos;
            // valueOf looks the constant up by name at runtime and throws IllegalArgumentException
            // if ChunkSectionLayerGroup has no SKY_BLOCK. A fresh batch is built from the current
            // camera position each time this runs.
            this.createGridRenderer(RenderSystem.getModelViewStack(), pos.x(), pos.y(), pos.z()).drawLayers(ChunkSectionLayerGroup.valueOf("SKY_BLOCK"));
        }
    }

    /**
     * The grids' solid layers, right after the solid chunk group renders.
     */
    @Inject(method = {"method_62214", "/^lambda\\$addMainPass\\$/"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/chunk/ChunkSectionsToRender;renderGroup", ordinal = 0, shift = At.Shift.AFTER))
    private void renderSolidGrids(CallbackInfo ci) {
        // false selects the solid layers; the stored frustum is passed for both frustum arguments.
        LevelRenderHooks.renderLevelLayer(this, this.level, Profiler.get(), RenderSystem.getModelViewStack(), this.cullFrustum, this.cullFrustum, false);
    }

    /**
     * The grids' translucent layers, right after the translucent chunk group renders.
     */
    @Inject(method = {"method_62214", "/^lambda\\$addMainPass\\$/"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/chunk/ChunkSectionsToRender;renderGroup", ordinal = 1, shift = At.Shift.AFTER))
    private void renderTranslucentGrids(CallbackInfo ci) {
        // true selects the translucent layers, drawn after the translucent chunk group so they
        // come after the game's opaque geometry.
        LevelRenderHooks.renderLevelLayer(this, this.level, Profiler.get(), RenderSystem.getModelViewStack(), this.cullFrustum, this.cullFrustum, true);
    }

    /**
     * The grids' block entities, after the game's own, offset by each grid's interpolated position.
     */
    @Inject(method = "submitBlockEntities", at = @At("TAIL"))
    private void submitGridBlockEntities(PoseStack poseStack, LevelRenderState levelRenderState, SubmitNodeStorage submitNodeStorage, CallbackInfo ci) {
        // The offset is the grid entity's interpolated position minus the camera; an entity at
        // (100, 64, 100) with camera (90, 70, 95) gives (10, -6, 5).
        float partialTick = this.minecraft.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        // The level must also be a GridDimension, and each grid must also be a
        // ClientLevelRenderWrapper, or these casts fail.
        for (Grid grid : ((GridDimension) this.level).getGrids()) {
            Vec3 offset = grid.getEntity().getPosition(partialTick).subtract(levelRenderState.cameraRenderState.pos);
            ((ClientLevelRenderWrapper) grid).getRenderer().renderBlockEntities(partialTick, poseStack, submitNodeStorage, levelRenderState.cameraRenderState, offset);
        }
    }
}
