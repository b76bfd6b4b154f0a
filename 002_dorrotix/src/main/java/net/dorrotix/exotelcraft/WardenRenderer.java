/*
 * Renders CustomWarden entities with the standard warden model plus five extra emissive layers.
 * The layers are drawn over it for bioluminescence, pulsating spots, a glow copy of the spots,
 * tendrils and the heart. Texture identifiers are built when the class loads, from strings that
 * initStrings decodes into stringTable. Each frame, extractRenderState copies the entity's
 * animation values and animation states into a WardenRenderState. The layers' alpha functions then
 * read that state, along with the animation time, to fade each layer in and out.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Function;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.warden.WardenModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LivingEntityEmissiveLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.WardenRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public class WardenRenderer extends MobRenderer<CustomWarden, WardenRenderState, WardenModel> {
    /**
     * The five texture fields are final and are assigned only in the static block, each from a
     * namespace entry and a path entry of stringTable.
     */
    private static final Identifier baseTexture;
    private static final Identifier heartTexture;
    private static final Identifier pulsatingSpotsGlowTexture;
    /**
     * Filled by initStrings at class load. It must be fully written before the static block reads
     * it to build identifiers.
     */
    private static String[] stringTable = new String[(int) ((long) 1925355534 ^ 1925355528)];
    private static final Identifier bioluminescentTexture;
    private static final Identifier pulsatingSpotsTexture;

    public WardenRenderer(EntityRendererProvider.Context context) {
        // The main model uses the standard warden layer. The float passed to MobRenderer is the
        // shadow radius.
        super(context, new WardenModel(context.bakeLayer(ModelLayers.WARDEN)), Float.intBitsToFloat(0x26a92cfd & ~433015451 | 0x19cf4a9b & ~648621309));
        // Each extra layer bakes its own model from a dedicated layer definition, so its parts can
        // be drawn with a separate texture and alpha.
        WardenModel wardenModel = new WardenModel(context.bakeLayer(ModelLayers.WARDEN_BIOLUMINESCENT));
        WardenModel wardenModel2 = new WardenModel(context.bakeLayer(ModelLayers.WARDEN_PULSATING_SPOTS));
        WardenModel wardenModel3 = new WardenModel(context.bakeLayer(ModelLayers.WARDEN_TENDRILS));
        WardenModel wardenModel4 = new WardenModel(context.bakeLayer(ModelLayers.WARDEN_HEART));
        // Layers draw in the order they are added. This first one returns the same alpha for every
        // state and time.
        this.addLayer((RenderLayer)new LivingEntityEmissiveLayer(this, state -> bioluminescentTexture, (state, f) -> Float.intBitsToFloat((0x9d72bc86 | 0xa2f2bc86) - (0x9d72bc86 & 0xa2f2bc86)), (EntityModel)wardenModel, (Function<Identifier, RenderType>) RenderTypes::entityTranslucentEmissive, (int) ((long) -1114173388 ^ -1114173388) != 0));
        Function glowTexFunction = (Function<WardenRenderState, Identifier>) state -> pulsatingSpotsTexture;
        // Alpha follows the cosine of the animation time scaled by a fixed factor and amplitude.
        // Math.max clamps it to a fixed floor, so when the cosine term swings down to its negative
        // peak, the floor is used instead.
        LivingEntityEmissiveLayer.AlphaFunction tentacleAlphaFunction = (state, f) -> Math.max(Float.intBitsToFloat(0x7ae70a61 & ~2061961825 | 0x7ae70a61 & ~2061961825), Mth.cos(f * Float.intBitsToFloat(0xfac1987d & ~-939931247 | 0xc7f9c991 & ~-87975811)) * Float.intBitsToFloat((0x2940ee3c | 0x17c0ee3c) & (~398519868 | ~692121148)));
        Function renderTypeFunction = (Function<Identifier, RenderType>) RenderTypes::entityTranslucentEmissive;
        this.addLayer((RenderLayer)new LivingEntityEmissiveLayer(this, glowTexFunction, tentacleAlphaFunction, (EntityModel)wardenModel2, (Function<Identifier, RenderType>)renderTypeFunction, (int) ((long) 483106002 ^ 483106002) != 0));
        // Shares wardenModel2 with the spots layer above but uses a glow texture. A constant added
        // inside the cosine shifts this layer's pulse phase away from the spots.
        this.addLayer((RenderLayer)new LivingEntityEmissiveLayer(this, state -> pulsatingSpotsGlowTexture, (state, f) -> Math.max(Float.intBitsToFloat((0xd024c623 | 0xd024c623) & (~-802896349 | ~-802896349)), Mth.cos(f * Float.intBitsToFloat((0x685a6a51 | 0x55623bbd) - (0x685a6a51 & 0x55623bbd)) + Float.intBitsToFloat(0x3dcce067 & ~2105929660 | 0x7d85efbc & ~1036836967)) * Float.intBitsToFloat((0xdc3af8f8 | 0xe2baf8f8) - (0xdc3af8f8 & 0xe2baf8f8))), (EntityModel)wardenModel2, (Function<Identifier, RenderType>) RenderTypes::entityTranslucentEmissive, (int) ((long) 1507545259 ^ 1507545259) != 0));
        Function function = (Function<WardenRenderState, Identifier>) state -> baseTexture;
        LivingEntityEmissiveLayer.AlphaFunction alphaFunction = (state, f) -> ((WardenRenderState) state).tendrilAnimation;
        Function renderTypeFunction2 = (Function<Identifier, RenderType>) RenderTypes::entityTranslucentEmissive;
        // The tendril layer draws baseTexture on the tendril model. Its alpha is tendrilAnimation,
        // so it depends on extractRenderState having set that value for this frame.
        this.addLayer((RenderLayer)new LivingEntityEmissiveLayer(this, function, alphaFunction, (EntityModel)wardenModel3, (Function<Identifier, RenderType>)renderTypeFunction2, (int) ((long) -955195598 ^ -955195598) != 0));
        Function function3 = (Function<WardenRenderState, Identifier>) state -> heartTexture;
        LivingEntityEmissiveLayer.AlphaFunction alphaFunction2 = (state, f) -> ((WardenRenderState) state).heartAnimation;
        Function renderTypeFunction3 = (Function<Identifier, RenderType>) RenderTypes::entityTranslucentEmissive;
        // The heart layer fades with heartAnimation, which is also filled per frame by
        // extractRenderState.
        this.addLayer((RenderLayer)new LivingEntityEmissiveLayer(this, function3, alphaFunction2, (EntityModel)wardenModel4, (Function<Identifier, RenderType>)renderTypeFunction3, (int) ((long) 1767096587 ^ 1767096587) != 0));
    }

    @Override
    public Identifier getTextureLocation(WardenRenderState wardenRenderState) {
        // The base pass returns baseTexture whatever the render state.
        return baseTexture;
    }

    private static void initStrings() {
        // Each slot is written once by decryptString with its own long and int keys. A fresh array
        // comes from toCharArray each time, because decryptString overwrites the array it is
        // given.
        stringTable[(int) ((long) -778580880 ^ -778580880)] = decryptString("".toCharArray(), (long) (0x5d116b2f24a4e0a1L ^ 0x5d116b2f24a47600L), 164037764 ^ 0x63414dee);
        stringTable[(int) ((long) 1139631 ^ 1139630)] = decryptString("".toCharArray(), (long) (0x5bc36aefc32cf362L ^ 0x5bc36aefc32dcc21L), 476326928 ^ 0x35ffe016);
        stringTable[(int) ((long) -1163858317 ^ -1163858319)] = decryptString("".toCharArray(), (long) (0x2f40b48b0436c1b2L ^ 0x2f40b48b043681d9L), 2065069095 ^ 0x52c5da87);
        stringTable[(int) ((long) -1909022828 ^ -1909022825)] = decryptString("".toCharArray(), (long) (0x6c8eadd8014872d5L ^ 0x6c8eadd80148fc93L), (int) ((long) 112251299 ^ -898280160));
        stringTable[(int) ((long) 2021622569 ^ 2021622573)] = decryptString("".toCharArray(), (long) (0x4d8ee725804686c1L ^ 0x4d8ee7258047f128L), (int) ((long) -1876574646 ^ 1886841891));
        stringTable[(int) ((long) 1468305856 ^ 1468305861)] = decryptString("".toCharArray(), (long) (0x294e159460374a32L ^ 0x294e15946037a43fL), (int) ((long) -1477803592 ^ -1492157490));
    }

    @Override
    public WardenRenderState createRenderState() {
        return new WardenRenderState();
    }

    @Override
    public void extractRenderState(CustomWarden warden, WardenRenderState wardenRenderState, float f) {
        // The superclass fills the common mob fields first. The warden-specific values are then
        // sampled at the partial tick f.
        super.extractRenderState(warden, wardenRenderState, f);
        wardenRenderState.tendrilAnimation = warden.getTendrilAnimation(f);
        wardenRenderState.heartAnimation = warden.getHeartAnimation(f);
        // The animation states are copied rather than shared, so the render state stays a snapshot
        // of this frame even when the entity ticks later.
        wardenRenderState.roarAnimationState.copyFrom(warden.roarAnimationState);
        wardenRenderState.sniffAnimationState.copyFrom(warden.sniffAnimationState);
        wardenRenderState.emergeAnimationState.copyFrom(warden.emergeAnimationState);
        wardenRenderState.diggingAnimationState.copyFrom(warden.diggingAnimationState);
        wardenRenderState.attackAnimationState.copyFrom(warden.attackAnimationState);
        wardenRenderState.sonicBoomAnimationState.copyFrom(warden.sonicBoomAnimationState);
    }

    // Decodes one obfuscated string table entry in place
    private static String decryptString(char[] chArray, long l, int n) {
        long l2 = l;
        // Each character is XORed with a rolling key n2, built from the previous key, the low bits
        // of l2, the index and n. After each step, n is rotated left by the index's low byte and
        // l2 is XORed with that byte. Every character therefore depends on all earlier steps, and
        // decoding must run from index 0 upward.
        int n2 = 1856205317 ^ 0x95d6401b ^ n;
        for (int i = 0; i < chArray.length; ++i) {
            int n3 = n2 ^ (int) l2 ^ ~i;
            n2 = i + (-(n3 ^ (n - i * chArray.length)) * n & ~i);
            chArray[i] = (char) (chArray[i] ^ n2);
            int n4 = i & 0xFF;
            n = Integer.rotateLeft(n, n4);
            l2 ^= (long) n4;
        }
        return new String(chArray);
    }

    static {
        // The identifiers below read stringTable, so initStrings must run first. Static
        // initialisers run in textual order, and the stringTable array is created earlier in that
        // order.
        WardenRenderer.initStrings();
        baseTexture = Identifier.fromNamespaceAndPath(stringTable[(int) ((long) 285043448 ^ 285043449)], stringTable[(int) ((long) -1301935981 ^ -1301935983)]);
        bioluminescentTexture = Identifier.fromNamespaceAndPath(stringTable[(int) ((long) -2017486912 ^ -2017486911)], stringTable[(int) ((long) -1388874554 ^ -1388874554)]);
        heartTexture = Identifier.fromNamespaceAndPath(stringTable[(int) ((long) 2113326140 ^ 2113326141)], stringTable[(int) ((long) 946090450 ^ 946090449)]);
        pulsatingSpotsTexture = Identifier.fromNamespaceAndPath(stringTable[(int) ((long) -171690031 ^ -171690032)], stringTable[(int) ((long) 1447112796 ^ 1447112793)]);
        pulsatingSpotsGlowTexture = Identifier.fromNamespaceAndPath(stringTable[(int) ((long) 654413132 ^ 654413133)], stringTable[(int) ((long) -615160397 ^ -615160393)]);
    }
}
