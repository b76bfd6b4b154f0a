/*
 * Draws ExotelCow entities with the cow model for adults and the baby cow model for young ones,
 * choosing one of two texture identifiers by the render state's isBaby flag. Both identifiers are
 * built in the static initializer from entries of a string table that initStrings fills through
 * decodeString, so the table must be filled before they are read. Render-state creation and
 * extraction pass through thin wrappers to a plain LivingEntityRenderState and the superclass
 * extraction.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.animal.cow.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class CowRenderer extends AgeableMobRenderer<ExotelCow, LivingEntityRenderState, CowModel> {
    private static final Identifier ADULT_TEXTURE;
    private static final Identifier BABY_TEXTURE;
    private static String [] ENCODED_STRINGS;

    static {
        // Must come first, because the identifiers below index ENCODED_STRINGS, which stays null
        // until initStrings allocates it.
        initStrings();
        ADULT_TEXTURE = Identifier.fromNamespaceAndPath(ENCODED_STRINGS[(0x69d304a | 0x69d304a) - (0x69d304a & 0x69d304a)], ENCODED_STRINGS[(int)(0xf7b20b4701296534L ^ 0x1296535L)]);
        BABY_TEXTURE = Identifier.fromNamespaceAndPath(ENCODED_STRINGS[(0x165e1382 | 0x165e1382) - (0x165e1382 & 0x165e1382)], ENCODED_STRINGS[(0xa2791085 | 0xa2791087) - (0xa2791085 & 0xa2791087)]);
    }

    public CowRenderer(EntityRendererProvider.Context context) {
        // The last argument is a float rebuilt from raw int bits and passed as the renderer's
        // shadow radius.
        super(context, new CowModel(context.bakeLayer(ModelLayers.COW)), new CowModel(context.bakeLayer(ModelLayers.COW_BABY)), Float.intBitsToFloat(0x80f2dce ^ 0x373c1efd));
    }

    public Identifier getTextureLocation(LivingEntityRenderState livingEntityRenderState) {
        if (livingEntityRenderState.isBaby) {
            return BABY_TEXTURE;
        } else {
            return ADULT_TEXTURE;
        }
    }

    public LivingEntityRenderState createLivingRenderState() {
        return new LivingEntityRenderState();
    }

    public void extractCowState(ExotelCow entity, LivingEntityRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
    }

    public void extractRenderState(ExotelCow entity, LivingEntityRenderState state, float partialTick) {
        this.extractCowState(entity, state, partialTick);
    }

    public LivingEntityRenderState createRenderState() {
        return this.createLivingRenderState();
    }

    /**
     * Transforms the array in place, XORing each char with a key built from the running int c, the
     * low bits of p1 and the complement of the index. After each char, c is rotated left by 3 and
     * mixed with the index, and p1 absorbs the index, so each position gets a different key. The
     * compound ^= narrows to char, keeping only the low 16 bits of each key.
     */
    private static String decodeString (char [] encodedChars , long p1 , int p2 ){
        int c=p2;
        for ( int i=0;i< encodedChars.length;i++){
            encodedChars[i]^=c^(int)p1^~i;
            c=Integer.rotateLeft(c,3)^i*1850440538;
            p1^=i;
        }
        return new String ( encodedChars );
    }
    private static void fillStrings() {
        ENCODED_STRINGS[0] = decodeString(
            "".toCharArray(),
            0xdf83277a9d90a21eL ^ 0x5b5ccc40723b123L,
            -1458745046
        );
        ENCODED_STRINGS[1] = decodeString(
            "".toCharArray(),
            0x69f59886f48ef395L ^ 0x5d22456060aa01feL,
            -1448819281
        );
        ENCODED_STRINGS[2] = decodeString(
            "".toCharArray(),
            0x2ab00b7c5ee75f01L ^ 0xd991440200e27fddL,
            -1929912586
        );
    }
    /**
     * Allocates exactly the three slots that fillStrings writes.
     */
    private static void initStrings() {
        ENCODED_STRINGS = new String[3];
        fillStrings();
    }
}
