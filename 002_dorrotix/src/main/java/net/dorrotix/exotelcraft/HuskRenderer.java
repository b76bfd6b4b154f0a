/*
 * Renders husk-model zombies with one fixed texture. The static block fills a string table through
 * decryptString, then builds the texture identifier from entries 0 and 1 as namespace and path.
 * getTextureLocation returns that one identifier for every render state, and the constructor
 * passes the husk model and armor layers for adult and baby to ZombieRenderer.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;

public class HuskRenderer extends ZombieRenderer {
    private static String[] stringTable = new String[2008571241 ^ 2008571243];

    static {
        // This must run before texture is built, because building it reads the table. The table
        // field is declared above this block, so it already exists here.
        initStrings();
        // A value XORed with itself is zero, so the namespace is entry 0 and the path is entry 1.
        texture = Identifier.fromNamespaceAndPath(stringTable[1719272251 ^ 1719272251], stringTable[1]);
    }

    // Each char is XORed with a rolling state derived from the key and the magic value.
    private static String decryptString(char[] charArray, long key, int magic) {
        int i = 0xceb0c33c ^ magic;
        for (int j = 0; j < charArray.length; j++) {
            int mixed = i ^ (int) key ^ ~j;
            int offset = magic - j * charArray.length;
            i = j + (-(mixed ^ offset) * magic & ~j);
            charArray[j] ^= i;
            int shift = j & 255;
            int high = magic >>> -shift;
            magic = high + (magic << shift & ~high);
            key ^= shift;
        }
        return new String(charArray);
    }

    private final static Identifier texture;

    public HuskRenderer(EntityRendererProvider.Context context) {
        super(context, ModelLayers.HUSK, ModelLayers.HUSK_BABY, ModelLayers.HUSK_ARMOR, ModelLayers.HUSK_BABY_ARMOR);
    }

    @Override
    public Identifier getTextureLocation(ZombieRenderState zombieRenderState) {
        return texture;
    }

    private static void initStrings() {
        stringTable[0] = decryptString("".toCharArray(), 0x67f1f16b82a4bf46L ^ 0x67f1f16b82a4b9a4L, -958695645 ^ 0x2234d3f0);
        stringTable[1] = decryptString("".toCharArray(), 0xa333eea9d92651a7L ^ 0xa333eea9d926a8aeL, 1008274400 ^ -784062694);
    }
}
