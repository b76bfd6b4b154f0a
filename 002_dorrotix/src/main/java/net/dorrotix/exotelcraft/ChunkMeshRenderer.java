/*
 * Renders a block grid that rides on a moving entity as chunk-style meshes, one GPU buffer pair
 * per ChunkSectionLayer. Meshes are built on the background executor, then moved into those
 * buffers on the render thread. renderVisible is the per-frame entry point: it culls the grid
 * against a padded box, polls or starts the build through updateBuild, then draws layer groups
 * through drawPass at the entity's interpolated, camera-relative position. setBuildRequested asks
 * for a rebuild, which starts on a later visible frame once no build is still pending. Block
 * entities are submitted separately through renderBlockEntities, and close releases the buffers,
 * the sampler and any pending build's results.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.AddressMode;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.chunk.ChunkSectionLayerGroup;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.DynamicUniforms;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class ChunkMeshRenderer implements AutoCloseable {
    /**
     * Owns the vertex buffer and optional index buffer for one layer; upload and close both
     * release whatever it held before.
     */
    static class SubGridBuffers implements AutoCloseable {
        @Nullable
        GpuBuffer vertexBuffer;
        @Nullable
        GpuBuffer indexBuffer;
        /**
         * Number of indices to draw; zero makes isEmpty report true, so drawPass skips the layer.
         */
        int indexCount;
        /**
         * Starts as SHORT and is overwritten by every non-empty upload.
         */
        VertexFormat.IndexType indexType;
        /**
         * Filled by this class's static block; entries 0 and 1 supply the labels of the index and
         * vertex buffers created in upload.
         */
        private static String[] strings;

        public VertexFormat.IndexType getIndexType() {
            return this.indexType;
        }

        public int getIndexCount() {
            return this.indexCount;
        }

        public @Nullable GpuBuffer getVertexBuffer() {
            return this.vertexBuffer;
        }

        public @Nullable GpuBuffer getIndexBuffer() {
            return this.indexBuffer;
        }

        /**
         * True when there is no vertex buffer, when it was closed elsewhere, or when the index
         * count is zero.
         */
        public boolean isEmpty() {
            return !(this.vertexBuffer != null && !this.vertexBuffer.isClosed() && this.indexCount != 0);
        }

        public SubGridBuffers() {
            super();
            this.indexType = VertexFormat.IndexType.SHORT;
        }

        /**
         * Takes ownership of meshData and closes it on every path; the previous buffers are
         * released first, so an empty mesh leaves this holder empty rather than stale.
         */
        public void upload(MeshData meshData) {
            this.close();
            // No vertex bytes means nothing to draw; the fields were already cleared by close
            // above.
            if (!meshData.vertexBuffer().hasRemaining()) {
               meshData.close();
            } else {
               this.vertexBuffer = RenderSystem.getDevice()
                     .createBuffer(() -> ChunkMeshRenderer.SubGridBuffers.strings[1], 32, meshData.vertexBuffer());
               // With its own indices the mesh draws from its own buffer, using the count and type
               // recorded in its draw state.
               if (meshData.indexBuffer() != null && meshData.indexBuffer().hasRemaining()) {
                  this.indexBuffer = RenderSystem.getDevice()
                     .createBuffer(() -> ChunkMeshRenderer.SubGridBuffers.strings[0], 64, meshData.indexBuffer());
                  this.indexCount = meshData.drawState().indexCount();
                  this.indexType = meshData.drawState().indexType();
               } else {
                  // Without indices the count comes from the byte size. For example 40 vertices
                  // are 10 quads, giving 60 indices; integer division drops any partial quad.
                  int vertexSize = DefaultVertexFormat.BLOCK.getVertexSize();
                  if (this.vertexBuffer != null && vertexSize > 0) {
                     // Quads: 4 vertices are drawn with 6 indices from the shared sequential buffer
                     this.indexCount = Math.toIntExact(this.vertexBuffer.size()) / vertexSize / 4 * 6;
                  } else {
                     this.indexCount = 0;
                  }

                  // The type must match the shared sequential buffer that drawPass binds for
                  // layers with no index buffer.
                  this.indexType = RenderSystem.getSequentialBuffer(VertexFormat.Mode.QUADS).type();
                  // A null index buffer is how drawPass tells that this layer needs the shared
                  // sequential buffer.
                  this.indexBuffer = null;
               }

               meshData.close();
            }
        }

        @Override
        public void close() {
            if (this.vertexBuffer != null) {
               this.vertexBuffer.close();
               this.vertexBuffer = null;
            }

            if (this.indexBuffer != null) {
               this.indexBuffer.close();
               this.indexBuffer = null;
            }

            this.indexCount = 0;
        }

        // Decodes an entry of the obfuscated string table
        private static String decodeString(char[] chars, long seed, int key) {
            // The starting mask mixes a fixed value with the key; each character is then XORed
            // with a mask that changes per position.
            int mask = (int)((long)761342884 ^ 1316841064) ^ key;

            for (int index = 0; index < chars.length; index++) {
                int mixed = mask ^ (int)seed ^ ~index;
                int offset = key - index * chars.length;
                mask = index + (-(mixed ^ offset) * key & ~index);
                chars[index] = (char)(chars[index] ^ mask);
                int shift = index & 0xFF;
                // The key rotates and the seed shifts after each character, so equal input
                // characters at different positions give different output.
                key = Integer.rotateLeft(key, shift);
                seed ^= shift;
            }

            return new String(chars);
         }

        /**
         * Must run after the array is allocated, which the static block below does first.
         */
        private static void initStrings() {
            ChunkMeshRenderer.SubGridBuffers.strings[0] = decodeString(
               "".toCharArray(), 0x20f552df6d95fce3L ^ 0x20f552df6d94cde6L, 958282551 ^ 0x4bc5e8bd
            );
            ChunkMeshRenderer.SubGridBuffers.strings[1] = decodeString(
               "".toCharArray(), 0x4e56d065228491bbL ^ 0x4e56d0652285dcffL, 2115832043 ^ 0x5f2849e5
            );
         }

        static {
         ChunkMeshRenderer.SubGridBuffers.strings = new String[2];
         initStrings();
         }
    }

    /**
     * Throws any Throwable, checked or not, without declaring it; the return type lets callers
     * write "throw rethrow(...)" so the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }

    // Decodes an entry of the obfuscated string table
    private static String decodeString(char[] chars, long seed, int key) {
        // Same per-character scheme as the nested class's version, but starting from a different
        // mask.
        int mask = (int)((long)-1835108292 ^ 704119886) ^ key;

        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int)seed ^ ~index;
            int offset = key - index * chars.length;
            mask = index + (-(mixed ^ offset) * key & ~index);
            chars[index] = (char)(chars[index] ^ mask);
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }

        return new String(chars);
    }

    /**
     * Builds a string concatenation call site whose recipe refers to strings[0] as its only
     * constant; any failure is rethrown unchanged.
     */
    private static CallSite concatBootstrapA(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Source of the blocks to mesh, of the block entities, and of the entity whose position places
     * the grid.
     */
    private final Grid level;
    private final BlockRenderDispatcher blockRenderer;
    private final BlockEntityRenderDispatcher blockEntityDispatcher;
    /**
     * Per-layer buffers, filled by transferMeshes on the render thread and read by drawPass;
     * renderVisible draws nothing while this is empty.
     */
    private final Map<ChunkSectionLayer, ChunkMeshRenderer.SubGridBuffers> buffers = new EnumMap<>(ChunkSectionLayer.class);
    private final Minecraft minecraft = Minecraft.getInstance();
    /**
     * Created on first use in drawPass and released by releaseSampler or close.
     */
    @Nullable
    private GpuSampler sampler;
    /**
     * Set by the constructor and setBuildRequested, cleared by updateBuild when a build actually
     * starts.
     */
    private boolean buildRequested;
    @Nullable
    private CompletableFuture<ChunkMeshBuilder.Results> buildFuture;
    private static String[] strings;
    /**
     * Padding, in blocks, added on every side of the culling box in renderVisible.
     */
    private static final double DEFAULT_SCALE = 3.0;

    /**
     * The next drawPass creates a new sampler that reads the anisotropy option again.
     */
    public void releaseSampler() {
        if (this.sampler != null) {
            this.sampler.close();
        }
        this.sampler = null;
    }

    /**
     * Same as concatBootstrapA but with strings[5] as the constant.
     */
    private static CallSite concatBootstrapC(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[5];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Submits every block entity of the grid whose renderer exists, placed at offset plus its
     * block position; push and pop keep the pose stack balanced per entity.
     */
    public void renderBlockEntities(
        float partialTick, PoseStack poseStack, SubmitNodeStorage storage, CameraRenderState cameraState, Vec3 offset
    ) {
      Collection<BlockEntity> blockEntities = this.level.getBlockEntityMap().values();
      if (blockEntities.isEmpty()) {
         return;
      }

      Vec3 cameraPos = cameraState.pos;

      for (BlockEntity blockEntity : blockEntities) {
         // Block entities without a registered renderer are skipped.
         BlockEntityRenderer renderer = (BlockEntityRenderer)this.blockEntityDispatcher.getRenderer(blockEntity);
         if (renderer != null) {
            BlockEntityRenderState state = renderer.createRenderState();
            renderer.extractRenderState(blockEntity, state, partialTick, cameraPos, null);
            if (state != null) {
               BlockPos blockPos = state.blockPos;
               poseStack.pushPose();
               // The offset is applied first, so block positions are treated as local to the grid.
               poseStack.translate(offset.x(), offset.y(), offset.z());
               poseStack.translate(blockPos.getX(), blockPos.getY(), blockPos.getZ());
               this.blockEntityDispatcher.submit(state, poseStack, storage, cameraState);
               poseStack.popPose();
            }
         }
      }
   }

    /**
     * Runs a small state machine: a finished build is collected, a running one is left alone, and
     * only with no build pending does a request start one. It never blocks, since get is called
     * only after isDone, and at most one build is pending at a time.
     */
    private void updateBuild() {
        if (this.buildFuture != null) {
            if (this.buildFuture.isDone()) {
                try {
                    ChunkMeshBuilder.Results results = this.buildFuture.get();
                    if (results != null) {
                        // Moves the finished meshes into the per-layer buffers.
                        results.transferMeshes(this.buffers);
                    }
                } catch (Exception exception) {
                    System.err.println(linkSite0(exception.getMessage()));
                    exception.printStackTrace();
                }

                // Clearing the future lets a later call start the next requested build.
                this.buildFuture = null;
            }
        } else if (this.buildRequested) {
            this.buildRequested = false;
            // The builder reads blocks from this BlockView, made on the calling thread, rather
            // than from level.
            ChunkMeshBuilder.BlockView blockView = ChunkMeshBuilder.BlockView.copyOf(this.level);
            ChunkMeshBuilder builder = new ChunkMeshBuilder(this.blockRenderer, blockView);
            // An exceptional completion of this future reaches get in the branch above and is
            // caught there; the callback only logs it and closes any results.
            this.buildFuture = CompletableFuture.supplyAsync(builder::render, Util.backgroundExecutor()).whenComplete((results, throwable) -> {
                if (throwable != null) {
                    System.err.println(linkSite1(throwable.getMessage()));
                    if (results != null) {
                        results.close();
                    }
                }
            });
        }
    }

    private static CallSite concatBootstrapB(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[1];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void close() {
        // Results of a still-running build can no longer be collected here, so they are closed on
        // the client thread once the build completes.
        if (this.buildFuture != null) {
            this.buildFuture.thenAcceptAsync(results -> {
                if (results != null) {
                    results.close();
                }
            }, this.minecraft::execute);
            this.buildFuture = null;
        }

        // Every layer's GPU buffers are closed before the map is cleared, so no buffer is left
        // unreleased.
        this.buffers.values().forEach(subGridBuffers -> subGridBuffers.close());
        this.buffers.clear();
        if (this.sampler != null) {
            this.sampler.close();
        }
    }

    /**
     * Draws every non-empty layer of one layer group into that group's output target, using one
     * shared transform and one optional shared sequential index buffer.
     */
    private void drawPass(ChunkSectionLayerGroup passType, Vector3f offset, Matrix4f projection) {
      RenderSystem.assertOnRenderThread();
      // Created on the render thread when first needed and reused by later passes until released.
      if (this.sampler == null) {
         this.sampler = RenderSystem.getDevice()
            .createSampler(
               AddressMode.CLAMP_TO_EDGE, AddressMode.CLAMP_TO_EDGE, FilterMode.LINEAR, FilterMode.LINEAR, this.minecraft.options.maxAnisotropyValue(), OptionalDouble.empty()
            );
      }

      // A single transform carries the given matrix, a white color, the camera-relative offset and
      // an identity matrix; every layer draw uploads its slice.
      DynamicUniforms.Transform transform = new DynamicUniforms.Transform(
         projection, new Vector4f(1.0F, 1.0F, 1.0F, 1.0F), offset, new Matrix4f()
      );
      DynamicUniforms dynamicUniforms = RenderSystem.getDynamicUniforms();
      DynamicUniforms.Transform[] transforms = new DynamicUniforms.Transform[1];
      transforms[0] = transform;
      GpuBufferSlice[] slices = dynamicUniforms.writeTransforms(transforms);
      // Largest index count among layers that draw with the shared sequential index buffer
      int maxIndexCount = 0;
      ChunkSectionLayer[] layers = passType.layers();
      int layerCount = layers.length;

      // Only layers without their own index buffer count; for example counts of 600 and 1200 give
      // 1200.
      for (int i = 0; i < layerCount; i++) {
         ChunkSectionLayer layer = layers[i];
         ChunkMeshRenderer.SubGridBuffers layerBuffers = this.buffers.get(layer);
         if (layerBuffers != null && !layerBuffers.isEmpty() && layerBuffers.getIndexBuffer() == null) {
            maxIndexCount = Math.max(maxIndexCount, layerBuffers.getIndexCount());
         }
      }

      RenderSystem.AutoStorageIndexBuffer sequentialBuffer = RenderSystem.getSequentialBuffer(VertexFormat.Mode.QUADS);
      // One buffer sized for the largest count serves every such layer, since a smaller draw reads
      // only its leading part.
      GpuBuffer sharedIndexBuffer = maxIndexCount > 0 ? sequentialBuffer.getBuffer(maxIndexCount) : null;
      // Both stay null when every layer has its own indices or nothing is drawable.
      VertexFormat.IndexType sharedIndexType = maxIndexCount > 0 ? sequentialBuffer.type() : null;
      RenderTarget target = passType.outputTarget();
      GpuTextureView blockAtlas = this.minecraft.getTextureManager().getTexture(TextureAtlas.LOCATION_BLOCKS).getTextureView();

      // Renders into the target's color and depth views; the empty optionals mean neither is
      // cleared.
      try (RenderPass renderPass = RenderSystem.getDevice()
            .createCommandEncoder()
            .createRenderPass(() -> {
               String label = linkSite2(passType.name());
               return label;
            }, target.getColorTextureView(), OptionalInt.empty(), target.getDepthTextureView(), OptionalDouble.empty())) {
         RenderSystem.bindDefaultUniforms(renderPass);
         // The light texture is bound once per pass, before the layer loop.
         renderPass.bindTexture(
            ChunkMeshRenderer.strings[2],
            this.minecraft.gameRenderer.lightTexture().getTextureView(),
            RenderSystem.getSamplerCache().getClampToEdge(FilterMode.LINEAR)
         );
         List<ChunkSectionLayer> orderedLayers = List.of(passType.layers());
         // Translucent layers are drawn in reverse declaration order.
         if (passType == ChunkSectionLayerGroup.TRANSLUCENT) {
            orderedLayers = orderedLayers.reversed();
         }

         for (ChunkSectionLayer layer : orderedLayers) {
            ChunkMeshRenderer.SubGridBuffers layerBuffers = this.buffers.get(layer);
            if (layerBuffers != null && !layerBuffers.isEmpty()) {
               // When the draw's own index buffer is null, the shared buffer passed to
               // drawMultipleIndexed supplies the indices.
               RenderPass.Draw<GpuBufferSlice[]> draw = new RenderPass.Draw<>(
                  0,
                  layerBuffers.getVertexBuffer(),
                  layerBuffers.getIndexBuffer(),
                  layerBuffers.getIndexType(),
                  0,
                  layerBuffers.getIndexCount(),
                  (uniformSlices, uploader) -> uploader.upload(strings[3], uniformSlices[0])
               );
               // Each layer sets its own pipeline and rebinds the block atlas with this object's
               // sampler.
               renderPass.setPipeline(layer.pipeline());
               renderPass.bindTexture(strings[4], blockAtlas, this.sampler);
               renderPass.drawMultipleIndexed(
                  List.of(draw), sharedIndexBuffer, sharedIndexType, List.of(strings[3]), slices
               );
            }
         }
      }
   }

    /**
     * buildRequested starts true, so the first visible frame starts a mesh build.
     */
    public ChunkMeshRenderer(Grid getlevel) {
        super();
        this.buildRequested = true;
        this.level = getlevel;
        this.blockRenderer = this.minecraft.getBlockRenderer();
        this.blockEntityDispatcher = this.minecraft.getBlockEntityRenderDispatcher();
    }

    /**
     * Each call draws either the opaque group or the translucent and tripwire groups, chosen by
     * hasTranslucent; it does nothing for frustums of any other type.
     */
    public void renderVisible(float partialTick, double camX, double camY, double camZ, Frustum frustum, Matrix4f projection, boolean hasTranslucent) {
      if (!(frustum instanceof VisibilityFrustum)) {
         return;
      }

      DirectionalBoltEntity grid = this.level.getEntity();
        // Interpolates between the previous and current tick positions; with xOld 10, x 11 and
        // partialTick 0.25 this gives 10.25.
        double x = Mth.lerp(partialTick, grid.xOld, grid.getX());
        double y = Mth.lerp(partialTick, grid.yOld, grid.getY());
        double z = Mth.lerp(partialTick, grid.zOld, grid.getZ());
        Vec3 pos = new Vec3(x, y, z);
        BlockGrid blocks = this.level.getBlocks();

      // The box spans pos minus 3 to pos plus size plus 1 plus 3 on each axis; a grid 5 wide at x
      // 0 covers -3 to 9.
      if (!((VisibilityFrustum)frustum)
         .isVisible(
            pos.x - DEFAULT_SCALE,
            pos.y - DEFAULT_SCALE,
            pos.z - DEFAULT_SCALE,
            pos.x + blocks.getSizeX() + 1.0 + DEFAULT_SCALE,
            pos.y + blocks.getSizeY() + 1.0 + DEFAULT_SCALE,
            pos.z + blocks.getSizeZ() + 1.0 + DEFAULT_SCALE
         )) {
         return;
      }

      // Builds are polled and started only on frames where the grid is visible.
      this.updateBuild();
      // An empty map means no build has delivered meshes yet, so nothing is drawn.
      if (!this.buffers.isEmpty()) {
         // Camera-relative offset in float, which keeps the values small near the camera.
         Vector3f offset = new Vector3f((float)(pos.x - camX), (float)(pos.y - camY), (float)(pos.z - camZ));
         if (hasTranslucent) {
            this.drawPass(ChunkSectionLayerGroup.TRANSLUCENT, offset, projection);
            this.drawPass(ChunkSectionLayerGroup.TRIPWIRE, offset, projection);
         } else {
            this.drawPass(ChunkSectionLayerGroup.OPAQUE, offset, projection);
         }
      }
   }

    /**
     * Passing true starts a new build on a later visible frame once no build is still pending.
     */
    public void setBuildRequested(boolean required) {
        this.buildRequested = required;
    }

    /**
     * Links call-site slot 0 once, using the handle from linkHandle0, then passes text to its
     * target. A linkage failure is stored and thrown again on every later call.
     */
    private static String linkSite0(String text) {
      CallSiteCells cell = CallSiteCells.cells.get(0);
      if (cell == null) {
         try {
            MethodHandle bootstrap = linkHandle0();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            String name = "";
            MethodType type = linkType1();
            String recipe = "";
            cell = CallSiteCells.keep(0, CallSiteCells.site(bootstrap, lookup, name, type, recipe), null);
         } catch (LinkageError error) {
            cell = CallSiteCells.keep(0, null, error);
         }
      }

      String result;
      try {
         // invokeExact needs the target to be exactly (String)String, which CallSiteCells.site
         // checked against linkType1 when linking.
         result = (String)((CallSite)cell.get()).getTarget().invokeExact(text);
      } catch (Throwable thrown) {
         throw CallSiteCells.pass(thrown);
      }

      return result;
   }

    /**
     * Resolves and caches the handle in slot 1; reflective failures are turned into the matching
     * LinkageError and cached.
     */
    private static MethodHandle linkHandle0() {
      CallSiteCells cell = CallSiteCells.cells.get(1);
      if (cell == null) {
         try {
            MethodHandle handle = MethodHandles.lookup()
               .findStatic(ChunkMeshRenderer.class, "", linkType0());
            cell = CallSiteCells.keep(1, handle, null);
         } catch (ReflectiveOperationException error) {
            cell = CallSiteCells.keep(1, null, CallSiteCells.failure(error));
         } catch (LinkageError error) {
            cell = CallSiteCells.keep(1, null, error);
         }
      }

      return (MethodHandle)cell.get();
   }

    /**
     * Signature of a concatenation bootstrap: lookup, name, type and recipe, returning a CallSite.
     */
    private static MethodType linkType0() {
      Class<?>[] parameters = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

    /**
     * Signature of the linked call sites: one String in, one String out.
     */
    private static MethodType linkType1() {
      Class<?>[] parameters = new Class<?>[]{String.class};
      return MethodType.methodType(String.class, parameters);
   }

    /**
     * Same as linkSite0, using slot 2 with its handle from slot 3.
     */
    private static String linkSite1(String text) {
      CallSiteCells cell = CallSiteCells.cells.get(2);
      if (cell == null) {
         try {
            MethodHandle bootstrap = linkHandle1();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            String name = "";
            MethodType type = linkType1();
            String recipe = "";
            cell = CallSiteCells.keep(2, CallSiteCells.site(bootstrap, lookup, name, type, recipe), null);
         } catch (LinkageError error) {
            cell = CallSiteCells.keep(2, null, error);
         }
      }

      String result;
      try {
         result = (String)((CallSite)cell.get()).getTarget().invokeExact(text);
      } catch (Throwable thrown) {
         throw CallSiteCells.pass(thrown);
      }

      return result;
   }

    private static MethodHandle linkHandle1() {
      CallSiteCells cell = CallSiteCells.cells.get(3);
      if (cell == null) {
         try {
            MethodHandle handle = MethodHandles.lookup()
               .findStatic(ChunkMeshRenderer.class, "", linkType0());
            cell = CallSiteCells.keep(3, handle, null);
         } catch (ReflectiveOperationException error) {
            cell = CallSiteCells.keep(3, null, CallSiteCells.failure(error));
         } catch (LinkageError error) {
            cell = CallSiteCells.keep(3, null, error);
         }
      }

      return (MethodHandle)cell.get();
   }

    /**
     * Same as linkSite0, using slot 4 with its handle from slot 5.
     */
    private static String linkSite2(String text) {
      CallSiteCells cell = CallSiteCells.cells.get(4);
      if (cell == null) {
         try {
            MethodHandle bootstrap = linkHandle2();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            String name = "";
            MethodType type = linkType1();
            String recipe = "";
            cell = CallSiteCells.keep(4, CallSiteCells.site(bootstrap, lookup, name, type, recipe), null);
         } catch (LinkageError error) {
            cell = CallSiteCells.keep(4, null, error);
         }
      }

      String result;
      try {
         result = (String)((CallSite)cell.get()).getTarget().invokeExact(text);
      } catch (Throwable thrown) {
         throw CallSiteCells.pass(thrown);
      }

      return result;
   }

    private static MethodHandle linkHandle2() {
      CallSiteCells cell = CallSiteCells.cells.get(5);
      if (cell == null) {
         try {
            MethodHandle handle = MethodHandles.lookup()
               .findStatic(ChunkMeshRenderer.class, "", linkType0());
            cell = CallSiteCells.keep(5, handle, null);
         } catch (ReflectiveOperationException error) {
            cell = CallSiteCells.keep(5, null, CallSiteCells.failure(error));
         } catch (LinkageError error) {
            cell = CallSiteCells.keep(5, null, error);
         }
      }

      return (MethodHandle)cell.get();
   }

    static {
        // The array must exist before initStrings writes its six entries.
        strings = new String[6];
        initStrings();
    }

    /**
     * Entries 0, 1 and 5 feed the concatenation bootstraps; 2 and 4 name the light and atlas
     * texture bindings; 3 names the transform uniform.
     */
    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x80c0ef9c27d8fcc2L ^ 0x80c0ef9c27d8c8c5L, (int)((long)-712321522 ^ -126469816));
        strings[1] = decodeString(
            "".toCharArray(), 0x18e1d1152f79fc4eL ^ 0x18e1d1152f79f046L, (int)((long)1746811182 ^ -231733181)
        );
        strings[2] = decodeString(
            "".toCharArray(), 0xd9fdd33148dd9528L ^ 0xd9fdd33148dd88d1L, -38822509 ^ 0x97335156
        );
        strings[3] = decodeString(
            "".toCharArray(), 0x6b60aab5484c44fL ^ 0x6b60aab5484663eL, 283733477 ^ 0xc4c8a1b1
        );
        strings[4] = decodeString(
            "".toCharArray(), 0xb1d694b898a44769L ^ 0xb1d694b898a4c614L, 398900770 ^ 0xa9e11ba1
        );
        strings[5] = decodeString(
            "".toCharArray(), 0x3c1f2efa03316b8L ^ 0x3c1f2efa0324defL, 1452634078 ^ 0x61efbed0
        );
    }

    // Lazily links call sites and bootstrap handles and caches the result or the linkage error
    private static final class CallSiteCells {
        /**
         * Six slots: 0, 2 and 4 hold call sites, and 1, 3 and 5 hold the bootstrap handles used to
         * link them.
         */
        static final AtomicReferenceArray<CallSiteCells> cells = new AtomicReferenceArray<>(6);
        final Object value;
        final LinkageError error;

        CallSiteCells(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps only the first stored cell; returning the stored one makes threads
         * racing on a slot all use the same result.
         */
        static CallSiteCells keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteCells(value, error));
            return cells.get(cell);
        }

        /**
         * A cached linkage failure is thrown each time the cell is read, not only the first time.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs the bootstrap and checks that it returned a CallSite whose target type equals the
         * requested type, arguments[2]. Errors pass through and any other Throwable becomes a
         * BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap taking a Lookup first and at least two parameters, and passes its
         * result through an identity handle of the class given in arguments[2].
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A LinkageError cause is returned as is; otherwise the exception maps to its Error
         * counterpart, with IncompatibleClassChangeError as the default, and keeps the original
         * cause.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Throws the Throwable unchanged; the return type only allows "throw pass(...)" at call
         * sites.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
