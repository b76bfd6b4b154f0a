/*
 * Builds six block-atlas materials once, when the class initializes, each from a
 * namespace-and-path identifier whose two text parts come from a small string table. The static
 * initializer first fills the table through initStrings, which runs each entry through
 * decryptString, and only then reads entries to form identifiers. Each identifier then goes
 * through the shared blocks material mapper. Because the table is populated before any lookup, all
 * six public fields are set by the time other code can read them.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.MaterialMapper;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.Identifier;

public class BlockMaterials {

    /**
     * Each material is assigned once during class initialization and is shared read-only
     * afterwards.
     */
    public static final Material mainMaterial;
    public static final Material secondaryMaterial;
    public static final Material tertiaryMaterial;
    public static final Material quaternaryMaterial;
    public static final Material quinaryMaterial;
    public static final Material senaryMaterial;
    
    /**
     * String table written by initStrings and read only inside the static block; its length must
     * cover every index the static block computes.
     */
    private static String[] encodedStrings = new String[(int)((long)1224399439^(long)1224399432)];

    /**
     * Must run before any table entry is read, otherwise the lookups below see null and pass null
     * text into Identifier construction.
     */
    private static void initStrings() {
        encodedStrings[(int)((long)1105238532^(long)1105238532)] = decryptString("".toCharArray(), (long)0x7a4439f7db9d7efcL^(long)0x7a4439f7db9d0a62L, (int)((long)1135452942^(long)-406254175));
        encodedStrings[(int)((long)-1165126252^(long)-1165126251)] = decryptString("".toCharArray(), (long)0xe5cef155ae2a9d99L^(long)0xe5cef155ae2af9d4L, (int)((long)-1567491952^(long)-706718878));
        encodedStrings[(int)((long)1470866600^(long)1470866602)] = decryptString("".toCharArray(), (long)0xaa156240d227d4c8L^(long)0xaa156240d22780d6L, (int)((long)1172358727^(long)305208706));
        encodedStrings[(int)((long)-1785347^(long)-1785346)] = decryptString("".toCharArray(), (long)0xa619f1d7f0e7999cL^(long)0xa619f1d7f0e74954L, (int)((long)607122804^(long)355769705));
        encodedStrings[(int)((long)-634157175^(long)-634157171)] = decryptString("".toCharArray(), (long)0x9452f274a9199fb3L^(long)0x9452f274a918db1fL, (int)((long)1828000652^(long)700139695));
        encodedStrings[(int)((long)707506337^(long)707506340)] = decryptString("".toCharArray(), (long)0x366ecfcdb37f92adL^(long)0x366ecfcdb37f99e7L, (int)((long)1876771039^(long)1342533182));
        encodedStrings[(int)((long)-1285337653^(long)-1285337651)] = decryptString("".toCharArray(), (long)0x28f7811c8de76133L^(long)0x28f7811c8de62808L, (int)((long)470190186^(long)1624892926));
    }

    // Decodes a string table entry in place, evolving the key with every character.
    private static String decryptString(char[] inputChars, long p1, int p2) {
        // The starting key mixes a fixed constant with p2, so identical input characters decode
        // differently for different p2 values.
        int key = (1595574752 ^ -176975206) ^ p2;
        for (int i = 0; i < inputChars.length; i++) {
            // The key for each character depends on the previous key, the position i, p1 and the
            // current p2, so characters must be processed strictly in order; changing one step
            // alters every later character.
            int mixed = key ^ (int)p1 ^ ~i;
            int offset = p2 - i * inputChars.length;
            key = i + (-(mixed ^ offset) * p2 & ~i);
            inputChars[i] = (char)(inputChars[i] ^ key);
            // Rotates p2 left by i & 255 bits each step, with Java masking the shift count to five
            // bits, so i = 3 rotates by 3 and i = 35 also by 3; p1 absorbs the same shift, so both
            // parameters evolve along with the key.
            int shift = i & 255;
            int high = p2 >>> -shift;
            p2 = high + (p2 << shift & ~high);
            p1 ^= shift;
        }
        // The caller's array is overwritten in place and the result always has the same length as
        // the input.
        return new String(inputChars);
    }

    static {
        initStrings();
        // Each namespace lookup in this block indexes the table with a value XORed with itself, so
        // all six materials share one namespace entry and differ only in their path entries.
        String materialPath = encodedStrings[(int)((long)-69728569^(long)-69728569)];
        mainMaterial = Sheets.BLOCKS_MAPPER.apply(Identifier.fromNamespaceAndPath(materialPath, encodedStrings[(int)((long)555457088^(long)555457094)]));
        // The local aliases all refer to the same Sheets.BLOCKS_MAPPER, which turns each
        // identifier into a Material on the block sheet.
        MaterialMapper mat = Sheets.BLOCKS_MAPPER;
        String secondaryNamespace = encodedStrings[(int)((long)-437019073^(long)-437019073)];
        // The masked index expression below must land inside the table, or class initialization
        // throws and leaves every material field unusable.
        int secondaryMask = ~-548113588;
        secondaryMaterial = mat.apply(Identifier.fromNamespaceAndPath(secondaryNamespace, encodedStrings[(int)((int)-548113591 & secondaryMask | ((int)-548113591 ^ 0xFFFFFFFF) & 0xDF54734C)]));
        MaterialMapper mat2 = Sheets.BLOCKS_MAPPER;
        String tertiaryNamespace = encodedStrings[(int)((long)-1055992384^(long)-1055992384)];
        String tertiaryPath = tertiaryNamespace;
        // Whatever the arithmetic yields, an out-of-range result here fails class loading just as
        // an out-of-range index would anywhere else in this block.
        tertiaryMaterial = mat2.apply(Identifier.fromNamespaceAndPath(tertiaryPath, encodedStrings[(int)(((int)-449147628 | 0xE53A8D17) - ((int)-449147628 & 0xE53A8D17))]));
        MaterialMapper mat3 = Sheets.BLOCKS_MAPPER;
        String quaternaryNamespace = encodedStrings[(int)((long)514542561^(long)514542561)];
        int quaternaryIndex = (int)((long)886622011^(long)886622009);
        String quaternaryPath = quaternaryNamespace;
        quaternaryMaterial = mat3.apply(Identifier.fromNamespaceAndPath(quaternaryPath, encodedStrings[quaternaryIndex]));
        quinaryMaterial = Sheets.BLOCKS_MAPPER.apply(Identifier.fromNamespaceAndPath(encodedStrings[(int)((long)928858863^(long)928858863)], encodedStrings[(int)((long)1450435307^(long)1450435311)]));
        MaterialMapper senaryMat = Sheets.BLOCKS_MAPPER;
        String senaryNamespace = encodedStrings[(int)((long)1974290284^(long)1974290284)];
        String senaryPath = senaryNamespace;
        senaryMaterial = senaryMat.apply(Identifier.fromNamespaceAndPath(senaryPath, encodedStrings[(int)(((int)-2036008894 | 0x86A4F843) - ((int)-2036008894 & 0x86A4F843))]));
    }
}
