/*
 * Holds a large set of public static unlock holders, a few private predicates that test damage,
 * entities and item stacks, and a table of strings built when the class loads. The three damage
 * checks cast the player to PlayerExtensions and pass only when SoulCampfireSet is unlocked for
 * that player and the damage matches a fire, dragon-fireball or heavy-fall case. The entity and
 * item checks look only at the runtime type or item, and one item check accepts everything. A
 * static initializer sizes the string table to 131 slots and fills every slot through
 * decodeString, each with its own long and int key, so the table is complete before any other
 * static member of the class can be used.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.core.Registry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.monster.breeze.Breeze;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Every member is static, and abstract keeps the class from being created with new. Callers reach
 * the holders and the resolver only through the class name.
 */
public abstract class ExclusivePetItems {
    private static final String exclusivePetKey = "exclusive_pet";
    /**
     * Stays null until the static block at the end of the class runs initStrings, which gives it
     * exactly 131 slots, indices 0 to 130. Nothing in the class writes to it after that.
     */
    private static String[] strings;
    /**
     * List.of() with no arguments gives an empty list that cannot be changed, so any add or remove
     * on it throws UnsupportedOperationException rather than growing the pool.
     */
    private static final List<Item> ItemPool = List.of();
    /**
     * These holder fields are public, static and not final, and they have no initializer here, so
     * each one reads as null until some code assigns it. The damage checks below pass
     * SoulCampfireSet to isUnlocked, so what those checks return depends on what that field holds
     * when they run.
     */
    public static Holder<Unlock> SpeedBootsBase;
    public static Holder<Unlock> EndermanPearl;
    public static Holder<Unlock> PearlStack;
    public static Holder<Unlock> PearlStackBulk;
    public static Holder<Unlock> MinecartSpeedBase;
    public static Holder<Unlock> SalmonWaterBoost;
    public static Holder<Unlock> MinecartSpeed;
    public static Holder<Unlock> ChestMinecartSpeed;
    public static Holder<Unlock> PairedToolBase;
    public static Holder<Unlock> TrackerCompassBase;
    public static Holder<Unlock> LodestoneTrack;
    public static Holder<Unlock> CompassSet;
    public static Holder<Unlock> AppleSpeed;
    public static Holder<Unlock> GoldenAppleSpeed;
    public static Holder<Unlock> CookieSpeedEffect;
    public static Holder<Unlock> CraftingBase;
    public static Holder<Unlock> FurnaceSet;
    public static Holder<Unlock> FurnaceGoldSet;
    public static Holder<Unlock> GoldIngotSet;
    public static Holder<Unlock> NetheriteIngotSet;
    public static Holder<Unlock> ChestBase;
    public static Holder<Unlock> ChestNested;
    public static Holder<Unlock> ChestChain;
    public static Holder<Unlock> BundleSet;
    public static Holder<Unlock> StickSet;
    public static Holder<Unlock> HopperSet;
    public static Holder<Unlock> ComposterSet;
    public static Holder<Unlock> CraftingTableSet;
    public static Holder<Unlock> EnchantingTableSet;
    public static Holder<Unlock> BookshelfLapisSet;
    public static Holder<Unlock> BookshelfSet;
    public static Holder<Unlock> BookshelfSwordSet;
    public static Holder<Unlock> EndermanSpawnSet;
    public static Holder<Unlock> SecondSpawnSet;
    public static Holder<Unlock> ThirdSpawnSet;
    public static Holder<Unlock> KnowledgeBookSet;
    public static Holder<Unlock> BrewingStandSet;
    public static Holder<Unlock> PotionSet;
    public static Holder<Unlock> SpiderEyeSet;
    public static Holder<Unlock> ExperienceBottleSet;
    public static Holder<Unlock> SweetBerrySet;
    public static Holder<Unlock> FishingRodSet;
    public static Holder<Unlock> DirtTagSet;
    public static Holder<Unlock> WoodenShovelSet;
    public static Holder<Unlock> StoneShovelSet;
    public static Holder<Unlock> IronShovelSet;
    public static Holder<Unlock> DiamondShovelSet;
    public static Holder<Unlock> DirtStackSet;
    public static Holder<Unlock> DirtStackTwoSet;
    public static Holder<Unlock> DirtStackThreeSet;
    public static Holder<Unlock> DirtStackFourSet;
    public static Holder<Unlock> DirtStackFiveSet;
    public static Holder<Unlock> PorkchopSet;
    public static Holder<Unlock> CampfireSet;
    public static Holder<Unlock> BlazeCampfireSet;
    public static Holder<Unlock> WoodenPickaxeSet;
    public static Holder<Unlock> SubmergedMiningSet;
    public static Holder<Unlock> SalmonLuckSet;
    public static Holder<Unlock> FishingRodTridentSet;
    public static Holder<Unlock> TridentSet;
    public static Holder<Unlock> TurtleHelmetSet;
    public static Holder<Unlock> IronOreSet;
    public static Holder<Unlock> GoldNuggetSet;
    public static Holder<Unlock> GoldIngotPickaxeSet;
    public static Holder<Unlock> IronPickaxeSet;
    public static Holder<Unlock> GoldenPickaxeSet;
    public static Holder<Unlock> GoldOreSet;
    public static Holder<Unlock> DiamondOreSet;
    public static Holder<Unlock> DiamondPickaxeSet;
    public static Holder<Unlock> DiamondSet;
    public static Holder<Unlock> NetheriteSwordSet;
    public static Holder<Unlock> SoulCampfireSet;
    public static Holder<Unlock> FeatherSet;
    public static Holder<Unlock> DragonBreathSet;
    public static Holder<Unlock> BowSet;
    public static Holder<Unlock> ArrowSet;
    public static Holder<Unlock> ArrowTippedBaseSet;
    public static Holder<Unlock> TippedArrowSet;
    public static Holder<Unlock> SpectralArrowSet;
    public static Holder<Unlock> IronHelmetSet;
    public static Holder<Unlock> LeatherArmorSet;
    public static Holder<Unlock> IronArmorSet;
    public static Holder<Unlock> ShieldSet;
    public static Holder<Unlock> SkullSet;
    public static Holder<Unlock> PotionFlagSet;
    public static Holder<Unlock> MaceSet;
    public static Holder<Unlock> AppleSet;
    public static Holder<Unlock> GoldenAppleSet;
    public static Holder<Unlock> GoldenAppleTrioSet;
    public static Holder<Unlock> WoodenSwordSet;
    public static Holder<Unlock> IronSwordSet;
    public static Holder<Unlock> DiamondSwordSet;
    public static Holder<Unlock> NetheriteSwordBladeSet;
    public static Holder<Unlock> WoodenAxeSet;
    public static Holder<Unlock> ExtraSetV;
    public static Holder<Unlock> DiamondAxeSet;
    public static Holder<Unlock> ExtraSetA;
    public static Holder<Unlock> EggSet;
    public static Holder<Unlock> SpawnEggBase;
    public static Holder<Unlock> PotterySet;
    public static Holder<Unlock> ArmadilloSpawnSet;
    public static Holder<Unlock> FrogSpawnSet;
    public static Holder<Unlock> CowSpawnSet;
    public static Holder<Unlock> MooshroomSpawnSet;
    public static Holder<Unlock> ExtraSetB;
    public static Holder<Unlock> ExtraSetC;
    public static Holder<Unlock> ExtraSetD;
    public static Holder<Unlock> ExtraSetE;
    public static Holder<Unlock> ExtraSetF;
    public static Holder<Unlock> ExtraSetG;
    public static Holder<Unlock> ExtraSetH;
    public static Holder<Unlock> ExtraSetI;
    public static Holder<Unlock> ExtraSetJ;
    public static Holder<Unlock> ExtraSetK;
    public static Holder<Unlock> ExtraSetL;
    public static Holder<Unlock> ExtraSetM;
    public static Holder<Unlock> ExtraSetN;
    public static Holder<Unlock> ExtraSetO;
    public static Holder<Unlock> ExtraSetP;
    public static Holder<Unlock> ExtraSetQ;
    public static Holder<Unlock> ExtraSetR;
    public static Holder<Unlock> ExtraSetS;
    public static Holder<Unlock> ExtraSetT;
    public static Holder<Unlock> ExtraSetU;
    // While active, a hurt server player may explode (ServerPlayerMixin.hurtServer).
    public static Holder<Unlock> ExplosivePet;



    /**
     * The registry argument is never read. The result is whatever CraftingBase holds at the moment
     * of the call, which is null if nothing has assigned it yet.
     */
    public static Holder<Unlock> resolveHolder(Registry<Unlock> registry) {
        return CraftingBase;
    }

    public static void initHolders() {
    }



    /**
     * Its signature matches the other damage checks (level, player, source, amount), so all three
     * can be used in the same way, although this one reads only the player and the source.
     */
    private static Boolean fireDamageCheck(ServerLevel level, ServerPlayer player, DamageSource source, Float amount) {
        // The cast assumes the ServerPlayer instance also implements PlayerExtensions. A player
        // object without that interface makes this line throw ClassCastException.
        PlayerExtensions ext = (PlayerExtensions) player;
        // The && short-circuits, so the damage-type tag is tested only after the unlock check
        // passes. Both conditions must hold: a player with the unlock who takes non-fire damage
        // gets false.
        return ext.isUnlocked(SoulCampfireSet) && source.is(DamageTypeTags.IS_FIRE);
    }

    /**
     * The amount parameter, named v here, is not read. The decision rests only on the unlock and
     * on the entity the damage source reports.
     */
    private static Boolean dragonFireballCheck(ServerLevel level, ServerPlayer player, DamageSource source, Float v) {
        PlayerExtensions ext = (PlayerExtensions) player;
        // The null test must come before getType. A damage source with no causing entity would
        // otherwise throw NullPointerException, and here it yields false instead. getEntity is
        // called twice, and the code assumes both calls return the same entity.
        return ext.isUnlocked(SoulCampfireSet) && source.getEntity() != null && source.getEntity().getType() == EntityTypes.DRAGON_FIREBALL;
    }

    /**
     * The amount arrives as a boxed Float, so a null amount would throw NullPointerException when
     * it is unboxed for the comparison, but only when the first two conditions have already
     * passed.
     */
    private static Boolean fallDamageCheck(ServerLevel level, ServerPlayer player, DamageSource source, Float amount) {
        PlayerExtensions ext = (PlayerExtensions) player;
        // The threshold is strict. For a player with the unlock who takes fall-tagged damage, an
        // amount of 10.0 gives false while 10.5 gives true. Fire or other damage of any size gives
        // false.
        return ext.isUnlocked(SoulCampfireSet) && source.is(DamageTypeTags.IS_FALL) && amount > 10.0F;
    }



    /**
     * Only the runtime type matters, and level and player are ignored. instanceof is false for
     * null, so a null entity returns false rather than throwing, and subclasses of Enderman also
     * match.
     */
    private static Boolean endermanCheck(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Enderman;
    }


    /**
     * Works like the enderman check. It returns true for Breeze or any subclass, and false for
     * null or any other entity type.
     */
    private static Boolean breezeCheck(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Breeze;
    }

    /**
     * Works like the enderman check. It returns true for Blaze or any subclass, and false for null
     * or any other entity type.
     */
    private static Boolean blazeCheck(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Blaze;
    }


    /**
     * Compares only the item of the stack and ignores count and level, so a stack of one crafting
     * table and a full stack both return true.
     */
    private static Boolean craftingTableCheck(ServerLevel level, ServerPlayer player, ItemStack stack) {
        return stack.is(Items.CRAFTING_TABLE);
    }


    /**
     * Ignores all three arguments. It has the same signature as craftingTableCheck, so it can
     * stand in wherever a stack test of that shape is expected and every stack should pass.
     */
    private static Boolean alwaysTrue(ServerLevel level, ServerPlayer player, ItemStack stack) {
        return true;
    }

  // XORs each char with a key that is rotated and mixed per position
  private static String decodeString(char[] chars, long longKey, int key) {
      // current starts from the int key and changes after each character. Because of this, the
      // same input character at two different positions is XORed with different masks.
      int current = key;
      // The array is changed in place, one character per pass, with no lookahead, so the output
      // has the same length as the input.
      for (int i = 0; i < chars.length; i++) {
          // (int) longKey keeps only the low 32 bits of the long. The compound ^= narrows the int
          // mask back to char, so only its low 16 bits reach the character. At i = 0, ~i is -1, so
          // the mask is key ^ (int)longKey with every bit inverted.
          chars[i] ^= current ^ (int) longKey ^ (~i);

          // Both the rotation and the multiply run before the next character is read. The product
          // overflows and wraps: at i = 2, 2 * 1850440538 = 3700881076 becomes -594086220.
          // Integer.rotateLeft moves bits past the top back to the bottom, so
          // rotateLeft(0x20000000, 3) gives 1.
          current = Integer.rotateLeft(current, 3) ^ (i * 1850440538);
          // At i = 0 the XOR leaves longKey unchanged. At i = 1 it flips the lowest bit, and at i
          // = 3 the two lowest bits, so the low word fed into the next mask drifts with position.
          longKey ^= i;
      }

      // The String constructor copies the characters out, so later changes to the array do not
      // affect the returned value.
      return new String(chars);
  }

	// Decodes each entry of the string table.
	private static void fillStrings() {
		// The slot needs the table to be allocated already, which is why only initStrings calls
		// this method. The long key passed in is the XOR of the two literals, and the int key is
		// the starting value for current. toCharArray returns a new array on each call, so the
		// in-place changes made by decodeString stay local to this entry.
		strings[0] = decodeString("".toCharArray(), 0x30AA4F518A990F7BL ^ 0x84B87DABBCCEDAF1L, -1763913571);
		strings[1] = decodeString("".toCharArray(), 0x922C1CFDE63F6A90L ^ 0x99513E50BEBFD250L, 524035276);
		// The first literal has extra leading zero digits, which Java accepts. Its value is the
		// same as it would be without them, so it still fits in a long.
		strings[2] = decodeString("".toCharArray(), 0x001016DFBFDD22082L ^ 0x6166AE451399A1D1L, 1016766068);
		strings[3] = decodeString("".toCharArray(), 0x910D7CCD56B849B1L ^ 0x39C8BE927481AB04L, -67140453);
		strings[4] = decodeString("".toCharArray(), 0x75830A9A17F09232L ^ 0xA920F415856D31ACL, -1353038296);
		strings[5] = decodeString("".toCharArray(), 0x05A2E5B4FBBC8614L ^ 0x17C383EC22D43291L, 1810544886);
		strings[6] = decodeString("".toCharArray(), 0x3B14FBC5115D5369L ^ 0x7656A23C622FBD1EL, 702389809);
		strings[7] = decodeString("".toCharArray(), 0xB049830F32FC1813L ^ 0xC0A3378F068A30ABL, -1913582177);
		strings[8] = decodeString("".toCharArray(), 0xFEE5A415E2FF5784L ^ 0x2BD8F96FBBE9A70BL, 1453081450);
		strings[9] = decodeString("".toCharArray(), 0xC8EC4DA75375E3CAL ^ 0x3D77F132F627CDD5L, -263628583);
		strings[10] = decodeString("".toCharArray(), 0x4BBEF2DFCFDB06CDL ^ 0xA11264B720A93482L, 329612600);
		strings[11] = decodeString("".toCharArray(), 0x57001074A0DC7474L ^ 0xB72841CAA1542976L, 932369342);
		// Some second literals have fewer than 16 hex digits. They are still long literals, with
		// the high bits zero, so the XOR leaves the top bits of the first literal unchanged.
		strings[12] = decodeString("".toCharArray(), 0xA12850E9F1F59E47L ^ 0x77A27FFF8E90E68L, -636713037);
		strings[13] = decodeString("".toCharArray(), 0x944623279A7CF598L ^ 0x3C63DB1931B2BE03L, -1357835372);
		strings[14] = decodeString("".toCharArray(), 0x51D9FB3F0CA78D47L ^ 0x99DF7F10792DEB00L, -227251475);
		strings[15] = decodeString("".toCharArray(), 0x3F6700BEEF1E4540L ^ 0x78B96B3978A07088L, 1083097139);
		strings[16] = decodeString("".toCharArray(), 0x5E06F9440B801E72L ^ 0xEFCC8D224D287F57L, 661651128);
		strings[17] = decodeString("".toCharArray(), 0x1DD8C2625D56B647L ^ 0x256EC21111315DBCL, 2078693056);
		strings[18] = decodeString("".toCharArray(), 0x4ABA5456B4F284E4L ^ 0xDDA5721907D18305L, 1694862513);
		strings[19] = decodeString("".toCharArray(), 0x525045854735864BL ^ 0xE64F224811B8BB3FL, -369013436);
		strings[20] = decodeString("".toCharArray(), 0xB35881304C2C79A8L ^ 0xDB4011BFFCF82AC7L, -967033265);
		strings[21] = decodeString("".toCharArray(), 0x2CDDF22195434C3CL ^ 0x6F77673423BD1D8EL, -1441951000);
		strings[22] = decodeString("".toCharArray(), 0x160A56D6356F7655L ^ 0xC3F446E5DACD9161L, -1847116990);
		strings[23] = decodeString("".toCharArray(), 0x01749D2DECE9100FL ^ 0x9E2050AE2B34B529L, 1618837979);
		strings[24] = decodeString("".toCharArray(), 0x5D7A603A6F7F35A1L ^ 0x494CD967B2BC8B7AL, -1134519178);
		strings[25] = decodeString("".toCharArray(), 0xD23CA1B3C5D7A41DL ^ 0x452082FF0E0D3934L, -547278025);
		strings[26] = decodeString("".toCharArray(), 0xDE6DD727A578E7D1L ^ 0xAC7A5901197082B9L, 1756443234);
		strings[27] = decodeString("".toCharArray(), 0xD9DCAA2663E63DFAL ^ 0xC5E44B00640ADACAL, 1377604182);
		strings[28] = decodeString("".toCharArray(), 0x3E0C36A00846060DL ^ 0xBD2F891EC8B70F81L, -1751375463);
		strings[29] = decodeString("".toCharArray(), 0x0630807B40858534L ^ 0x5B32A7ECA8F920AL, -1669145485);
		strings[30] = decodeString("".toCharArray(), 0x45FA0F6E051DAC6EL ^ 0xD45752B9A9C6AF55L, 2122028726);
		strings[31] = decodeString("".toCharArray(), 0x1C4E251532764D4DL ^ 0x79F9743BDA8474D4L, -492422502);
		strings[32] = decodeString("".toCharArray(), 0x20C5C590403BAF31L ^ 0x5D02DDD3E622314AL, 122280724);
		strings[33] = decodeString("".toCharArray(), 0x97238FBEAA730164L ^ 0xF88A21D30BB44AA4L, -865261782);
		strings[34] = decodeString("".toCharArray(), 0xF4BBB1E0DDF8F41AL ^ 0x32E6473CAFA8CB65L, -601491983);
		strings[35] = decodeString("".toCharArray(), 0x20978E115157D58BL ^ 0x44117C8EEBB90510L, -1558436498);
		strings[36] = decodeString("".toCharArray(), 0x5A15572A966A61E6L ^ 0x1C497C8EAE285212L, -1704898059);
		strings[37] = decodeString("".toCharArray(), 0x88B51719E1254D5CL ^ 0x227A576E0EDEBEA8L, -1909831382);
		strings[38] = decodeString("".toCharArray(), 0x24730798826FE24CL ^ 0xAE5764B301D227D5L, -867457743);
		strings[39] = decodeString("".toCharArray(), 0xDCAAA3526988C734L ^ 0xFE242E2DEADB3612L, -1950092027);
		strings[40] = decodeString("".toCharArray(), 0x3330EC557DE98EA9L ^ 0xBFF7DB62BC64ECBCL, 2046896647);
		strings[41] = decodeString("".toCharArray(), 0x75626D3C3C4D88A7L ^ 0x51216261436839B4L, 1858560565);
		strings[42] = decodeString("".toCharArray(), 0x3E2CA13B5A6AFFB8L ^ 0x3066069806D813BCL, -323673688);
		strings[43] = decodeString("".toCharArray(), 0xD6B874B47511021FL ^ 0x82DECDE20E79D144L, -1787772708);
		strings[44] = decodeString("".toCharArray(), 0x23B93111F5B8BFE5L ^ 0xB4CC8C6F186636B7L, -1942606581);
		strings[45] = decodeString("".toCharArray(), 0xC9B05B6238D31FE3L ^ 0x6A64D57511F4892AL, 1726177269);
		strings[46] = decodeString("".toCharArray(), 0x90B57D5F214A8B5AL ^ 0x82A5C1DFDA190996L, 1106007935);
		strings[47] = decodeString("".toCharArray(), 0x6B7D0D1E417509E6L ^ 0x72F7C4AE9EEF5CF7L, 1501961414);
		strings[48] = decodeString("".toCharArray(), 0xCC4A1A9CBFE1125AL ^ 0x7CE69C0760621AAEL, 739329608);
		strings[49] = decodeString("".toCharArray(), 0xF4557718D3A47AADL ^ 0xAE8250FCCF76FF15L, 1370729773);
		strings[50] = decodeString("".toCharArray(), 0x5530B98DB945C4D6L ^ 0xF83AAC67518836C2L, -1248595210);
		strings[51] = decodeString("".toCharArray(), 0x85C7C27C2BFF23FFL ^ 0x51CD08DD5EE15FACL, 1429994820);
		strings[52] = decodeString("".toCharArray(), 0x158DBEAEAD2E6F0DL ^ 0x57E88E7DFF75AA98L, 572731974);
		strings[53] = decodeString("".toCharArray(), 0xDDC39D96CD023D2AL ^ 0xF464195F942C68D9L, -632807375);
		strings[54] = decodeString("".toCharArray(), 0x95C42A8A70C4E4D9L ^ 0x22B796EDE6C24C49L, -1887428657);
		strings[55] = decodeString("".toCharArray(), 0x61CCFF8CFA6F6BCL ^ 0x86CC42C261333F63L, -582218470);
		strings[56] = decodeString("".toCharArray(), 0x6522C1B13A926680L ^ 0x83F90BFE5D29925L, 1553786581);
		strings[57] = decodeString("".toCharArray(), 0xBA11E64E6E492D1EL ^ 0x7BF53842C984FC9DL, 1518001303);
		strings[58] = decodeString("".toCharArray(), 0xE1E6C7439EDED26DL ^ 0x20E23226A10C0866L, 277961452);
		strings[59] = decodeString("".toCharArray(), 0x9F323D86FAEBE4A7L ^ 0xD6FBF99EF97FBF0EL, 547768350);
		strings[60] = decodeString("".toCharArray(), 0x7F52C06416FD5C61L ^ 0x2F6BE33B38672589L, -322963628);
		strings[61] = decodeString("".toCharArray(), 0x2E3DA8FA4A716BB4L ^ 0x4FEDCA42F4C61552L, 613424175);
		strings[62] = decodeString("".toCharArray(), 0x699D5BFC0976EB9AL ^ 0x3D61204DD62A6679L, 859322934);
		strings[63] = decodeString("".toCharArray(), 0xBC5AF96C40C82D1FL ^ 0x9FD3D6B9A2F4F249L, -2074874029);
		strings[64] = decodeString("".toCharArray(), 0x7746C04D7BC4A83CL ^ 0xDB9D0B3875A147CAL, 1748662575);
		strings[65] = decodeString("".toCharArray(), 0xB00C2CA23EEFF47BL ^ 0xF18880BCC742CFF0L, -1470819537);
		strings[66] = decodeString("".toCharArray(), 0x6986048C95888ABAL ^ 0xC9EA4C8E71017732L, -1298968895);
		strings[67] = decodeString("".toCharArray(), 0x970EA749EFCF4648L ^ 0xBF3E7CDC7298128AL, 898443829);
		strings[68] = decodeString("".toCharArray(), 0x69A0E9441770237EL ^ 0x6FF7CC61FA55FFC4L, 482225321);
		strings[69] = decodeString("".toCharArray(), 0x2F639746F2AD58EL ^ 0x6C017B3BE6F673D9L, -976460878);
		strings[70] = decodeString("".toCharArray(), 0x549E3DAAD9E407C6L ^ 0x3A9BD4DA406644C7L, 881231149);
		strings[71] = decodeString("".toCharArray(), 0xC28661220D7D4872L ^ 0xCB310859D1F0E808L, -1435047594);
		strings[72] = decodeString("".toCharArray(), 0xA3B5A4FCBD22919CL ^ 0x462080108D500168L, -1294275109);
		strings[73] = decodeString("".toCharArray(), 0xBA8D35CD0936A0E8L ^ 0x7B7B05691B74FACBL, 225039459);
		strings[74] = decodeString("".toCharArray(), 0xA7BE726471CD6A42L ^ 0x77571F9266643D24L, -818042801);
		strings[75] = decodeString("".toCharArray(), 0xB8A36A340FF73E84L ^ 0xDD7905075040D0C6L, 1665392169);
		strings[76] = decodeString("".toCharArray(), 0xA7B8605571FC9B99L ^ 0xC8A4A8324ADB022EL, 1461760507);
		strings[77] = decodeString("".toCharArray(), 0xAF95856F8EFEC690L ^ 0x6A062F59E8B73EABL, 1069956725);
		strings[78] = decodeString("".toCharArray(), 0xDC3FA0AFC23F29EAL ^ 0x1A077A5C6592488DL, 92400143);
		strings[79] = decodeString("".toCharArray(), 0xF58F9F8F09817AB7L ^ 0xBC07DE950E39926L, 499948573);
		strings[80] = decodeString("".toCharArray(), 0x21A36274F1FF35B8L ^ 0x2C37F4A24D984353L, 906859745);
		strings[81] = decodeString("".toCharArray(), 0xEA9F9040CF5BBE41L ^ 0x1A2E2E25482EBCA1L, -540023082);
		strings[82] = decodeString("".toCharArray(), 0x2E034DE003AED268L ^ 0xA571784F3CD181ABL, -916154733);
		strings[83] = decodeString("".toCharArray(), 0xCBE321A80C3090F6L ^ 0x13EBB4E033C932E6L, -1302317331);
		strings[84] = decodeString("".toCharArray(), 0xABB7769A5A759A5DL ^ 0x2753C73E579A3B91L, -1131365689);
		strings[85] = decodeString("".toCharArray(), 0x70E7BD52D9F38D84L ^ 0x3B47A007D7E10A43L, 1510651555);
		strings[86] = decodeString("".toCharArray(), 0x6B247FF283AE343BL ^ 0xEF6643F11FEEFE9L, -2009115236);
		strings[87] = decodeString("".toCharArray(), 0xF27EDA73669120A4L ^ 0xFEEB197FDEACBABBL, 1792012854);
		strings[88] = decodeString("".toCharArray(), 0xCE35050B736BB166L ^ 0x6A6F71DD8E1D520FL, 1546848848);
		strings[89] = decodeString("".toCharArray(), 0x6CB229C46FC09400L ^ 0xC04FC5AF8F910E99L, 347539165);
		strings[90] = decodeString("".toCharArray(), 0x7D389A0868F1AF0FL ^ 0x607871D5A70030F3L, -936600016);
		strings[91] = decodeString("".toCharArray(), 0x59A06E18465D17B7L ^ 0xF0A3C27660AB3AE7L, 432920137);
		strings[92] = decodeString("".toCharArray(), 0x485DC9D31C3BEB59L ^ 0xD0326E4D4634107FL, -2088566069);
		strings[93] = decodeString("".toCharArray(), 0x9CF174CFA707F34CL ^ 0x90A0DE1ADD3F6C3DL, -1762856099);
		strings[94] = decodeString("".toCharArray(), 0x87F8EA1D63975E5BL ^ 0xFC7497D3A1B2901BL, 1814118521);
		strings[95] = decodeString("".toCharArray(), 0x6646DA64AEE942ADL ^ 0x2BFD9E4C25EB6247L, -505463230);
		strings[96] = decodeString("".toCharArray(), 0x5B12482492DC01D9L ^ 0x140574E8911694E3L, -1854852424);
		strings[97] = decodeString("".toCharArray(), 0xA81885DB408B849CL ^ 0xAD11A3DB50C0E1FDL, -215652091);
		strings[98] = decodeString("".toCharArray(), 0xFD92C1E7D4503798L ^ 0x4B62AA92BB9FCD36L, 1660561901);
		strings[99] = decodeString("".toCharArray(), 0x104ADA83C77B23B1L ^ 0x737631FCBB4FC3D6L, 631354201);
		strings[100] = decodeString("".toCharArray(), 0xCD62056A14EEFFF4L ^ 0x26D3A63C1DE26EC6L, 153031306);
		strings[101] = decodeString("".toCharArray(), 0xA287F3381D8BE376L ^ 0x2A548D279861F39BL, 1401512760);
		strings[102] = decodeString("".toCharArray(), 0x4EA172579110395DL ^ 0x838F9B505E1874B0L, -715143250);
		strings[103] = decodeString("".toCharArray(), 0x3230DBA828DAE2A8L ^ 0xADF6E51CA6736D5EL, -936269449);
		strings[104] = decodeString("".toCharArray(), 0xA93EC956E3A25385L ^ 0x63346F8071FFCBE9L, 2071611310);
		strings[105] = decodeString("".toCharArray(), 0xB1A8FBFFE7EAE69DL ^ 0x5D2FC15460583013L, 787680395);
		strings[106] = decodeString("".toCharArray(), 0x464E3C231B6B480L ^ 0x7ED8CE6669CDB736L, -124605646);
		strings[107] = decodeString("".toCharArray(), 0xC95AD42AA2BA208DL ^ 0x836E25B847CFCE77L, -915934964);
		strings[108] = decodeString("".toCharArray(), 0x30494335F7058F16L ^ 0x4A4BA3390D9A8B8BL, 152736715);
		strings[109] = decodeString("".toCharArray(), 0x671B746A491D96FAL ^ 0x881D1AB4506D13CAL, -2079082820);
		strings[110] = decodeString("".toCharArray(), 0x447E3E9C2A306FFBL ^ 0xE3C05556559856ADL, -2025106138);
		strings[111] = decodeString("".toCharArray(), 0x1BF8FE3282E616DAL ^ 0x54045DAF0011C53L, -1885605345);
		strings[112] = decodeString("".toCharArray(), 0x29DCA949DAA1323FL ^ 0x61A1C10AC4B2473L, 427357259);
		strings[113] = decodeString("".toCharArray(), 0xCD99A2FBD2C06F5L ^ 0x190B74193373E641L, -403907102);
		strings[114] = decodeString("".toCharArray(), 0x5DAD6FBCD67ABA46L ^ 0x87493661FAA5B676L, -1341044081);
		strings[115] = decodeString("".toCharArray(), 0xB1F0994C8393A2E3L ^ 0x4BD6CF48BC221D0EL, 1424360614);
		strings[116] = decodeString("".toCharArray(), 0x3963A249980FB3C4L ^ 0xCFD7490A8681C890L, -1057311206);
		strings[117] = decodeString("".toCharArray(), 0x5D0AD033EE5B407CL ^ 0xE24E40CADF8E8C13L, 486124262);
		strings[118] = decodeString("".toCharArray(), 0xD6C2E3000743F931L ^ 0x5696A9A6504DF108L, -1744054222);
		strings[119] = decodeString("".toCharArray(), 0x5E37B263528076E2L ^ 0x26CA375F474179C5L, 1103002135);
		strings[120] = decodeString("".toCharArray(), 0x4000660844571895L ^ 0x9756A2FBBCBC3DF3L, 632521134);
		strings[121] = decodeString("".toCharArray(), 0xE659E11724618840L ^ 0x70CA69BCF9F1CDE9L, -599152335);
		strings[122] = decodeString("".toCharArray(), 0xCDEAEA2F88F6FC8CL ^ 0x54DF3FFF4C341AF7L, -1802426314);
		strings[123] = decodeString("".toCharArray(), 0x11D3EAFDB3908E92L ^ 0x96A7D294A51CB3F5L, -1484051394);
		strings[124] = decodeString("".toCharArray(), 0x95B11A8C2DEFE2FEL ^ 0x9EBAAE36D9F4927BL, 527278918);
		strings[125] = decodeString("".toCharArray(), 0xC0B6711E6E0DA700L ^ 0x6A9EB5873431891FL, 10789798);
		strings[126] = decodeString("".toCharArray(), 0xC524E1E3354D5CFEL ^ 0x73BCF18EF9BEC76CL, 182357511);
		strings[127] = decodeString("".toCharArray(), 0x96EFF41E929182AEL ^ 0xEEF740778A8F453BL, -2072599215);
		strings[128] = decodeString("".toCharArray(), 0x2DD40E36CBE8DE7FL ^ 0x679E92BF875A47F7L, -222817419);
		strings[129] = decodeString("".toCharArray(), 0x25D61B0304D1FDDEL ^ 0x65307D52A9281B5CL, 416996562);
		// This is the last slot, at index 130. It matches the 131-slot array that initStrings
		// allocates, so any further entry would throw ArrayIndexOutOfBoundsException.
		strings[130] = decodeString("".toCharArray(), 0xB7CDDC33FF37421EL ^ 0x4F7B8943565DF42CL, -1230033796);
	}
	/**
	 * Allocation must come before filling. fillStrings writes by index into strings, and called on
	 * the still-null field it would throw NullPointerException at its first assignment.
	 */
	private static void initStrings() {
		// The length 131 must equal the number of entries fillStrings writes. A smaller array
		// fails partway through the fill, and a larger one leaves trailing slots null.
		strings = new String[131];
		// Runs all 131 decodes in index order. Each entry depends only on its own literals, so the
		// order does not change any value.
		fillStrings();
	}

	static {
		// The static block runs once, when the class is initialized, and after the field
		// initializers above it. Class initialization in the JVM happens before any static method
		// runs or any static field is read, so the table is full by the time other code can reach
		// it.
		initStrings();
	}

}
