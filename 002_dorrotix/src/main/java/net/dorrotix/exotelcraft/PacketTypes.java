/*
 * Builds the mod's packet type handles once, when the class is initialized. A static initializer
 * first fills a private string table by running each stored entry through decryptString. It then
 * hands table entries to GamePacketTypes.createServerbound for the seven client-to-server types
 * and to createClientbound for the twenty server-to-client types. Other code reads the resulting
 * static final PacketType references by field. The table must be complete before any type is
 * created, so initStrings runs first inside the static block.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.GamePacketTypes;

public class PacketTypes {
	/**
	 * Server-bound handles are made with createServerbound. The field names carry only an ordinal,
	 * so the generic parameter is the only link between a handle and its packet class.
	 */
	public static final PacketType<SelectTradePacket> serverboundPacketOne;

	public static final PacketType<VoteCastPacket> serverboundPacketTwo;

	public static final PacketType<AprilClientCommandPacket> serverboundPacketThree;

	public static final PacketType<DonateExperiencePacket> serverboundPacketFour;

	public static final PacketType<GridActionPacket> serverboundPacketFive;

	public static final PacketType<UnlockPacket2> serverboundPacketSix;

	public static final PacketType<UnlockPacket> serverboundPacketSeven;

	/**
	 * Client-bound handles are made with createClientbound, which sets the direction. Moving a
	 * field between the two groups therefore changes which side sends that packet.
	 */
	public static final PacketType<ClientboundBulkVoteInfoPacket> clientboundPacketOne;

	public static final PacketType<RuleUpdatePacket> clientboundPacketTwo;

	public static final PacketType<VoteCastResultPacket> clientboundPacketThree;

	public static final PacketType<VoteFinishPacket> clientboundPacketFour;

	public static final PacketType<VoteOptionInfoPacket> clientboundPacketFive;

	public static final PacketType<ClientboundVoteStartPacket> clientboundPacketSix;

	public static final PacketType<GamerulesSyncPacket> clientboundPacketSeven;

	public static final PacketType<AddSubGridPacket> clientboundPacketEight;

	public static final PacketType<MerchantOffersPacket> clientboundPacketNine;

	public static final PacketType<SoundSequencePacket> clientboundPacketTen;

	public static final PacketType<BossPlayerHandle> clientboundPacketEleven;

	public static final PacketType<AprilGameEventPacket> clientboundPacketTwelve;

	public static final PacketType<ClientboundExotelcraftLoginPacket> clientboundPacketThirteen;

	public static final PacketType<UpdateRecipesPacket> clientboundPacketFourteen;

	public static final PacketType<OpenDoorPacket> clientboundPacketFifteen;

	public static final PacketType<RespawnPacket> clientboundPacketSixteen;

	public static final PacketType<UpdateUnlockedEffectsPacket> clientboundPacketSeventeen;

	public static final PacketType<ScreenUpdatePacket> clientboundPacketEighteen;

	public static final PacketType<GridBlockUpdatePacket> clientboundPacketNineteen;

	public static final PacketType<PlayerUnlocksPacket> clientboundPacketTwenty;
	/**
	 * Holds the decoded identifiers, and its length comes from a constant expression. Every slot
	 * read in the static block must already be written by initStrings, or the factory calls would
	 * receive null.
	 */
	private static String[] strings = new String[(int) ((long) 185896423 ^ 185896444)];

	// Packet ids are decoded into the string table before the types are created.
	static {
		// If decoding throws here, class initialization fails, because the static finals are only
		// assigned below. Any later use of PacketTypes then fails as well.
		initStrings();

		// Each static final field is assigned exactly once, in the order written. Every array
		// index is a constant expression, so which table slot feeds which packet type is fixed at
		// compile time.
		serverboundPacketOne = GamePacketTypes.createServerbound(strings[(int) ((long) 1199359 ^ 1199336)]);
		serverboundPacketTwo = GamePacketTypes.createServerbound(strings[(int) ((long) -1650950570 ^ -1650950562)]);
		serverboundPacketThree = GamePacketTypes.createServerbound(strings[(-2061078088 | 0x852671ae) - (-2061078088 & 0x852671ae)]);
		serverboundPacketFour = GamePacketTypes.createServerbound(strings[1511428841 & ~1511428838 | 0x5a1692e6 & ~1511428841]);
		serverboundPacketFive = GamePacketTypes.createServerbound(strings[(366535272 | 0x15d8e264) - (366535272 & 0x15d8e264)]);
		serverboundPacketSix = GamePacketTypes.createServerbound(strings[(int) ((long) -1491703682 ^ -1491703682)]);
		serverboundPacketSeven = GamePacketTypes.createServerbound(strings[(-1977082202 | 0x8a281ea1) & (~-1977082207 | ~-1977082202)]);
		clientboundPacketOne = GamePacketTypes.createClientbound(strings[(-1484632038 | 0xa7825019) & (~-1484632039 | ~-1484632038)]);
		clientboundPacketTwo = GamePacketTypes.createClientbound(strings[(int) ((long) 453450815 ^ 453450794)]);
		clientboundPacketThree = GamePacketTypes.createClientbound(strings[(int) ((long) -1613439105 ^ -1613439124)]);
		clientboundPacketFour = GamePacketTypes.createClientbound(strings[1255689343 & ~1255689329 | 0x4ad84c71 & ~1255689343]);
		clientboundPacketFive = GamePacketTypes.createClientbound(strings[-1609086238 & ~-1609086222 | 0xa0174af2 & ~-1609086238]);
		clientboundPacketSix = GamePacketTypes.createClientbound(strings[(563409894 | 0x2194f3eb) - (563409894 & 0x2194f3eb)]);
		clientboundPacketSeven = GamePacketTypes.createClientbound(strings[(int) ((long) -331562914 ^ -331562940)]);
		clientboundPacketEight = GamePacketTypes.createClientbound(strings[(-1103016138 | 0xbe414f22) & (~-1103016158 | ~-1103016138)]);
		clientboundPacketNine = GamePacketTypes.createClientbound(strings[(int) ((long) 700442992 ^ 700442984)]);
		clientboundPacketTen = GamePacketTypes.createClientbound(strings[(int) ((long) -225202730 ^ -225202721)]);
		clientboundPacketEleven = GamePacketTypes.createClientbound(strings[(int) ((long) -35266418 ^ -35266428)]);
		clientboundPacketTwelve = GamePacketTypes.createClientbound(strings[(int) ((long) 2059879562 ^ 2059879567)]);
		clientboundPacketThirteen = GamePacketTypes.createClientbound(strings[(int) ((long) -98477955 ^ -98477957)]);
		clientboundPacketFourteen = GamePacketTypes.createClientbound(strings[(-201566148 | 0xf3fc5825) & (~-201566171 | ~-201566148)]);
		clientboundPacketFifteen = GamePacketTypes.createClientbound(strings[(412671865 | 0x1898df68) & (~412671848 | ~412671865)]);
		clientboundPacketSixteen = GamePacketTypes.createClientbound(strings[(int) ((long) 1938495649 ^ 1938495658)]);
		clientboundPacketSeventeen = GamePacketTypes.createClientbound(strings[(1136728872 | 0x43c11b2c) & (~1136728876 | ~1136728872)]);
		clientboundPacketEighteen = GamePacketTypes.createClientbound(strings[(int) ((long) -645830985 ^ -645830986)]);
		clientboundPacketNineteen = GamePacketTypes.createClientbound(strings[(-1125768241 | 0xbce623dd) & (~-1125768227 | ~-1125768241)]);
		// Adding a packet type means adding a field, a table write in initStrings and an
		// assignment here that reads that slot.
		clientboundPacketTwenty = GamePacketTypes.createClientbound(strings[-1578619868 & ~-1578619866 | 0xa1e82c26 & ~-1578619868]);
	}

	// Decodes an obfuscated string in place using the given key and seed.
	private static String decryptString(char[] chars, long key, int seed) {
		// The running state starts as base XOR seed. The (a | b) - (a & b) pattern used throughout
		// equals a ^ b, because the OR exceeds the AND by exactly the bits set in one operand
		// only.
		int base = (int) ((long) 157150648 ^ -519923076);
		int state = (base | seed) - (base & seed);
		int start = (int) -751779069L;
		// The start index is computed from constants, so any characters below it are kept
		// unchanged. The caller's array is rewritten in place.
		for (int index = (start | 0xd330c303) & (~-751779069 | ~start); index < chars.length; index++) {
			// Only the low 32 bits of key take part in each round, because the long is truncated
			// here.
			int keyBits = (int) key;
			// mixed is state ^ key, and flipped is index ^ flipMask, since the and-not/or form is
			// also XOR. combined then folds the two together.
			int mixed = (state | keyBits) - (state & keyBits);
			int flipMask = (int) ((long) 1789780197 ^ -1789780198);
			int flipped = index & ~flipMask | flipMask & ~index;
			int combined = (mixed | flipped) - (mixed & flipped);
			// offset depends on the array length, so the same key and seed give different output
			// for inputs of different lengths.
			int offset = seed - index * chars.length;
			// ~x + 1 is two's-complement negation, so the new state is index plus (-(combined ^
			// offset) * seed) with the bits of index cleared. Int overflow wraps silently here.
			state = index + ((~(combined & ~offset | offset & ~combined) + 1) * seed & ~index);
			char c = chars[index];
			// (c | s) & (~s | ~c) is c ^ s, and the char cast keeps only the low 16 bits of state.
			// Applying the same state sequence a second time therefore restores the input
			// character.
			chars[index] = (char) ((c | state) & (~state | ~c));
			// (C | ~index) - ~index reduces to C & index, so shift is a subset of the bits of
			// index. It is zero whenever index shares no bits with the constant.
			int shift = ((int) ((long) -815452528 ^ -815452561) | ~index) - ~index;
			// Java masks int shift counts to five bits, so seed >>> -shift shifts right by (32 -
			// shift) mod 32. Its bits never overlap those of seed << shift, so the sum below is a
			// left rotation of seed by shift. When shift is 0, shifted equals seed and the masked
			// term is 0, so seed is unchanged.
			int shifted = seed >>> ~shift + 1;
			seed = shifted + (seed << shift & ~shifted);
			// The key also changes every round, so each character's state depends on all the
			// rounds before it.
			key ^= (long) shift;
		}
		// The result is a fresh String built from the rewritten array.
		return new String(chars);
	}

	/**
	 * Each call decodes a literal with a long key built from two constants and an int seed, then
	 * stores the result at a constant index.
	 */
	private static void initStrings() {
		// toCharArray returns a new array, so the in-place rewrite inside decryptString never
		// alters the literal itself.
		strings[(int) ((long) 651768509 ^ 651768509)] = decryptString("".toCharArray(), 0xce1f9c7f56f68388L ^ 0xce1f9c7f56f6e612L, (int) ((long) -1518974123 ^ -1735640329));
		strings[(-172389325 | 0xf5b98c32) & (~-172389326 | ~-172389325)] = decryptString("".toCharArray(), 0xaba44eece494dba3L ^ 0xaba44eece495d15cL, -1424254810 & ~-743454842 | 0xd3afc786 & ~-1424254810);
		strings[(int) ((long) 1284261388 ^ 1284261390)] = decryptString("".toCharArray(), 0xc7f18a34d663c54dL ^ 0xc7f18a34d663a922L, 2136701880 & ~-1791895137 | 0x9531d99f & ~2136701880);
		strings[(int) ((long) -667709203 ^ -667709202)] = decryptString("".toCharArray(), 0xb0a160bcfb0cad7aL ^ 0xb0a160bcfb0c66d1L, 1539429427 & ~-1950516444 | 0x8bbd7b24 & ~1539429427);
		strings[(int) ((long) 31370987 ^ 31370991)] = decryptString("".toCharArray(), 0x20a02fc989c1af8eL ^ 0x20a02fc989c1c458L, (1304607202 | 0xfe849547) & (~-24865465 | ~1304607202));
		strings[(int) ((long) -1590768860 ^ -1590768863)] = decryptString("".toCharArray(), 0x47b6a769dd57e2f2L ^ 0x47b6a769dd56da98L, (1177166714 | 0xbd39e882) - (1177166714 & 0xbd39e882));
		strings[(int) ((long) -1969068945 ^ -1969068951)] = decryptString("".toCharArray(), 0x2fade5082c8dee3eL ^ 0x2fade5082c8cbd90L, (-579083846 | 0xc74f8713) & (~-951089389 | ~-579083846));
		strings[(int) ((long) -18586436 ^ -18586437)] = decryptString("".toCharArray(), 0x58ec30b613c9cd11L ^ 0x58ec30b613c98dc0L, (-1897651668 | 0xb3a57682) - (-1897651668 & 0xb3a57682));
		strings[(int) ((long) -1977484743 ^ -1977484751)] = decryptString("".toCharArray(), 0xc282cdcad856cb38L ^ 0xc282cdcad8578b00L, (int) ((long) 927018221 ^ -1246943402));
		strings[(int) ((long) 1595393035 ^ 1595393026)] = decryptString("".toCharArray(), 0x12c7657327e5e3eL ^ 0x12c7657327e3ea1L, (int) ((long) 1427651022 ^ 690021636));
		strings[(-397265149 | 0xe8523709) & (~-397265143 | ~-397265149)] = decryptString("".toCharArray(), 0xbba911ea1d296c74L ^ 0xbba911ea1d280cecL, (1063614106 | 0x7fb8ad4f) & (~2142809423 | ~1063614106));
		strings[(int) ((long) 1119611841 ^ 1119611850)] = decryptString("".toCharArray(), 0x16c05a6ed2838a04L ^ 0x16c05a6ed2832463L, (int) ((long) -28318618 ^ -1083521048));
		strings[349244742 & ~349244746 | 0x14d10d4a & ~349244742] = decryptString("".toCharArray(), 0x1352f124bc6b8afcL ^ 0x1352f124bc6acdeaL, 1435547569 & ~-624020033 | 0xdace35bf & ~1435547569);
		strings[(int) ((long) -230026960 ^ -230026947)] = decryptString("".toCharArray(), 0x90c336e1c8ca1aedL ^ 0x90c336e1c8cb2067L, (int) ((long) 1738709049 ^ 1860039201));
		strings[(int) ((long) 1257145540 ^ 1257145546)] = decryptString("".toCharArray(), 0x548d5322c70ae639L ^ 0x548d5322c70ba4a5L, (int) ((long) 1730810076 ^ -127018064));
		strings[-1073391254 & ~-1073391259 | 0xc0055965 & ~-1073391254] = decryptString("".toCharArray(), 0xa2c62eaf16a77b3fL ^ 0xa2c62eaf16a73cd5L, (int) ((long) -236992982 ^ 413784886));
		strings[(668326997 | 0x27d5dc45) & (~668326981 | ~668326997)] = decryptString("".toCharArray(), 0x8d2409cac677aa8eL ^ 0x8d2409cac676fc85L, (int) ((long) 123123513 ^ 161333444));
		strings[(int) ((long) -1001379582 ^ -1001379565)] = decryptString("".toCharArray(), 0x72ab270c7e9dcf7L ^ 0x72ab270c7e95d3bL, (int) ((long) -1151155535 ^ 965512060));
		strings[(int) ((long) -863834444 ^ -863834458)] = decryptString("".toCharArray(), 0x670446034b91ea8aL ^ 0x670446034b91d0a7L, 2023691914 & ~-1027977154 | 0xc2ba503e & ~2023691914);
		strings[1772821272 & ~1772821259 | 0x69ab1b0b & ~1772821272] = decryptString("".toCharArray(), 0xbb345805486180a4L ^ 0xbb34580548613894L, (-1946776422 | 0x4030d078) & (~1076940920 | ~-1946776422));
		strings[(1401716339 | 0x538c7e67) & (~1401716327 | ~1401716339)] = decryptString("".toCharArray(), 0xecf2af232f564e8dL ^ 0xecf2af232f574e7fL, (-1703714930 | 0x87f4ba74) & (~-2014004620 | ~-1703714930));
		strings[-1696895526 & ~-1696895537 | 0x9adb6dcf & ~-1696895526] = decryptString("".toCharArray(), 0xd06eb3c91efc60c7L ^ 0xd06eb3c91efca0c7L, 1448212368 & ~-169991956 | 0xf5de20ec & ~1448212368);
		strings[(int) ((long) 1225921094 ^ 1225921104)] = decryptString("".toCharArray(), 0x41c3928873edb0c1L ^ 0x41c3928873ede53cL, 564791497 & ~-860478082 | 0xccb6257e & ~564791497);
		strings[(1304845994 | 0x4dc65ebd) - (1304845994 & 0x4dc65ebd)] = decryptString("".toCharArray(), 0x22fedd0ce61e4ed8L ^ 0x22fedd0ce61e8058L, (617337933 | 0x5bfc9ee7) & (~1543282407 | ~617337933));
		strings[(int) ((long) 2063802361 ^ 2063802337)] = decryptString("".toCharArray(), 0x97b2088a3c74fe79L ^ 0x97b2088a3c75cdacL, (-250143319 | 0xa1238e87) & (~-1591505273 | ~-250143319));
		strings[(-301693266 | 0xee0486b7) - (-301693266 & 0xee0486b7)] = decryptString("".toCharArray(), 0xb6b1aff28ca77866L ^ 0xb6b1aff28ca74aa8L, (462032183 | 0x6b01c64a) & (~1795278410 | ~462032183));
		// The order of these writes does not matter, because nothing reads the table until
		// initStrings returns.
		strings[(901190264 | 0x35b71262) & (~901190242 | ~901190264)] = decryptString("".toCharArray(), 0x306274633b03f71eL ^ 0x306274633b03a107L, -699050823 & ~1849872580 | 0x6e42d0c4 & ~-699050823);
	}
}
