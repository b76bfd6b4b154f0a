/*
 * Draws PetTurtle entities with the standard turtle model and one fixed texture. The texture
 * identifier is read from a string table that is decoded when the class loads. Each frame,
 * extractRenderState copies the usual mob state and sets isOnLand only when the turtle is on the
 * ground and out of water.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.animal.turtle.TurtleModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.TurtleRenderState;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class TurtleRenderer extends MobRenderer<PetTurtle, TurtleRenderState, TurtleModel> {
    private static String[] strings;
    private static final Identifier texture;

    static {
        int sizeSeed = (int) -492201682L;
        strings = new String[sizeSeed & ~-492201681 | 0xe2a9992f & ~sizeSeed];
        initStrings();
        texture = Identifier.withDefaultNamespace(strings[(int) ((long) 607072220 ^ 607072220)]);
    }

    // Decodes an encoded string table entry in place.
    private static String decodeChars(char[] chars, long key, int hash) {
        int maskSeed = (int) -1767641058L;
        int mask = maskSeed & ~-1005892693 | 0xc40b4bab & ~maskSeed;
        int h = mask & ~hash | hash & ~mask;
        int startSeed = (int) -1190570695L;
        for (int i = startSeed & ~-1190570695 | 0xb9095539 & ~startSeed; i < chars.length; i++) {
            int keyBits = (int) key;
            int mixed = (h | keyBits) & (~keyBits | ~h);
            int constSeed = (int) -128204791L;
            int constMask = (constSeed | 0x7a43ff6) & (~128204790 | ~constSeed);
            int indexMix = i & ~constMask | constMask & ~i;
            int combined = (mixed | indexMix) - (mixed & indexMix);
            int offset = hash - i * chars.length;
            h = i + (~(((combined | offset) & (~offset | ~combined)) - 1) * hash & ~i);
            char c = chars[i];
            chars[i] = (char) (c & ~h | h & ~c);
            int shift = ((int) ((long) 651904678 ^ 651904601) | ~i) - ~i;
            int high = hash >>> ~(shift - 1);
            hash = high + (hash << shift & ~high);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    @Override
    @NotNull
    public TurtleRenderState createRenderState() {
        return new TurtleRenderState();
    }

    @Override
    public void extractRenderState(PetTurtle entity, TurtleRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        int onLand;
        // A turtle that is swimming, or in the air, gets isOnLand false.
        if (!entity.isInWater() && entity.onGround()) {
            onLand = (int) ((long) 1674564831 ^ 1674564830);
        } else {
            int falseSeed = (int) -1999462518L;
            onLand = (falseSeed | 0x88d29f8a) - (falseSeed & 0x88d29f8a);
        }
        state.isOnLand = onLand != 0;
    }

    private static void initStrings() {
        String[] table = TurtleRenderer.strings;
        int indexSeed = (int) -904117782L;
        char[] chars = ""
                .toCharArray();
        int hashSeed = (int) -702734248L;
        table[indexSeed & ~-904117782 | 0xca1c41ea & ~indexSeed] = decodeChars(chars, 0x6e544eab34c815d1L ^ 0x6e544eab34c877d3L,
                (hashSeed | 0xae16bfd4) - (hashSeed & 0xae16bfd4));
    }

    /**
     * The model is baked from the standard turtle layer; the float argument is the renderer's
     * shadow radius.
     */
    public TurtleRenderer(EntityRendererProvider.Context context) {
        super(context, new TurtleModel(context.bakeLayer(ModelLayers.TURTLE)),
                Float.intBitsToFloat((0x9c9b670 | 0x36fa8543) & (~922387779 | ~164214384)));
    }

    @Override
    @NotNull
    public Identifier getTextureLocation(TurtleRenderState state) {
        // Every render state gets the same texture, so all pet turtles look alike.
        return texture;
    }
}
