/*
 * Registers the mod's sound events in the game's built-in sound event registry when the class is
 * loaded, and exposes them as public static constants. A static string table is filled first by
 * running decryptString over stored character arrays, and its slots then supply the namespaces and
 * paths of most identifiers. Each registration helper ends in either Registry.register, which
 * hands back the SoundEvent itself, or Registry.registerForHolder, which hands back a
 * Holder.Reference; both build a variable-range event whose sound id equals its registry location.
 * One holder is instead looked up from an entry that must already exist in the default namespace.
 * Calling init() forces class loading, and Java runs the stringTable initializer, the static block
 * and the two trailing field initializers in textual order, which is why every table read finds a
 * filled slot.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;

public final class CustomSounds<T> {

    /**
     * Every SoundEvent constant is final and gets its value exactly once, either in the static
     * block or in a field initializer. Its registry path comes from a string table slot or a
     * string literal, never from the field name, so the numbered suffixes say nothing about which
     * sound a constant plays.
     */
    public static final SoundEvent customSound01;
    // The exo creeper's hurt and death sounds (named by ExoCreeper).
    public static final SoundEvent exoCreeperHurt;
    public static final SoundEvent exoCreeperDeath;
    // The crowd noise a warden plays while waiting for its stage act (named by WardenMixin).
    public static final SoundEvent crowdWaitingSound;
    // Played at the warden arena when the warden emerges for its stage act (named by EmergeBehavior).
    public static final SoundEvent wardenEmergeSound;
    public static final SoundEvent customSound02;
    public static final SoundEvent customSound03;
    public static final SoundEvent customSound04;
    public static final SoundEvent customSound05;
    public static final SoundEvent customSound06;
    public static final SoundEvent customSound07;
    public static final SoundEvent customSound08;
    public static final SoundEvent customSound09;
    /**
     * The size is a constant expression folded by the compiler. Every index used in
     * initStringTable and in the static block must stay below it. Otherwise class initialization
     * fails with an ExceptionInInitializerError and every later use of the class fails as well.
     * This initializer sits above the static block, so the array exists before initStringTable
     * writes to it.
     */
    private static String[] stringTable = new String[413409728 ^ 0x18a42199];
    public static final SoundEvent customSound10;
    public static final SoundEvent customSound11;
    public static final SoundEvent customSound12;
    public static final SoundEvent customSound13;
    public static final SoundEvent customSound14;
    public static final SoundEvent customSound15;
    public static final SoundEvent customSound16;
    public static final SoundEvent customSound17;
    public static final SoundEvent customSound18;
    public static final SoundEvent customSound19;
    public static final SoundEvent customSound20;
    public static final SoundEvent customSound21;
    public static final SoundEvent customSound22;
    public static final SoundEvent customSound23;
    public static final SoundEvent customSound24;
    public static final SoundEvent customSound25;
    public static final SoundEvent customSound26;
    public static final SoundEvent customSound27;
    public static final SoundEvent customSound28;
    public static final SoundEvent customSound29;
    public static final SoundEvent customSound30;
    public static final SoundEvent customSound31;
    /**
     * Identifier in the default namespace, with its path taken from a table slot. It is only used
     * to build soundEventKey, so it must name a sound event that is already registered, not one
     * this class adds.
     */
    private static final Identifier defaultSoundId;
    public static final SoundEvent customSound32;
    public static final SoundEvent customSound33;
    public static final SoundEvent customSound34;
    public static final SoundEvent customSound35;
    public static final SoundEvent customSound36;
    public static final SoundEvent customSound37;
    public static final SoundEvent customSound38;
    /**
     * Pairs the sound event registry with defaultSoundId, because getOrThrow looks entries up by
     * ResourceKey rather than by bare identifier.
     */
    private static final ResourceKey<SoundEvent> soundEventKey;
    public static final SoundEvent customSound39;
    public static final SoundEvent customSound40;
    public static final SoundEvent customSound41;
    public static final SoundEvent customSound42;
    public static final SoundEvent customSound43;
    public static final SoundEvent customSound44;
    public static final SoundEvent customSound45;
    public static final SoundEvent customSound46;
    /**
     * The four Holder.Reference constants wrap a registry entry together with its key, for game
     * APIs that take a Holder<SoundEvent> instead of the SoundEvent value. Three come from
     * registrations in the static block, and customSoundHolder04 points at an entry that already
     * exists.
     */
    public static final Holder.Reference<SoundEvent> customSoundHolder01;
    public static final SoundEvent customSound47;
    public static final SoundEvent customSound48;
    public static final SoundEvent customSound49;
    public static final SoundEvent customSound50;
    public static final SoundEvent customSound51;
    public static final SoundEvent customSound52;
    public static final Holder.Reference<SoundEvent> customSoundHolder02;
    public static final SoundEvent customSound53;
    public static final SoundEvent customSound54;
    public static final SoundEvent customSound55;
    public static final SoundEvent customSound56;
    public static final SoundEvent customSound57;
    public static final SoundEvent customSound58;
    public static final SoundEvent customSound59;
    public static final SoundEvent customSound60;
    public static final SoundEvent customSound61;
    public static final SoundEvent customSound62;
    public static final SoundEvent customSound63;
    public static final Holder.Reference<SoundEvent> customSoundHolder03;
    public static final SoundEvent customSound64;
    public static final SoundEvent customSound65;
    public static final SoundEvent customSound66;
    public static final SoundEvent customSound67;
    /**
     * Bound by lookup rather than registration, so the static block throws if that entry is absent
     * from the registry when the class loads.
     */
    public static final Holder.Reference<SoundEvent> customSoundHolder04;
    public static final SoundEvent customSound68;
    public static final SoundEvent customSound69;
    public static final SoundEvent customSound70;
    public static final SoundEvent customSound71;
    public static final SoundEvent customSound72;
    public static final SoundEvent customSound73;
    public static final SoundEvent customSound74;
    public static final SoundEvent customSound75;
    public static final SoundEvent customSound76;
    public static final SoundEvent customSound77;
    public static final SoundEvent customSound78;
    public static final SoundEvent customSound79;
    public static final SoundEvent customSound80;
    public static final SoundEvent customSound81;
    public static final SoundEvent customSound82;

    /**
     * Fills table slots one by one, each from a char array, a long key and an int seed handed to
     * decryptString. The slot index, the key and the seed are each written as an XOR of two
     * constants, which the compiler folds, so nothing is computed at runtime beyond the decoding
     * itself. The static block calls this before reading any slot, and no other code writes the
     * table.
     */
    private static void initStringTable() {
        // Each call gets a freshly made array from toCharArray, so decryptString overwriting it in
        // place cannot affect another entry or the literal.
        stringTable[1208658637 ^ 1208658637] = decryptString("".toCharArray(),
                0xfca922cd4f4085beL ^ 0xfca922cd4f419290L, 1353691886 ^ 0x72e84e08);
        stringTable[-932836716 ^ 0xc8660a95] = decryptString("".toCharArray(),
                0x64382232eec6a5b2L ^ 0x64382232eec627d6L, 1847873147 ^ 0xfd8ef00e);
        stringTable[-1612732176 ^ -1612732174] = decryptString("".toCharArray(),
                0xe78f1aa0c91e5605L ^ 0xe78f1aa0c91e79ccL, 586930062 ^ 0x92851743);
        stringTable[-2136252958 ^ 0x80ab5de1] = decryptString("".toCharArray(),
                0x9bef17e0900d3b5L ^ 0x9bef17e0900a9f8L, 1881992783 ^ 0xe852f3ae);
        stringTable[-1062857633 ^ -1062857637] = decryptString("".toCharArray(),
                0xd43653eed9fdaa9eL ^ 0xd43653eed9fd6919L, -2088624453 ^ 356683233);
        stringTable[-1762123675 ^ 0x96f82060] = decryptString("".toCharArray(),
                0xa20ad445b1ed1ac6L ^ 0xa20ad445b1ed02baL, 1848368310 ^ 0x15449eea);
        stringTable[-625567445 ^ -625567443] = decryptString("".toCharArray(),
                0x265f604562aa53daL ^ 0x265f604562aa9b6dL, 539380494 ^ 59531912);
        stringTable[636190660 ^ 0x25eb7fc3] = decryptString("".toCharArray(),
                0xc32d937951f6ef59L ^ 0xc32d937951f67167L, 1152597125 ^ 241458724);
        stringTable[-1384078128 ^ 0xad80a4d8] = decryptString("".toCharArray(),
                0x640c6a88d2cd9963L ^ 0x640c6a88d2ccabaaL, 181609780 ^ 0xeb22d760);
        stringTable[-1914950664 ^ -1914950671] = decryptString("".toCharArray(),
                0xaafd7ca09581e10fL ^ 0xaafd7ca095815a1bL, -963351437 ^ 0x9599a626);
        stringTable[2065138247 ^ 0x7b17824d] = decryptString("".toCharArray(),
                0x29db201d101e4bb0L ^ 0x29db201d101e5819L, -1438335528 ^ -1793247119);
        stringTable[-1189100343 ^ -1189100350] = decryptString("".toCharArray(),
                0x4b0edfc284bf345aL ^ 0x4b0edfc284bf9a4fL, -2124616396 ^ 1585703811);
        stringTable[-1423076667 ^ 0xab2d92c9] = decryptString("".toCharArray(),
                0xf028b62e8d71741bL ^ 0xf028b62e8d71b65fL, -1282642979 ^ -1053102374);
        stringTable[830817727 ^ 0x318545b2] = decryptString("".toCharArray(),
                0xf919b49f9919fcdbL ^ 0xf919b49f9919c435L, -1882804730 ^ 0xfcb6c586);
        stringTable[1471674302 ^ 0x57b7f7b0] = decryptString("".toCharArray(),
                0x8db65410ba9e4582L ^ 0x8db65410ba9e8b8cL, 674777165 ^ -679706559);
        stringTable[1908652945 ^ 0x71c3bb9e] = decryptString("".toCharArray(),
                0x43b0c15a8103d856L ^ 0x43b0c15a8102c421L, 1757397565 ^ 385130058);
        stringTable[-2067418450 ^ 0x84c5b2be] = decryptString("".toCharArray(),
                0x70ea1b4a45f1bbb1L ^ 0x70ea1b4a45f1603dL, -1136197830 ^ 0xd1e1e99b);
        stringTable[355248657 ^ 355248640] = decryptString("".toCharArray(),
                0xed9129609afae7d9L ^ 0xed9129609afbb377L, -176621618 ^ 0x1ec3f795);
        stringTable[1480379695 ^ 0x583ccd3d] = decryptString("".toCharArray(),
                0x7ac78688d4460c47L ^ 0x7ac78688d44727acL, -1952721067 ^ 0xae22bdcc);
        stringTable[-1778792931 ^ -1778792946] = decryptString("".toCharArray(),
                0x7263676ff1d60859L ^ 0x7263676ff1d68e16L, -2057641597 ^ 0x3401aa19);
        stringTable[421120976 ^ 421120964] = decryptString("".toCharArray(),
                0x5ded8c88dc4869a6L ^ 0x5ded8c88dc4817fdL, -1569310778 ^ 1494314348);
        stringTable[592213925 ^ 0x234c77b0] = decryptString("".toCharArray(),
                0xceb38b9ada7fa013L ^ 0xceb38b9ada7f5b58L, -1926885752 ^ 0xb534ab1c);
        stringTable[1754507843 ^ 1754507861] = decryptString("".toCharArray(),
                0x8fc9801250b23122L ^ 0x8fc9801250b20637L, -387406335 ^ 0x5b88017);
        stringTable[-1672135884 ^ 0x9c553b23] = decryptString("".toCharArray(),
                0x1d2e96acb0d36ca7L ^ 0x1d2e96acb0d24f9bL, 456432425 ^ 0x1455d885);
        stringTable[282372990 ^ 0x10d4ab66] = decryptString("".toCharArray(),
                0x8514cfefa76557d3L ^ 0x8514cfefa764574aL, 1028173431 ^ 0xa93cb70f);
        stringTable[1361044731 ^ 1361044706] = decryptString("".toCharArray(),
                0x959f3e93b88fb1ebL ^ 0x959f3e93b88f3218L, 1762288114 ^ 0x8815950c);
        stringTable[526509694 ^ 0x1f61e664] = decryptString("".toCharArray(),
                0xa95066163f10ae2aL ^ 0xa95066163f10c989L, -1868098171 ^ 0x76865fdd);
        stringTable[-1331107412 ^ -1331107401] = decryptString("".toCharArray(),
                0x32117bea9d5eb65eL ^ 0x32117bea9d5f8034L, -1942689647 ^ 0xd01ab324);
        stringTable[-403554908 ^ 0xe7f23db8] = decryptString("".toCharArray(),
                0xed7a6fa0fc2050aL ^ 0xed7a6fa0fc2a6aeL, 732021014 ^ -237641370);
        stringTable[-2008516460 ^ -2008516471] = decryptString("".toCharArray(),
                0x7f60cf6ecb8e2c52L ^ 0x7f60cf6ecb8f7a42L, 367237866 ^ -1617912965);
        stringTable[-1869645576 ^ 0x908f78e6] = decryptString("".toCharArray(),
                0x55a24329c28f91f1L ^ 0x55a24329c28f90bfL, 22975301 ^ 0xf129f52a);
        stringTable[-1896332123 ^ 0x8ef844ba] = decryptString("".toCharArray(),
                0x529ae124bad3e2daL ^ 0x529ae124bad35bf4L, 227626013 ^ -482883427);
        stringTable[2086782707 ^ 0x7c61c6d3] = decryptString("".toCharArray(),
                0x67d90671b9408b16L ^ 0x67d90671b94050ccL, -1307853902 ^ 54923100);
        stringTable[877289490 ^ 0x344a6033] = decryptString("".toCharArray(),
                0x383076bfcd7ffd4eL ^ 0x383076bfcd7ec0c5L, 660369476 ^ -714964895);
        stringTable[366895185 ^ 366895219] = decryptString("".toCharArray(),
                0xcdc42d3616d540efL ^ 0xcdc42d3616d5accbL, -234363747 ^ 1658947026);
        stringTable[-840022423 ^ 0xcdee464a] = decryptString("".toCharArray(),
                0x13fa91da4830dfcL ^ 0x13fa91da4839e5eL, 714247432 ^ 1528434530);
        stringTable[1345392977 ^ 0x50311175] = decryptString("".toCharArray(),
                0x3b9290565a0a024dL ^ 0x3b9290565a0b4702L, 193712180 ^ -650646230);
        stringTable[631080079 ^ 631080106] = decryptString("".toCharArray(),
                0x4207bdb694e6af09L ^ 0x4207bdb694e65f65L, -1518647242 ^ -1735477349);
        stringTable[151337159 ^ 0x90538e1] = decryptString("".toCharArray(),
                0x5dadefb54d246e7bL ^ 0x5dadefb54d252f80L, -829935025 ^ 335416574);
        stringTable[-2066915392 ^ -2066915353] = decryptString("".toCharArray(),
                0x70ae34c4e9ccb9c2L ^ 0x70ae34c4e9cc7c83L, -125442319 ^ 1498293710);
        stringTable[-1477510238 ^ -1477510262] = decryptString("".toCharArray(),
                0xe4a0bedc38a1417fL ^ 0xe4a0bedc38a157b2L, -1826697002 ^ -1059452939);
        stringTable[1263508044 ^ 0x4b4f9a65] = decryptString("".toCharArray(),
                0x2f9eacdbe8eb93d7L ^ 0x2f9eacdbe8eb69e3L, -926032015 ^ 0xaf465f1d);
        stringTable[867448054 ^ 867448028] = decryptString("".toCharArray(),
                0xeb8f712d4591f97L ^ 0xeb8f712d4594742L, 907272355 ^ 0x7926c933);
        stringTable[-1100065616 ^ -1100065637] = decryptString("".toCharArray(),
                0x3c74a3212a845376L ^ 0x3c74a3212a8505c7L, -1199627925 ^ -2112013826);
        stringTable[1191154941 ^ 0x46ff94d1] = decryptString("".toCharArray(),
                0x9dadc642acc463d2L ^ 0x9dadc642acc45860L, -1854802434 ^ 881407765);
        stringTable[-768776993 ^ 0xd22d64f2] = decryptString("".toCharArray(),
                0x691546dce797e119L ^ 0x691546dce796dfceL, -1301970640 ^ 0x76db046c);
        stringTable[-896739365 ^ -896739339] = decryptString("".toCharArray(),
                0x504354c1608f5f0fL ^ 0x504354c1608f72d7L, -1506789017 ^ 0xbbade55d);
        stringTable[-725968812 ^ -725968773] = decryptString("".toCharArray(),
                0xf715aac2b1f5d23aL ^ 0xf715aac2b1f5b38fL, -1223453768 ^ -1320549262);
        stringTable[1492867843 ^ 1492867891] = decryptString("".toCharArray(),
                0x11b0d897c7737e3cL ^ 0x11b0d897c773a819L, 1761332995 ^ 0xa9a14917);
        stringTable[-2000822315 ^ 0x88bddfe4] = decryptString("".toCharArray(),
                0xcb1994f977e581a1L ^ 0xcb1994f977e595eeL, -1708973239 ^ -576435238);
        stringTable[-542355360 ^ -542355374] = decryptString("".toCharArray(),
                0xe7975407228cd0cbL ^ 0xe7975407228c2b81L, -2035447282 ^ 0xb466249e);
        stringTable[-296151181 ^ -296151232] = decryptString("".toCharArray(),
                0x3c61bcd8103a076dL ^ 0x3c61bcd8103b6badL, -1859483919 ^ 1639670798);
        stringTable[1210956079 ^ 1210956059] = decryptString("".toCharArray(),
                0x49d003b4d97340c0L ^ 0x49d003b4d97365e7L, -2063088329 ^ -583136728);
        stringTable[-648922256 ^ 0xd9523b45] = decryptString("".toCharArray(),
                0x501f971cefe20019L ^ 0x501f971cefe35b74L, -1882803451 ^ -1779286376);
        stringTable[921456439 ^ 921456385] = decryptString("".toCharArray(),
                0xaef7f96178d8df8fL ^ 0xaef7f96178d9f8cdL, 527651637 ^ 1570983150);
        stringTable[1095421845 ^ 0x414acfa2] = decryptString("".toCharArray(),
                0x59ada15bb43d48abL ^ 0x59ada15bb43df4bfL, 1506682152 ^ 0xcf8c1287);
        stringTable[-1809827124 ^ 0x94203af4] = decryptString("".toCharArray(),
                0x2097b5d23f54ae06L ^ 0x2097b5d23f55950cL, 967301363 ^ 0x5f0a0398);
        stringTable[-1415574592 ^ -1415574535] = decryptString("".toCharArray(),
                0x32d1f7f98f7f390bL ^ 0x32d1f7f98f7e637aL, -227080895 ^ 0xe59e0f3a);
        stringTable[2129514138 ^ 2129514144] = decryptString("".toCharArray(),
                0xafbd0e43cec3efd6L ^ 0xafbd0e43cec28487L, -653256343 ^ -1881053907);
        stringTable[2056213733 ^ 0x7a8f54de] = decryptString("".toCharArray(),
                0xda266b605e931772L ^ 0xda266b605e927f79L, -1635257485 ^ 1816834488);
        stringTable[2023659249 ^ 2023659213] = decryptString("".toCharArray(),
                0x7c586dbdd7b05428L ^ 0x7c586dbdd7b03f61L, 1708948610 ^ 0x8f1389e6);
        stringTable[-1843224108 ^ 0x9222a1e9] = decryptString("".toCharArray(),
                0x1cbb8a24bf280a25L ^ 0x1cbb8a24bf282040L, -1776963392 ^ 0x295f8f5c);
        stringTable[-1059636766 ^ -1059636772] = decryptString("".toCharArray(),
                0xc24aa1794e44b798L ^ 0xc24aa1794e44bf7fL, 1397720300 ^ -1274693263);
        stringTable[-1087319401 ^ -1087319384] = decryptString("".toCharArray(),
                0xe3b18e41e2ec524fL ^ 0xe3b18e41e2ec6bb1L, -154389917 ^ -2070086334);
        stringTable[-865111879 ^ 0xcc6f70f9] = decryptString("".toCharArray(),
                0xe5556def6ccdea42L ^ 0xe5556def6ccd0070L, -1677108728 ^ -361700125);
        stringTable[1058050742 ^ 1058050807] = decryptString("".toCharArray(),
                0xdda65724d6b5bc94L ^ 0xdda65724d6b4887cL, -2037932088 ^ 0xde00542c);
        stringTable[1428166874 ^ 0x55201898] = decryptString("".toCharArray(),
                0x4366edecd871a09fL ^ 0x4366edecd87089a1L, -2072071937 ^ 1526711930);
        stringTable[-987485025 ^ 0xc5242cdc] = decryptString("".toCharArray(),
                0x9bcf2a9c64c501ceL ^ 0x9bcf2a9c64c42b1aL, -829952260 ^ 0x70fe483e);
        stringTable[-587914693 ^ -587914625] = decryptString("".toCharArray(),
                0x584b7fdd06d76771L ^ 0x584b7fdd06d65a50L, -256660527 ^ 0x61c72e56);
        stringTable[372223334 ^ 372223267] = decryptString("".toCharArray(),
                0xbbce72ce3431a86bL ^ 0xbbce72ce3430edb2L, 1393718121 ^ 0xd29da4f6);
        stringTable[-651234355 ^ -651234421] = decryptString("".toCharArray(),
                0xc5e1c193d0596ec1L ^ 0xc5e1c193d059f245L, -1260150887 ^ 0x39fce8e0);
        stringTable[-753939065 ^ -753939008] = decryptString("".toCharArray(),
                0x717288aa957dab12L ^ 0x717288aa957cfc4aL, -1911309559 ^ 1334833490);
        stringTable[1887755956 ^ 0x7084defc] = decryptString("".toCharArray(),
                0x2064ba7c820b98c6L ^ 0x2064ba7c820ab226L, 1276138443 ^ 0x6302a48f);
        stringTable[-937118525 ^ 0xc824b48a] = decryptString("".toCharArray(),
                0x3227381eb5e975cfL ^ 0x3227381eb5e878d4L, -600457071 ^ 759994273);
        stringTable[-37410724 ^ 0xfdc52816] = decryptString("".toCharArray(),
                0x15b1e7b8c90413bfL ^ 0x15b1e7b8c904ba76L, 1015949113 ^ 0x5599389b);
        stringTable[1532129146 ^ 0x5b526f31] = decryptString("".toCharArray(),
                0x1f690fe0bd521f3L ^ 0x1f690fe0bd40eafL, -205010916 ^ 1027127983);
        stringTable[-1518289862 ^ 0xa580bc76] = decryptString("".toCharArray(),
                0x26b33e9bd31ac915L ^ 0x26b33e9bd31b9a3fL, 1319613172 ^ 0xf87008e9);
        stringTable[1397427976 ^ 0x534b0f45] = decryptString("".toCharArray(),
                0x7e5a23b10a9ca63aL ^ 0x7e5a23b10a9dbbfcL, 656450524 ^ 0xaeeb651c);
        stringTable[-2065297456 ^ -2065297506] = decryptString("".toCharArray(),
                0x35150f977f4d4c09L ^ 0x35150f977f4c71d1L, -1941471448 ^ 0xd0356494);
        stringTable[-83878982 ^ 0xfb001bf5] = decryptString("".toCharArray(),
                0xc1ca23cf965e665fL ^ 0xc1ca23cf965e77f3L, 605130907 ^ 0x82c33996);
        stringTable[-135287547 ^ 0xf7efad55] = decryptString("".toCharArray(),
                0x8f322fc1ed6f16f2L ^ 0x8f322fc1ed6f0309L, -247242499 ^ -1332896405);
        stringTable[1366129505 ^ 1366129456] = decryptString("".toCharArray(),
                0xd0258f65ea73744cL ^ 0xd0258f65ea73644bL, 1995441671 ^ -268953630);
        stringTable[1388435900 ^ 0x52c1d9ee] = decryptString("".toCharArray(),
                0xd522aa47dd58cd40L ^ 0xd522aa47dd58a076L, 1798869847 ^ -494814877);
        stringTable[-682367986 ^ 0xd753e45d] = decryptString("".toCharArray(),
                0x28b8a9e4222813ebL ^ 0x28b8a9e42228650fL, -182268684 ^ 1607916416);
        stringTable[955529453 ^ 955529401] = decryptString("".toCharArray(),
                0xbb3609143a0b44a9L ^ 0xbb3609143a0b28afL, 608764519 ^ 1011596826);
        stringTable[-1440050585 ^ 0xaa2a9232] = decryptString("".toCharArray(),
                0xbed2abed420b3aadL ^ 0xbed2abed420bdcf2L, -32718860 ^ 0x1054ee77);
        stringTable[-2084757082 ^ 0x83bd21f0] = decryptString("".toCharArray(),
                0xa039aad48b39ee70L ^ 0xa039aad48b3933c7L, -1040100748 ^ 1521594994);
        stringTable[1669132515 ^ 1669132468] = decryptString("".toCharArray(),
                0xf0edaed0da42db1dL ^ 0xf0edaed0da43aae4L, -443315330 ^ 1281173935);
        stringTable[-745208508 ^ -745208548] = decryptString("".toCharArray(),
                0x1bf2896849bbdc15L ^ 0x1bf2896849bb0973L, 1628828494 ^ 0xc7f4924d);
    }

    // Decodes an obfuscated string table entry in place.
    private static String decryptString(char[] chars, long key, int seed) {
        // The running state starts as a fixed constant XORed with the seed, so two calls with the
        // same seed start from the same state. Since the result depends only on the three
        // arguments, the same inputs always decode to the same text.
        int state = 1544849188 ^ 0xc2b30139 ^ seed;
        // One pass over the array, one character per step. The output always has as many
        // characters as the input, and the step count depends only on the array length.
        for (int index = 0; index < chars.length; index++) {
            // The cast keeps only the low 32 bits of the long key, and ~index equals -index - 1.
            // At index 0 this is state ^ (int) key ^ -1, which flips every bit of the combination.
            int mixed = state ^ (int) key ^ ~index;
            // The offset mixes the current seed with the array length. At index 0 it is just the
            // seed, and each later step subtracts a multiple of the length, so arrays of different
            // lengths diverge even with equal keys.
            int offset = seed - index * chars.length;
            // Java precedence groups this as index + ((-(mixed ^ offset) * seed) & ~index): the
            // negated product is masked by the complement of the index before the index is added
            // back. The multiplication wraps on int overflow, which is part of the scheme, not an
            // error. At index 0 the mask ~0 keeps every bit, so the new state is -(mixed ^ seed) *
            // seed.
            state = index + (-(mixed ^ offset) * seed & ~index);
            // The char cast keeps only the low 16 bits of the new state. So each character is
            // XORed with the bottom half of the state, and decoding a character again with the
            // same state restores it.
            chars[index] = (char) (chars[index] ^ state);
            // shift is the index reduced to 0..255, so index 300 gives 44. Integer.rotateLeft uses
            // only the low five bits of its distance, so a shift of 33 rotates the seed by 1
            // position and a shift of 32 leaves it unchanged.
            int shift = index & 255;
            seed = Integer.rotateLeft(seed, shift);
            // Flips the key's low bits by the same shift, so the key fed to the next step differs
            // from the one used now. At index 0 both the rotation and this XOR do nothing, and the
            // first change comes at index 1.
            key ^= shift;
        }
        // The String copies the decoded characters, and the caller's array is left holding them
        // too, since it was changed in place.
        return new String(chars);
    }

    /**
     * Builds an identifier whose namespace is read from a fixed table slot and whose path is the
     * argument, then registers it with the same identifier as both registry key and sound id. It
     * reads the table at call time, so it only works after initStringTable has run.
     * Identifier.fromNamespaceAndPath rejects characters that are not allowed in namespaces or
     * paths.
     */
    private static SoundEvent registerSoundPath(String name) {
        return registerSound(Identifier.fromNamespaceAndPath(stringTable[-149208264 ^ -149208263], name));
    }

    /**
     * Same route as registerSoundPath, but the namespace is read from a different fixed table
     * slot. The two helpers therefore differ only in which slot supplies the namespace.
     */
    private static SoundEvent registerNamespacedSound(String soundName) {
        return registerSound(Identifier.fromNamespaceAndPath(stringTable[-1238663337 ^ -1238663337], soundName));
    }

    /**
     * Holder-returning counterpart of registerSoundPath, with the namespace again read from its
     * own table slot and the path from the argument.
     */
    private static Holder.Reference<SoundEvent> registerSoundHolderPath(String name) {
        return registerSoundHolder(Identifier.fromNamespaceAndPath(stringTable[-1784360441 ^ 0x95a4d206], name));
    }

    /**
     * Uses the identifier both as the registry location and as the sound id the event plays, so
     * the client looks the sound up under the same name it is registered under.
     */
    private static Holder.Reference<SoundEvent> registerSoundHolder(Identifier identifier) {
        return registerHolder(identifier, identifier);
    }

    /**
     * Registry.registerForHolder adds the event and returns a Holder.Reference bound to it. The
     * only caller passes the same identifier twice, so the location and the sound id always match
     * in the shown code.
     */
    private static Holder.Reference<SoundEvent> registerHolder(Identifier location, Identifier soundId) {
        return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(soundId));
    }

    /**
     * Value-returning counterpart of registerSoundHolder, likewise passing one identifier as both
     * location and sound id.
     */
    private static SoundEvent registerSound(Identifier location) {
        return register(location, location);
    }

    /**
     * createVariableRangeEvent makes an event whose audible distance follows the volume it is
     * played at, instead of a fixed range. Registry.register returns that same event object, and
     * the public constants hold it.
     */
    private static SoundEvent register(Identifier location, Identifier soundId) {
        return Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(soundId));
    }

    private static SoundEvent registerDefaultNamespaceSound(String name) {
        return registerSound(Identifier.withDefaultNamespace(name));
    }

    private static Holder.Reference<SoundEvent> registerDefaultNamespaceSoundHolder(String name) {
        return registerSoundHolder(Identifier.withDefaultNamespace(name));
    }

    // Calling this loads the class, which runs the static registrations.
    public static void init() {}

    static {
        // Must stay first in the block, since every registration below reads table slots. Before
        // this call the slots are still null and would be passed as namespaces or paths.
        initStringTable();
        // This group goes through registerNamespacedSound, so its namespace comes from that
        // helper's slot and each path from the slot named here.
        customSound36 = registerNamespacedSound(stringTable[-1572745283 ^ -1572745234]);
        customSound63 = registerNamespacedSound(stringTable[-19611588 ^ 0xfed4c02b]);
        customSound76 = registerNamespacedSound(stringTable[1461382394 ^ 1461382327]);
        customSound71 = registerNamespacedSound(stringTable[-216362894 ^ -216362937]);
        customSound11 = registerNamespacedSound(stringTable[-1826640895 ^ 0x931fac42]);
        customSound44 = registerNamespacedSound(stringTable[-1928812913 ^ 0x8d08a6a0]);
        customSound15 = registerNamespacedSound(stringTable[-1447331673 ^ 0xa9bb78b1]);
        customSound69 = registerNamespacedSound(stringTable[711792486 ^ 0x2a6d1779]);
        customSound55 = registerNamespacedSound(stringTable[721878108 ^ 721878135]);
        customSound37 = registerNamespacedSound(stringTable[-561719277 ^ -561719228]);
        // From here on, registerSoundPath supplies the namespace from its own slot, and each line
        // chooses only the path slot.
        customSound14 = registerSoundPath(stringTable[-292961041 ^ -292961030]);
        customSound72 = registerSoundPath(stringTable[374834625 ^ 374834579]);
        customSound13 = registerSoundPath(stringTable[143453155 ^ 0x88ceba1]);
        customSound82 = registerSoundPath(stringTable[427817843 ^ 427817852]);
        customSound81 = registerSoundPath(stringTable[1049950730 ^ 0x3e94fa19]);
        customSound23 = registerSoundPath(stringTable[-28538508 ^ -28538562]);
        customSound03 = registerSoundPath(stringTable[-1807784824 ^ 0x943f6495]);
        customSound59 = registerSoundPath(stringTable[-2019357347 ^ -2019357352]);
        customSound53 = registerSoundPath(stringTable[-1055083867 ^ 0xc11cb2b7]);
        customSound73 = registerSoundPath(stringTable[1240557786 ^ 1240557760]);
        customSound09 = registerSoundPath(stringTable[1704095983 ^ 1704095995]);
        customSound40 = registerSoundPath(stringTable[1499691799 ^ 1499691823]);
        customSound51 = registerSoundPath(stringTable[408017423 ^ 408017456]);
        customSound30 = registerSoundPath(stringTable[1319832813 ^ 1319832819]);
        customSound26 = registerSoundPath(stringTable[940800301 ^ 940800260]);
        customSound01 = registerSoundPath(stringTable[-343911843 ^ -343911853]);
        customSound29 = registerSoundPath(stringTable[1755727594 ^ 0x68a646c2]);
        customSound74 = registerSoundPath(stringTable[798863622 ^ 0x2f9db120]);
        customSound25 = registerSoundPath(stringTable[-642618066 ^ -642617986]);
        customSound70 = registerSoundPath(stringTable[-1389262868 ^ -1389262882]);
        customSound19 = registerSoundPath(stringTable[-1344616192 ^ 0xafdac924]);
        customSound31 = registerSoundPath(stringTable[-716968472 ^ -716968515]);
        customSound10 = registerSoundPath(stringTable[-2111314143 ^ -2111314170]);
        customSound35 = registerSoundPath(stringTable[1323885900 ^ 1323885932]);
        customSound45 = registerSoundPath(stringTable[-1591117989 ^ -1591118053]);
        customSound66 = registerSoundPath(stringTable[169965405 ^ 0xa217718]);
        customSound48 = registerSoundPath(stringTable[1617816635 ^ 1617816576]);
        customSound17 = registerSoundPath(stringTable[-1670514945 ^ -1670514994]);
        // Mixed in among the plain registrations, so the registry order interleaves holders and
        // values. Each line stands alone, and none depends on an earlier one having registered.
        customSoundHolder01 = registerSoundHolderPath(stringTable[740111225 ^ 740111153]);
        customSound04 = registerSoundPath(stringTable[-2055638490 ^ -2055638473]);
        customSound21 = registerSoundPath(stringTable[-905901304 ^ 0xca010b38]);
        customSound28 = registerSoundPath(stringTable[1991661149 ^ 0x76b6561c]);
        customSound05 = registerSoundPath(stringTable[-1126933936 ^ 0xbcd45a75]);
        customSound47 = registerSoundPath(stringTable[-1820874300 ^ 0x9377a9cd]);
        customSound43 = registerSoundPath(stringTable[-1230980389 ^ 0xb6a0bad0]);
        customSound20 = registerSoundPath(stringTable[1050347580 ^ 1050347643]);
        customSound54 = registerSoundPath(stringTable[-661751255 ^ 0xd88e7a05]);
        customSound08 = registerSoundPath(stringTable[632824468 ^ 0x25b822ad]);
        customSound34 = registerSoundPath(stringTable[848547315 ^ 848547294]);
        customSound79 = registerSoundPath(stringTable[-201994461 ^ 0xf3f5cf6f]);
        customSound32 = registerSoundPath(stringTable[-57154135 ^ 0xfc97e58b]);
        customSound02 = registerSoundPath(stringTable[-463765146 ^ -463765208]);
        customSound38 = registerSoundPath(stringTable[-1334078173 ^ 0xb07b9533]);
        customSound52 = registerSoundPath(stringTable[138985342 ^ 0x848bf37]);
        customSound56 = registerSoundPath(stringTable[1214320351 ^ 0x48610ee3]);
        customSound62 = registerSoundPath(stringTable[104273398 ^ 0x63715dc]);
        customSound77 = registerSoundPath(stringTable[-1912032243 ^ 0x8e08b442]);
        customSound58 = registerSoundPath(stringTable[419127631 ^ 0x18fb6178]);
        customSound33 = registerSoundPath(stringTable[-1245496362 ^ -1245496370]);
        customSound22 = registerSoundPath(stringTable[333796379 ^ 333796426]);
        customSound67 = registerSoundPath(stringTable[1816997749 ^ 1816997757]);
        customSound24 = registerSoundPath(stringTable[1634183309 ^ 0x6167a8d9]);
        customSound65 = registerSoundPath(stringTable[5604628 ^ 5604690]);
        customSound60 = registerSoundPath(stringTable[1029679337 ^ 1029679344]);
        customSound80 = registerSoundPath(stringTable[-1403616117 ^ -1403616088]);
        customSound50 = registerSoundPath(stringTable[-2100261141 ^ -2100261136]);
        customSound18 = registerSoundPath(stringTable[12356229 ^ 12356267]);
        customSound75 = registerSoundPath(stringTable[2001439214 ^ 2001439203]);
        customSound57 = registerSoundPath(stringTable[1371294795 ^ 0x51bc4c7f]);
        customSound06 = registerSoundPath(stringTable[-920708119 ^ 0xc91f1bdf]);
        customSound42 = registerSoundPath(stringTable[209988574 ^ 209988501]);
        customSound27 = registerSoundPath(stringTable[-1088435285 ^ 0xbf1fcb96]);
        customSoundHolder03 = registerSoundHolderPath(stringTable[-426148373 ^ -426148372]);
        customSound12 = registerSoundPath(stringTable[1317365549 ^ 0x4e856775]);
        customSound78 = registerSoundPath(stringTable[565477675 ^ 0x21b48118]);
        customSound39 = registerSoundPath(stringTable[1701187472 ^ 1701187476]);
        customSound64 = registerSoundPath(stringTable[-684770383 ^ 0xd72f3b90]);
        customSound07 = registerSoundPath(stringTable[1965105862 ^ 1965105882]);
        customSound61 = registerSoundPath(stringTable[69058702 ^ 0x41dc088]);
        // The three steps run in a fixed order: build the identifier, wrap it in a key, then look
        // the key up. getOrThrow throws if nothing is registered under that key, which would abort
        // initialization of the whole class.
        defaultSoundId = Identifier.withDefaultNamespace(stringTable[1872972186 ^ 0x6fa34990]);
        soundEventKey = ResourceKey.create(Registries.SOUND_EVENT, defaultSoundId);
        customSoundHolder04 = BuiltInRegistries.SOUND_EVENT.getOrThrow(soundEventKey);
        // These registrations read both the namespace and the path from table slots instead of
        // using a helper's fixed namespace slot.
        customSoundHolder02 = registerSoundHolder(Identifier.fromNamespaceAndPath(stringTable[-470436816 ^ -470436814],
                stringTable[-1433814660 ^ -1433814672]));
        // Value form of the preceding pattern: an explicit namespace and path, passed once and
        // used as both key and sound id.
        customSound68 = registerSound(Identifier.fromNamespaceAndPath(stringTable[-1033118638 ^ -1033118640],
                stringTable[1502437688 ^ 1502437634]));
        customSound46 = registerSound(Identifier.fromNamespaceAndPath(stringTable[-870871130 ^ -870871132],
                stringTable[553908309 ^ 553908310]));
        customSound16 = registerSound(Identifier.fromNamespaceAndPath(stringTable[99370217 ^ 0x5ec44eb],
                stringTable[-1062251695 ^ -1062251665]));
        customSound49 = registerSound(Identifier.fromNamespaceAndPath(stringTable[-1179284708 ^ 0xb9b58b1e],
                stringTable[-1673343819 ^ 0x9c42cce3]));
        customSound41 = registerSound(Identifier.fromNamespaceAndPath(stringTable[2136474994 ^ 2136474992],
                stringTable[-463478085 ^ 0xe45fe2ff]));
        // Literal paths joined with registerSoundPath's namespace slot. The client resolves each
        // id against the sounds.json of that namespace, so a renamed literal must be renamed there
        // too.
        exoCreeperHurt = registerSoundPath("exo_creeper.hurt");
        exoCreeperDeath = registerSoundPath("exo_creeper.death");
        // Read by the warden crowd and arena code under these field names, so the path literal and
        // the field must change together.
        crowdWaitingSound = registerSoundPath("warden.crowd_waiting");
        wardenEmergeSound = registerSoundPath("warden.arena_emerge");
    }

    /**
     * As a field initializer placed after the static block, this runs after initStringTable, so
     * the namespace slot is filled. Moved above the block, it would read that slot before it is
     * filled.
     */
    public static final SoundEvent igniteSound = registerSoundPath("item.igniter.use");
    /**
     * Follows the same ordering rule as igniteSound, and it is the last registration run when the
     * class initializes.
     */
    public static final SoundEvent tntTrapPlace = registerSoundPath("item.tnt_trap.place");
}
