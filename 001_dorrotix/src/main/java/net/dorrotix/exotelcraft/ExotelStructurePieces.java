/*
 * Registers 27 structure piece types in the built-in structure piece registry while the class is
 * initialized, and keeps each type in a public static field. The static block first fills the
 * string table. Entry 0 is the namespace shared by every identifier, and entries 1 to 27 are the
 * piece names, in the order of the fields. It then registers the DungeonPieces and StructurePieces
 * types as contextless pieces and RuinedPortalPiece as a template piece. Startup code calls
 * initialize() only to trigger this loading, so registration happens at a point it chooses.
 */
package net.dorrotix.exotelcraft;

import java.util.Locale;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.structures.RuinedPortalPiece;

public class ExotelStructurePieces {
    public static final StructurePieceType pieceType01;
    public static final StructurePieceType pieceType02;
    public static final StructurePieceType pieceType03;
    public static final StructurePieceType pieceType04;
    public static final StructurePieceType pieceType05;
    public static final StructurePieceType pieceType06;
    public static final StructurePieceType pieceType07;
    public static final StructurePieceType pieceType08;
    public static final StructurePieceType pieceType09;
    public static final StructurePieceType pieceType10;
    public static final StructurePieceType pieceType11;
    public static final StructurePieceType pieceType12;
    public static final StructurePieceType pieceType13;
    public static final StructurePieceType pieceType14;
    public static final StructurePieceType pieceType15;
    public static final StructurePieceType pieceType16;
    public static final StructurePieceType pieceType17;
    public static final StructurePieceType pieceType18;
    public static final StructurePieceType pieceType19;
    public static final StructurePieceType pieceType20;
    public static final StructurePieceType pieceType21;
    public static final StructurePieceType pieceType22;
    public static final StructurePieceType pieceType23;
    public static final StructurePieceType pieceType24;
    public static final StructurePieceType pieceType25;
    public static final StructurePieceType pieceType26;
    public static final StructurePieceType pieceType27;
    /**
     * Built once by initStrings before any registration reads it. Each index past 0 lines up with
     * the pieceType field of the same number.
     */
    private static String[] strings;
    /**
     * The parameter type fixes which functional interface the constructor reference is matched
     * against, here ContextlessType, before it is widened to StructurePieceType for registration.
     */
    private static StructurePieceType registerContextlessPiece(StructurePieceType.ContextlessType type, String name) {
        return registerPieceType(type, name);
    }

    /**
     * Same as the contextless wrapper, but matches the constructor reference against
     * StructureTemplateType.
     */
    private static StructurePieceType registerTemplatePiece(StructurePieceType.StructureTemplateType type, String name) {
        return registerPieceType(type, name);
    }

    /**
     * Lower-cases the name with Locale.ROOT so the identifier path does not depend on the default
     * locale, then registers the type under that namespace and path and returns the same instance.
     */
    private static StructurePieceType registerPieceType(StructurePieceType type, String name) {
        return (StructurePieceType) Registry.register(BuiltInRegistries.STRUCTURE_PIECE, Identifier.fromNamespaceAndPath(strings[0], name.toLowerCase(Locale.ROOT)), type);
    }

    /**
     * Has no body; a call makes the JVM initialize the class if it has not been, which runs the
     * static block and registers every piece type exactly once.
     */
    public static void initialize() {
    }

    static {
        // Must run first: every registration below indexes the string table, which would otherwise
        // still be null and throw a NullPointerException.
        initStrings();
        pieceType01 = registerContextlessPiece(DungeonPieces.ChestCorridor::new, strings[1]);
        pieceType02 = registerContextlessPiece(DungeonPieces.FillerCorridor::new, strings[2]);
        pieceType03 = registerContextlessPiece(DungeonPieces.FiveCrossing::new, strings[3]);
        pieceType04 = registerContextlessPiece(DungeonPieces.LeftTurn::new, strings[4]);
        pieceType05 = registerContextlessPiece(DungeonPieces.Library::new, strings[5]);
        pieceType06 = registerContextlessPiece(DungeonPieces.BossRoom::new, strings[6]);
        pieceType07 = registerContextlessPiece(DungeonPieces.PrisonHall::new, strings[7]);
        pieceType08 = registerContextlessPiece(DungeonPieces.RightTurn::new, strings[8]);
        pieceType09 = registerContextlessPiece(DungeonPieces.RoomCrossing::new, strings[9]);
        pieceType10 = registerContextlessPiece(DungeonPieces.StairsDown::new, strings[10]);
        pieceType11 = registerContextlessPiece(DungeonPieces.StartPiece::new, strings[11]);
        pieceType12 = registerContextlessPiece(DungeonPieces.Straight::new, strings[12]);
        pieceType13 = registerContextlessPiece(DungeonPieces.StraightStairsDown::new, strings[13]);
        pieceType14 = registerContextlessPiece(StructurePieces.House1::new, strings[14]);
        pieceType15 = registerContextlessPiece(StructurePieces.Field1::new, strings[15]);
        pieceType16 = registerContextlessPiece(StructurePieces.Field2::new, strings[16]);
        pieceType17 = registerContextlessPiece(StructurePieces.Torch::new, strings[17]);
        pieceType18 = registerContextlessPiece(StructurePieces.Hall::new, strings[18]);
        pieceType19 = registerContextlessPiece(StructurePieces.House4Garden::new, strings[19]);
        pieceType20 = registerContextlessPiece(StructurePieces.WoodHut::new, strings[20]);
        pieceType21 = registerContextlessPiece(StructurePieces.Church::new, strings[21]);
        pieceType22 = registerContextlessPiece(StructurePieces.House2::new, strings[22]);
        pieceType23 = registerContextlessPiece(StructurePieces.Start::new, strings[23]);
        pieceType24 = registerContextlessPiece(StructurePieces.Path::new, strings[24]);
        pieceType25 = registerContextlessPiece(StructurePieces.House3::new, strings[25]);
        pieceType26 = registerContextlessPiece(StructurePieces.Well::new, strings[26]);
        // The only template-based piece, so it goes through registerTemplatePiece rather than the
        // contextless wrapper.
        pieceType27 = registerTemplatePiece(RuinedPortalPiece::new, strings[27]);
    }

    // Decodes one entry of the string table.
    private static String decodeString(char[] chars, long key, int seed) {
        // Each character is XORed with the current mix, the low 32 bits of the key and the bitwise
        // complement of its index. After that, the mix is rotated left by 3 and XORed with the
        // index times a fixed multiplier, and the key is XORed with the index, so each position
        // gets a different mask. The char array is changed in place before it is wrapped in a new
        // String.
        int mix = seed;
        for (int index = 0; index < chars.length; index++) {
            // The compound assignment narrows the int result back to char, so only the low 16 bits
            // of the mask affect each character.
            chars[index] ^= mix ^ (int) key ^ ~index;
            mix = Integer.rotateLeft(mix, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        // Each slot's key is given as two long constants XORed together; that key and the int seed
        // are the only inputs besides the characters themselves.
        strings[0] = decodeString("".toCharArray(), 0xfdf9526cd5ce8029L ^ 0xb80ef5049877c881L, 1782213096);
        strings[1] = decodeString("".toCharArray(), 0x161c931b738a97aaL ^ 0x9a5d2015719971adL, -1576048110);
        strings[2] = decodeString("".toCharArray(), 0xc882d5790d8bae39L ^ 0x2f4a739bcd472d75L, 459869206);
        strings[3] = decodeString("".toCharArray(), 0xfab353766d203cfcL ^ 0x9a8adb4704e3cfb5L, -141609981);
        strings[4] = decodeString("".toCharArray(), 0x527ebe292443e25fL ^ 0x72074cccf8424a43L, 209817712);
        strings[5] = decodeString("".toCharArray(), 0x9a2bb22147df37f3L ^ 0xcf174bea253b899dL, 2030350239);
        strings[6] = decodeString("".toCharArray(), 0xbe8dd8fae1e8e7c7L ^ 0x6f1c7fb06856a261L, 661766600);
        strings[7] = decodeString("".toCharArray(), 0x4d1c3a366709d640L ^ 0xc665672deedf110fL, 1441326518);
        strings[8] = decodeString("".toCharArray(), 0xb0501d2056a77addL ^ 0xdd9da65b606fb7e1L, 978935478);
        strings[9] = decodeString("".toCharArray(), 0x4dfdc654c98e47b8L ^ 0x408d0ab4b1050297L, 232210148);
        strings[10] = decodeString("".toCharArray(), 0x258c14744d714a0cL ^ 0x658c15211a55b800L, 2137032332);
        strings[11] = decodeString("".toCharArray(), 0x8a00228a7189e8d9L ^ 0xd7aabe58e9940531L, -1449526249);
        strings[12] = decodeString("".toCharArray(), 0x1a0cc5a93c07f6a8L ^ 0x947c6bfb9f6993c5L, -316169059);
        strings[13] = decodeString("".toCharArray(), 0xf89149917c6d6191L ^ 0x686848e7f98a1df7L, -460807083);
        strings[14] = decodeString("".toCharArray(), 0x5b54d83347c279d4L ^ 0x88290adc05f0fdafL, 1702624089);
        strings[15] = decodeString("".toCharArray(), 0xf528fd8b583d8453L ^ 0x2d220d98e9b02e0aL, 1006178594);
        strings[16] = decodeString("".toCharArray(), 0x8608b9b09269c1aaL ^ 0x28b8ddf3fdd70b4fL, -70282542);
        strings[17] = decodeString("".toCharArray(), 0x935e5313232d6ef0L ^ 0xb3b329ec4381ffd6L, 1382373376);
        strings[18] = decodeString("".toCharArray(), 0xfc8765a331a14f2aL ^ 0x6562de4db642502eL, 1528257179);
        strings[19] = decodeString("".toCharArray(), 0xb268ad3aec8a36c2L ^ 0xfbf88324328a90dcL, 121865937);
        strings[20] = decodeString("".toCharArray(), 0x5925b38a2cc363c2L ^ 0x179301b4094728f2L, -537537232);
        strings[21] = decodeString("".toCharArray(), 0xde94575ccb29759L ^ 0xd67d6ade780552a8L, -1209413079);
        strings[22] = decodeString("".toCharArray(), 0x76b260571ed3a803L ^ 0x8981d6dc621f904cL, -402050249);
        strings[23] = decodeString("".toCharArray(), 0x955c3b8675ebd795L ^ 0x8aba12bfede8d4f1L, 803258323);
        strings[24] = decodeString("".toCharArray(), 0x509d500c1b4c8d51L ^ 0xc402d9ed00c630ffL, 444690276);
        strings[25] = decodeString("".toCharArray(), 0x5ad3b2e562b9688dL ^ 0x28cc8e1070d345ccL, -1324624619);
        strings[26] = decodeString("".toCharArray(), 0x72bdc6d864170dd5L ^ 0x7f5b938852417c6L, -375107637);
        strings[27] = decodeString("".toCharArray(), 0xe13c46fd2957cbcL ^ 0x86ba4f4248684333L, 1859366779);
    }

    private static void initStrings() {
        // Sized 28 to hold the namespace at index 0 plus one name for each of the 27 piece types.
        strings = new String[28];
        fillStrings();
    }

}
