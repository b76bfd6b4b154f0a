/*
 * Replaces the sky renderer's per-frame drawing, under certain dimension and mod-state conditions,
 * with custom skies: a textured cube, a six-texture panorama, four tall textured walls, or the
 * normal sky with a different sun, an earth quad or a larger moon. The constructor hook builds the
 * vertex buffers and fetches the textures that the draw methods share, and the close hook frees
 * those buffers, so init must run before any drawing and nothing may draw after close. The render
 * hook picks the clear colour and depth from the level's sky kind, opens one pass on the sky
 * target, dispatches to a draw method, and cancels the original render; when no condition holds,
 * the original render runs unchanged. The SkyRenderer2 methods reuse the same draw methods, each
 * in a fresh pass that clears nothing.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer;

import com.mojang.blaze3d.ProjectionType;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.buffers.GpuBufferSlice;
import com.mojang.renderpearl.api.commands.RenderPass;
import com.mojang.renderpearl.api.pipeline.PrimitiveTopology;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import com.mojang.renderpearl.api.textures.GpuTextureView;
import com.mojang.renderpearl.api.vertex.VertexFormat;

import java.util.List;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import net.dorrotix.exotelcraft.DimensionKeys3;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ExotelRenderPipelines;
import net.dorrotix.exotelcraft.FogColors;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.WorldEffectsAccess;
import net.dorrotix.exotelcraft.ModRegistry;
import net.dorrotix.exotelcraft.QuadBufferFactory;
import net.dorrotix.exotelcraft.CubeSkies;
import net.dorrotix.exotelcraft.SkyRenderer2;
import net.dorrotix.exotelcraft.SkyRendererExtension;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.client.renderer.state.level.SkyRenderState;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.sprite.AtlasManager;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.MoonPhase;
import net.minecraft.world.level.dimension.DimensionType;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Matrix4fStack;
import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.joml.Vector4f;
import org.joml.Vector4fc;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SkyRenderer.class)
public abstract class SkyRendererMixin implements SkyRendererExtension, SkyRenderer2
{
    /**
     * Texture for the alternate sun quad; fetched once in init and bound in renderPotatoSun.
     */
    @Unique private static final Identifier POTATO_SUN_LOCATION = Identifier.withDefaultNamespace("textures/environment/poisonus_sun.png");
    @Unique private static final Identifier HUB_SKY_LOCATION = Identifier.withDefaultNamespace("textures/block/bedrock.png");
    @Unique private static final Identifier PANORAMA_BASE = Identifier.withDefaultNamespace("textures/environment/skynorama/panorama");
    /**
     * Six identifiers made by appending _0.png through _5.png to PANORAMA_BASE; renderPanorama
     * binds entry i while drawing face i, so this order must match the panorama buffer's face
     * order.
     */
    @Unique private static final List<Identifier> PANORAMA_SIDES = IntStream.range(0, 6).mapToObj((i) -> PANORAMA_BASE.withSuffix("_" + i + ".png")).toList();
    /**
     * Texture shared by the code-sky walls, through codeTexture, and by the title overlay, which
     * looks it up again on each call.
     */
    @Unique private static final Identifier THE_CODE = Identifier.withDefaultNamespace("textures/font/code.png");
    /**
     * The renderer's own sequential quad index buffer; getBuffer(6) yields the indices for one
     * quad drawn as two triangles.
     */
    @Shadow @Final private RenderSystem.AutoStorageIndexBuffer quadIndices;

    /**
     * The renderer's moon vertex buffer, reused by renderBigMoon at a larger scale.
     */
    @Shadow @Final private GpuBuffer moonBuffer;

    @Shadow @Final private TextureAtlas celestialsAtlas;

    @Shadow @Final private RenderTarget renderTarget;
    /**
     * Built as a field initializer, so it exists before the constructor hook runs; it is closed in
     * closeMixin.
     */
    @Unique private final GpuBuffer panoramaSkyBuffer = QuadBufferFactory.createQuadBuffer();
    /**
     * Four-wall vertex buffer built in init and drawn by renderCodeSky.
     */
    @Unique private GpuBuffer codeSkyBuffer;
    @Unique private GpuBuffer codeTitleBuffer;
    /**
     * Null until the first CubeSky is prepared; prepareCubeSky rebuilds it whenever the requested
     * sky differs from its source.
     */
    @Unique private @Nullable SkyRendererExtension.CubeSkyCache cubeSkyCache;
    @Unique private AbstractTexture potatoSunTexture;
    @Unique private AbstractTexture codeTexture;
    /**
     * Six textures in PANORAMA_SIDES order, held in the list produced by toList.
     */
    @Unique private List<AbstractTexture> panoramaTextures;
    /**
     * Unit quad that renderEarth scales up; built in init and closed in closeMixin.
     */
    @Unique
    private GpuBuffer earthBuffer;
    @Unique private GpuBuffer potatoSunBuffer;

    @Shadow
    protected abstract void renderStars(RenderPass renderPass, float starBrightness, PoseStack poseStack);

    @Shadow protected abstract void renderSun(RenderPass renderPass, float starBrightness, PoseStack poseStack);

    @Shadow protected abstract AbstractTexture getTexture(TextureManager textureManager, Identifier textureId);

    @Shadow protected abstract void renderMoon(RenderPass renderPass, MoonPhase phase, float starBrightness, PoseStack poseStack);

    @Shadow protected abstract void renderEndSky(RenderPass renderPass);

    @Shadow protected abstract void renderEndFlash(RenderPass renderPass, PoseStack poseStack, float endFlashIntensity, float endFlashXAngle, float endFlashYAngle);

    @Shadow protected abstract void renderSkyDisc(RenderPass renderPass, Vector3fc color);

    @Shadow protected abstract void renderSunriseAndSunset(RenderPass renderPass, PoseStack poseStack, float f, Vector4fc color);

    @Shadow protected abstract void renderSunMoonAndStars(RenderPass renderPass, PoseStack poseStack, float f, float g, float h, MoonPhase moonPhase, float shadowIntensity, float starBrightness);

    @Shadow protected abstract void renderDarkDisc(RenderPass renderPass);

    /**
     * Runs after the original constructor, so shadowed fields such as renderTarget are already
     * assigned. It builds the fixed buffers and resolves the textures once, and the draw methods
     * then use them without null checks.
     */
    @Inject(method = "<init>", at = @At(value = "TAIL"))
    public void init(TextureManager textureManager, AtlasManager atlasManager, RenderTarget renderTarget, CallbackInfo ci) {
        this.codeSkyBuffer = buildCodeSky();
        this.codeTitleBuffer = buildCodeTitle();
        // The renderer's own getTexture resolves each texture through the manager that was passed
        // to the constructor.
        this.potatoSunTexture = this.getTexture(textureManager, POTATO_SUN_LOCATION);
        this.codeTexture = getTexture(textureManager, THE_CODE);
        this.panoramaTextures = PANORAMA_SIDES.stream().map((identifier) -> getTexture(textureManager, identifier)).toList();
        earthBuffer = buildEarthQuad();
        potatoSunBuffer = buildPotatoSunQuad();
    }
    /**
     * Runs before the original render each frame. Cancelling at the end replaces the original sky
     * entirely, while returning without cancelling lets the original draw as usual.
     */
    @Inject(method = "render", at = @At(value = "HEAD"), cancellable = true)
    private void renderMixin(GpuBufferSlice fogBuffer, SkyRenderState sky, CallbackInfo ci)
    {
        boolean overworld = ModRegistry.bridgeEntry.isEnabled();
        // Custom handling applies when the flag above is set, the level is one of the two custom
        // dimension types, the partial trigger holds, or the rule is active; otherwise the method
        // returns and the original render proceeds. The client level is read here without a null
        // check.
        if((overworld || Minecraft.getInstance().level.dimensionTypeRegistration().is(DimensionKeys3.dimensionKeyOne) || Minecraft.getInstance().level.dimensionTypeRegistration().is(DimensionKeys3.dimensionKeyTwo) || ModRegistry.triggerInstance.isPartial()) || ExotelMod.isRuleActive(null)) {
            // The skybox compared against the render state below: OVERWORLD when the flag is on,
            // END otherwise.
            DimensionType.Skybox skybox = overworld ? DimensionType.Skybox.OVERWORLD : DimensionType.Skybox.END;
            // The level is cast to WorldEffectsAccess to read its configured sky, which may be
            // empty.
            Optional<CubeSkies.Sky> mfl = ((WorldEffectsAccess) Minecraft.getInstance().level).getSky();
            TextureManager textureManager = Minecraft.getInstance().getTextureManager();
            // getTexture loads and registers a texture the manager lacks. Calling it here, before
            // the pass opens, means renderEarth's later lookup of the same location finds it
            // present; the returned texture is not used here.
            if (ModRegistry.kindCodec != null && ModRegistry.kindCodec.getValue() != null)
                textureManager.getTexture(ModRegistry.kindCodec.getValue().getLocation());
            // Building or refreshing the cube-sky cache here, outside the pass, means
            // renderCubeSky normally finds the cache already matching.
            if (mfl.isPresent() && mfl.get() instanceof CubeSkies.CubeSky ms)
                this.prepareCubeSky(ms, textureManager);

            // Fog colour for this frame, computed from the camera, the partial tick, the level,
            // the render distance and the boss darkening. Its RGB becomes the clear colour
            // whenever a clear is chosen, with alpha forced to 0.
            Vector4f colorF = FogColors.computeFogColor(Minecraft.getInstance().gameRenderer.mainCamera(), Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(false), Minecraft.getInstance().level, Minecraft.getInstance().options.getEffectiveRenderDistance(), Minecraft.getInstance().gameRenderer.bossOverlayWorldDarkening(Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(false)));
            // Left empty, these make the pass keep the target's existing colour and depth. Filled,
            // they clear colour to the vector and depth to 0.0.
            Optional<Vector4f> optional = Optional.empty();
            OptionalDouble optionalDouble = OptionalDouble.empty();

            // With the rule active, the clear depends on the level's sky. Cube, panorama, code and
            // unrecognised kinds clear to transparent black. OverworldSky clears to the fog colour
            // only while the flag is on, and EndSky only while it is off.
            if (ExotelMod.isRuleActive(null)) {
                if (mfl.isPresent()) {
                    switch (mfl.get()) {
                        case CubeSkies.Panorama ms -> {
                            optional = Optional.of(new Vector4f(0.0F, 0.0F, 0.0F, 0.0F));
                            optionalDouble = OptionalDouble.of(0.0);
                        }
                        case CubeSkies.CubeSky ms -> {
                            optional = Optional.of(new Vector4f(0.0F, 0.0F, 0.0F, 0.0F));
                            optionalDouble = OptionalDouble.of(0.0);
                        }
                        case CubeSkies.CodeSky ms -> {
                            optional = Optional.of(new Vector4f(0.0F, 0.0F, 0.0F, 0.0F));
                            optionalDouble = OptionalDouble.of(0.0);
                        }
                        // With the flag off, OverworldSky leaves both values empty, so the normal
                        // sky drawn below lands on whatever the target already holds.
                        case CubeSkies.OverworldSky ms -> {
                            if (overworld) {
                                optional = Optional.of(new Vector4f(colorF.x(), colorF.y(), colorF.z(), 0.0F));
                                optionalDouble = OptionalDouble.of(0.0);
                            }
                        }
                        case CubeSkies.EndSky ms -> {
                            if (!overworld) {
                                optional = Optional.of(new Vector4f(colorF.x(), colorF.y(), colorF.z(), 0.0F));
                                optionalDouble = OptionalDouble.of(0.0);
                            }
                        }
                        default -> {
                            optional = Optional.of(new Vector4f(0.0F, 0.0F, 0.0F, 0.0F));
                            optionalDouble = OptionalDouble.of(0.0);
                        }
                    }
                }
                else {
                    // No sky is configured: the target is still cleared to transparent black, and
                    // nothing is drawn below, which leaves an empty sky.
                    optional = Optional.of(new Vector4f(0.0F, 0.0F, 0.0F, 0.0F));
                    optionalDouble = OptionalDouble.of(0.0);
                }
            }
            else {
                // Without the rule, a clear happens only when the state's skybox matches the
                // chosen one. For example, flag off and state END give a fog-coloured clear; any
                // mismatch draws over the existing contents.
                if (sky.skybox == skybox) {
                    optional = Optional.of(new Vector4f(colorF.x(), colorF.y(), colorF.z(), 0.0F));
                    optionalDouble = OptionalDouble.of(0.0);
                }
            }
            // Fog data for this frame is set before the pass is created and before any sky
            // pipeline draws.
            RenderSystem.setShaderFog(fogBuffer);
            GpuTextureView gpuTextureView = this.renderTarget.getColorTextureView();
            GpuTextureView gpuTextureView2 = this.renderTarget.getDepthTextureView();

            // One pass on the sky target's colour and depth views. try-with-resources closes it
            // before ci.cancel() is reached, and also when a draw throws.
            try (RenderPass pass = RenderSystem.getDevice()
                    .createCommandEncoder()
                    .createRenderPass(() -> "Sky", gpuTextureView, optional, gpuTextureView2, optionalDouble)) {
                RenderSystem.bindDefaultUniforms(pass);
                // The draw choice mirrors the clear choice above. A matching skybox draws the
                // end-sky routine and its flash; any other skybox draws the normal sky.
                if (!ExotelMod.isRuleActive(null)) {
                    if (sky.skybox == skybox) {
                        this.renderEndSky(pass);
                        // The flash is skipped when its intensity is at most 0.00001, so an
                        // intensity of 0 never issues the flash draw.
                        if (sky.endFlashIntensity > 1.0E-5F) {
                            this.renderEndFlash(pass, new PoseStack(), sky.endFlashIntensity, sky.endFlashXAngle, sky.endFlashYAngle);
                        }
                    } else {
                        this.renderNormalSky(pass, sky);
                    }
                }
                else if (mfl.isPresent()) {
                        switch (mfl.get()) {
                            case CubeSkies.Panorama ms -> renderPanorama(pass);
                            case CubeSkies.CubeSky ms -> renderCubeSky(pass, ms);
                            case CubeSkies.CodeSky ms -> renderCodeSky(pass);
                            case CubeSkies.OverworldSky ms -> {
                                if (overworld) {
                                    this.renderEndSky(pass);
                                    if (sky.endFlashIntensity > 1.0E-5F) {
                                        this.renderEndFlash(pass, new PoseStack(), sky.endFlashIntensity, sky.endFlashXAngle, sky.endFlashYAngle);
                                    }
                                } else {
                                    this.renderNormalSky(pass, sky);
                                }
                            }
                            case CubeSkies.EndSky ms -> {
                                if (overworld) {
                                    this.renderNormalSky(pass, sky);
                                } else {
                                    this.renderEndSky(pass);
                                    if (sky.endFlashIntensity > 1.0E-5F) {
                                        this.renderEndFlash(pass, new PoseStack(), sky.endFlashIntensity, sky.endFlashXAngle, sky.endFlashYAngle);
                                    }
                                }
                            }
                            default -> {
                            }
                        }
                }
            }
            // Reached only in the custom branch; it stops the original render from drawing a
            // second sky over this one.
            ci.cancel();
        }
    }

    /**
     * Keeps at most one cached cube sky. A cache built for a different CubeSky, compared with
     * equals, is closed and dropped before a new one is built. The texture path gets a prefix and
     * suffix, so a path of sky/hub becomes textures/sky/hub.png. The final getTexture loads that
     * texture into the manager if it is absent, on both a cache hit and a miss.
     */
    @Unique
    private void prepareCubeSky(CubeSkies.CubeSky ms, TextureManager textureManager) {
        if (cubeSkyCache != null && !cubeSkyCache.getSource().equals(ms)) {
            cubeSkyCache.close();
            cubeSkyCache = null;
        }
        if (cubeSkyCache == null) {
            GpuBuffer gpuBuffer = buildHubSky(ms);
            cubeSkyCache = new SkyRendererExtension.CubeSkyCache(ms, ms.getTextureLocation().withPath((s) -> "textures/" + s + ".png"), gpuBuffer);
        }
        textureManager.getTexture(cubeSkyCache.getTextureLocation());
    }
    /**
     * Draws the normal sky in a fixed order: sky disc, then sunrise and sunset band, then
     * celestial bodies, then the dark disc, so each later layer lands on top. Exactly one
     * celestial routine runs, chosen in this priority: first custom dimension, second custom
     * dimension, partial trigger, and otherwise the original routine.
     */
    @Unique
    private void renderNormalSky(RenderPass renderPass, SkyRenderState skyRenderState) {
        // A fresh identity PoseStack for each call; every routine below pushes and pops in pairs,
        // so the stack ends back at identity.
        PoseStack poseStack = new PoseStack();
        this.renderSkyDisc(renderPass, skyRenderState.skyColor);
        this.renderSunriseAndSunset(renderPass, poseStack, skyRenderState.sunAngle, skyRenderState.sunriseAndSunsetColor);
        if (Minecraft.getInstance().level.dimensionTypeRegistration().is(DimensionKeys3.dimensionKeyOne))
            this.renderSunEarthAndStars(renderPass, poseStack, skyRenderState.sunAngle, skyRenderState.moonAngle, skyRenderState.starAngle, skyRenderState.rainBrightness, skyRenderState.starBrightness);
        else if (Minecraft.getInstance().level.dimensionTypeRegistration().is(DimensionKeys3.dimensionKeyTwo))
            this.renderPotatoSunMoonAndStars(renderPass, poseStack, skyRenderState.sunAngle, skyRenderState.moonAngle, skyRenderState.starAngle, skyRenderState.moonPhase, skyRenderState.rainBrightness, skyRenderState.starBrightness, Minecraft.getInstance().level);
        else if (ModRegistry.triggerInstance.isPartial())
            this.renderSunBigMoonAndStars(renderPass, poseStack, skyRenderState.sunAngle, skyRenderState.moonAngle, skyRenderState.starAngle, skyRenderState.moonPhase, skyRenderState.rainBrightness, skyRenderState.starBrightness, Minecraft.getInstance().level);
        else
            this.renderSunMoonAndStars(renderPass, poseStack, skyRenderState.sunAngle, skyRenderState.moonAngle, skyRenderState.starAngle, skyRenderState.moonPhase, skyRenderState.rainBrightness, skyRenderState.starBrightness);
        if (skyRenderState.shouldRenderDarkDisc) {
            this.renderDarkDisc(renderPass);
        }
    }

    /**
     * Builds a flat unit quad in the XZ plane at y=0, with corners from -1 to 1 and UVs from 0 to
     * 1; renderPotatoSun scales and lifts it. exactlySized reserves room for exactly four
     * vertices, and buildOrThrow fails if no vertex was added. The data is uploaded to the GPU
     * inside the MeshData scope, and the CPU-side memory is released when both try blocks close.
     */
    @Unique
    private GpuBuffer buildPotatoSunQuad() {
        VertexFormat vertexFormat = DefaultVertexFormat.POSITION_TEX;
        GpuBuffer buffer;
        try (ByteBufferBuilder byteBufferBuilder = ByteBufferBuilder.exactlySized(4 * vertexFormat.getVertexSize())) {
            BufferBuilder bufferBuilder = new BufferBuilder(byteBufferBuilder, PrimitiveTopology.QUADS, vertexFormat);
            bufferBuilder.addVertex(-1.0F, 0.0F, -1.0F).setUv(0.0F, 0.0F);
            bufferBuilder.addVertex(1.0F, 0.0F, -1.0F).setUv(1.0F, 0.0F);
            bufferBuilder.addVertex(1.0F, 0.0F, 1.0F).setUv(1.0F, 1.0F);
            bufferBuilder.addVertex(-1.0F, 0.0F, 1.0F).setUv(0.0F, 1.0F);

            try (MeshData meshData = bufferBuilder.buildOrThrow()) {
                buffer = RenderSystem.getDevice().createBuffer(() -> "Potato sun quad", 32, meshData.vertexBuffer());
            }
        }

        return buffer;
    }

    /**
     * Same layout as the original sun, moon and star routine, but it draws the earth quad in the
     * moon's place and uses no moon phase. The outer push turns everything -90° about Y. Each body
     * gets its own push with a rotation about X by its angle, and the pop afterwards keeps one
     * body's rotation from reaching the next. rainBrightness is the brightness given to the sun
     * and the earth, and stars are drawn only when starBrightness is above 0.
     */
    @Unique
    public void renderSunEarthAndStars(RenderPass renderPass, PoseStack poseStack, float sunAngle, float moonAngle, float starAngle, float rainBrightness, float starBrightness) {
        poseStack.pushPose();
        poseStack.rotateDegrees(Axis.YP, -90.0F);
        poseStack.pushPose();
        poseStack.rotate(Axis.XP, sunAngle);
        this.renderSun(renderPass, rainBrightness, poseStack);
        poseStack.popPose();
        poseStack.pushPose();
        poseStack.rotate(Axis.XP, moonAngle);
        this.renderEarth(renderPass, rainBrightness, poseStack);
        poseStack.popPose();
        if (starBrightness > 0.0F) {
            poseStack.pushPose();
            poseStack.rotate(Axis.XP, starAngle);
            this.renderStars(renderPass, starBrightness, poseStack);
            poseStack.popPose();
        }

        poseStack.popPose();
    }

    /**
     * Same nesting as renderSunEarthAndStars, but with the alternate sun. The moon is the big moon
     * when the partial trigger holds, and otherwise the original moon for the given phase.
     */
    @Unique
    public void renderPotatoSunMoonAndStars(RenderPass renderPass, PoseStack poseStack, float sunAngle, float moonAngle, float starAngle, MoonPhase moonPhase, float rainBrightness, float starBrightness, Level level) {
        poseStack.pushPose();
        poseStack.rotateDegrees(Axis.YP, -90.0F);
        poseStack.pushPose();
        poseStack.rotate(Axis.XP, sunAngle);
        this.renderPotatoSun(renderPass, rainBrightness, poseStack);
        poseStack.popPose();
        poseStack.pushPose();
        poseStack.rotate(Axis.XP, moonAngle);
        if (ModRegistry.triggerInstance.isPartial())
            renderBigMoon(renderPass, moonPhase, rainBrightness, poseStack, level);
        else
            this.renderMoon(renderPass, moonPhase, rainBrightness, poseStack);
        poseStack.popPose();
        if (starBrightness > 0.0F) {
            poseStack.pushPose();
            poseStack.rotate(Axis.XP, starAngle);
            this.renderStars(renderPass, starBrightness, poseStack);
            poseStack.popPose();
        }

        poseStack.popPose();
    }

    /**
     * Original sun, big moon in place of the normal moon, and stars, with the same pose nesting as
     * the routines above.
     */
    @Unique
    public void renderSunBigMoonAndStars(RenderPass renderPass, PoseStack poseStack, float sunAngle, float moonAngle, float starAngle, MoonPhase moonPhase, float rainBrightness, float starBrightness, Level level) {
        poseStack.pushPose();
        poseStack.rotateDegrees(Axis.YP, -90.f);
        poseStack.pushPose();
        poseStack.rotate(Axis.XP, sunAngle);
        this.renderSun(renderPass, rainBrightness, poseStack);
        poseStack.popPose();
        poseStack.pushPose();
        poseStack.rotate(Axis.XP, moonAngle);
        renderBigMoon(renderPass, moonPhase, rainBrightness, poseStack, level);
        poseStack.popPose();
        if (starBrightness > 0.0F) {
            poseStack.pushPose();
            poseStack.rotate(Axis.XP, starAngle);
            this.renderStars(renderPass, starBrightness, poseStack);
            poseStack.popPose();
        }

        poseStack.popPose();
    }

    /**
     * Draws the alternate sun quad on the global model-view stack. The pose's matrix is multiplied
     * in, then the quad is moved 100 units along the rotated Y axis and scaled 30 in X and Z, so
     * it spans 60×60 units at a distance of 100. The Y scale of 1 leaves the flat quad unchanged,
     * and the scale parameter becomes the alpha of the white colour. The popMatrix at the end must
     * pair with the pushMatrix, or later draws would inherit this transform.
     */
    @Unique
    private void renderPotatoSun(RenderPass renderPass, float scale, PoseStack poseStack) {
        Matrix4fStack matrix4fStack = RenderSystem.getModelViewStack();
        matrix4fStack.pushMatrix();
        matrix4fStack.mul(poseStack.last().pose());
        matrix4fStack.translate(0.0F, 100.0F, 0.0F);
        matrix4fStack.scale(30.0F, 1.0F, 30.0F);
        // A copy of the stack's current top is written, so the later popMatrix cannot change the
        // uploaded transform.
        GpuBufferSlice gpuBufferSlice = RenderSystem.getDynamicUniforms().writeTransform(new Matrix4f(matrix4fStack), new Vector4f(1.0F, 1.0F, 1.0F, scale));
        // Six indices from the quad index buffer draw the four-vertex quad as two triangles.
        GpuBuffer gpuBuffer = this.quadIndices.getBuffer(6);
        renderPass.pushDebugGroup(() -> "Sky potato sun");
        renderPass.setPipeline(RenderSystem.getCompiledPipeline(RenderPipelines.CELESTIAL));
        RenderSystem.bindDefaultUniforms(renderPass);
        renderPass.setUniform("DynamicTransforms", gpuBufferSlice);
        renderPass.setUniform("Sampler0", this.potatoSunTexture.getTextureView(), this.potatoSunTexture.getSampler());
        renderPass.setVertexBuffer(0, this.potatoSunBuffer.slice());
        renderPass.setIndexBuffer(gpuBuffer, this.quadIndices.type());
        renderPass.drawIndexed(6, 1, 0, 0, 0);
        renderPass.popDebugGroup();
        matrix4fStack.popMatrix();
    }
    /**
     * Draws nothing when the registry value is absent. Otherwise it fetches and binds the texture
     * at that value's location. The earth quad is placed like the alternate sun but scaled 80 in X
     * and Z, so it spans 160×160 units at a distance of 100. The scale parameter is again the
     * colour's alpha.
     */
    @Unique
    private void renderEarth(RenderPass renderPass, float scale, PoseStack poseStack) {
        if (ModRegistry.kindCodec == null || ModRegistry.kindCodec.getValue() == null)
            return;
        net.minecraft.resources.Identifier identifier = ModRegistry.kindCodec.getValue().getLocation();
        AbstractTexture moonphaseTexture = Minecraft.getInstance().getTextureManager().getTexture(identifier);

        Matrix4fStack matrix4fStack = RenderSystem.getModelViewStack();
        matrix4fStack.pushMatrix();
        matrix4fStack.mul(poseStack.last().pose());
        matrix4fStack.translate(0.0F, 100.0F, 0.0F);
        matrix4fStack.scale(80.0F, 1.0F, 80.0F);
        GpuBufferSlice gpuBufferSlice = RenderSystem.getDynamicUniforms().writeTransform(new Matrix4f(matrix4fStack), new Vector4f(1.0F, 1.0F, 1.0F, scale));
        GpuBuffer gpuBuffer = this.quadIndices.getBuffer(6);
        renderPass.pushDebugGroup(() -> "Sky earth");
        renderPass.setPipeline(RenderSystem.getCompiledPipeline(RenderPipelines.CELESTIAL));
        RenderSystem.bindDefaultUniforms(renderPass);
        renderPass.setUniform("DynamicTransforms", gpuBufferSlice);
        renderPass.setUniform("Sampler0", moonphaseTexture.getTextureView(), moonphaseTexture.getSampler());
        renderPass.setVertexBuffer(0, this.earthBuffer.slice());
        renderPass.setIndexBuffer(gpuBuffer, this.quadIndices.type());
        renderPass.drawIndexed(6, 1, 0, 0, 0);
        renderPass.popDebugGroup();
        matrix4fStack.popMatrix();
    }
    /**
     * Reuses the original moon buffer and celestial atlas at a size taken from the level, which is
     * cast to GridDimension. The X and Z scale is 20 + 640 × moon size: a size of 0 gives 20, 0.5
     * gives 340 and 1 gives 660. The moon phase index chooses, through the base vertex, which quad
     * of the moon buffer is drawn; index 3 starts at vertex 12.
     */
    @Unique
    private void renderBigMoon(RenderPass renderPass, MoonPhase moonPhase, float scale, PoseStack poseStack, Level level) {
        float g = 20.0F + 640.0F * (float) ((GridDimension) level).getMoonSize();
        int i = moonPhase.index();

        Matrix4fStack matrix4fStack = RenderSystem.getModelViewStack();
        matrix4fStack.pushMatrix();
        matrix4fStack.mul(poseStack.last().pose());
        matrix4fStack.translate(0.0F, 100.0F, 0.0F);
        matrix4fStack.scale(g, 1.0F, g);
        GpuBufferSlice gpuBufferSlice = RenderSystem.getDynamicUniforms().writeTransform(new Matrix4f(matrix4fStack), new Vector4f(1.0F, 1.0F, 1.0F, scale));
        GpuBuffer gpuBuffer = this.quadIndices.getBuffer(6);
        renderPass.pushDebugGroup(() -> "Sky big moon");
        renderPass.setPipeline(RenderSystem.getCompiledPipeline(RenderPipelines.CELESTIAL));
        RenderSystem.bindDefaultUniforms(renderPass);
        renderPass.setUniform("DynamicTransforms", gpuBufferSlice);
        renderPass.setUniform("Sampler0", this.celestialsAtlas.getTextureView(), this.celestialsAtlas.getSampler());
        renderPass.setVertexBuffer(0, this.moonBuffer.slice());
        renderPass.setIndexBuffer(gpuBuffer, this.quadIndices.type());
        // each moon phase occupies four vertices in the moon buffer
        renderPass.drawIndexed(6, 1, 0, i * 4, 0);
        renderPass.popDebugGroup();
        matrix4fStack.popMatrix();
    }

    /**
     * Builds the cube sky's 24 vertices. One square at y = -s, where s is the sky's half size, is
     * emitted six times under different rotations: identity, ±90° about X, 180° about X, and ±90°
     * about Z. This gives the six faces of a cube of side 2s around the origin. UVs on each face
     * run from 0 to the sky's UV scale. Colour -1 has every bit set, which is opaque white, so
     * only the texture colours the faces.
     */
    @Unique
    private static GpuBuffer buildHubSky(CubeSkies.CubeSky cubeSky) {
        GpuBuffer buffer;
        try (ByteBufferBuilder byteBufferBuilder = ByteBufferBuilder.exactlySized(24 * DefaultVertexFormat.POSITION_TEX_COLOR.getVertexSize())) {
            BufferBuilder bufferBuilder = new BufferBuilder(byteBufferBuilder, PrimitiveTopology.QUADS, DefaultVertexFormat.POSITION_TEX_COLOR);

            for (int i = 0; i < 6; ++i) {
                Matrix4f matrix4f = new Matrix4f();
                switch (i) {
                    case 1 -> matrix4f.rotationX((float) Math.PI / 2F);
                    case 2 -> matrix4f.rotationX((-(float) Math.PI / 2F));
                    case 3 -> matrix4f.rotationX(((float) Math.PI));
                    case 4 -> matrix4f.rotationZ((float) Math.PI / 2F);
                    case 5 -> matrix4f.rotationZ((-(float) Math.PI / 2F));
                }
                float s = cubeSky.getHalfSize();
                    float uv = cubeSky.getUvScale();
                bufferBuilder.addVertex(matrix4f, -s, -s, -s).setUv(0.0F, 0.0F).setColor(-1);
                bufferBuilder.addVertex(matrix4f, -s, -s, s).setUv(0.0F, uv).setColor(-1);
                bufferBuilder.addVertex(matrix4f, s, -s, s).setUv(uv, uv).setColor(-1);
                bufferBuilder.addVertex(matrix4f, s, -s, -s).setUv(uv, 0.0F).setColor(-1);
            }

            try (MeshData meshData = bufferBuilder.buildOrThrow()) {
                buffer = RenderSystem.getDevice().createBuffer(() -> "Hub sky vertex buffer", 32, meshData.vertexBuffer());
            }
        }

        return buffer;
    }
    /**
     * Calls prepareCubeSky again, so the cache matches this sky even when the call comes from
     * outside renderMixin; afterwards cubeSkyCache is non-null. The 36 indices cover six quads of
     * six indices each, matching buildHubSky's 24 vertices. The transform is a copy of the current
     * model-view matrix, sent with opaque white.
     */
    @Unique
    public void renderCubeSky(RenderPass renderPass, CubeSkies.CubeSky cubeSky) {
        Minecraft minecraft = Minecraft.getInstance();
        TextureManager textureManager = minecraft.getTextureManager();
        this.prepareCubeSky(cubeSky, textureManager);
        AbstractTexture abstractTexture = textureManager.getTexture(this.cubeSkyCache.getTextureLocation());
        RenderSystem.AutoStorageIndexBuffer quadIndices = RenderSystem.getSequentialBuffer(PrimitiveTopology.QUADS);
        GpuBuffer gpuBuffer = quadIndices.getBuffer(36);
        GpuBufferSlice gpuBufferSlice = RenderSystem.getDynamicUniforms().writeTransform(RenderSystem.getModelViewMatrixCopy(), new Vector4f(1.0F, 1.0F, 1.0F, 1.0F));
        renderPass.pushDebugGroup(() -> "Cube sky");
        renderPass.setPipeline(RenderSystem.getCompiledPipeline(ExotelRenderPipelines.coloredTranslucentPipeline));
        RenderSystem.bindDefaultUniforms(renderPass);
        renderPass.setUniform("DynamicTransforms", gpuBufferSlice);
        renderPass.setUniform("Sampler0", abstractTexture.getTextureView(), abstractTexture.getSampler());
        renderPass.setVertexBuffer(0, this.cubeSkyCache.getBuffer().slice());
        renderPass.setIndexBuffer(gpuBuffer, quadIndices.type());
        renderPass.drawIndexed(36, 1, 0, 0, 0);
        renderPass.popDebugGroup();
    }
    /**
     * Draws the six panorama faces from one vertex buffer and one index buffer, changing only the
     * sampler between draws. Each draw uses six indices starting at i × 6, so face 2 reads indices
     * 12 to 17, which is the third quad. The panorama buffer therefore needs at least six quads,
     * and face i pairs with texture i.
     */
    @Unique
    public void renderPanorama(RenderPass renderPass) {
        RenderPipeline renderPipeline = RenderPipelines.PANORAMA;
        RenderSystem.AutoStorageIndexBuffer quadIndices = RenderSystem.getSequentialBuffer(PrimitiveTopology.QUADS);
        GpuBuffer gpuBuffer = quadIndices.getBuffer(36);
        Matrix4fStack matrix4fStack = RenderSystem.getModelViewStack();
        matrix4fStack.pushMatrix();
        // rotationX replaces the stack's top with a pure half-turn about X rather than multiplying
        // it in; the surrounding push and pop restore the previous top.
        matrix4fStack.rotationX((float) Math.PI);
        GpuBufferSlice gpuBufferSlice = RenderSystem.getDynamicUniforms().writeTransform(RenderSystem.getModelViewMatrixCopy(), new Vector4f(1.0F, 1.0F, 1.0F, 1.0F));
        renderPass.pushDebugGroup(() -> "Sky panorama");
        renderPass.setPipeline(RenderSystem.getCompiledPipeline(renderPipeline));
        RenderSystem.bindDefaultUniforms(renderPass);
        renderPass.setUniform("DynamicTransforms", gpuBufferSlice);
        renderPass.setVertexBuffer(0, this.panoramaSkyBuffer.slice());
        renderPass.setIndexBuffer(gpuBuffer, quadIndices.type());

        for (int i = 0; i < 6; i++) {
            AbstractTexture abstractTexture = this.panoramaTextures.get(i);
            renderPass.setUniform("Sampler0", abstractTexture.getTextureView(), abstractTexture.getSampler());
            renderPass.drawIndexed(6, 1, i * 6, 0, 0);
        }

        renderPass.popDebugGroup();
        matrix4fStack.popMatrix();
    }
    /**
     * Builds four wall quads of four vertices each, 16 vertices in all. Each wall is 200 wide (x
     * from -100 to 100) and 800 tall (y from -400 to 400) at z = -100. The walls are rotated about
     * Y by 0, -90°, 90° and 180°, so they surround the origin on four sides with no top or bottom.
     * The v coordinate runs from 0 at the bottom to 1 at the top.
     */
    @Unique
    private static GpuBuffer buildCodeSky() {
        GpuBuffer buffer;
        try (ByteBufferBuilder byteBufferBuilder = ByteBufferBuilder.exactlySized(16 * DefaultVertexFormat.POSITION_TEX.getVertexSize())) {
            BufferBuilder bufferBuilder = new BufferBuilder(byteBufferBuilder, PrimitiveTopology.QUADS, DefaultVertexFormat.POSITION_TEX);

            for (int i = 0; i < 4; i++) {
                Matrix4f matrix4f = new Matrix4f();
                switch (i) {
                    case 1:
                        matrix4f.rotationY(-(float) Math.PI / 2);
                        break;
                    case 2:
                        matrix4f.rotationY((float) Math.PI / 2);
                        break;
                    case 3:
                        matrix4f.rotationY((float) Math.PI);
                        break;
                    default:
                        break;
                }
                bufferBuilder.addVertex(matrix4f, 100.0F, 400.0F, -100.0F).setUv(1.f, 1.f);
                bufferBuilder.addVertex(matrix4f, -100.0F, 400.0F, -100.0F).setUv(0.f, 1.f);
                bufferBuilder.addVertex(matrix4f, -100.0F, -400.0F, -100.0F).setUv(0.f, 0.f);
                bufferBuilder.addVertex(matrix4f, 100.0F, -400.0F, -100.0F).setUv(1.f, 0.f);
            }

            try (MeshData meshData = bufferBuilder.buildOrThrow()) {
                buffer = RenderSystem.getDevice().createBuffer(() -> "Code sky vertex buffer", 32, meshData.vertexBuffer());
            }
        }

        return buffer;
    }
    /**
     * Draws the four walls with 24 indices, four quads of six each, using the code texture, the
     * current model-view matrix and opaque white.
     */
    @Unique
    public void renderCodeSky(RenderPass renderPass) {
        RenderSystem.AutoStorageIndexBuffer quadIndices = RenderSystem.getSequentialBuffer(PrimitiveTopology.QUADS);
        GpuBuffer gpuBuffer = quadIndices.getBuffer(24);
        GpuBufferSlice gpuBufferSlice = RenderSystem.getDynamicUniforms().writeTransform(RenderSystem.getModelViewMatrixCopy(), new Vector4f(1.0F, 1.0F, 1.0F, 1.0F));
        renderPass.pushDebugGroup(() -> "Code sky");
        renderPass.setPipeline(RenderSystem.getCompiledPipeline(ExotelRenderPipelines.texturedTranslucentPipeline));
        RenderSystem.bindDefaultUniforms(renderPass);
        renderPass.setUniform("DynamicTransforms", gpuBufferSlice);
        renderPass.setUniform("Sampler0", this.codeTexture.getTextureView(), this.codeTexture.getSampler());
        renderPass.setVertexBuffer(0, this.codeSkyBuffer.slice());
        renderPass.setIndexBuffer(gpuBuffer, quadIndices.type());
        renderPass.drawIndexed(24, 1, 0, 0, 0);
        renderPass.popDebugGroup();
    }
    /**
     * Builds one quad spanning -1 to 1 in X and Y at z = -0.5, with v = 1 at y = -1, for use under
     * the title overlay's identity projection.
     */
    @Unique
    private static GpuBuffer buildCodeTitle() {
        GpuBuffer buffer;
        try (ByteBufferBuilder byteBufferBuilder = ByteBufferBuilder.exactlySized(4 * DefaultVertexFormat.POSITION_TEX.getVertexSize())) {
            BufferBuilder bufferBuilder = new BufferBuilder(byteBufferBuilder, PrimitiveTopology.QUADS, DefaultVertexFormat.POSITION_TEX);
            bufferBuilder.addVertex(-1.0F, -1.0F, -0.5F).setUv(0.0F, 1.0F);
            bufferBuilder.addVertex(-1.0F, 1.0F, -0.5F).setUv(0.0F, 0.0F);
            bufferBuilder.addVertex(1.0F, 1.0F, -0.5F).setUv(1.0F, 0.0F);
            bufferBuilder.addVertex(1.0F, -1.0F, -0.5F).setUv(1.0F, 1.0F);

            try (MeshData meshData = bufferBuilder.buildOrThrow()) {
                buffer = RenderSystem.getDevice().createBuffer(() -> "Code title vertex buffer", 32, meshData.vertexBuffer());
            }
        }

        return buffer;
    }
    /**
     * Draws the code texture as an overlay on the renderer's target from outside the sky pass. The
     * projection is backed up, replaced with an orthographic one, and restored after the pass, so
     * callers find their projection unchanged. The model-view top holds a half-turn about X during
     * the draw and is popped afterwards. The pass clears nothing, so the overlay lands on the
     * existing image, and scale becomes the colour's alpha.
     */
    @Override
    public void exotelcraft$renderCodeSkyForTitle(Minecraft minecraft, float scale) {
        AbstractTexture abstractTexture = minecraft.getTextureManager().getTexture(THE_CODE);
        RenderSystem.AutoStorageIndexBuffer quadIndices = RenderSystem.getSequentialBuffer(PrimitiveTopology.QUADS);
        GpuBuffer gpuBuffer = quadIndices.getBuffer(6);
        RenderSystem.backupProjectionMatrix();
        // The projection slice is written from identity matrices and zero vectors.
        RenderSystem.setProjectionMatrix(RenderSystem.getDynamicUniforms().writeTransform(new Matrix4f(), new Vector4f(), new Vector3f(), new Matrix4f()), ProjectionType.ORTHOGRAPHIC);
        Matrix4fStack matrix4fStack = RenderSystem.getModelViewStack();
        matrix4fStack.pushMatrix();
        matrix4fStack.rotationX((float) Math.PI);
        // The stack itself is passed to writeTransform here, and its top holds the half-turn set
        // just above.
        GpuBufferSlice gpuBufferSlice = RenderSystem.getDynamicUniforms().writeTransform(matrix4fStack, new Vector4f(1.0F, 1.0F, 1.0F, scale));
        GpuTextureView gpuTextureView = this.renderTarget.getColorTextureView();
        GpuTextureView gpuTextureView2 = this.renderTarget.getDepthTextureView();

        try (RenderPass renderPass = RenderSystem.getDevice()
                .createCommandEncoder()
                .createRenderPass(() -> "Code sky for title", gpuTextureView, Optional.empty(), gpuTextureView2, OptionalDouble.empty())) {
            renderPass.setPipeline(RenderSystem.getCompiledPipeline(ExotelRenderPipelines.texturedPipeline));
            RenderSystem.bindDefaultUniforms(renderPass);
            renderPass.setUniform("DynamicTransforms", gpuBufferSlice);
            renderPass.setUniform("Sampler0", abstractTexture.getTextureView(), abstractTexture.getSampler());
            renderPass.setVertexBuffer(0, this.codeTitleBuffer.slice());
            renderPass.setIndexBuffer(gpuBuffer, quadIndices.type());
            renderPass.drawIndexed(6, 1, 0, 0, 0);
        }

        RenderSystem.restoreProjectionMatrix();
        matrix4fStack.popMatrix();
    }
    /**
     * Same flat unit quad as buildPotatoSunQuad, kept as a separate buffer for renderEarth.
     */
    @Unique
    private GpuBuffer buildEarthQuad() {
        VertexFormat vertexFormat = DefaultVertexFormat.POSITION_TEX;
        GpuBuffer buffer;
        try (ByteBufferBuilder byteBufferBuilder = ByteBufferBuilder.exactlySized(4 * vertexFormat.getVertexSize())) {
            BufferBuilder bufferBuilder = new BufferBuilder(byteBufferBuilder, PrimitiveTopology.QUADS, vertexFormat);
            bufferBuilder.addVertex(-1.0F, 0.0F, -1.0F).setUv(0.0F, 0.0F);
            bufferBuilder.addVertex(1.0F, 0.0F, -1.0F).setUv(1.0F, 0.0F);
            bufferBuilder.addVertex(1.0F, 0.0F, 1.0F).setUv(1.0F, 1.0F);
            bufferBuilder.addVertex(-1.0F, 0.0F, 1.0F).setUv(0.0F, 1.0F);

            try (MeshData meshData = bufferBuilder.buildOrThrow()) {
                buffer = RenderSystem.getDevice().createBuffer(() -> "Earth quad", 32, meshData.vertexBuffer());
            }
        }

        return buffer;
    }
    /**
     * SkyRenderer2, which 002's LevelRendererMixin calls inside its own sky pass: each method draws
     * the sky this mixin already has in a pass of its own on the sky target, keeping what is there
     * (update has no caller and is not implemented).
     */
    @Unique
    private void exotelcraft$inSkyPass(Consumer<RenderPass> draw) {
        // Opens a pass with no colour or depth clear and binds the default uniforms, so callbacks
        // can set pipelines directly. The pass is closed when the callback returns or throws.
        try (RenderPass renderPass = RenderSystem.getDevice()
                .createCommandEncoder()
                .createRenderPass(() -> "Sky", this.renderTarget.getColorTextureView(), Optional.empty(), this.renderTarget.getDepthTextureView(), OptionalDouble.empty())) {
            RenderSystem.bindDefaultUniforms(renderPass);
            draw.accept(renderPass);
        }
    }

    /**
     * Goes through renderCubeSky(pass, sky), so on a cache miss the cube-sky buffer is built while
     * this pass is already open.
     */
    @Override
    public void renderCubeSky(CubeSkies.CubeSky cubeSky) {
        exotelcraft$inSkyPass(renderPass -> renderCubeSky(renderPass, cubeSky));
    }

    @Override
    public void prepare() {
        // Draws the six-face panorama inside its own pass.
        exotelcraft$inSkyPass(this::renderPanorama);
    }

    @Override
    public void reset() {
        // Draws the four code-sky walls inside their own pass.
        exotelcraft$inSkyPass(this::renderCodeSky);
    }

    @Override
    public void renderSunrise(PoseStack poseStack, float sunAngle, float moonAngle, float starAngle, float rainBrightness, float starBrightness) {
        // Draws the sun, the earth quad and the stars with the given pose and angles; the caller's
        // PoseStack is pushed and popped back to its entry state.
        exotelcraft$inSkyPass(renderPass -> renderSunEarthAndStars(renderPass, poseStack, sunAngle, moonAngle, starAngle, rainBrightness, starBrightness));
    }

    @Override
    public void renderStars(PoseStack poseStack, float sunAngle, float moonAngle, float starAngle, MoonPhase moonPhase, float rainBrightness, float starBrightness, Level level) {
        // Draws the alternate sun, the moon or big moon, and the stars; the level supplies the big
        // moon's size.
        exotelcraft$inSkyPass(renderPass -> renderPotatoSunMoonAndStars(renderPass, poseStack, sunAngle, moonAngle, starAngle, moonPhase, rainBrightness, starBrightness, level));
    }

    @Override
    public void renderSky(PoseStack poseStack, float sunAngle, float moonAngle, float starAngle, MoonPhase moonPhase, float rainBrightness, float starBrightness, Level level) {
        // Draws the original sun, the big moon and the stars with the given pose and angles.
        exotelcraft$inSkyPass(renderPass -> renderSunBigMoonAndStars(renderPass, poseStack, sunAngle, moonAngle, starAngle, moonPhase, rainBrightness, starBrightness, level));
    }

    /**
     * Runs after the original close. It frees the cube-sky cache if one was built, along with
     * every buffer this mixin created, and leaves the shadowed buffers to the original close. No
     * draw method may run afterwards, because each one reads these buffers.
     */
    @Inject(method = "close", at = @At(value = "TAIL"))
    public void closeMixin(CallbackInfo ci)
    {
        if (this.cubeSkyCache != null) {
            this.cubeSkyCache.close();
        }
        this.earthBuffer.close();
        this.potatoSunBuffer.close();

        this.panoramaSkyBuffer.close();
        this.codeSkyBuffer.close();
        this.codeTitleBuffer.close();
    }
}
