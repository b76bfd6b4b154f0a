/*
 * Holds one batch of chunk-section draws and replays it into a single render pass. drawLayers
 * walks the layers of the given group in order; for each layer with queued draws it sets that
 * layer's pipeline, binds three textures, and issues every draw against a shared sequential quad
 * index buffer and the batch's dynamic transform slices. The pass label is built by a
 * string-concatenation call site that linkLabel links on first use through bootstrapHandle and
 * bootstrap. CallSiteCache keeps either the linked result or the linkage error. The strings table
 * is filled by the static initializer before any of this can run.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.EnumMap;
import java.util.List;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.chunk.ChunkSectionLayerGroup;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;

public record DrawBatch(GpuTextureView textureView, EnumMap<ChunkSectionLayer, List<RenderPass.Draw<GpuBufferSlice[]>>> drawsPerLayer, int maxIndicesRequired, GpuBufferSlice[] dynamicTransforms) {

    /**
     * Six constants, each written once during class initialization: index 0 feeds the label
     * concatenation, 1 selects the drawable group, 2 names the per-draw uniform, and 3 to 5 name
     * the texture samplers.
     */
    private static String[] strings;

    static {
        // The array must exist before initStrings writes into it, so these two steps cannot be
        // swapped.
        strings = new String[6];
        initStrings();
    }

    /**
     * Stores the given references as they are, so later changes to the map or array by the caller
     * show up in drawLayers.
     */
    public DrawBatch(GpuTextureView textureView, EnumMap<ChunkSectionLayer, List<RenderPass.Draw<GpuBufferSlice[]>>> drawsPerLayer, int maxIndicesRequired, GpuBufferSlice[] dynamicTransforms) {
        this.textureView = textureView;
        this.drawsPerLayer = drawsPerLayer;
        this.maxIndicesRequired = maxIndicesRequired;
        this.dynamicTransforms = dynamicTransforms;
    }

    public void drawLayers(ChunkSectionLayerGroup group) {
        RenderSystem.AutoStorageIndexBuffer autoStorageIndexBuffer = RenderSystem.getSequentialBuffer(VertexFormat.Mode.QUADS);
        // With zero indices no shared index buffer is requested, and both the buffer and its type
        // stay null for the draw call.
        GpuBuffer gpuBuffer = this.maxIndicesRequired == 0 ? null : autoStorageIndexBuffer.getBuffer(this.maxIndicesRequired);
        VertexFormat.IndexType indexType = this.maxIndicesRequired == 0 ? null : autoStorageIndexBuffer.type();
        ChunkSectionLayer[] chunkSectionLayers = group.layers();
        Minecraft minecraft = Minecraft.getInstance();
        RenderTarget renderTarget = group.outputTarget();
        TextureManager textureManager = minecraft.getTextureManager();
        // A pass is opened only when the group equals the enum constant named by strings[1]; any
        // other group issues no draws.
        if (group == ChunkSectionLayerGroup.valueOf(strings[1])) {
            AbstractTexture abstractTexture = textureManager.getTexture(TextureAtlas.LOCATION_BLOCKS);
            AbstractTexture abstractTexture2 = textureManager.getTexture(ItemRenderer.ENCHANTED_GLINT_ARMOR);
            // This view is bound below with a clamp-to-edge linear sampler, so samples taken
            // outside its edges repeat the border texels.
            GpuTextureView gpuTextureView2 = ((WorldRenderHook) minecraft.levelRenderer).getRenderTarget().getColorTextureView();

            // The label is supplied lazily through linkLabel. The empty clear colour and clear
            // depth leave the target's existing contents in place, and try-with-resources closes
            // the pass after the last layer.
            try (RenderPass renderPass = RenderSystem.getDevice().createCommandEncoder().createRenderPass(() -> linkLabel(group.label()), renderTarget.getColorTextureView(), OptionalInt.empty(), renderTarget.getDepthTextureView(), OptionalDouble.empty())) {
                RenderSystem.bindDefaultUniforms(renderPass);
                ChunkSectionLayer[] layers = chunkSectionLayers;
                int length = layers.length;

                for (int layerIndex = 0; layerIndex < length; layerIndex++) {
                    ChunkSectionLayer chunkSectionLayer = layers[layerIndex];
                    List<RenderPass.Draw<GpuBufferSlice[]>> list = this.drawsPerLayer.get(chunkSectionLayer);
                    // Layers that are absent from the map or have an empty list are skipped, so no
                    // pipeline or texture state changes for them.
                    if (list != null && !list.isEmpty()) {
                        renderPass.setPipeline(chunkSectionLayer.pipeline());
                        renderPass.bindTexture(strings[5], abstractTexture.getTextureView(), abstractTexture.getSampler());
                        renderPass.bindTexture(strings[4], gpuTextureView2, RenderSystem.getSamplerCache().getClampToEdge(FilterMode.LINEAR));
                        renderPass.bindTexture(strings[3], abstractTexture2.getTextureView(), abstractTexture2.getSampler());
                        // The shared index buffer and type act as the default for draws without
                        // their own, and dynamicTransforms is passed as the argument each draw
                        // uses to upload the uniform named by strings[2].
                        renderPass.drawMultipleIndexed(list, gpuBuffer, indexType, List.of(strings[2]), this.dynamicTransforms);
                    }
                }
            }
        }
    }

    // Decodes a string constant in place with a rolling key.
    private static String decryptString(char[] chars, long key, int seed) {
        // The mask changes after each character from the previous mask, the key, the index and the
        // seed. At index 0 the shift is 0, so seed and key stay unchanged until index 1 rotates
        // the seed left by 1.
        int mask = 0x8894D911 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        // Each slot has its own key and seed, and the array they decode into is discarded after
        // the call.
        strings[0] = decryptString("".toCharArray(), 0x2122L, 0xAD0E8B87);
        strings[1] = decryptString("".toCharArray(), 0x85FAL, 0xEF2AF747);
        strings[2] = decryptString("".toCharArray(), 0xC610L, 0xDD9B4C05);
        strings[3] = decryptString("".toCharArray(), 0x17CA8L, 0xB1477451);
        strings[4] = decryptString("".toCharArray(), 0x1C3BL, 0x98C92DF1);
        strings[5] = decryptString("".toCharArray(), 0x3958L, 0xD61CE42E);
    }

    /**
     * Matches the standard bootstrap signature and passes strings[0] as the recipe's only
     * constant.
     */
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable throwable) {
            // Throwing the returned value keeps the compiler satisfied, but rethrow itself throws
            // first, so checked exceptions escape undeclared.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased under generics, so the original throwable is thrown unchanged,
        // checked or not.
        throw (T) thrown;
    }

    public int maxIndicesRequired() {
        return this.maxIndicesRequired;
    }

    /**
     * Returns the stored array itself, so callers that write into it alter what later draws
     * receive.
     */
    public GpuBufferSlice[] dynamicTransforms() {
        return this.dynamicTransforms;
    }

    public EnumMap<ChunkSectionLayer, List<RenderPass.Draw<GpuBufferSlice[]>>> drawsPerLayer() {
        return this.drawsPerLayer;
    }

    public GpuTextureView textureView() {
        return this.textureView;
    }

    // Builds the render pass label through a lazily linked string-concatenation call site.
    private static String linkLabel(String string) {
        // Cell 0 caches the linked call site. After the first attempt, every later call reuses the
        // same site or rethrows the same linkage error.
        var callSite = CallSiteCache.cells.get(0);
        if (callSite == null) {
            try {
                callSite = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", labelType(), ""), null);
            }
            catch (LinkageError linkageError) {
                callSite = CallSiteCache.keep(0, null, linkageError);
            }
        }
        try {
            // invokeExact needs the target to be exactly (String)String, and site() checks for
            // that before it is cached.
            return (String) ((CallSite) callSite.get()).getTarget().invokeExact(string);
        }
        catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Cell 1 caches the bootstrap handle, which is looked up once as a static method of this
        // class with bootstrapType.
        var callSite = CallSiteCache.cells.get(1);
        if (callSite == null) {
            try {
                callSite = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(DrawBatch.class, "", bootstrapType()), null);
            }
            catch (LinkageError linkageError) {
                callSite = CallSiteCache.keep(1, null, linkageError);
            }
            catch (ReflectiveOperationException reflectiveOperationException) {
                // Reflection failures are converted into a LinkageError so they can be cached and
                // rethrown like linkage failures.
                callSite = CallSiteCache.keep(1, null, CallSiteCache.failure(reflectiveOperationException));
            }
        }
        return (MethodHandle)callSite.get();
    }

    private static MethodType bootstrapType() {
        // Mirrors bootstrap's parameters: lookup, name, call-site type and recipe, returning a
        // CallSite.
        var arrclass = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, (Class[])arrclass);
    }

    private static MethodType labelType() {
        var arrclass = new Class[]{String.class};
        return MethodType.methodType(String.class, (Class[])arrclass);
    }

    // Holds a linked value or the linkage error, set at most once per cell.
    private static final class CallSiteCache {

        /**
         * Cell 0 holds the label call site and cell 1 the bootstrap handle; both start as null.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray(2);
        final Object value;
        final LinkageError error;

            static CallSiteCache keep(int n, Object object, LinkageError linkageError) {
            // Only the first writer wins. A racing caller's entry is dropped, and both get back
            // whatever the cell finally holds.
            cells.compareAndSet(n, null, new CallSiteCache(object, linkageError));
            return cells.get(n);
        }

        CallSiteCache(Object object, LinkageError linkageError) {
            this.value = object;
            this.error = linkageError;
        }

        Object get() {
            if (this.error != null) {
                // A cached failure is thrown again on each access rather than retrying the link.
                throw this.error;
            }
            return this.value;
        }

        static Object site(MethodHandle methodHandle, Object ... arrobject) {
            try {
                Object v = methodHandle.invokeWithArguments(arrobject);
                if (!(v instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arrobject[2] is the requested MethodType, so a site whose target type differs
                // from it is rejected.
                if (!((CallSite)v).getTarget().type().equals(arrobject[2])) {
                    throw new WrongMethodTypeException();
                }
                return v;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle methodHandle, Object ... arrobject) {
            try {
                // Requires at least two parameters with a Lookup first, the shape of a bootstrap
                // method.
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Passing the result through an identity handle for the Class in arrobject[2]
                // casts it to that type.
                return MethodHandles.identity((Class)arrobject[2]).invoke(methodHandle.invokeWithArguments(arrobject));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError failure(ReflectiveOperationException reflectiveOperationException) {
            // A LinkageError cause is returned as it is; otherwise a matching subtype is built,
            // with IncompatibleClassChangeError as the default.
            if (reflectiveOperationException.getCause() instanceof LinkageError) {
                return (LinkageError)reflectiveOperationException.getCause();
            }
            LinkageError linkageError = new IncompatibleClassChangeError(reflectiveOperationException.getMessage());
            if (reflectiveOperationException instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchMethodException) {
                // For example, a NoSuchMethodException becomes a NoSuchMethodError with the same
                // message.
                linkageError = new NoSuchMethodError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(reflectiveOperationException.getMessage());
            }
            // The cause is the original's own cause when it has one, otherwise the original
            // exception.
            linkageError.initCause(reflectiveOperationException.getCause() != null ? reflectiveOperationException.getCause() : reflectiveOperationException);
            return linkageError;
        }

        /**
         * Same erased-cast throw as rethrow, so linkLabel can pass on any throwable from
         * invokeExact.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

}
