/*
 * Registers the mod's custom game-protocol packet types in a static initializer, so every public
 * PacketType constant is ready as soon as the class loads. The initializer first builds a table of
 * decoded strings. It then looks up each packet's path in that table and passes it to either the
 * GamePacketTypes factories or this class's own two factories, which pair the path with a
 * namespace taken from the same table. Serverbound types are created before clientbound ones. The
 * table is the only shared state and must be filled before any lookup.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.GamePacketTypes;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.resources.Identifier;

public class GamePacketRegistry {
    /**
     * These constants are final and assigned only in the static block below, each from one table
     * slot chosen there.
     */
    public static final PacketType<SelectItemPacket> selectItemPacket;
    public static final PacketType<VoteCastPacket> voteCastPacket;
    public static final PacketType<AprilClientCommandPacket> aprilClientCommandPacket;
    public static final PacketType<DonateExperiencePacket> donateExperiencePacket;
    public static final PacketType<GridActionPacket> serverboundRequestPacket;
    public static final PacketType<UnlockPacket2> buyUnlockPacket;
    public static final PacketType<UnlockPacket> reactivateUnlockPacket;
    public static final PacketType<PlayerActionPacket> playerActionPacket;
    public static final PacketType<PickBlockPacket> pickBlockPacket;
    public static final PacketType<BulkVoteInfoPacket> bulkVoteInfoPacket;
    public static final PacketType<RuleUpdatePacket> ruleUpdatePacket;
    public static final PacketType<VoteCastResultPacket> voteCastResultPacket;
    public static final PacketType<VoteFinishPacket> voteFinishPacket;
    public static final PacketType<VoteSyncPacket> voteSyncPacket;
    public static final PacketType<VoteStartPacket> voteStartPacket;
    public static final PacketType<GamerulesSyncPacket> gamerulesSyncPacket;
    public static final PacketType<AddSubGridPacket> addSubGridPacket;
    public static final PacketType<MerchantOffersPacket> clientboundDataPacket;
    public static final PacketType<SoundSequencePacket> scheduledPackets;
    public static final PacketType<BossPlayerHandle> bossEventSync;
    public static final PacketType<AprilGameEventPacket> aprilGameEventPacket;
    public static final PacketType<ClientboundExotelcraftLoginPacket> commonSpawnInfoPacket;
    public static final PacketType<UpdateRecipesPacket> poisonousPotatoRecipesPacket;
    public static final PacketType<OpenDoorPacket> clientboundInfoPacket;
    public static final PacketType<RespawnPacket> respawnPacket;
    public static final PacketType<UpdateUnlockedEffectsPacket> clientboundEventPacket;
    public static final PacketType<ClientboundUpdateScreenPacket> clientboundUpdateScreenPacket;
    public static final PacketType<GridBlockUpdatePacket> clientboundUpdatePacket;
    public static final PacketType<PlayerUnlocksPacket> unlockData;
    public static final PacketType<OverlayMessagePacket> clientboundModPacket;
    /**
     * Null until initLookupStrings runs, then sized 31, so valid indices are 0 to 30. Every read
     * in this class happens after that call in the static block; an earlier read would throw a
     * NullPointerException.
     */
    private static String[] lookupStrings;

    /**
     * Builds a clientbound type whose identifier uses a namespace read from the table, unlike
     * GamePacketTypes.createClientbound, which supplies its own. The index (a | a) & (b | b)
     * reduces to a & b; the two constants are bitwise complements (0x7ccf64bc + 0x83309b43 =
     * 0xffffffff), so it evaluates to 0.
     */
    public static <T extends Packet<ClientGamePacketListener>> PacketType<T> createClientboundPacketType(String path) {
        return new PacketType<T>(PacketFlow.CLIENTBOUND, Identifier.fromNamespaceAndPath(lookupStrings[(0x7ccf64bc | 0x7ccf64bc) & (0x83309b43 | 0x83309b43)], path));
    }

    /**
     * Serverbound counterpart of createClientboundPacketType. Here (x | x) - (x & x) is x - x,
     * which is 0, so both factories read the same namespace slot.
     */
    public static <T extends Packet<ServerGamePacketListener>> PacketType<T> createServerboundPacketType(String path) {
        return new PacketType<T>(PacketFlow.SERVERBOUND, Identifier.fromNamespaceAndPath(lookupStrings[(0x8d42c87d | 0x8d42c87d) - (0x8d42c87d & 0x8d42c87d)], path));
    }

    // Decodes an obfuscated string with a rolling XOR key.
    private static String decryptString(char[] chars, long key, int seed) {
        // The hash starts at the seed and changes after every character, so each position gets a
        // different mask.
        int hash = seed;
        for (int index = 0; index < chars.length; index++) {
            // Each character is XORed with the current hash, the low 32 bits of the key (the int
            // cast drops the high half) and the complement of its index. At index 0 the mask is
            // seed ^ (int) key ^ -1. The compound assignment narrows back to char, so only the low
            // 16 bits of the mask affect the character. The array is changed in place.
            chars[index] ^= hash ^ (int) key ^ ~index;
            // The multiplication can overflow int and wraps in two's complement, which is
            // deterministic, so decoding gives the same result on every run.
            hash = Integer.rotateLeft(hash, 3) ^ index * 1850440538;
            // The key takes in the index after use. At index 0 it stays unchanged, at index 1 bit
            // 0 flips, and at index 2 bit 1 flips, so later characters see a shifted key.
            key ^= (long) index;
        }
        // The string is built from the array after every character has been transformed in place.
        return new String(chars);
    }

    /**
     * Fills slots 0 to 30 in order, matching the array length of 31. Each slot has its own key,
     * formed by XORing two 64-bit literals at compile time, and its own seed. These must match
     * what decryptString expects for that slot.
     */
    private static void fillLookupStrings() {
        // toCharArray returns a new array, so the in-place XOR in decryptString never touches the
        // string literal itself.
        lookupStrings[0] = decryptString("".toCharArray(), 0x9305abf2628fd7cbL ^ 0x5e4170b655c6895cL, -641169069);
        lookupStrings[1] = decryptString("".toCharArray(), 0x3722cb42fc2e2632L ^ 0x344a420b46c7651cL, 1195251853);
        lookupStrings[2] = decryptString("".toCharArray(), 0xedce8bd1f32e3b2aL ^ 0x22e5f631506b60b7L, 744125087);
        lookupStrings[3] = decryptString("".toCharArray(), 0x47163724a9d69c33L ^ 0x30bcf7c97c5a9580L, -1872723236);
        lookupStrings[4] = decryptString("".toCharArray(), 0xd222b929333d24eaL ^ 0x8b647effe403d70bL, -483515936);
        lookupStrings[5] = decryptString("".toCharArray(), 0x98d198d2e102bb7L ^ 0xe6674f76b5fa94abL, 336291372);
        lookupStrings[6] = decryptString("".toCharArray(), 0x935aaec4ec39d22eL ^ 0x564d58e45bb8c013L, -1589467381);
        lookupStrings[7] = decryptString("".toCharArray(), 0x863c46cc800c78e3L ^ 0x203ad074f28db1adL, -1640827022);
        lookupStrings[8] = decryptString("".toCharArray(), 0xfb3409e55972c2a9L ^ 0xa7f8ff88062f2bc8L, 249481380);
        lookupStrings[9] = decryptString("".toCharArray(), 0x1095c352c8a15c90L ^ 0x8547863a94d1657aL, -481141730);
        lookupStrings[10] = decryptString("".toCharArray(), 0x32056a66bae4cbdeL ^ 0xdf299d77a3c9bd6eL, -2002499777);
        lookupStrings[11] = decryptString("".toCharArray(), 0xf3f0f7876950231L ^ 0x2f053a137fed67feL, 234606922);
        lookupStrings[12] = decryptString("".toCharArray(), 0xf7884cac5d234733L ^ 0x9e21ce969ed58854L, 2120590114);
        lookupStrings[13] = decryptString("".toCharArray(), 0xeb778a060dfd64ecL ^ 0x2faefc966f0e940fL, -69449932);
        lookupStrings[14] = decryptString("".toCharArray(), 0x8629cb5153e6dd0fL ^ 0x85a0533d3698410bL, -1330093624);
        lookupStrings[15] = decryptString("".toCharArray(), 0x6b0a095d11571bdfL ^ 0xa625befe8b4149ccL, 688205636);
        lookupStrings[16] = decryptString("".toCharArray(), 0x887ac193f0df910fL ^ 0xa2fdbfb51ee8f4eaL, 548846160);
        lookupStrings[17] = decryptString("".toCharArray(), 0xab914960699d9088L ^ 0xc172e42c3f98831fL, 2019166965);
        lookupStrings[18] = decryptString("".toCharArray(), 0x227759940ffa0170L ^ 0xfe66970f2cc9a5eL, 739752744);
        lookupStrings[19] = decryptString("".toCharArray(), 0x9d4a9112dcea9320L ^ 0xb8e0307b617c05aL, 1083257937);
        lookupStrings[20] = decryptString("".toCharArray(), 0x89c951c9c86ff681L ^ 0x512fe682bf749a71L, -245680022);
        lookupStrings[21] = decryptString("".toCharArray(), 0x61b70d0f7596ef3bL ^ 0xdc6c1ec614a4a762L, -1003033370);
        lookupStrings[22] = decryptString("".toCharArray(), 0xf5cdd62202dcccf6L ^ 0xdf1d16bc20de2771L, 885682632);
        lookupStrings[23] = decryptString("".toCharArray(), 0x39bea2938408ceb6L ^ 0x67b5e0906e8000dcL, 633343577);
        lookupStrings[24] = decryptString("".toCharArray(), 0x7ba701ad818f568bL ^ 0x177a46d875f853c9L, -1044172798);
        lookupStrings[25] = decryptString("".toCharArray(), 0x5c3d8884f0893386L ^ 0xdf3da8296997346L, -1430892534);
        lookupStrings[26] = decryptString("".toCharArray(), 0xf028152db1baf5c4L ^ 0xf41f3e9cb246be8dL, -1474728659);
        lookupStrings[27] = decryptString("".toCharArray(), 0x11aaefec897b28cdL ^ 0xea0ea425ee220a01L, -1483405474);
        lookupStrings[28] = decryptString("".toCharArray(), 0xed589832e0bd248cL ^ 0x46d06f9b2b018437L, 1946435676);
        lookupStrings[29] = decryptString("".toCharArray(), 0x8c8a724b0622fe29L ^ 0xefc0861e5ceca00fL, -147643220);
        lookupStrings[30] = decryptString("".toCharArray(), 0x91ea92b5b94c608bL ^ 0x12c0d61eb247589dL, 1084951658);
    }

    private static void initLookupStrings() {
        // The array must be allocated before fillLookupStrings, which writes into it without
        // creating it.
        lookupStrings = new String[31];
        fillLookupStrings();
    }

    static {
        // Must come first, because every assignment that follows reads the table.
        initLookupStrings();
        // Each index is constant arithmetic that lands in 0 to 30. (x | y) - (x & y) equals x ^ y,
        // and (x | x) & (y | y) equals x & y.
        selectItemPacket = GamePacketTypes.createServerbound(lookupStrings[(0xdf1518cc | 0xdf1518cd) & (0x20eae732 | 0x20eae733)]);
        voteCastPacket = GamePacketTypes.createServerbound(lookupStrings[(0xbf11f1a2 | 0xbf11f1a0) & (0x40ee0e5f | 0x40ee0e5d)]);
        // The int cast keeps only the low 32 bits: 0x5da86c88 ^ 0x5da86c8b leaves 3, and the high
        // word 0x1806e5fb is discarded.
        aprilClientCommandPacket = GamePacketTypes.createServerbound(lookupStrings[(int) (0x1806e5fb5da86c88L ^ 0x5da86c8bL)]);
        donateExperiencePacket = GamePacketTypes.createServerbound(lookupStrings[(0xe571f2e5 | 0xe571f2e1) - (0xe571f2e5 & 0xe571f2e1)]);
        // Here a & b | c & d groups as (a & b) | (c & d), because & binds tighter than |.
        serverboundRequestPacket = GamePacketTypes.createServerbound(lookupStrings[0x2119fa8b & 0xdee60571 | 0x2119fa8e & 0xdee60574]);
        buyUnlockPacket = GamePacketTypes.createServerbound(lookupStrings[(0x4bbe4579 | 0x4bbe457f) - (0x4bbe4579 & 0x4bbe457f)]);
        reactivateUnlockPacket = GamePacketTypes.createServerbound(lookupStrings[(0x332ea80c | 0x332ea80b) & (0xccd157f4 | 0xccd157f3)]);
        // playerActionPacket and pickBlockPacket use this class's serverbound factory, so their
        // identifiers carry the namespace from the table instead of the one GamePacketTypes
        // supplies.
        playerActionPacket = createServerboundPacketType(lookupStrings[(0xf1cfdee6 | 0xf1cfdeee) - (0xf1cfdee6 & 0xf1cfdeee)]);
        pickBlockPacket = createServerboundPacketType(lookupStrings[(int) (0x14d4aa0843a31871L ^ 0x43a31878L)]);
        // Clientbound registrations begin here. The right operand's high 32 bits are all ones, but
        // the int cast discards them, so only the XOR of the two low words chooses the slot.
        bulkVoteInfoPacket = GamePacketTypes.createClientbound(lookupStrings[(int) (0x213f9975f324f139L ^ 0xfffffffff324f133L)]);
        ruleUpdatePacket = GamePacketTypes.createClientbound(lookupStrings[(int) (0x89eef2f2c2cd9e2fL ^ 0xffffffffc2cd9e24L)]);
        voteCastResultPacket = GamePacketTypes.createClientbound(lookupStrings[0xfe058300 & 0x1fa7cf3 | 0xfe05830c & 0x1fa7cff]);
        voteFinishPacket = GamePacketTypes.createClientbound(lookupStrings[(int) (0xc9ed2b2de9c590ceL ^ 0xffffffffe9c590c3L)]);
        voteSyncPacket = GamePacketTypes.createClientbound(lookupStrings[(0x5c98eb12 | 0x5c98eb1c) & (0xa36714e3 | 0xa36714ed)]);
        voteStartPacket = GamePacketTypes.createClientbound(lookupStrings[(int) (0xdf3db4b0b2c31400L ^ 0xffffffffb2c3140fL)]);
        gamerulesSyncPacket = GamePacketTypes.createClientbound(lookupStrings[(0x91f88b64 | 0x91f88b74) - (0x91f88b64 & 0x91f88b74)]);
        addSubGridPacket = GamePacketTypes.createClientbound(lookupStrings[(0x473c3825 | 0x473c3834) & (0xb8c3c7cb | 0xb8c3c7da)]);
        clientboundDataPacket = GamePacketTypes.createClientbound(lookupStrings[(0xccdde07c | 0xccdde06e) & (0x33221f91 | 0x33221f83)]);
        scheduledPackets = GamePacketTypes.createClientbound(lookupStrings[(int) (0x6e1da7e5f6e55cdeL ^ 0xfffffffff6e55ccdL)]);
        bossEventSync = GamePacketTypes.createClientbound(lookupStrings[0x52875c21 & 0xad78a3ca | 0x52875c35 & 0xad78a3de]);
        aprilGameEventPacket = GamePacketTypes.createClientbound(lookupStrings[(int) (0xa7024f39e94e3271L ^ 0xffffffffe94e3264L)]);
        // Here & binds tighter than |, so the slot is the OR of the two separate AND results.
        commonSpawnInfoPacket = GamePacketTypes.createClientbound(lookupStrings[0xd8a32523 & 0x275cdaca | 0xd8a32535 & 0x275cdadc]);
        poisonousPotatoRecipesPacket = GamePacketTypes.createClientbound(lookupStrings[(0x556bedb7 | 0x556beda0) & (0xaa94125f | 0xaa941248)]);
        clientboundInfoPacket = GamePacketTypes.createClientbound(lookupStrings[(0x6e9f8185 | 0x6e9f819d) - (0x6e9f8185 & 0x6e9f819d)]);
        respawnPacket = GamePacketTypes.createClientbound(lookupStrings[(0x703be131 | 0x703be128) & (0x8fc41ed7 | 0x8fc41ece)]);
        clientboundEventPacket = GamePacketTypes.createClientbound(lookupStrings[(0x729a6635 | 0x729a662f) - (0x729a6635 & 0x729a662f)]);
        clientboundUpdateScreenPacket = GamePacketTypes.createClientbound(lookupStrings[0xd7c40d90 & 0x283bf274 | 0xd7c40d8b & 0x283bf26f]);
        clientboundUpdatePacket = GamePacketTypes.createClientbound(lookupStrings[0x3edc826d & 0xc1237d8e | 0x3edc8271 & 0xc1237d92]);
        // The right operand has no high word, so the left operand's high bits survive the XOR, but
        // the int cast drops them before indexing.
        unlockData = GamePacketTypes.createClientbound(lookupStrings[(int) (0x30cdea8c5bf9ae0aL ^ 0x5bf9ae17L)]);
        // Only this clientbound type is built with this class's own factory, giving it the
        // namespace from the table.
        clientboundModPacket = createClientboundPacketType(lookupStrings[0xd5638221 & 0x2a9c7dc0 | 0xd563823f & 0x2a9c7dde]);
    }
}
