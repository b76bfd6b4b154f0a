/*
 * Draws the blocks of a SubGridLevel area from GPU meshes built in the background, plus its block
 * entities. render checks that the area's box at the bolt entity's interpolated position is
 * visible. It then advances the build through updateBuild and draws the layers with drawLayer.
 * updateBuild keeps at most one ChunkMeshBuilder job in flight and uploads a finished result into
 * per-layer RenderBuffers on a later frame. submitBlockEntities runs on its own path and hands
 * each block entity's render state to the dispatcher. releaseSampler and close free the GPU
 * objects this class creates.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.buffers.GpuBufferSlice;
import com.mojang.renderpearl.api.commands.RenderPass;
import com.mojang.renderpearl.api.device.GpuDevice;
import com.mojang.renderpearl.api.pipeline.IndexType;
import com.mojang.renderpearl.api.pipeline.PrimitiveTopology;
import com.mojang.renderpearl.api.textures.AddressMode;
import com.mojang.renderpearl.api.textures.FilterMode;
import com.mojang.renderpearl.api.textures.GpuSampler;
import com.mojang.renderpearl.api.textures.GpuTextureView;

import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalDouble;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.renderer.DynamicGpuData;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class BlockEntityBatchRenderer implements AutoCloseable{
    private final Minecraft minecraft;
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;

    private static final double vertexBuffer;
    /**
     * Holds GPU buffers for each layer that has uploaded mesh data; drawLayer skips layers with no
     * entry.
     */
    private final Map<BlockRenderLayer, RenderBuffers> buffersByLayer;
    @Nullable
    private CompletableFuture<ChunkMeshBuilder.BuildResult> pendingBuild;
    private boolean needsRebuild;
    private final ClientLevelRenderWrapper renderState;
    @Nullable
    private GpuSampler sampler;

    public BlockEntityBatchRenderer(ClientLevelRenderWrapper renderState) {
        this.minecraft = Minecraft.getInstance();
        this.buffersByLayer = new EnumMap<>(BlockRenderLayer.class);
        this.needsRebuild = (((0x50d351cd | 0x50d351cc) & (0xaf2cae33 | 0xaf2cae32)) != 0);
        this.renderState = renderState;
        this.blockEntityRenderDispatcher = this.minecraft.getBlockEntityRenderDispatcher();
    }


    private void updateBuild() {
        if (this.pendingBuild != null) {
            // An unfinished build is left alone, and the old buffers keep being drawn meanwhile.
            if (this.pendingBuild.isDone()) {
                try {
                    ChunkMeshBuilder.BuildResult result;
                    // A null result uploads nothing, and the existing buffers stay as they were.
                    if ((result = this.pendingBuild.get()) != null) {
                        result.uploadTo(this.buffersByLayer);
                    }
                } catch (Exception error) {
                    System.err.println("" + error.getMessage());
                    error.printStackTrace();
                }

                this.pendingBuild = null;
            }
        } else if (this.needsRebuild) {
            this.needsRebuild = ((0x512304fd & 0xaedcfb02 | 0x512304fd & 0xaedcfb02) != 0);
            Options options;
            // Options are read when the job is scheduled, so changing them later has no effect
            // until another rebuild is requested.
            boolean ambientOcclusion = (boolean)(options = this.minecraft.options).ambientOcclusion().get();
            boolean cutoutLeaves = (boolean)options.cutoutLeaves().get();
            // The context is captured on the calling thread before the builder runs on the
            // background executor.
            ChunkMeshBuilder.BuildContext buildContext = ChunkMeshBuilder.BuildContext.create(this.renderState);
            ModelManager modelManager = this.minecraft.getModelManager();
            // If the job fails, any result it produced is closed here, because the upload path
            // never receives it.
            this.pendingBuild = CompletableFuture.supplyAsync((new ChunkMeshBuilder(ambientOcclusion, cutoutLeaves, modelManager.getBlockStateModelSet(), modelManager.getFluidStateModelSet(), this.minecraft.getBlockColors(), buildContext))::build, Util.backgroundExecutor()).whenComplete((result, error) -> {
                if (error != null) {
                    System.err.println("" + error.getMessage());
                    if (result != null) {
                        result.close();
                    }
                }
            });
        }
    }

    public void render(RenderPass pass, float partialTick, double cameraX, double cameraY, double cameraZ, Frustum frustum, Matrix4f modelView, boolean isReversed) {
        // Nothing is drawn unless the frustum is an AreaVisibility; renderState must also be a
        // SubGridLevel.
        if (frustum instanceof AreaVisibility areaVisibility) {
            DirectionalBoltEntity bolt = ((SubGridLevel) this.renderState).getBolt();
            // Interpolates between the previous and current tick positions. Example: xOld 10, x 12
            // and partialTick 0.25 give 10.5.
            Vec3 pos = new Vec3(Mth.lerp(partialTick, bolt.xOld, bolt.getX()), Mth.lerp(partialTick, bolt.yOld, bolt.getY()), Mth.lerp(partialTick, bolt.zOld, bolt.getZ()));
            BlockVolume area = ((SubGridLevel) this.renderState).getArea();
            // Tests a box from the interpolated position out to the area's size on each axis,
            // padded by constants. Because updateBuild is only called inside this check, builds
            // advance only while the area is visible.
            if (areaVisibility.isVisible(pos.x - Double.longBitsToDouble(0x383062d9636a8b9eL ^ 0x783862d9636a8b9eL), pos.y - Double.longBitsToDouble(0xf780b33902927952L ^ 0xb788b33902927952L), pos.z - Double.longBitsToDouble(0xdfe89e2fb32802bdL ^ 0x9fe09e2fb32802bdL), pos.x + (double)area.getSizeX() + Double.longBitsToDouble(0xc95f5badb60fa8fL ^ 0x3365f5badb60fa8fL) + Double.longBitsToDouble(0xe231f87de8fcd10cL ^ 0xa239f87de8fcd10cL), pos.y + (double)area.getSizeY() + Double.longBitsToDouble(0x9727673f1a774266L ^ 0xa8d7673f1a774266L) + Double.longBitsToDouble(0xa2375b28f59b0325L ^ 0xe23f5b28f59b0325L), pos.z + (double)area.getSizeZ() + Double.longBitsToDouble(0xfe22ab8bb7b1b825L ^ 0xc1d2ab8bb7b1b825L) + Double.longBitsToDouble(0xd584af6dd5cbf726L ^ 0x958caf6dd5cbf726L))) {
                this.updateBuild();
                if (!this.buffersByLayer.isEmpty()) {
                    // Subtracting the camera in double before casting keeps the float offset small
                    // and precise far from the world origin.
                    Vector3f vector3f = new Vector3f((float)(pos.x - cameraX), (float)(pos.y - cameraY), (float)(pos.z - cameraZ));
                    if (isReversed) {
                        this.drawLayer(pass, LayerOrder.REVERSED, vector3f, modelView);
                    } else {
                        this.drawLayer(pass, LayerOrder.FORWARD, vector3f, modelView);
                    }

                }
            }
        }
    }

    private void drawLayer(RenderPass pass, LayerOrder layer, Vector3f offset, Matrix4f modelView) {
        // Sampler creation and GPU calls below must happen on the render thread.
        RenderSystem.assertOnRenderThread();
        if (this.sampler == null) {
            GpuDevice device = RenderSystem.getDevice();
            AddressMode clampToEdge = AddressMode.CLAMP_TO_EDGE;
            FilterMode linear = FilterMode.LINEAR;
            this.sampler = device.createSampler(clampToEdge, clampToEdge, linear, linear, this.minecraft.options.maxAnisotropyValue(), OptionalDouble.empty());
        }

        DynamicGpuData.Transform transform = new DynamicGpuData.Transform(modelView, new Vector4f(Float.intBitsToFloat(0xe927f83a ^ 0xd6a7f83a), Float.intBitsToFloat(0xcb242b34 ^ 0xf4a42b34), Float.intBitsToFloat(0xe599b8d1 ^ 0xda19b8d1), Float.intBitsToFloat(0x1601b44a ^ 0x2981b44a)), offset, new Matrix4f());
        DynamicGpuData dynamicUniforms = RenderSystem.getDynamicUniforms();
        // The transforms are written once per call, and every layer's draw reads its uniform from
        // these slices.
        GpuBufferSlice[] slices = dynamicUniforms.writeTransforms(new DynamicGpuData.Transform[]{transform});
        int maxIndexCount = (0x2cd03cd1 | 0x2cd03cd1) & (0xd32fc32e | 0xd32fc32e);
        BlockRenderLayer[] layers = layer.layers();
        int length = layers.length;

        int i;
        BlockRenderLayer renderLayer;
        RenderBuffers renderBuffers;
        // Finds the largest index count among non-empty layers that have no index buffer of their
        // own. Those layers share one sequential quad index buffer, which must be big enough for
        // the largest of them.
        for(i = (0xeeeddb12 | 0xeeeddb12) & (0x111224ed | 0x111224ed); i < length; ++i) {
            renderLayer = layers[i];
            if ((renderBuffers = this.buffersByLayer.get(renderLayer)) != null && !renderBuffers.isEmpty() && renderBuffers.indexBuffer == null) {
                maxIndexCount = Math.max(maxIndexCount, renderBuffers.indexCount);
            }
        }

        RenderSystem.AutoStorageIndexBuffer buffer = RenderSystem.getSequentialBuffer(PrimitiveTopology.QUADS);
        // When no layer needs sequential indexing, no shared buffer is requested and null is
        // passed on.
        GpuBuffer indexBuffer = maxIndexCount > 0 ? buffer.getBuffer(maxIndexCount) : null;
        IndexType indexType = maxIndexCount > 0 ? buffer.type() : null;
        GpuTextureView textureView = this.minecraft.getTextureManager().getTexture(TextureAtlas.LOCATION_BLOCKS).getTextureView();
        // Binds the lightmap under a name from the string table, using a linear clamp-to-edge
        // sampler from the shared cache.
        pass.setUniform(lookupStrings[(int)(0xca8935c38a0673adL ^ 0xffffffff8a0673adL)], this.minecraft.gameRenderer.lightmap(), RenderSystem.getSamplerCache().getClampToEdge(FilterMode.LINEAR));
        List<BlockRenderLayer> list = List.of(layer.layers());
        // REVERSED draws the same layers in the opposite order.
        if (layer == LayerOrder.REVERSED) {
            list = list.reversed();
        }

        for (BlockRenderLayer renderLayer2 : list) {
            RenderBuffers renderBuffers2;
            if ((renderBuffers2 = this.buffersByLayer.get(renderLayer2)) != null && !renderBuffers2.isEmpty()) {
                int i2 = 0;
                // Each draw uses the layer's own vertex buffer, index buffer, index type and index
                // count. The index buffer is null for layers that use the shared sequential buffer
                // passed to drawMultipleIndexed.
                RenderPass.Draw<GpuBufferSlice[]> draw = new RenderPass.Draw<>((0xdea4a73b | 0xdea4a73b) & (0x215b58c4 | 0x215b58c4), renderBuffers2.vertexBuffer, renderBuffers2.indexBuffer, renderBuffers2.indexType, (0x5c47deb4 | 0x5c47deb4) & (0xa3b8214b | 0xa3b8214b), renderBuffers2.indexCount, i2, (bufferSlices, uploader) -> {
                    uploader.setUniform(lookupStrings[(0x7fc035b6 | 0x7fc035b4) & (0x803fca4b | 0x803fca49)], bufferSlices[(int)(0xa54371b4bbc2415L ^ 0x4bbc2415L)]);
                });
                // The pipeline and block atlas binding are set for every layer, since each layer
                // may use a different pipeline.
                pass.setPipeline(RenderSystem.getCompiledPipeline(renderLayer2.getPipeline()));
                pass.setUniform(lookupStrings[0xaa7f480b & 0x5580b7f5 | 0xaa7f480a & 0x5580b7f4], textureView, this.sampler);
                pass.drawMultipleIndexed(List.of(draw), indexBuffer, indexType, List.of(lookupStrings[(int)(0xa5f594b3a721f964L ^ 0xffffffffa721f966L)]), slices);
            }
        }

    }

    public void submitBlockEntities(float partialTick, PoseStack poseStack, SubmitNodeStorage submitNodeStorage, CameraRenderState cameraState, Vec3 origin) {
        Collection entities;
        // An empty block entity map returns before the camera position is read.
        if ((entities = ((SubGridLevel) this.renderState).getBlockEntityMap().values()).isEmpty()) {
            return;
        }
        Vec3 pos = cameraState.pos;
        for (BlockEntity entity : (Collection<BlockEntity>) entities){
            BlockEntityRenderer renderer;
            if ((renderer = blockEntityRenderDispatcher.getRenderer(entity)) != null){
                BlockEntityRenderState state = renderer.createRenderState();
                // The render state is filled from the entity using the partial tick and camera
                // position.
                renderer.extractRenderState(entity, state, partialTick, pos, null);
                if (state != null) {
                    BlockPos pos1 = state.blockPos;
                    // Push and pop keep each entity's translation from carrying over to the next
                    // one. The translation goes first by the area origin, then by the block
                    // position.
                    poseStack.pushPose();
                    poseStack.translate(origin.x(), origin.y(), origin.z());
                    poseStack.translate(pos1.getX(), pos1.getY(), pos1.getZ());
                    blockEntityRenderDispatcher.submit(state, poseStack, submitNodeStorage, cameraState);
                    poseStack.popPose();
                }
            }
        }

    }

    /**
     * While a build is pending, the flag waits; updateBuild reads it only after the pending result
     * has been taken.
     */
    public void setNeedsRebuild(boolean build){
        this.needsRebuild = build;
    }

    public void releaseSampler() {
        if (this.sampler != null) {
            this.sampler.close();
        }
        // Clearing the field makes the next drawLayer create a fresh sampler.
        this.sampler = null;
    }

    public void close() {
        if (this.pendingBuild != null) {
            // A build still running is not cancelled; its result is closed on the client thread
            // once it completes.
            this.pendingBuild.thenAcceptAsync((result) -> {
                if (result != null) {
                    result.close();
                }
            }, Minecraft.getInstance()::execute);
            this.pendingBuild = null;
        }
        this.buffersByLayer.values().forEach(RenderBuffers::close);
        this.buffersByLayer.clear();
        if (this.sampler != null) {
            this.sampler.close();
        }
    }

    /**
     * Owns the GPU vertex buffer and optional index buffer for one layer's mesh, plus the count
     * and index type used to draw it.
     */
    static final class RenderBuffers implements AutoCloseable {
        @Nullable
        GpuBuffer vertexBuffer;
        @Nullable
        GpuBuffer indexBuffer;

        int indexCount;
        IndexType indexType = IndexType.SHORT;
        public final void upload(MeshData data) {
            // Any previous buffers are released first, so a re-upload never leaks the old GPU
            // memory.
            this.close();
            // Empty vertex data leaves both buffers null, and isEmpty then reports true.
            if (!data.vertexBuffer().hasRemaining()) {
                data.close();
            } else {
                this.vertexBuffer = RenderSystem.getDevice().createBuffer(() -> {
                    return lookupStrings[(int)(0x6c735b20c15a993eL ^ 0xffffffffc15a993fL)];
                }, (int)(0x57fdfbc6bb95759cL ^ 0xffffffffbb9575bcL), data.vertexBuffer());
                if (data.indexBuffer() != null && data.indexBuffer().hasRemaining()) {
                    this.indexBuffer = RenderSystem.getDevice().createBuffer(() -> {
                        return lookupStrings[(0xf6f3d41d | 0xf6f3d41d) & (0x90c2be2 | 0x90c2be2)];
                    }, (int)(0xcc9e89dc4d5b0093L ^ 0x4d5b00d3L), data.indexBuffer());
                    // Mesh data with its own index buffer supplies the count and type directly.
                    this.indexCount = data.drawState().indexCount();
                    this.indexType = data.drawState().indexType();
                } else {
                    int vertexSize;
                    if (this.vertexBuffer != null && (vertexSize = DefaultVertexFormat.BLOCK.getVertexSize()) > 0) {
                        // Without an index buffer, the index count comes from the vertex count,
                        // found from the buffer's byte size and the BLOCK vertex size, for use
                        // with the sequential quad buffer.
                        this.indexCount = (Math.toIntExact(this.vertexBuffer.size()) / vertexSize / (0x1d8ef65d & 0xe27109a6 | 0x1d8ef659 & 0xe27109a2)) * ((0x748c7cca | 0x748c7ccc) & (0x8b738333 | 0x8b738335));
                    } else {
                        this.indexCount = (0xfc548ec8 | 0xfc548ec8) & (0x3ab7137 | 0x3ab7137);
                    }

                    this.indexType = RenderSystem.getSequentialBuffer(PrimitiveTopology.QUADS).type();
                    this.indexBuffer = null;
                }

                // The mesh data is closed in every branch once its contents are on the GPU.
                data.close();
            }
        }

        public final boolean isEmpty() {
            // A buffer closed elsewhere also counts as empty, so drawLayer never draws from it.
            return this.vertexBuffer == null || this.vertexBuffer.isClosed() || this.indexCount == 0;
        }

        @Override
        public final void close() {
            if (this.vertexBuffer != null) {
                this.vertexBuffer.close();
                this.vertexBuffer = null;
            }

            if (this.indexBuffer != null) {
                this.indexBuffer.close();
                this.indexBuffer = null;
            }

            this.indexCount = (0xa407befd & 0x5bf84102 | 0xa407befd & 0x5bf84102);
        }


        // Decodes an XOR-masked entry of the string table.
        private static String decodeString(char[] data, long key, int maskKey){
            // working is the same array as data, so the input array is overwritten in place.
            char[] working = data;
            long longMask = key;
            int fastMask = maskKey;

            for(int i = 0; i < working.length; ++i) {
                char current = working[i];
                working[i] = (char)((int)current ^ fastMask ^ (int)longMask ^ (~i));
                // The int mask rotates and mixes in the index each step, so every position is
                // masked differently.
                fastMask = Integer.rotateLeft(fastMask, 3) ^ i * 1850440538;
                longMask ^= (long)i;
            }

            return new String(working);
        }

        private static void fillStrings(){
            lookupStrings[0] = decodeString("".toCharArray(), 0xdeb51e642947ccc6L ^ 0x795138fb7b82175bL, -132693031);
            lookupStrings[1] = decodeString("".toCharArray(), 0x3d6bd80c85026932L ^ 0xb2a713e3fcb711dL, 158729617);
        }

        private static void initStrings() {
            // Sized to match the entries fillStrings writes; it is filled when RenderBuffers is
            // first initialized.
            lookupStrings = new String[2];
            fillStrings();
        }

        private static String[] lookupStrings;
        static {
            initStrings();
        }
    }

    static {
        vertexBuffer = 3;
        // Fills the outer table when the class is initialized, before any drawLayer call reads it.
        initStrings();
    }

    // Decodes an XOR-masked entry of the string table.
    private static String decodeString(char[] data, long key, int maskKey){
        char[] working = data;
        long longMask = key;
        int fastMask = maskKey;

        for(int i = 0; i < working.length; ++i) {
            char current = working[i];
            // Each char is XORed with the rolling int mask, the low bits of the long mask and the
            // inverted index.
            working[i] = (char)((int)current ^ fastMask ^ (int)longMask ^ (~i));
            fastMask = Integer.rotateLeft(fastMask, 3) ^ i * 1850440538;
            longMask ^= (long)i;
        }

        return new String(working);
    }

    private static String[] lookupStrings;

    private static void fillStrings(){
        lookupStrings[0] = decodeString("".toCharArray(), 0xca734dcc815b9786L ^ 0xc0455cc9b7244572L, 1660416827);
        lookupStrings[1] = decodeString("".toCharArray(), 0x5df2315946b491bbL ^ 0xe00d70978382b20L, -708593206);
        lookupStrings[2] = decodeString("".toCharArray(), 0xe6c71522dad7d7bbL ^ 0xd9424a2ddb7affcdL, 578814688 );
    }
    private static void initStrings() {
        // Sized to match the three entries fillStrings writes.
        lookupStrings = new String[3];
        fillStrings();
    }

}
