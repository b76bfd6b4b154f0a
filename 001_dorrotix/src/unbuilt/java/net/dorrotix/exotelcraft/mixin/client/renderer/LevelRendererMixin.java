/*
 * Mixin into the vanilla level renderer that adds drawing for block grids carried by entities and
 * for an extra SKY_BLOCK chunk layer group. Block outline and block-breaking overlays are redrawn
 * at the targeted grid's interpolated entity position, using the shared static fields of
 * InteractionState (target, startPos, endPos). The block entities of each grid inside the frustum
 * are submitted after the vanilla block entities. SkyRenderHook runs right after the solid and the
 * translucent chunk groups are drawn. SKY_BLOCK is drawn either through chunkSectionsToRender
 * inside executeSolid or through the glint batch built by prepareChunkRendersSkyBlockGlint; the
 * choice depends on whether a particular mod id is loaded.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.buffers.GpuBufferSlice;
import com.mojang.renderpearl.api.commands.RenderPass;
import com.mojang.renderpearl.api.pipeline.IndexType;
import com.mojang.renderpearl.api.textures.GpuSampler;
import com.mojang.renderpearl.api.textures.GpuTextureView;
import com.mojang.renderpearl.api.vertex.VertexFormat;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectListIterator;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.SortedSet;

import net.dorrotix.exotelcraft.BlockBreakingAccess;
import net.dorrotix.exotelcraft.BlockDisplayRenderState;
import net.dorrotix.exotelcraft.ClientSubGridLevel;
import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.GlintRenderBatch;
import net.dorrotix.exotelcraft.Grid;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.InteractionState;
import net.dorrotix.exotelcraft.ModBlocks2;
import net.dorrotix.exotelcraft.PlatformBootstrap;
import net.dorrotix.exotelcraft.SkyRenderHook;
import net.dorrotix.exotelcraft.SkyRenderer2;
import net.dorrotix.exotelcraft.BlockGrid;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.DynamicGpuData;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.chunk.ChunkSectionLayerGroup;
import net.minecraft.client.renderer.chunk.ChunkSectionsToRender;
import net.minecraft.client.renderer.chunk.SectionMesh;
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.feature.FeatureRenderDispatcher;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.BlockDestructionProgress;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.util.profiling.Profiler;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

/**
 * Priority 1 is below the Mixin default of 1000, so this mixin is applied before mixins left at
 * default priority.
 */
@Mixin(value = LevelRenderer.class, priority = 1)
public abstract class LevelRendererMixin implements SkyRenderer2 {
    /**
     * Can be null; the glint preparation checks it for every layer and skips the draw when it is
     * absent.
     */
    @Shadow
    private @Nullable SectionRenderDispatcher sectionRenderDispatcher;

    @Final
    @Shadow
    private LevelTargetBundle targets;

    @Final
    @Shadow
    private ObjectArrayList<SectionRenderDispatcher.RenderSection> visibleSections;

    @Final
    @Shadow
    private ModelManager modelManager;

    @Final
    @Shadow
    private TextureManager textureManager;

    @Shadow @Final private GameRenderer gameRenderer;

    @Shadow @Final private SubmitNodeStorage submitNodeStorage;

    @Shadow @Final private LevelRenderState levelRenderState;

    /**
     * Nullable; handed unchanged to renderGroup when SKY_BLOCK is drawn inside executeSolid.
     */
    @Shadow private @Nullable GpuSampler chunkLayerSampler;

    /**
     * Shadowed so the outline override can reuse the vanilla outline submission after moving the
     * pose to the grid's position.
     */
    @Shadow protected abstract void submitHitOutline(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, RenderType renderType, BlockOutlineRenderState blockOutlineRenderState, int argb, float lineWidth, boolean outsideOnly);

    /**
     * Exposes the main colour target of the shadowed target bundle through the SkyRenderer2
     * interface.
     */
    @Override
    public RenderTarget getSkyTarget(){
        return targets.main.get();
    }

    /**
     * Builds one draw per (visible section, layer) pair that has both a mesh draw and a buffer
     * slice, grouped by layer, plus one transform per draw. All transforms are uploaded in one
     * call at the end. Each draw's uniform callback picks its own slice by the index it recorded
     * when it was created, so draw i always gets transform i. The batch also carries the largest
     * index count among draws that have no custom index buffer.
     */
    @Override
    public GlintRenderBatch prepareChunkRendersSkyBlockGlint(Matrix4fc projectionViewMatrix, double x, double y, double z) {
        ObjectListIterator<SectionRenderDispatcher.RenderSection> objectListIterator = this.visibleSections.listIterator(0);
        // Every layer gets an empty list up front, so map.get below never returns null and layers
        // without draws still appear in the batch.
        EnumMap<ChunkSectionLayer, List<RenderPass.Draw<GpuBufferSlice[]>>> map = new EnumMap(ChunkSectionLayer.class);
        int max = 0;
        for (ChunkSectionLayer chunkSectionLayer : ChunkSectionLayer.values()) {
            map.put(chunkSectionLayer, new ArrayList());
        }

        List<DynamicGpuData.Transform> list = new ArrayList<>();
        GpuTextureView textureView = this.textureManager.getTexture(TextureAtlas.LOCATION_BLOCKS).getTextureView();
        // The colour multiplier is all ones. The glint matrix is computed once per call, so every
        // section in the frame shares the same animation phase.
        final Vector4f VEC = new Vector4f(1,1,1,1);
        final Matrix4f GLINT_MATRIX = setupGlintTexturing(0.01F);

        while(objectListIterator.hasNext()) {
            SectionRenderDispatcher.RenderSection renderSection = objectListIterator.next();
            SectionMesh sectionMesh = renderSection.getSectionMesh();

            for (ChunkSectionLayer chunkSectionLayer : ChunkSectionLayer.values()) {
                SectionMesh.SectionDraw sectionDraw = sectionMesh.getSectionDraw(chunkSectionLayer);
                SectionRenderDispatcher.RenderSectionBufferSlice renderSectionBufferSlice = this.sectionRenderDispatcher != null
                        ? this.sectionRenderDispatcher.getRenderSectionSlice(sectionMesh, chunkSectionLayer)
                        : null;
                // Sections with no geometry for this layer, or with no dispatcher, add neither a
                // draw nor a transform, which keeps the draw list and the transform list the same
                // length.
                if (renderSectionBufferSlice == null || sectionDraw == null) {
                    continue;
                }

                GpuBuffer sharedIndexBuffer = null;
                IndexType indexType = null;
                int unsharedBaseVertex = 0;
                // Draws without a custom index buffer leave the index buffer and type null and
                // only raise max, so the batch can size a shared index buffer to the largest draw.
                if (!sectionDraw.hasCustomIndexBuffer()) {

                    if (sectionDraw.indexCount() > max){
                        max = sectionDraw.indexCount();
                    }
                } else {
                    sharedIndexBuffer = renderSectionBufferSlice.indexBuffer();
                    indexType = sectionDraw.indexType();
                    // Converts the slice's byte offset into an index count by dividing by the
                    // index size; for example, 1200 bytes of 4-byte indices gives 300.
                    unsharedBaseVertex = (int)(renderSectionBufferSlice.indexBufferOffset() / indexType.bytes);
                }

                VertexFormat vertexFormat = chunkSectionLayer.pipeline(false).getVertexFormatBinding(0);
                // Same conversion for vertices: if the format's vertex size were 32 bytes, a
                // 4096-byte offset would give 128.
                int firstIndex = (int)(renderSectionBufferSlice.vertexBufferOffset() / vertexFormat.getVertexSize());
                BlockPos blockPos = renderSection.getRenderOrigin();
                // Captured before the add, so it is this draw's position in both the transform
                // list and the uploaded slice array.
                int dynamicIndex = list.size();
                // The section origin is subtracted from the camera position in double precision
                // before the cast to float, which keeps the offset accurate far from the world
                // origin.
                list.add(
                        new DynamicGpuData.Transform(
                                projectionViewMatrix,
                                VEC,

                                new Vector3f(
                                        (float)(blockPos.getX() - x),
                                        (float)(blockPos.getY() - y),
                                        (float)(blockPos.getZ() - z)
                                ),

                                GLINT_MATRIX
                        )
                );

                ((List<RenderPass.Draw<GpuBufferSlice[]>>)map.get(chunkSectionLayer)).add(
                        new RenderPass.Draw<>(
                                0,
                                renderSectionBufferSlice.vertexBuffer(),
                                sharedIndexBuffer,
                                indexType,
                                unsharedBaseVertex,
                                sectionDraw.indexCount(),
                                firstIndex,
                                (dynamicSlices, uploader) -> uploader.setUniform("DynamicTransforms", dynamicSlices[dynamicIndex])
                        )
                );

            }
        }
        // writeTransforms returns slices in the order of the array passed in, which is the order
        // the dynamicIndex values refer to.
        GpuBufferSlice[] dynamicTransforms = RenderSystem.getDynamicUniforms().writeTransforms(list.toArray(new DynamicGpuData.Transform[0]));
        return new GlintRenderBatch(textureView,map, max, dynamicTransforms);
    }


    /**
     * Builds a texture matrix that scrolls with wall-clock time scaled by the glint speed option.
     * For example, at speed 1.0 after 5000 ms, l is 40000, so f is 40000/110000 ≈ 0.364 and g is
     * 10000/30000 ≈ 0.333. The two modulo periods differ, so the horizontal and vertical scrolls
     * wrap independently.
     */
    @Unique
    private static Matrix4f setupGlintTexturing(float scaleValue) {
        long l = (long)((double) Util.getMillis() * (Double)Minecraft.getInstance().options.glintSpeed().get() * 8.0);
        float f = (float)(l % 110000L) / 110000.0F;
        float g = (float)(l % 30000L) / 30000.0F;

        Matrix4f GLINT_MATRIX = new Matrix4f().translation(-f, g, 0.0F);
        // 0.17453292 radians is 10 degrees; the rotation is applied before the uniform scale.
        GLINT_MATRIX.rotateZ(0.17453292F).scale(scaleValue);

        return GLINT_MATRIX;
    }

    /**
     * Runs before vanilla and can cancel it. When there is no outline state or no level, vanilla
     * runs unchanged.
     */
    @Inject(method = "submitBlockOutline", at = @At("HEAD"), cancellable = true)
    private void submitBlockOutlineMixin(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, LevelRenderState levelRenderState, CallbackInfo ci) {
        BlockOutlineRenderState state = levelRenderState.blockOutlineRenderState;
        if (state == null) {
            return;
        }

        BlockPos pos = state.pos();

        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) {
            return;
        }

        // For a non-creative camera player, this block type gets no outline at all: vanilla is
        // cancelled and nothing is drawn in its place.
        if (level.getBlockState(pos).is(ModBlocks2.hiddenOutlineBlock)) {
            Entity cameraEntity = Minecraft.getInstance().gameRenderer.mainCamera().entity();
            if (cameraEntity instanceof Player player && !player.isCreative()) {
                ci.cancel();
                return;
            }
        }

        // While a grid is targeted, the vanilla outline is replaced. The outline position is
        // treated as grid-local and offset by the grid entity's interpolated position, minus the
        // camera position.
        if (InteractionState.hasTarget()) {
            ci.cancel();

            float partialTicks = Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(true);
            Vec3 gridPos = ((Grid) InteractionState.target).getEntity().getPosition(partialTicks);
            Vec3 cameraPos = levelRenderState.cameraRenderState.pos;

            poseStack.pushPose();

            double rx = gridPos.x() + pos.getX() - cameraPos.x;
            double ry = gridPos.y() + pos.getY() - cameraPos.y;
            double rz = gridPos.z() + pos.getZ() - cameraPos.z;
            poseStack.translate(rx, ry, rz);

            if (state.highContrast()) {
                // In high-contrast mode, a wide 7.0 outline in opaque black is submitted first, so
                // the normal outline is drawn over it.
                this.submitHitOutline(poseStack, submitNodeCollector, RenderTypes.secondaryBlockOutline(), state, -16777216, 7.0F, state.isTranslucent());
            }

            int color = state.highContrast() ? -11010079 : ARGB.black(102);
            this.submitHitOutline(poseStack, submitNodeCollector, RenderTypes.lines(), state, color,
                    this.gameRenderer.gameRenderState().windowRenderState.appropriateLineWidth, state.isTranslucent());

            // Pops the pose pushed above, so later submissions see the caller's original pose.
            poseStack.popPose();
        }
    }

    /**
     * Runs before vanilla without cancelling it, adding break overlays on top of the vanilla ones.
     */
    @Inject(method = "submitBlockDestroyAnimation", at = @At("HEAD"))
    private void submitBlockDestroyAnimationMixin(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, LevelRenderState levelRenderState, CallbackInfo ci) {
        Vec3 camPos = levelRenderState.cameraRenderState.pos;
        double cx = camPos.x(), cy = camPos.y(), cz = camPos.z();

        // Reused for every model: parts are collected, a copy is submitted, then the list is
        // cleared, so the submitted list is unaffected by the next model's parts.
        List list = new ArrayList<>();
        RandomSource randomSource = RandomSource.createThreadLocalInstance();

        List<BlockDisplayRenderState> livingBlockBreakingRenderStates = ((BlockBreakingAccess) levelRenderState).getLivingBlockBreakingRenderStates();
        for (BlockDisplayRenderState device : livingBlockBreakingRenderStates) {
            // Only blocks drawn as models get an overlay; other render shapes are skipped.
            if (device.blockState.getRenderShape() == RenderShape.MODEL) {
                Vec3 pos = device.position;
                poseStack.pushPose();
                poseStack.translate(pos.x - cx, pos.y - cy, pos.z - cz);

                device.render(poseStack);

                BlockStateModel blockStateModel = this.modelManager.getBlockStateModelSet().get(device.blockState);
                // Seeding with the block state's positional seed selects the same model variant
                // that the block itself shows at that position.
                randomSource.setSeed(device.blockState.getSeed(BlockPos.containing(pos)));
                blockStateModel.collectParts(randomSource, list);

                submitNodeCollector.submitBreakingBlockModel(poseStack, List.copyOf(list), device.packedLight, blockStateModel.hasMaterialFlag(1));

                list.clear();
                poseStack.popPose();
            }
        }

        if (InteractionState.hasTarget()) {
            BlockPos eb = InteractionState.endPos;
            if (eb != null) {
                // 1024 is 32 squared, so the grid overlay is only drawn when the end position's
                // centre is within 32 blocks of the camera.
                boolean distanceCulled = eb.distToCenterSqr(cx, cy, cz) > 1024.0;
                if (!distanceCulled) {
                    int breakProgress = -1;
                    // Takes the highest latest-stage progress across every destruction entry in
                    // the client level; -1 means no entry exists and no overlay is drawn.
                    for (SortedSet<BlockDestructionProgress> s : Minecraft.getInstance().level.destructionProgress().values()) {
                        if (s != null && !s.isEmpty()) {
                            breakProgress = Math.max(breakProgress, s.last().getProgress());
                        }
                    }
                    if (breakProgress >= 0) {
                        float partialTicks = Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(true);
                        Vec3 gridPos = ((Grid) InteractionState.target).getEntity().getPosition(partialTicks);
                        // The grid-local start position, offset by the grid entity's interpolated
                        // position and made camera-relative; the block state is read from the
                        // grid, not from the world.
                        double rx = (gridPos.x() + InteractionState.startPos.getX()) - cx;
                        double ry = (gridPos.y() + InteractionState.startPos.getY()) - cy;
                        double rz = (gridPos.z() + InteractionState.startPos.getZ()) - cz;
                        BlockPos bp = InteractionState.startPos;
                        BlockState state = ((Grid) InteractionState.target).getBlockState(bp);
                        if (state.getRenderShape() == RenderShape.MODEL) {
                            poseStack.pushPose();
                            poseStack.translate(rx, ry, rz);
                            BlockStateModel sbsm = this.modelManager.getBlockStateModelSet().get(state);
                            randomSource.setSeed(state.getSeed(bp));
                            sbsm.collectParts(randomSource, list);
                            submitNodeCollector.submitBreakingBlockModel(poseStack, List.copyOf(list), breakProgress, sbsm.hasMaterialFlag(1));
                            list.clear();
                            poseStack.popPose();
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs right after the solid chunk group has been drawn into the same render pass; the false
     * flag marks the solid stage. The cull frustum is passed for both frustum arguments.
     */
    @Inject(method = "executeSolid", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/chunk/ChunkSectionsToRender;renderGroup(Lnet/minecraft/client/renderer/chunk/ChunkSectionLayerGroup;Lcom/mojang/renderpearl/api/commands/RenderPass;Lcom/mojang/renderpearl/api/textures/GpuSampler;Lcom/mojang/renderpearl/api/textures/GpuTextureView;Z)V", shift = At.Shift.AFTER))
    public void renderLevel1(ChunkSectionsToRender chunkSectionsToRender, FeatureRenderDispatcher.PreparedFrame preparedFrame, RenderPass renderPass, CallbackInfo ci) {
        Frustum frustum = this.levelRenderState.cameraRenderState.cullFrustum;
        SkyRenderHook.renderSky(this, renderPass, Minecraft.getInstance().level, Profiler.get(), levelRenderState.cameraRenderState,frustum,frustum, false);
    }

    /**
     * Same hook after the translucent group, with the flag set to true.
     */
    @Inject(method = "executeClassicTransparency", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/chunk/ChunkSectionsToRender;renderGroup(Lnet/minecraft/client/renderer/chunk/ChunkSectionLayerGroup;Lcom/mojang/renderpearl/api/commands/RenderPass;Lcom/mojang/renderpearl/api/textures/GpuSampler;Lcom/mojang/renderpearl/api/textures/GpuTextureView;Z)V", shift = At.Shift.AFTER))
    public void renderLevel2(ChunkSectionsToRender chunkSectionsToRender, FeatureRenderDispatcher.PreparedFrame preparedFrame, RenderPass renderPass, CallbackInfo ci) {
        Frustum frustum = this.levelRenderState.cameraRenderState.cullFrustum;
        SkyRenderHook.renderSky(this, renderPass, Minecraft.getInstance().level, Profiler.get(), levelRenderState.cameraRenderState,frustum,frustum, true);
    }

    /**
     * Runs after vanilla block entities are submitted. It needs the method's PoseStack local, and
     * CAPTURE_FAILHARD makes injection fail outright if that local cannot be captured.
     */
    @Inject(
            method = "submitFeatures",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/LevelRenderer;submitBlockEntities(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/state/level/LevelRenderState;Lnet/minecraft/client/renderer/SubmitNodeCollector;)V", shift = At.Shift.AFTER),
            locals = LocalCapture.CAPTURE_FAILHARD
    )
    private void exotelcraft$submitGridBlockEntities(
            LevelRenderState levelRenderState,
            SubmitNodeCollector submitNodeCollector,
            boolean renderOutline,
            CallbackInfo ci,
            PoseStack poseStack) {

        float partialTick = Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(false);
        Frustum frustum = levelRenderState.cameraRenderState.cullFrustum;
        Vec3 cameraPos = levelRenderState.cameraRenderState.pos;

        // If the client level is null the cast also yields null, so the method returns without
        // drawing.
        GridDimension dimension = (GridDimension) Minecraft.getInstance().level;
        if (dimension == null)
            return;

        for (Grid grid : dimension.getGrids()) {
            ClientSubGridLevel clientSubGridLevel = (ClientSubGridLevel) grid;
            DirectionalBoltEntity entity = grid.getEntity();

            // Interpolates between the previous and current tick positions so the grid moves
            // smoothly between ticks.
            double ex = Mth.lerp(partialTick, entity.xOld, entity.getX());
            double ey = Mth.lerp(partialTick, entity.yOld, entity.getY());
            double ez = Mth.lerp(partialTick, entity.zOld, entity.getZ());

            Vec3 pos = new Vec3(ex, ey, ez);

            BlockGrid structureTemplate = grid.getBlocks();
            // Culls with a box from the grid origin to origin plus its block dimensions, so a grid
            // entirely outside the view submits nothing.
            if (!frustum.isVisible(
                    new AABB(
                            pos.x,
                            pos.y,
                            pos.z,
                            pos.x + structureTemplate.getSizeX(),
                            pos.y + structureTemplate.getSizeY(),
                            pos.z + structureTemplate.getSizeZ()))
            )
                continue;

            // The offset handed to the render tracker is camera-relative, matching the
            // camera-relative poses used elsewhere in this mixin.
            Vec3 vec3d = pos.subtract(cameraPos);
            clientSubGridLevel.getRenderTracker().render(
                    partialTick,
                    poseStack,
                    submitNodeStorage,
                    levelRenderState.cameraRenderState,
                    vec3d
            );
        }
    }

    /**
     * Runs just before vanilla draws the solid group, and only when that mod id is loaded. valueOf
     * requires a SKY_BLOCK constant on the group enum at runtime; without it,
     * IllegalArgumentException is thrown.
     */
    @Inject(method = "executeSolid", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/chunk/ChunkSectionsToRender;renderGroup(Lnet/minecraft/client/renderer/chunk/ChunkSectionLayerGroup;Lcom/mojang/renderpearl/api/commands/RenderPass;Lcom/mojang/renderpearl/api/textures/GpuSampler;Lcom/mojang/renderpearl/api/textures/GpuTextureView;Z)V", shift = At.Shift.BEFORE))
    public void addMainPassMixinSkyBlock1(ChunkSectionsToRender chunkSectionsToRender, FeatureRenderDispatcher.PreparedFrame preparedFrame, RenderPass renderPass, CallbackInfo ci) {
        if (PlatformBootstrap.proxy.isModLoaded("sodium")) {
            GpuTextureView textureView = this.textureManager.getTexture(TextureAtlas.LOCATION_BLOCKS).getTextureView();
            chunkSectionsToRender.renderGroup(
                    ChunkSectionLayerGroup.valueOf("SKY_BLOCK"),
                    renderPass,
                    this.chunkLayerSampler,
                    textureView,
                    this.levelRenderState.renderWireframeTerrain
            );
        }
    }

    /**
     * Runs at the end of prepareTranslucents, and only when that mod id is not loaded, so each
     * frame takes exactly one of the two SKY_BLOCK paths. The batch is built with the camera's
     * view-rotation matrix and position, then submitted for the SKY_BLOCK group.
     */
    @Inject(method = "prepareTranslucents", at = @At("TAIL"))
    public void renderSkyBlockBeforeMainPass(CallbackInfo ci) {
        if (!PlatformBootstrap.proxy.isModLoaded("sodium")) {
            Vec3 pos = this.levelRenderState.cameraRenderState.pos;
            prepareChunkRendersSkyBlockGlint(
                    this.levelRenderState.cameraRenderState.viewRotationMatrix,
                    pos.x(),
                    pos.y(),
                    pos.z()
            ).submit(ChunkSectionLayerGroup.valueOf("SKY_BLOCK"));
        }
    }
}
