/*
 * Registers 27 structure piece types in the game's built-in structure piece registry when the
 * class first initializes, one for each piece constructor taken from DungeonPieces,
 * StructurePieces and RuinedPortalPiece. A static block fills a table of decoded strings first.
 * Each field initializer then passes a constructor reference and one table entry to a typed
 * wrapper. Each wrapper funnels into a single helper that builds the identifier from entry 27 and
 * the lowercased key.
 */
package net.dorrotix.exotelcraft;

import java.util.Locale;

import net.minecraft.world.level.levelgen.structure.structures.RuinedPortalPiece;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class ModStructurePieces {
    // XORs every char with a running state derived from the seed, the key and the position
    private static String decodeString(char[] chars, long seed, int key) {
        // The starting state mixes two fixed constants with the caller's key, so calls with
        // different keys start from different states even at index zero.
        int state = (-1072546469 ^ 0xaf5a17d) ^ key;
        for (int index = 0; index < chars.length; index++) {
            // The cast keeps only the low 32 bits of seed, and ~index equals -index - 1, so index
            // 0 contributes -1. The last term moves by a multiple of the array length at each
            // step.
            int mixed = state ^ (int) seed ^ ~index ^ (key - index * chars.length);
            // The state carries over from the previous step, so the mask for a position depends on
            // every earlier step, while the chars themselves never feed back into it.
            state = index | (-mixed * key);
            // The array passed in is overwritten in place, and the returned String is built from
            // that modified array.
            chars[index] = (char) (chars[index] ^ state);
            // For arrays under 256 chars the shift equals the index. rotateLeft uses only the low
            // five bits of its distance, so at index 33 the key rotates by 1, and index 0 leaves
            // key and seed unchanged.
            int shift = index & 0xff;
            key = Integer.rotateLeft(key, shift);
            // Only the low eight bits of seed ever change here, and the int cast above still sees
            // them.
            seed ^= shift;
        }
        return new String(chars);
    }

    /**
     * Entries 0 to 26 are the registry paths for the piece types below, and entry 27 is the shared
     * namespace. Each slot is written once, by initDecodedStrings.
     */
    private static String[] decodedStrings = new String[28];

    static {
        initDecodedStrings();
    }

    /**
     * Each field registers once, in the order written. The decodedStrings index is chosen per
     * piece and does not follow field order, so adding a piece means adding a slot and a decode
     * call and enlarging the array.
     */
    public static final StructurePieceType chestCorridorType = registerContextlessType(DungeonPieces.ChestCorridor::new, decodedStrings[13]);
    public static final StructurePieceType fillerCorridorType = registerContextlessType(DungeonPieces.FillerCorridor::new, decodedStrings[8]);
    public static final StructurePieceType fiveCrossingType = registerContextlessType(DungeonPieces.FiveCrossing::new, decodedStrings[25]);
    public static final StructurePieceType leftTurnType = registerContextlessType(DungeonPieces.LeftTurn::new, decodedStrings[2]);
    public static final StructurePieceType libraryType = registerContextlessType(DungeonPieces.Library::new, decodedStrings[7]);
    public static final StructurePieceType bossRoomType = registerContextlessType(DungeonPieces.BossRoom::new, decodedStrings[21]);
    public static final StructurePieceType prisonHallType = registerContextlessType(DungeonPieces.PrisonHall::new, decodedStrings[6]);
    public static final StructurePieceType rightTurnType = registerContextlessType(DungeonPieces.RightTurn::new, decodedStrings[1]);
    public static final StructurePieceType roomCrossingType = registerContextlessType(DungeonPieces.RoomCrossing::new, decodedStrings[19]);
    public static final StructurePieceType stairsDownType = registerContextlessType(DungeonPieces.StairsDown::new, decodedStrings[26]);
    public static final StructurePieceType startPieceType = registerContextlessType(DungeonPieces.StartPiece::new, decodedStrings[24]);
    public static final StructurePieceType straightType = registerContextlessType(DungeonPieces.Straight::new, decodedStrings[9]);
    public static final StructurePieceType straightStairsDownType = registerContextlessType(DungeonPieces.StraightStairsDown::new, decodedStrings[10]);
    public static final StructurePieceType house1Type = registerContextlessType(StructurePieces.House1::new, decodedStrings[17]);
    public static final StructurePieceType field1Type = registerContextlessType(StructurePieces.Field1::new, decodedStrings[22]);
    public static final StructurePieceType field2Type = registerContextlessType(StructurePieces.Field2::new, decodedStrings[11]);
    public static final StructurePieceType torchType = registerContextlessType(StructurePieces.Torch::new, decodedStrings[20]);
    public static final StructurePieceType hallType = registerContextlessType(StructurePieces.Hall::new, decodedStrings[0]);
    public static final StructurePieceType house4GardenType = registerContextlessType(StructurePieces.House4Garden::new, decodedStrings[3]);
    public static final StructurePieceType woodHutType = registerContextlessType(StructurePieces.WoodHut::new, decodedStrings[12]);
    public static final StructurePieceType churchType = registerContextlessType(StructurePieces.Church::new, decodedStrings[14]);
    public static final StructurePieceType house2Type = registerContextlessType(StructurePieces.House2::new, decodedStrings[5]);
    public static final StructurePieceType startType = registerContextlessType(StructurePieces.Start::new, decodedStrings[23]);
    public static final StructurePieceType pathType = registerContextlessType(StructurePieces.Path::new, decodedStrings[16]);
    public static final StructurePieceType house3Type = registerContextlessType(StructurePieces.House3::new, decodedStrings[4]);
    public static final StructurePieceType wellType = registerContextlessType(StructurePieces.Well::new, decodedStrings[15]);
    /**
     * This is the only piece here built from a structure template, so it goes through the template
     * wrapper rather than the contextless one.
     */
    public static final StructurePieceType templateType = registerTemplateType(RuinedPortalPiece::new, decodedStrings[18]);

    /**
     * The two wrappers give each constructor reference a target interface whose shape matches that
     * constructor. The result is then widened to StructurePieceType for the shared helper.
     */
    private static StructurePieceType registerTemplateType(StructurePieceType.StructureTemplateType structureTemplateType, String key) {
        return registerType(structureTemplateType, key);
    }

    private static StructurePieceType registerContextlessType(StructurePieceType.ContextlessType contextlessType, String key) {
        return registerType(contextlessType, key);
    }

    private static StructurePieceType registerType(StructurePieceType structurePieceType, String key) {
        return Registry.register(
                BuiltInRegistries.STRUCTURE_PIECE,
                Identifier.fromNamespaceAndPath(decodedStrings[27], key.toLowerCase(Locale.ROOT)),
                structurePieceType
        );
    }

    // Called to force loading of this class, which registers the piece types
    public static void init() {}

    /**
     * Each call passes a seed and a key written as the XOR of two literals. All 28 slots are
     * filled in index order before any field above reads them.
     */
    private static void initDecodedStrings() {
        decodedStrings[0] = decodeString("".toCharArray(), 0x45cb88b24f80ae96L ^ 0x45cb88b24f809e90L, 52121920 ^ -1617500383);
        decodedStrings[1] = decodeString("".toCharArray(), 0x4cd4e590ac0487efL ^ 0x4cd4e590ac05c611L, -2043682132 ^ -1161051632);
        decodedStrings[2] = decodeString("".toCharArray(), 0x6b82f72689de7ee3L ^ 0x6b82f72689df3201L, 1771539402 ^ 726161832);
        decodedStrings[3] = decodeString("".toCharArray(), 0xde9cb960e77b14e7L ^ 0xde9cb960e77a7656L, 1258976262 ^ 1546670448);
        decodedStrings[4] = decodeString("".toCharArray(), 0xb7f53b86b7179e5aL ^ 0xb7f53b86b71797a4L, -170579266 ^ -547232154);
        decodedStrings[5] = decodeString("".toCharArray(), 0x998f2aa5e58ce2d2L ^ 0x998f2aa5e58d8a97L, 871528039 ^ 0x261da171);
        decodedStrings[6] = decodeString("".toCharArray(), 0x401d1bd97e79e479L ^ 0x401d1bd97e788a69L, 643539842 ^ 0x9d80c8ac);
        decodedStrings[7] = decodeString("".toCharArray(), 0x9a02f0ba29df5344L ^ 0x9a02f0ba29de5620L, 1551184244 ^ 0x930cf114);
        decodedStrings[8] = decodeString("".toCharArray(), 0x5132ceaab2102b1eL ^ 0x5132ceaab21163cdL, -983719113 ^ 0x9fbdf54f);
        decodedStrings[9] = decodeString("".toCharArray(), 0x353b68a9630cf48cL ^ 0x353b68a9630cb41bL, -2069287966 ^ 0x3d8cbc85);
        decodedStrings[10] = decodeString("".toCharArray(), 0xf3ea55baa3360a24L ^ 0xf3ea55baa3370e62L, -1608549570 ^ -1725792389);
        decodedStrings[11] = decodeString("".toCharArray(), 0x6f6968fd003ba1f3L ^ 0x6f6968fd003aa6deL, 1175371349 ^ 0x8eac39a1);
        decodedStrings[12] = decodeString("".toCharArray(), 0xf160f5be1bdaa0c7L ^ 0xf160f5be1bda19feL, 1635974395 ^ -64686328);
        decodedStrings[13] = decodeString("".toCharArray(), 0xcbef223247345898L ^ 0xcbef22324734ad86L, 471959191 ^ 0x9dbb2293);
        decodedStrings[14] = decodeString("".toCharArray(), 0x5f8604d07e1eda3eL ^ 0x5f8604d07e1ead04L, 1953987991 ^ 0x8ea66644);
        decodedStrings[15] = decodeString("".toCharArray(), 0x64209c82814cec5bL ^ 0x64209c82814c01c4L, -857309149 ^ -1916629145);
        decodedStrings[16] = decodeString("".toCharArray(), 0xa72e35e598a629bbL ^ 0xa72e35e598a612deL, -362843919 ^ 0x4bb28fdb);
        decodedStrings[17] = decodeString("".toCharArray(), 0xf5d19c7ba405971eL ^ 0xf5d19c7ba405b2dbL, -893616247 ^ 321329146);
        decodedStrings[18] = decodeString("".toCharArray(), 0xf7f7ca9922a78436L ^ 0xf7f7ca9922a69a4dL, 1774393133 ^ -175814295);
        decodedStrings[19] = decodeString("".toCharArray(), 0x743a1b0aa08821ffL ^ 0x743a1b0aa08959cfL, 980029357 ^ 0xbedb26fd);
        decodedStrings[20] = decodeString("".toCharArray(), 0x29c580dd1aeb43a3L ^ 0x29c580dd1aea5bfeL, -1891263931 ^ 831918114);
        decodedStrings[21] = decodeString("".toCharArray(), 0x4f7c86ef62ec674eL ^ 0x4f7c86ef62ecc307L, 1630061923 ^ 0xae4858b2);
        decodedStrings[22] = decodeString("".toCharArray(), 0x4c3a4a32794e3abL ^ 0x4c3a4a32795a7b2L, 1557897913 ^ 876285096);
        decodedStrings[23] = decodeString("".toCharArray(), 0x9c484e388bccd5d3L ^ 0x9c484e388bcc6b77L, -1442267323 ^ 1959643996);
        decodedStrings[24] = decodeString("".toCharArray(), 0x586c53de3a7b23f1L ^ 0x586c53de3a7bf793L, 1172819771 ^ 6260032);
        decodedStrings[25] = decodeString("".toCharArray(), 0x6b17366e043836ddL ^ 0x6b17366e04382594L, 1852546805 ^ -984359163);
        decodedStrings[26] = decodeString("".toCharArray(), 0xcc093c4ec391ec1dL ^ 0xcc093c4ec390d161L, -1972232395 ^ 2085847662);
        // Slot 27 is filled last, but registerType reads it only after this method has returned,
        // so its position in this method does not matter.
        decodedStrings[27] = decodeString("".toCharArray(), 0x7a17b9da5862a0ceL ^ 0x7a17b9da5863a963L, 30362148 ^ 0x18d49826);
    }
}
