/*
 * Draws the mod's Armadillo2 entity with the vanilla armadillo adult and baby models and a single
 * texture. The static block first allocates a string table, then fills it through initStrings and
 * decrypt, and only then builds the texture identifier from its first entry, so the order of these
 * steps matters. Each frame, createRenderState supplies a fresh state, extractRenderState copies
 * the entity's shell flag and three animation states into it, and getTextureLocation returns the
 * same texture for every state.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.animal.armadillo.ArmadilloModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ArmadilloRenderState;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class ArmadilloRenderer extends AgeableMobRenderer<Armadillo2, ArmadilloRenderState, ArmadilloModel> {
    private static final Identifier TEXTURE;
    private static String[] STRINGS;

    static {
        int i = (int) 1461056822L;
        // The array must exist before initStrings runs, because initStrings writes into it;
        // reversing the two lines would throw a NullPointerException.
        STRINGS = new String[(i | 0x5715f537) & (~1461056823 | ~i)];
        initStrings();
        // The index XORs a value with itself, so it is 0; withDefaultNamespace places the decoded
        // path in the default namespace.
        TEXTURE = Identifier.withDefaultNamespace(STRINGS[(int) ((long) 612430429 ^ 612430429)]);
    }

    @Override
    public void extractRenderState(Armadillo2 entity, ArmadilloRenderState renderState, float partialTick) {
        // The base class fills the shared ageable-mob fields before the armadillo-specific ones
        // below are added.
        super.extractRenderState(entity, renderState, partialTick);
        renderState.isHidingInShell = entity.shouldHideInShell();
        // copyFrom copies into the render state's own AnimationState objects, so the model
        // animates from this snapshot rather than from live entity state.
        renderState.peekAnimationState.copyFrom(entity.peekAnimationState);
        renderState.rollOutAnimationState.copyFrom(entity.rollOutAnimationState);
        renderState.rollUpAnimationState.copyFrom(entity.rollUpAnimationState);
    }

    @Override
    @NotNull
    public ArmadilloRenderState createRenderState() {
        return new ArmadilloRenderState();
    }

    @Override
    @NotNull
    public Identifier getTextureLocation(ArmadilloRenderState renderState) {
        return TEXTURE;
    }

    // Decodes an encoded string table entry in place.
    private static String decrypt(char[] chars, long key, int seed) {
        int mask = (int) ((long) -1785603182 ^ 1479746811);
        int state = (mask | seed) & (~seed | ~mask);
        for (int index = (int) ((long) 1662786028 ^ 1662786028); index < chars.length; index++) {
            int keyLow = (int) key;
            int t1 = state & ~keyLow | keyLow & ~state;
            int m = (int) 2060401882L;
            int m2 = (m | 0x8530c325) & (~-2060401883 | ~m);
            int t2 = index & ~m2 | m2 & ~index;
            int t3 = (t1 | t2) - (t1 & t2);
            int t4 = seed - index * chars.length;
            state = index + ((~(t3 & ~t4 | t4 & ~t3) + 1) * seed & ~index);
            char c = chars[index];
            // (c | state) - (c & state) equals c XOR state, so each char is XORed with a state
            // value that depends on the key, the seed and the index.
            chars[index] = (char) ((c | state) - (c & state));
            int k = (int) -1627718701L;
            int shift = (k & ~-1627718868 | 0x9efafb2c & ~k | ~index) - ~index;
            int t5 = seed >>> ~(shift - 1);
            // seed >>> -shift and seed << shift have no bits in common, so adding them rotates
            // seed left by shift.
            seed = t5 + (seed << shift & ~t5);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    public ArmadilloRenderer(EntityRendererProvider.Context context) {
        // The last argument is the shadow radius, built from an int bit pattern by
        // Float.intBitsToFloat.
        super(context, new ArmadilloModel(context.bakeLayer(ModelLayers.ARMADILLO)), new ArmadilloModel(context.bakeLayer(ModelLayers.ARMADILLO_BABY)), Float.intBitsToFloat((0x7e83c892 | 0x404f045f) & (~1078920287 | ~2122565778)));
    }

    private static void initStrings() {
        String[] strings = STRINGS;
        int i = (int) 1919875315L;
        char[] chars = "".toCharArray();
        int i1 = (int) 361435423L;
        // The slot index XORs a value with itself, so the decoded string lands in slot 0, which
        // the static block reads for TEXTURE.
        strings[i & ~1919875315 | 0x726ef8f3 & ~i] = decrypt(chars, 0xea16e63737f4203bL ^ 0xea16e63737f4d7d2L, (i1 | 0xff075a97) - (i1 & ~0xf8a568));
    }
}
