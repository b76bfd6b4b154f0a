/*
 * Draws mod boats on the client. The constructor bakes one model and one texture identifier for
 * every ModBoat.Type, choosing primary or secondary layers and base or variant texture paths
 * through the variant flag. Each frame, extractRenderState copies interpolated boat data into a
 * BoatRenderStateWithType, and submit turns that state into pose transforms and model submissions,
 * adding a water mask unless the boat is under water. Texture paths come from string constants
 * that a static initializer decodes. They are joined through StringConcatFactory call sites, which
 * are linked lazily and cached in BootstrapLinkage slots.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.stream.Stream;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.object.boat.BoatModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.Unit;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;

public class BoatRenderer
extends EntityRenderer<ModBoat, BoatRenderStateWithType> {
    private final Model waterMaskModel;
    /**
     * Holds the decoded string constants. initStrings writes indices 0 to 3, and the path
     * bootstraps and getTextureLocation read them by those indices.
     */
    private static String[] strings = new String[(int) ((long) -524288887 ^ -524288883)];
    /**
     * Built once in the constructor with an entry for every ModBoat.Type. submit can therefore
     * look up any non-null type that extractRenderState stored.
     */
    private final Map<ModBoat.Type, Pair<Identifier, EntityModel<BoatRenderState>>> modelsByType;

    /**
     * The variant flag picks between the two layer factories of CustomModelLayers. The baked part
     * is wrapped in a vanilla BoatModel either way.
     */
    private EntityModel<BoatRenderState> createBoatModel(EntityRendererProvider.Context context, ModBoat.Type boatType, boolean variant) {
        ModelLayerLocation modelLayerLocation = variant ? CustomModelLayers.createSecondaryLayer(boatType) : CustomModelLayers.createPrimaryLayer(boatType);
        ModelPart modelPart = context.bakeLayer(modelLayerLocation);
        return new BoatModel(modelPart);
    }

    /**
     * Creates an empty state object, which extractRenderState fills before each submit.
     */
    @Override
    public BoatRenderStateWithType createRenderState() {
        return new BoatRenderStateWithType();
    }

    /**
     * Bootstrap for the variant texture path. It hands StringConcatFactory the constants
     * strings[3] and strings[0] together with the caller's recipe. Any failure is rethrown
     * unchecked through rethrow.
     */
    private static CallSite variantPathBootstrap(MethodHandles.Lookup lookup, String string, MethodType methodType, String string2) {
        try {
            Object[] objectArray = new Object[2];
            objectArray[0] = strings[3];
            objectArray[1] = strings[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, string, methodType,
                    string2, objectArray);
        }
        catch (Throwable throwable) {
            throw BoatRenderer.rethrow(throwable);
        }
    }

    /**
     * Same as the variant bootstrap, except that strings[1] takes the first constant slot.
     */
    private static CallSite basePathBootstrap(MethodHandles.Lookup lookup, String string, MethodType methodType, String string2) {
        try {
            Object[] objectArray = new Object[2];
            objectArray[0] = strings[1];
            objectArray[1] = strings[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, string, methodType,
                    string2, objectArray);
        }
        catch (Throwable throwable) {
            throw BoatRenderer.rethrow(throwable);
        }
    }

    /**
     * Must run before any texture path is built, which is why the static block calls it. Each slot
     * is decoded from its own key and seed pair.
     */
    private static void initStrings() {
        BoatRenderer.strings[0] = BoatRenderer.decodeString(
                ("").toCharArray(), 0x75b12f4af76f74a1L ^ 0x75b12f4af76e5215L, (238231310 | 0xfc2c6d2e) & (~-64197330 | ~238231310));
        BoatRenderer.strings[1] = BoatRenderer.decodeString(
                ("").toCharArray(),
                0x9eda58e3568d3f2eL ^ 0x9eda58e3568d9acfL, 527054942 & ~-1769609487 | 0x9685e6f1 & ~527054942);
        BoatRenderer.strings[2] = BoatRenderer.decodeString(
                ("").toCharArray(), 0xe4a87b5fa03d95edL ^ 0xe4a87b5fa03c92e1L, (-1834631852 | 0xefebbb75) - (-1834631852 & 0xefebbb75));
        BoatRenderer.strings[3] = BoatRenderer.decodeString(
                ("").toCharArray(), 0x88d966034ce2bbbdL ^ 0x88d966034ce2a391L, (1820970000 | 0xf1fcc944) - (1820970000 & 0xf1fcc944));
    }

    /**
     * The shadow radius is set here, and the model map is built eagerly. All layers are baked at
     * construction time rather than on first draw.
     */
    public BoatRenderer(EntityRendererProvider.Context context, boolean variant) {

        super(context);
        this.shadowRadius = Float.intBitsToFloat(0x49759e67 & ~1983468202 | 0x763952aa & ~1232445031);
        // ImmutableMap.toImmutableMap rejects duplicate keys. Enum constants are distinct, so
        // every type maps to exactly one (texture, model) pair.
        this.modelsByType = Stream.of(ModBoat.Type.values()).collect(ImmutableMap.toImmutableMap(
                boatType -> boatType, boatType -> Pair.of(BoatRenderer.getTextureLocation(boatType, variant), createBoatModel(context, boatType, variant))));
        // The water patch model ignores its texture argument and always uses the water mask render
        // type.
        this.waterMaskModel = new Model.Simple(
                context.bakeLayer(ModelLayers.BOAT_WATER_PATCH),
                texture -> RenderTypes.waterMask());
    }

    @Override
    public void submit(BoatRenderStateWithType boatRenderStateWithType, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, @NotNull CameraRenderState cameraRenderState) {
        // Balanced by popPose before super.submit, so the boat-specific transforms do not affect
        // what the superclass submits.
        poseStack.pushPose();
        poseStack.translate(Float.intBitsToFloat(0xeb51e693 & ~-346954093 | 0xeb51e693 & ~-346954093), Float.intBitsToFloat((0x90c4fcc8 | 0xae04fcc8) - (0x90c4fcc8 & 0xae04fcc8)), Float.intBitsToFloat((0xd1efa69a | 0xd1efa69a) & (~-772823398 | ~-772823398)));
        // Yaw is a constant minus the interpolated yRot.
        poseStack.mulPose(Axis.YP.rotationDegrees(Float.intBitsToFloat(0x777e4011 & ~877281297 | 0x344a4011 & ~2004762641) - boatRenderStateWithType.yRot));
        float hurtTime = boatRenderStateWithType.hurtTime;
        // The hurt wobble applies only while hurtTime is above the threshold. Its angle is
        // sin(hurtTime) * hurtTime * damageTime / constant * hurtDir, so it grows with remaining
        // damage and flips sign with hurtDir.
        if (hurtTime > Float.intBitsToFloat(0xb165a835 & ~-1318737867 | 0xb165a835 & ~-1318737867)) {
            poseStack.mulPose(Axis.XP.rotationDegrees(Mth.sin(hurtTime) * hurtTime * boatRenderStateWithType.damageTime / Float.intBitsToFloat((0xde7bf69f | 0x9f5bf69f) & (~-1621363041 | ~-562301281)) * boatRenderStateWithType.hurtDir));
        }
        // Mth.equal compares within a small tolerance, so the bubble rotation is skipped when
        // bubbleAngle is effectively at the constant. Otherwise bubbleAngle is scaled and applied
        // around a fixed axis.
        if (!Mth.equal(boatRenderStateWithType.bubbleAngle, Float.intBitsToFloat(0x89f54101 & ~-1980415743 | 0x89f54101 & ~-1980415743))) {
            poseStack.mulPose(new Quaternionf().setAngleAxis(boatRenderStateWithType.bubbleAngle * Float.intBitsToFloat((0xedf2fdab | 0xd17c079e) - (0xedf2fdab & 0xd17c079e)), Float.intBitsToFloat((0x10e1863e | 0x2f61863e) & (~794920510 | ~283215422)), Float.intBitsToFloat((0x32995d0e | 0x32995d0e) - (0x32995d0e & 0x32995d0e)), Float.intBitsToFloat((0x8f12ba01 | 0xb092ba01) & (~-1332561407 | ~-1894598143))));
        }
        // Depends on extractRenderState having set type. A null type has no entry in the map.
        Pair<Identifier, EntityModel<BoatRenderState>> pair = this.modelsByType.get(boatRenderStateWithType.type);
        Identifier identifier = pair.getFirst();
        EntityModel<BoatRenderState> entityModel = pair.getSecond();
        // The scale and the extra yaw turn below come before both model submissions, so the boat
        // and its water mask share one transform.
        poseStack.scale(Float.intBitsToFloat((0xc7ff259e | 0x787f259e) & (~2021598622 | ~-939580002)), Float.intBitsToFloat(0xdf1a3f22 & ~1620721442 | 0x609a3f22 & ~-551928030), Float.intBitsToFloat(0x20e292c2 & ~526553794 | 0x1f6292c2 & ~551719618));
        poseStack.mulPose(Axis.YP.rotationDegrees(Float.intBitsToFloat((0xf211b1b4 | 0xb0a5b1b4) & (~-1331318348 | ~-233721420))));
        // Lighting, outline colour and texture all come from the extracted state and the looked-up
        // pair, with no overlay tint.
        submitNodeCollector.submitModel(entityModel, boatRenderStateWithType, poseStack, entityModel.renderType(identifier), boatRenderStateWithType.lightCoords, OverlayTexture.NO_OVERLAY, boatRenderStateWithType.outlineColor, null);
        // The water mask is drawn only above water. It is submitted with Unit.INSTANCE as its
        // state, because that model reads nothing from the boat.
        if (!boatRenderStateWithType.isUnderWater) {
            submitNodeCollector.submitModel(this.waterMaskModel, Unit.INSTANCE, poseStack, this.waterMaskModel.renderType(identifier), boatRenderStateWithType.lightCoords, OverlayTexture.NO_OVERLAY, boatRenderStateWithType.outlineColor, null);
        }
        poseStack.popPose();
        super.submit(boatRenderStateWithType, poseStack, submitNodeCollector, cameraRenderState);
    }

    /**
     * Rewrites chars in place and returns a string built from them. For each index, a running
     * state is mixed from the key, the seed and the index, then XORed into the character. The seed
     * is then rotated and the key perturbed, so every position uses a different mask.
     */
    private static String decodeString(char[] chars, long key, int seed) {
        int mask = (int) ((long) -29780903 ^ -24948788);
        int state = (mask | seed) - (mask & seed);
        int start = (int) 1991558710L;
        int index = start & ~1991558710 | 0x76b4c636 & ~start;
        while (index < chars.length) {
            int keyBits = (int) key;
            int mixed = (state | keyBits) & (~keyBits | ~state);
            int base = (int) 1232366377L;
            int allBits = (base | 0xb68b94d6) & (~-1232366378 | ~base);
            int flipped = (index | allBits) - (index & allBits);
            int combined = (mixed | flipped) - (mixed & flipped);
            int offset = seed - index * chars.length;
            // The new state depends on the previous state through mixed, so the output for each
            // character depends on all earlier steps.
            state = index + ((~(combined & ~offset | offset & ~combined) + 1) * seed & ~index);
            char c = chars[index];
            chars[index] = (char) ((c | state) & (~state | ~c));
            // shift and the rotation below update seed and key for the next character.
            int shift = ((int) ((long) -2085979539 ^ -2085979502) | ~index) - ~index;
            int high = seed >>> ~shift + 1;
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
            ++index;
        }
        return new String(chars);
    }

    /**
     * Copies per-frame boat data into the render state, interpolated by partialTick, after the
     * superclass has filled the common entity fields.
     */
    @Override
    public void extractRenderState(ModBoat boat, BoatRenderStateWithType boatRenderStateWithType, float partialTick) {
        super.extractRenderState(boat, boatRenderStateWithType, partialTick);
        boatRenderStateWithType.yRot = boat.getYRot(partialTick);
        // Subtracting partialTick makes hurtTime fall smoothly between ticks instead of stepping
        // once per tick.
        boatRenderStateWithType.hurtTime = boat.getHurtTime() - partialTick;
        boatRenderStateWithType.hurtDir = boat.getHurtDir();
        // damageTime is clamped from below by Math.max, so the wobble factor in submit never drops
        // under that floor.
        boatRenderStateWithType.damageTime = Math.max(boat.getDamage() - partialTick, Float.intBitsToFloat((0xace127a2 | 0xace127a2) - (0xace127a2 & 0xace127a2)));
        boatRenderStateWithType.bubbleAngle = boat.getBubbleAngle(partialTick);
        boatRenderStateWithType.isUnderWater = boat.isUnderWater();
        boatRenderStateWithType.type = boat.getModBoatType();
        // rowingTime is sampled for two paddle indices, both computed from constants, and
        // interpolated by partialTick.
        boatRenderStateWithType.rowingTimeLeft = boat.getRowingTime((-516664199 | 0xe1345479) & (~-516664199 | ~-516664199), partialTick);
        boatRenderStateWithType.rowingTimeRight = boat.getRowingTime((int) ((long) -2097735750 ^ -2097735749), partialTick);
    }

    /**
     * Every texture uses the namespace in strings[2]. The path comes from the boat type's name
     * through the variant or base concatenation call site.
     */
    private static Identifier getTextureLocation(ModBoat.Type boatType, boolean variant) {
        Identifier identifier = variant ? Identifier.fromNamespaceAndPath(strings[2], BoatRenderer.variantTexturePath(boatType.getName())) : Identifier.fromNamespaceAndPath(strings[2], BoatRenderer.baseTexturePath(boatType.getName()));
        return identifier;
    }

    /**
     * Casting to the inferred type variable lets a checked Throwable escape without being
     * declared. The method always throws, so the caller's throw statement only satisfies the
     * compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Slot 0 caches the linked call site, or the LinkageError from linking it. Later calls reuse
     * whichever was stored first, so a failed link fails every call the same way.
     */
    private static String variantTexturePath(String string) {
        BootstrapLinkage bootstrapLinkage = BootstrapLinkage.cells.get(0);
        if (bootstrapLinkage == null) {
            try {
                // Linking goes through BootstrapLinkage.site, which checks that the produced
                // target has the (String)String type. The exact invocation below relies on that
                // type.
                bootstrapLinkage = BootstrapLinkage.keep(0, BootstrapLinkage.site(BoatRenderer.variantPathBootstrapHandle(), MethodHandles.lookup(), "", BoatRenderer.pathMethodType(), ""), null);
            }
            catch (LinkageError linkageError) {
                bootstrapLinkage = BootstrapLinkage.keep(0, null, linkageError);
            }
        }
        try {
            // invokeExact needs the call site type to match exactly: one String in and a String
            // out, cast as shown.
            return (String)((CallSite)bootstrapLinkage.get()).getTarget().invokeExact(string);
        }
        catch (Throwable throwable) {
            // pass rethrows any failure from the target unchanged, including checked exceptions.
            throw BootstrapLinkage.pass(throwable);
        }
    }

    /**
     * Slot 1 caches the bootstrap handle found by findStatic, or the LinkageError the lookup
     * produced. get() rethrows that error on every later call.
     */
    private static MethodHandle variantPathBootstrapHandle() {
        BootstrapLinkage bootstrapLinkage = BootstrapLinkage.cells.get(1);
        if (bootstrapLinkage == null) {
            try {
                bootstrapLinkage = BootstrapLinkage.keep(1, MethodHandles.lookup().findStatic(BoatRenderer.class, "", BoatRenderer.bootstrapMethodType()), null);
            }
            catch (ReflectiveOperationException reflectiveOperationException) {
                // A reflective lookup exception is converted into the matching LinkageError
                // subclass before it is cached.
                bootstrapLinkage = BootstrapLinkage.keep(1, null, BootstrapLinkage.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                bootstrapLinkage = BootstrapLinkage.keep(1, null, linkageError);
            }
        }
        return (MethodHandle)bootstrapLinkage.get();
    }

    /**
     * Matches the parameter list of the two path bootstrap methods: Lookup, name, MethodType and
     * recipe String, returning a CallSite.
     */
    private static MethodType bootstrapMethodType() {
        Class<?>[] classArray = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, classArray);
    }

    /**
     * The call site type for both texture paths: one String argument, the boat type name, and a
     * String result.
     */
    private static MethodType pathMethodType() {
        Class<?>[] classArray = {String.class};
        return MethodType.methodType(String.class, classArray);
    }

    /**
     * Mirrors variantTexturePath, but uses slot 2 for the call site and the base bootstrap handle.
     */
    private static String baseTexturePath(String string) {
        BootstrapLinkage bootstrapLinkage = BootstrapLinkage.cells.get(2);
        if (bootstrapLinkage == null) {
            try {
                bootstrapLinkage = BootstrapLinkage.keep(2, BootstrapLinkage.site(BoatRenderer.basePathBootstrapHandle(), MethodHandles.lookup(), "", BoatRenderer.pathMethodType(), ""), null);
            }
            catch (LinkageError linkageError) {
                bootstrapLinkage = BootstrapLinkage.keep(2, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)bootstrapLinkage.get()).getTarget().invokeExact(string);
        }
        catch (Throwable throwable) {
            throw BootstrapLinkage.pass(throwable);
        }
    }

    /**
     * Mirrors variantPathBootstrapHandle, but caches in slot 3.
     */
    private static MethodHandle basePathBootstrapHandle() {
        BootstrapLinkage bootstrapLinkage = BootstrapLinkage.cells.get(3);
        if (bootstrapLinkage == null) {
            try {
                bootstrapLinkage = BootstrapLinkage.keep(3, MethodHandles.lookup().findStatic(BoatRenderer.class, "", BoatRenderer.bootstrapMethodType()), null);
            }
            catch (ReflectiveOperationException reflectiveOperationException) {
                bootstrapLinkage = BootstrapLinkage.keep(3, null, BootstrapLinkage.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                bootstrapLinkage = BootstrapLinkage.keep(3, null, linkageError);
            }
        }
        return (MethodHandle)bootstrapLinkage.get();
    }

    static {
        // Runs once at class initialization, before any renderer instance can build texture
        // identifiers.
        BoatRenderer.initStrings();
    }

    // Lazily linked call sites, cached per slot together with any linkage failure.
    private static final class BootstrapLinkage {
        /**
         * Four slots: 0 and 2 hold call sites, 1 and 3 hold bootstrap handles. Each slot is
         * written at most once.
         */
        static final AtomicReferenceArray<BootstrapLinkage> cells = new AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;

        BootstrapLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps only the first value stored in a slot. A thread that loses a race
         * gets back the winner's entry, not its own.
         */
        static BootstrapLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new BootstrapLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * A cached error is thrown again on every access, so a slot that failed once never yields
         * a value.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap with the Lookup, name, MethodType and recipe. Errors pass through
         * unchanged. Any other throwable, including the type checks below, becomes a
         * BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the MethodType requested by the caller. The target must match it
                // exactly, or the later invokeExact would fail.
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
         * Checks that the bootstrap has at least two parameters and takes a Lookup first. It then
         * invokes the bootstrap and passes the result through an identity handle of type
         * arguments[2], which casts it to that class.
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
         * An existing LinkageError cause is returned as is. Otherwise the exception type picks the
         * error subclass, with IncompatibleClassChangeError as the fallback.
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
            // The cause is the original exception's cause when it has one, and the exception
            // itself otherwise.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Uses the same unchecked rethrow trick as rethrow, so a failing call site's exception
         * reaches the caller unwrapped.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
