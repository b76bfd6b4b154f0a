package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.breeze.Breeze;
import net.minecraft.world.item.ItemStack;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;

/**
 * Abstract holder of static unlock handles that is never meant to be instantiated. None of the
 * fields is final, so each one stays null until something assigns it. Any read made before that
 * assignment gets null rather than an exception, so callers that run early must tolerate or check
 * for null.
 */
public abstract class ExoAdvancements {
    /**
     * Each Holder field is shared by all threads and code that reads this class. Reassigning one
     * changes what every later reader sees, so assignment belongs in a single setup pass.
     */
    public static Holder<Unlock> stick;
    public static Holder<Unlock> arrow;
    public static Holder<Unlock> tippedArrow;
    public static Holder<Unlock> spectralArrow;
    public static Holder<Unlock> arrowStack;
    public static Holder<Unlock> minecartBase;
    public static Holder<Unlock> minecart;
    public static Holder<Unlock> chestMinecart;
    public static Holder<Unlock> furnaceMinecart;
    public static Holder<Unlock> dragonBreath;
    public static Holder<Unlock> dragonFireballUnlock;
    public static Holder<Unlock> elytra;
    public static Holder<Unlock> knowledgeBook;
    public static Holder<Unlock> netheriteAxeTier;
    public static Holder<Unlock> netheriteSwordTier;
    public static Holder<Unlock> bookshelfTier;
    public static Holder<Unlock> lodestone;
    public static Holder<Unlock> campfire;
    public static Holder<Unlock> turtleHelmet;
    public static Holder<Unlock> woodenSwordRoot;
    public static Holder<Unlock> woodenShovel;
    public static Holder<Unlock> woodenPickaxe;
    public static Holder<Unlock> woodenAxe;
    public static Holder<Unlock> stoneShovelTier;
    public static Holder<Unlock> ironShovelTier;
    public static Holder<Unlock> goldPickaxeTier;
    public static Holder<Unlock> ironPickaxeTier;
    public static Holder<Unlock> ironAxe;
    public static Holder<Unlock> swordTier;
    public static Holder<Unlock> diamondSwordTier;
    public static Holder<Unlock> appleTier;
    public static Holder<Unlock> tridentTier;
    public static Holder<Unlock> diamondPickaxe;
    public static Holder<Unlock> ironArmor;
    public static Holder<Unlock> diamondTools;
    public static Holder<Unlock> leatherBoots;
    public static Holder<Unlock> diamondChestplate;
    public static Holder<Unlock> skeletonSkull;
    public static Holder<Unlock> flintAndSteel;
    public static Holder<Unlock> ironBoots;
    public static Holder<Unlock> ironHelmet;
    public static Holder<Unlock> porkchop;
    public static Holder<Unlock> apple;
    public static Holder<Unlock> sweetBerries;
    public static Holder<Unlock> bow;
    public static Holder<Unlock> fishingRod;
    public static Holder<Unlock> fishingSalmon;
    public static Holder<Unlock> wolfArmor;
    public static Holder<Unlock> ironChain;
    /**
     * This list is private, so only code inside this class can fill or read it. It starts out
     * null.
     */
    private static List<Item> bundleItems;
    public static Holder<Unlock> shield;
    public static Holder<Unlock> lodestoneCompass;
    public static Holder<Unlock> fishingRodLuck;
    public static Holder<Unlock> mace;
    public static Holder<Unlock> salmon;
    public static Holder<Unlock> spiderEye;
    public static Holder<Unlock> blazePowder;
    /**
     * As a static final String this is a compile-time constant, and the compiler copies it into
     * any code that uses it. Changing the text means recompiling those users, not just this class.
     */
    private static final String EXCLUSIVE_PET = "exclusive_pet";
    public static Holder<Unlock> bookshelfBase;
    public static Holder<Unlock> enderPearl;
    public static Holder<Unlock> enderPearlStack;
    public static Holder<Unlock> eggs;
    public static Holder<Unlock> enderPearlTwo;
    public static Holder<Unlock> eggSpawnEgg;
    public static Holder<Unlock> turtleSpawnEgg;
    public static Holder<Unlock> honeyBottle;
    public static Holder<Unlock> glowBerries;
    public static Holder<Unlock> netheriteSword;
    public static Holder<Unlock> netheriteAxe;
    public static Holder<Unlock> cake;
    public static Holder<Unlock> bread;
    public static Holder<Unlock> carrot;
    public static Holder<Unlock> melonSlice;
    public static Holder<Unlock> pumpkinPie;
    /**
     * The array length is computed once, when the class initializes, by XOR-ing two long literals
     * and narrowing the result to int. The elements start as null. Changing either literal changes
     * the length, and a length that comes out negative would throw during class initialization.
     */
    private static String[] stringTable = new String[(int) ((long) 649195678 ^ 649195547)];
    public static Holder<Unlock> driedKelp;
    public static Holder<Unlock> armorStand;
    public static Holder<Unlock> boxItem;
    public static Holder<Unlock> craftingItem;
    public static Holder<Unlock> spawnEggTwo;
    public static Holder<Unlock> polarBearSpawnEgg;
    public static Holder<Unlock> wolfSpawnEgg;
    public static Holder<Unlock> axolotlSpawnEgg;
    public static Holder<Unlock> beeSpawnEgg;
    public static Holder<Unlock> cowSpawnEgg;
    public static Holder<Unlock> frogSpawnEgg;
    public static Holder<Unlock> mooshroomSpawnEgg;
    public static Holder<Unlock> catSpawnEgg;
    public static Holder<Unlock> creeperSpawnEgg;
    public static Holder<Unlock> brewingStand;
    public static Holder<Unlock> brewingIngredients;
    public static Holder<Unlock> potion;
    public static Holder<Unlock> cookieSpeed;
    public static Holder<Unlock> dirtTier;
    public static Holder<Unlock> composter;
    public static Holder<Unlock> composterCraft;
    public static Holder<Unlock> blastFurnace;
    public static Holder<Unlock> decoratedPot;
    public static Holder<Unlock> chest;
    public static Holder<Unlock> chestTwo;
    public static Holder<Unlock> bookLoop;
    public static Holder<Unlock> chestRoot;
    public static Holder<Unlock> furnaceTier;
    public static Holder<Unlock> compass;
    public static Holder<Unlock> bundle;
    public static Holder<Unlock> dirtTwo;
    public static Holder<Unlock> dirtThree;
    public static Holder<Unlock> dirtFour;
    public static Holder<Unlock> dirtFive;
    // The dirt unlock that makes held dirt edible and drops extra dirt (named by PlayerMixin).
    public static Holder<Unlock> edibleDirt;
    public static Holder<Unlock> fletchingTable;
    public static Holder<Unlock> ironOre;
    public static Holder<Unlock> goldNuggetTwo;
    public static Holder<Unlock> ironIngot;
    public static Holder<Unlock> goldIngot;
    public static Holder<Unlock> diamondIngot;
    public static Holder<Unlock> goldNugget;
    public static Holder<Unlock> enchantingTable;
    public static Holder<Unlock> experienceBottle;
    public static Holder<Unlock> diamond;
    public static Holder<Unlock> diamondOre;
    public static Holder<Unlock> goldOre;
    public static Holder<Unlock> lapisBookshelf;
    /**
     * The unlock fields are listed in no dependency order. Nothing here ties one handle to
     * another, so their order can change without effect.
     */
    public static Holder<Unlock> submergedMiner;
    public static Holder<Unlock> goldenApple;
    public static Holder<Unlock> goldenAppleRoot;
    public static Holder<Unlock> enchantedGoldenApple;
    public static Holder<Unlock> craftingTableUse;

    public static void doNothing(){}


    private static Boolean itemCheck(ServerLevel level, ServerPlayer player, ItemStack stack) {
        // Accepts every stack; the level, player and stack arguments are not consulted.
        return true;
    }


    private static Boolean isBlaze(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Blaze;
    }

    private static Boolean isBreeze(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Breeze;
    }

    private static Boolean isEnderMan(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof EnderMan;
    }

    private static Boolean isFallDamageUnlocked(ServerLevel level, ServerPlayer player, DamageSource source, Float amount){
        // The cast requires every player passed in to implement QuestPlayer. The unlock is tested
        // first, so the damage checks run only for players who have it. The comparison is strict,
        // so a fall of exactly 10 does not count.
        if(((QuestPlayer)player).isUnlocked(dragonFireballUnlock) && source.is(DamageTypeTags.IS_FALL) && amount > 10 /* 10 health points, i.e. five hearts */){
            return true;
        }else{
            return false;
        }
    }

    private static Boolean isFireDamage(ServerLevel level, ServerPlayer player, DamageSource source, Float amount){
        // The amount is ignored: once unlocked, any fire-tagged damage qualifies, however small.
        if(((QuestPlayer)player).isUnlocked(dragonFireballUnlock) && source.is(DamageTypeTags.IS_FIRE)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The array has 133 slots; the bootstraps below read only index 0 and index 132.
     */

    // String concatenation bootstrap taking its constant from the string table.
    private static CallSite bootstrapConcatSingle(MethodHandles.Lookup lookup, String name, MethodType concatType, String recipe) {
        try {
            // The constant is read when the call site is first linked, so this slot must be filled
            // before then.
            Object[] args = new Object[] { stringTable[132] };
            return StringConcatFactory.makeConcatWithConstants(lookup, name, concatType, recipe, args);
        } catch (Throwable thrown) {
            // Any failure while building the call site propagates to the linking call rather than
            // being swallowed.
            throw rethrow$(thrown);
        }
    }

    // String concatenation bootstrap taking its constant from the string table.
    private static CallSite bootstrapConcatWithTable(MethodHandles.Lookup lookup, String name, MethodType concatType, String recipe) {
        try {
            Object[] args = new Object[] { stringTable[0] };
            return StringConcatFactory.makeConcatWithConstants(lookup, name, concatType, recipe, args);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable unchecked, so the bootstraps above can pass failures on unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable t) throws T {
        throw (T) t;
    }

    // Decodes a scrambled character buffer in place and returns it as a string.
    private static String unscrambleChars(char[] buff, long k1, int k2) {
        int state = 0x188DF2B9 ^ k2;
        for (int i = 0; i < buff.length; i++) {
            int mixed = state ^ (int) k1 ^ ~i;
            int m2 = k2 - i * buff.length;
            state = i + ((-(mixed ^ m2) * k2) & ~i);
            // This writes into the caller's array, so the input contents are lost after the call.
            buff[i] = (char) (buff[i] ^ state);
            // The shift value wraps every 256 characters, and k1 and k2 change on every step, so
            // each character depends on its position.
            int shift = i & 0xFF;
            k2 = Integer.rotateLeft(k2, shift);
            k1 ^= shift;
        }
        return new String(buff);
    }


    // Decodes the scrambled constants into the string table.
    private static void loadLootItems() {
    	stringTable[(int)((long)1663137885^ (long)1663137885)] = unscrambleChars("" .toCharArray(), 0xe14ece54bce32eb8L^ 0xe14ece54bce3391bL, (59127982 | 0xf122be3a) - (59127982 & 0xf122be3a));
    	stringTable[-1903542818 & ~-1903542817 | 0x8e8a3ddf & ~-1903542818] = unscrambleChars("" .toCharArray(), 0x21829bcdb469ac49L^ 0x21829bcdb469553cL, (1238489113 | 0x9fed3dd9) - (1238489113 & 0x9fed3dd9));
    	stringTable[(int)((long)-284657164^ (long)-284657162)] = unscrambleChars("" .toCharArray(), 0xff52cf9725a65b25L^ 0xff52cf9725a687e3L, (1314736872 | 0xa100d9ba) & (~-1593779782 | ~1314736872));
    	stringTable[(-692490465 | 0xd6b96f1c) - (-692490465 & 0xd6b96f1c)] = unscrambleChars("" .toCharArray(), 0x8f3631d0ba277198L^ 0x8f3631d0ba27a23aL, (int)((long)1699433863^ (long)256246292));
    	stringTable[-448080777 & ~-448080781 | 0xe54ad473 & ~-448080777] = unscrambleChars("" .toCharArray(), 0x8f01a7f48fa6ce73L^ 0x8f01a7f48fa615bfL, (int)((long)2011292769^ (long)421964105));
    	stringTable[(int)((long)-1769707377^ (long)-1769707382)] = unscrambleChars("" .toCharArray(), 0xb9f88f2f25483294L^ 0xb9f88f2f2548b650L, (int)((long)-796951431^ (long)-672785896));
    	stringTable[(316587125 | 0x12debc73) & (~316587123 | ~316587125)] = unscrambleChars("" .toCharArray(), 0x53e133679d7b1663L^ 0x53e133679d7a5cabL, -831141982 & ~387338204 | 0x17164fdc & ~-831141982);
    	stringTable[(int)((long)1531302616^ (long)1531302623)] = unscrambleChars("" .toCharArray(), 0xf539b251ed43514cL^ 0xf539b251ed43dfcfL, (int)((long)-670002318^ (long)1862675854));
    	stringTable[(-699810 | 0xfff55256) & (~-699818 | ~-699810)] = unscrambleChars("" .toCharArray(), 0x87dfca7bc6c006f7L^ 0x87dfca7bc6c172afL, (-1986962334 | 0xb41269e0) & (~-1273861664 | ~-1986962334));
    	stringTable[(int)((long)141131712^ (long)141131721)] = unscrambleChars("" .toCharArray(), 0x6a637269ac410187L^ 0x6a637269ac41a70dL, (int)((long)-1773264623^ (long)1395730777));
    	stringTable[(int)((long)1837741805^ (long)1837741799)] = unscrambleChars("" .toCharArray(), 0xc11e6c848803f1b1L^ 0xc11e6c848802e1faL, (-495127065 | 0xf2542f4c) - (-495127065 & 0xf2542f4c));
    	stringTable[(1466034011 | 0x5761e750) - (1466034011 & 0x5761e750)] = unscrambleChars("" .toCharArray(), 0xa822c99df0f589e6L^ 0xa822c99df0f4c477L, (int)((long)-770238687^ (long)1922652852));
    	stringTable[(1547950001 | 0x5c43d7bd) & (~1547950013 | ~1547950001)] = unscrambleChars("" .toCharArray(), 0x10a696ca741c3200L^ 0x10a696ca741d493bL, (int)((long)-475574903^ (long)-1072064026));
    	stringTable[-2034227512 & ~-2034227515 | 0x86c026c5 & ~-2034227512] = unscrambleChars("" .toCharArray(), 0xa452ccd4c94da65bL^ 0xa452ccd4c94d963aL, (int)((long)268310853^ (long)-823336050));
    	stringTable[(int)((long)-683066820^ (long)-683066830)] = unscrambleChars("" .toCharArray(), 0xeaaac75a4fc18d72L^ 0xeaaac75a4fc1b310L, (int)((long)-1799075876^ (long)1322803109));
    	stringTable[(int)((long)1802630996^ (long)1802631003)] = unscrambleChars("" .toCharArray(), 0x7b74258ae8e94029L^ 0x7b74258ae8e9cd47L, (int)((long)-393556617^ (long)-832823346));
    	stringTable[(int)((long)1816176072^ (long)1816176088)] = unscrambleChars("" .toCharArray(), 0x5089976bdc477adfL^ 0x5089976bdc465206L, (int)((long)-2120309991^ (long)-1768596299));
    	stringTable[(int)((long)627271085^ (long)627271100)] = unscrambleChars("" .toCharArray(), 0x6f9239576e641cd5L^ 0x6f9239576e6429afL, (int)((long)182245716^ (long)1360961379));
    	stringTable[-1222351430 & ~-1222351448 | 0xb72465a8 & ~-1222351430] = unscrambleChars("" .toCharArray(), 0x102c191b1f310f4L^ 0x102c191b1f24946L, (-921073653 | 0x45441b06) & (~1162091270 | ~-921073653));
    	stringTable[(int)((long)1287885263^ (long)1287885276)] = unscrambleChars("" .toCharArray(), 0xa5fa03c7476ddc4fL^ 0xa5fa03c7476cbc54L, (int)((long)1583155649^ (long)582334750));
    	stringTable[(int)((long)-1338667412^ (long)-1338667400)] = unscrambleChars("" .toCharArray(), 0x5477e68c67c770cdL^ 0x5477e68c67c75f6dL, (-1892712518 | 0x2ac623b0) & (~717628336 | ~-1892712518));
    	stringTable[(int)((long)1604449519^ (long)1604449530)] = unscrambleChars("" .toCharArray(), 0x8beaf70970c892f2L^ 0x8beaf70970c897ddL, (int)((long)257407777^ (long)-928449148));
    	stringTable[(int)((long)-843642158^ (long)-843642172)] = unscrambleChars("" .toCharArray(), 0x38d223d0ce540f50L^ 0x38d223d0ce542be9L, (int)((long)908473018^ (long)-1964652554));
    	stringTable[(int)((long)-981513401^ (long)-981513392)] = unscrambleChars("" .toCharArray(), 0xf3b71bfc5add39f4L^ 0xf3b71bfc5add75faL, -552157288 & ~-714829191 | 0xd5649279 & ~-552157288);
    	stringTable[(int)((long)1425014478^ (long)1425014486)] = unscrambleChars("" .toCharArray(), 0xd8eb60e5dc49ec91L^ 0xd8eb60e5dc49784dL, (1283499695 | 0xd9a64b6f) & (~-643413137 | ~1283499695));
    	stringTable[(-1721207092 | 0x996876d5) & (~-1721207083 | ~-1721207092)] = unscrambleChars("" .toCharArray(), 0x8e36626a20e3e7caL^ 0x8e36626a20e3311dL, 1917435484 & ~-1496318290 | 0xa6cffeae & ~1917435484);
    	stringTable[(-1545278877 | 0xa3e4ea79) - (-1545278877 & 0xa3e4ea79)] = unscrambleChars("" .toCharArray(), 0x789994eebe63a35dL^ 0x789994eebe62ba4cL, (int)((long)1297907029^ (long)-573828185));
    	stringTable[1330264229 & ~1330264254 | 0x4f4a38be & ~1330264229] = unscrambleChars("" .toCharArray(), 0x33992b1baa923c88L^ 0x33992b1baa92977eL, (-2067855924 | 0xb24cee0e) - (-2067855924 & 0xb24cee0e));
    	stringTable[-1277007454 & ~-1277007426 | 0xb3e269be & ~-1277007454] = unscrambleChars("" .toCharArray(), 0xb22bc0901bf74971L^ 0xb22bc0901bf77230L, (int)((long)306699952^ (long)812129257));
    	stringTable[(int)((long)-1907280167^ (long)-1907280188)] = unscrambleChars("" .toCharArray(), 0x4f10f820c448c654L^ 0x4f10f820c4487251L, (int)((long)-1654688334^ (long)-799697032));
    	stringTable[(int)((long)555816274^ (long)555816268)] = unscrambleChars("" .toCharArray(), 0x9f5614bd3901e378L^ 0x9f5614bd3900c89dL, 1883270485 & ~-1976206076 | 0x8a357d04 & ~1883270485);
    	stringTable[(-2122940016 | 0x8176818f) - (-2122940016 & 0x8176818f)] = unscrambleChars("" .toCharArray(), 0xa4f8b470ed8c7d70L^ 0xa4f8b470ed8cb978L, (-1882235333 | 0x6a1b1192) & (~1780158866 | ~-1882235333));
    	stringTable[(int)((long)-1010017856^ (long)-1010017824)] = unscrambleChars("" .toCharArray(), 0x91a58e6874541df3L^ 0x91a58e6874544a65L, -579304075 & ~522919679 | 0x1f2b1eff & ~-579304075);
    	stringTable[(int)((long)2044248261^ (long)2044248292)] = unscrambleChars("" .toCharArray(), 0xb9026c1bd8aad1e1L^ 0xb9026c1bd8ab52f7L, (int)((long)-13644860^ (long)997534965));
    	stringTable[(int)((long)-1577526783^ (long)-1577526749)] = unscrambleChars("" .toCharArray(), 0xc0222f8f6543114dL^ 0xc0222f8f654328ceL, (int)((long)1857197031^ (long)-1774445664));
    	stringTable[(int)((long)-2025868242^ (long)-2025868275)] = unscrambleChars("" .toCharArray(), 0xdd43dee4f06f5a8dL^ 0xdd43dee4f06f12e2L, (int)((long)1792493602^ (long)612901884));
    	stringTable[(-724867837 | 0xd4cb6527) - (-724867837 & 0xd4cb6527)] = unscrambleChars("" .toCharArray(), 0x54a41dbaaa09cf8aL^ 0x54a41dbaaa094faeL, (-832973839 | 0x756110eb) & (~1969295595 | ~-832973839));
    	stringTable[(int)((long)-1949347881^ (long)-1949347854)] = unscrambleChars("" .toCharArray(), 0x18f9aa20889bcaa1L^ 0x18f9aa20889bf46cL, (-1948586635 | 0x9f76c96) - (-1948586635 & 0x9f76c96));
    	stringTable[(int)((long)1953672024^ (long)1953672062)] = unscrambleChars("" .toCharArray(), 0xd51e3d81c834b433L^ 0xd51e3d81c834c586L, 1222849703 & ~1689913748 | 0x64ba0994 & ~1222849703);
    	stringTable[(1350589916 | 0x50805dfb) - (1350589916 & 0x50805dfb)] = unscrambleChars("" .toCharArray(), 0x2ab79082edd9881aL^ 0x2ab79082edd9ba67L, (int)((long)1923513532^ (long)-1383391148));
    	stringTable[(int)((long)-921894015^ (long)-921893975)] = unscrambleChars("" .toCharArray(), 0x4e4a33b6d53b621bL^ 0x4e4a33b6d53b7eceL, (-72035552 | 0x8a452c89) - (-72035552 & 0x8a452c89));
    	stringTable[(-1276177341 | 0xb3ef146a) & (~-1276177302 | ~-1276177341)] = unscrambleChars("" .toCharArray(), 0x49fc105e75ec806cL^ 0x49fc105e75ed97d6L, (int)((long)444619428^ (long)-1941268806));
    	stringTable[(int)((long)1155284529^ (long)1155284507)] = unscrambleChars("" .toCharArray(), 0xb2efd8c6db538e56L^ 0xb2efd8c6db53fbfdL, (-761872726 | 0x7000f110) - (-761872726 & 0x7000f110));
    	stringTable[(int)((long)-1937186236^ (long)-1937186193)] = unscrambleChars("" .toCharArray(), 0x9944424f1c43485aL^ 0x9944424f1c424b38L, (1925790272 | 0xe1140c44) - (1925790272 & 0xe1140c44));
    	stringTable[(-356813282 | 0xeabb7632) - (-356813282 & 0xeabb7632)] = unscrambleChars("" .toCharArray(), 0x69d2be6b5b7c6ddL^ 0x69d2be6b5b7fac9L, (int)((long)-1817491351^ (long)-1567279690));
    	stringTable[(int)((long)-1959290182^ (long)-1959290217)] = unscrambleChars("" .toCharArray(), 0xd10387fa42601dd2L^ 0xd10387fa42615386L, (949188951 | 0x61970c99) & (~1637289113 | ~949188951));
    	stringTable[(1983577162 | 0x763afc64) - (1983577162 & 0x763afc64)] = unscrambleChars("" .toCharArray(), 0x65d6fe24b222bba6L^ 0x65d6fe24b2228244L, 432457236 & ~-826111631 | 0xcec28971 & ~432457236);
    	stringTable[(-1148069579 | 0xbb91d91a) - (-1148069579 & 0xbb91d91a)] = unscrambleChars("" .toCharArray(), 0x2b486bfeb89b5031L^ 0x2b486bfeb89b3e09L, (int)((long)1891226992^ (long)-741588963));
    	stringTable[(int)((long)-586721881^ (long)-586721897)] = unscrambleChars("" .toCharArray(), 0x51d03b8d8cd0c387L^ 0x51d03b8d8cd1f77fL, (2089461829 | 0xe078ef72) - (2089461829 & 0xe078ef72));
    	stringTable[(int)((long)135842521^ (long)135842536)] = unscrambleChars("" .toCharArray(), 0x2d1e5aa59ca1d419L^ 0x2d1e5aa59ca0f851L, (int)((long)1664777688^ (long)792737141));
    	stringTable[378227576 & ~378227530 | 0x168b4b4a & ~378227576] = unscrambleChars("" .toCharArray(), 0x5ef0c6677bf63dfeL^ 0x5ef0c6677bf65351L, (271851787 | 0xdd944ae3) - (271851787 & 0xdd944ae3));
    	stringTable[(int)((long)1812313820^ (long)1812313839)] = unscrambleChars("" .toCharArray(), 0xeeabd43c921251efL^ 0xeeabd43c921238f2L, (int)((long)-308051852^ (long)-1470398487));
    	stringTable[(int)((long)121741197^ (long)121741241)] = unscrambleChars("" .toCharArray(), 0xc43f86a3a57222fL^ 0xc43f86a3a57a2b4L, (-262624996 | 0x73c917bc) - (-262624996 & 0x73c917bc));
    	stringTable[(int)((long)-826672941^ (long)-826672922)] = unscrambleChars("" .toCharArray(), 0x2a218eff0e55d69dL^ 0x2a218eff0e55059bL, (int)((long)-1728234556^ (long)-1947315969));
    	stringTable[(int)((long)-235179034^ (long)-235179056)] = unscrambleChars("" .toCharArray(), 0xcda10243874f7b42L^ 0xcda10243874f512aL, (360229189 | 0x4360baa7) - (360229189 & 0x4360baa7));
    	stringTable[(int)((long)-38065756^ (long)-38065773)] = unscrambleChars("" .toCharArray(), 0x15223bc37f0999eeL^ 0x15223bc37f09d1b0L, (441336040 | 0x2f27cca4) - (441336040 & 0x2f27cca4));
    	stringTable[(int)((long)1289435057^ (long)1289435017)] = unscrambleChars("" .toCharArray(), 0xb4b1be37d3acd863L^ 0xb4b1be37d3ac7c85L, (int)((long)-637240949^ (long)1415976992));
    	stringTable[(int)((long)878070561^ (long)878070552)] = unscrambleChars("" .toCharArray(), 0xc2f88f4f68483811L^ 0xc2f88f4f684922d4L, (int)((long)638227995^ (long)-1021419546));
    	stringTable[(85393099 | 0x516fef1) - (85393099 & 0x516fef1)] = unscrambleChars("" .toCharArray(), 0x9df2b45270f1071dL^ 0x9df2b45270f04818L, (-1520532120 | 0xf07bbd85) & (~-260326011 | ~-1520532120));
    	stringTable[(2058874817 | 0x7ab7effa) & (~2058874874 | ~2058874817)] = unscrambleChars("" .toCharArray(), 0x643eb8c71aa25dd7L^ 0x643eb8c71aa2bc02L, (int)((long)1148101338^ (long)-237878848));
    	stringTable[(int)((long)-2084850379^ (long)-2084850423)] = unscrambleChars("" .toCharArray(), 0x80b83684a8933d3eL^ 0x80b83684a893fc5fL, (int)((long)-1056882125^ (long)385478948));
    	stringTable[(int)((long)-1345398071^ (long)-1345398028)] = unscrambleChars("" .toCharArray(), 0x6bf9e00cc821f875L^ 0x6bf9e00cc8212a31L, 2109541306 & ~-2101393346 | 0x82bf483e & ~2109541306);
    	stringTable[(int)((long)-199064567^ (long)-199064521)] = unscrambleChars("" .toCharArray(), 0x318a2a8a9193bdf4L^ 0x318a2a8a9193c420L, (-2133239310 | 0xabae0613) & (~-1414658541 | ~-2133239310));
    	stringTable[(-779027024 | 0xd190fd8f) - (-779027024 & 0xd190fd8f)] = unscrambleChars("" .toCharArray(), 0x57e78fbdc2db521cL^ 0x57e78fbdc2db18adL, (-650061572 | 0x677528b8) & (~1735731384 | ~-650061572));
    	stringTable[(int)((long)-780720672^ (long)-780720736)] = unscrambleChars("" .toCharArray(), 0xeda250495f10fee4L^ 0xeda250495f10b3c4L, (int)((long)1161538237^ (long)-1190382796));
    	stringTable[(int)((long)1432509165^ (long)1432509100)] = unscrambleChars("" .toCharArray(), 0xcf9e02c4e8fc7404L^ 0xcf9e02c4e8fd12faL, (int)((long)-140181581^ (long)2060309302));
    	stringTable[(int)((long)-1174872311^ (long)-1174872245)] = unscrambleChars("" .toCharArray(), 0xe5cb2e895f1ba423L^ 0xe5cb2e895f1bf127L, (int)((long)-2003475500^ (long)-2025161766));
    	stringTable[(int)((long)-1960176751^ (long)-1960176686)] = unscrambleChars("" .toCharArray(), 0xff2d2f8106ca56d4L^ 0xff2d2f8106cb21d9L, (636371831 | 0x21c7d6c) - (636371831 & 0x21c7d6c));
    	stringTable[(966241025 | 0x3997ab45) & (~966241093 | ~966241025)] = unscrambleChars("" .toCharArray(), 0x74d9d8d35e57cae9L^ 0x74d9d8d35e5693a5L, (int)((long)-1029942014^ (long)1678676828));
    	stringTable[(421396259 | 0x191dff66) & (~421396326 | ~421396259)] = unscrambleChars("" .toCharArray(), 0x58b79c21dbb43632L^ 0x58b79c21dbb41b3aL, (-65552543 | 0x2fc04fda) & (~801132506 | ~-65552543));
    	stringTable[(-1739651705 | 0x984f05c1) - (-1739651705 & 0x984f05c1)] = unscrambleChars("" .toCharArray(), 0x9c03e40d1f21b5d9L^ 0x9c03e40d1f2087c1L, (int)((long)-840308344^ (long)-165377050));
    	stringTable[(int)((long)-1374666681^ (long)-1374666752)] = unscrambleChars("" .toCharArray(), 0xaa63bc41ed2ac3fL^ 0xaa63bc41ed23f4aL, (1791447624 | 0xc855d474) - (1791447624 & 0xc855d474));
    	stringTable[(int)((long)-115980369^ (long)-115980313)] = unscrambleChars("" .toCharArray(), 0xd78539b80b8a46c3L^ 0xd78539b80b8a228eL, 1397182451 & ~-783103403 | 0xd152ca55 & ~1397182451);
    	stringTable[(764481518 | 0x2d910fa7) - (764481518 & 0x2d910fa7)] = unscrambleChars("" .toCharArray(), 0x7073f4d059377174L^ 0x7073f4d059378291L, -1068910628 & ~-81392367 | 0xfb260d11 & ~-1068910628);
    	stringTable[(int)((long)1800290115^ (long)1800290057)] = unscrambleChars("" .toCharArray(), 0xcda3756dc1d37cd5L^ 0xcda3756dc1d32195L, (1695411850 | 0x34d37bac) - (1695411850 & 0x34d37bac));
    	stringTable[(int)((long)575876092^ (long)575876023)] = unscrambleChars("" .toCharArray(), 0xe5f3a546b0cbd243L^ 0xe5f3a546b0cad80fL, (int)((long)-1443964029^ (long)72125725));
    	stringTable[(int)((long)83986421^ (long)83986361)] = unscrambleChars("" .toCharArray(), 0x36d19a9ab89aa5beL^ 0x36d19a9ab89a50f8L, (180822844 | 0x4aecd423) - (180822844 & 0x4aecd423));
    	stringTable[(-823940004 | 0xcee3ac11) & (~-823940079 | ~-823940004)] = unscrambleChars("" .toCharArray(), 0x3dd54fd60fd9ff04L^ 0x3dd54fd60fd8f3f9L, (-1391940637 | 0x924ffb83) - (-1391940637 & 0x924ffb83));
    	stringTable[(int)((long)1207888828^ (long)1207888882)] = unscrambleChars("" .toCharArray(), 0x685f3234f937a697L^ 0x685f3234f936a1faL, 1251127010 & ~-1011087873 | 0xc3bc05ff & ~1251127010);
    	stringTable[(int)((long)-1944894117^ (long)-1944894188)] = unscrambleChars("" .toCharArray(), 0x36ea12dfc765872L^ 0x36ea12dfc76b8f9L, (568041128 | 0x5677be94) & (~1450688148 | ~568041128));
    	stringTable[-325783337 & ~-325783417 | 0xec94f087 & ~-325783337] = unscrambleChars("" .toCharArray(), 0xd337d150dce7289eL^ 0xd337d150dce7c9f1L, (2146706574 | 0x5e025b3b) - (2146706574 & 0x5e025b3b));
    	stringTable[(int)((long)-494343705^ (long)-494343754)] = unscrambleChars("" .toCharArray(), 0xa8df749425e6ce5aL^ 0xa8df749425e6a7c4L, (int)((long)908439919^ (long)-1539705002));
    	stringTable[(734669659 | 0x2bca2b09) - (734669659 & 0x2bca2b09)] = unscrambleChars("" .toCharArray(), 0xd5fa8fd1a5699e0dL^ 0xd5fa8fd1a5691d2dL, (-289594916 | 0x12a1a5fb) - (-289594916 & 0x12a1a5fb));
    	stringTable[(int)((long)-1291173733^ (long)-1291173688)] = unscrambleChars("" .toCharArray(), 0x952eddf3ba0c079aL^ 0x952eddf3ba0c47e5L, (int)((long)-111590466^ (long)1064135740));
    	stringTable[(1711935454 | 0x660a0f8a) - (1711935454 & 0x660a0f8a)] = unscrambleChars("" .toCharArray(), 0xd0451be328a2215dL^ 0xd0451be328a2aa0eL, (int)((long)1267678621^ (long)-2127883239));
    	stringTable[(1175583865 | 0x4611fc2c) - (1175583865 & 0x4611fc2c)] = unscrambleChars("" .toCharArray(), 0xac46e79825f174f9L^ 0xac46e79825f12e9fL, (int)((long)1582507363^ (long)747504617));
    	stringTable[(-229488103 | 0xf2524a4f) & (~-229488049 | ~-229488103)] = unscrambleChars("" .toCharArray(), 0xa053b364f5088827L^ 0xa053b364f508eeabL, 538875955 & ~1132440900 | 0x437fad44 & ~538875955);
    	stringTable[(int)((long)1154325546^ (long)1154325629)] = unscrambleChars("" .toCharArray(), 0x5484e7aaade64f70L^ 0x5484e7aaade67b3aL, (int)((long)-1739375276^ (long)1478493917));
    	stringTable[(1438016205 | 0x55b66295) & (~1438016149 | ~1438016205)] = unscrambleChars("" .toCharArray(), 0x437d016e21fd22bfL^ 0x437d016e21fc6040L, (375440899 | 0x3f77f17b) - (375440899 & 0x3f77f17b));
    	stringTable[(-1129647824 | 0xbcaaf169) - (-1129647824 & 0xbcaaf169)] = unscrambleChars("" .toCharArray(), 0x37e9511d671e4953L^ 0x37e9511d671f0164L, (int)((long)-2092071346^ (long)4016525));
    	stringTable[(213916732 | 0xcc01c66) - (213916732 & 0xcc01c66)] = unscrambleChars("" .toCharArray(), 0x7bfa49840f6cb535L^ 0x7bfa49840f6c5763L, (int)((long)1845565699^ (long)-1771734130));
    	stringTable[(int)((long)2123360775^ (long)2123360860)] = unscrambleChars("" .toCharArray(), 0xeb8afb2236d9f440L^ 0xeb8afb2236d9e9c9L, (int)((long)-1467812233^ (long)-616684680));
    	stringTable[(-377388931 | 0xe9818021) & (~-377389023 | ~-377388931)] = unscrambleChars("" .toCharArray(), 0x1cc0c5e257a168e4L^ 0x1cc0c5e257a0643bL, (int)((long)-874892603^ (long)-1171048172));
    	stringTable[(int)((long)1277184887^ (long)1277184810)] = unscrambleChars("" .toCharArray(), 0xb955eaed3f8989a9L^ 0xb955eaed3f890cceL, (int)((long)798059385^ (long)330650576));
    	stringTable[(-285803301 | 0xeef6fc85) - (-285803301 & 0xeef6fc85)] = unscrambleChars("" .toCharArray(), 0x850f9d821a423bf0L^ 0x850f9d821a437ffeL, (int)((long)-1849913120^ (long)221634902));
    	stringTable[(int)((long)1870368754^ (long)1870368685)] = unscrambleChars("" .toCharArray(), 0xb4aeef4822f5612cL^ 0xb4aeef4822f5e3eaL, (int)((long)-433849559^ (long)-1307065461));
    	stringTable[(int)((long)-585177743^ (long)-585177839)] = unscrambleChars("" .toCharArray(), 0x7dfc6a79c244b3f3L^ 0x7dfc6a79c245bea9L, 1409302007 & ~1522526333 | 0x5abfe87d & ~1409302007);
    	stringTable[(-484875722 | 0xe3196257) - (-484875722 & 0xe3196257)] = unscrambleChars("" .toCharArray(), 0x90757a6a5c27fbc2L^ 0x90757a6a5c26dca8L, (-343151234 | 0x875a16f0) & (~-2024139024 | ~-343151234));
    	stringTable[(int)((long)-25785420^ (long)-25785386)] = unscrambleChars("" .toCharArray(), 0x2858fb205a6022eaL^ 0x2858fb205a60ae03L, (int)((long)-1804294836^ (long)1240753079));
    	stringTable[(int)((long)-1588876927^ (long)-1588876830)] = unscrambleChars("" .toCharArray(), 0x9a7f8eba569a1f68L^ 0x9a7f8eba569b3c4bL, (int)((long)1726217859^ (long)2075302758));
    	stringTable[-798918965 & ~-798918993 | 0xd06176af & ~-798918965] = unscrambleChars("" .toCharArray(), 0x45513b6ff9173328L^ 0x45513b6ff916b6bfL, (int)((long)-1329681007^ (long)1790570392));
    	stringTable[(int)((long)65351384^ (long)65351357)] = unscrambleChars("" .toCharArray(), 0xdaa0503770db4943L^ 0xdaa0503770da2a93L, (1067388159 | 0x3addeb2b) & (~987622187 | ~1067388159));
    	stringTable[(int)((long)239729360^ (long)239729334)] = unscrambleChars("" .toCharArray(), 0x4a05dafec7eaf6f5L^ 0x4a05dafec7ea2d13L, (int)((long)815091256^ (long)1800804490));
    	stringTable[(int)((long)240083192^ (long)240083103)] = unscrambleChars("" .toCharArray(), 0x79bde87da62bcf42L^ 0x79bde87da62ad285L, (1751634275 | 0xf029ecd2) & (~-265687854 | ~1751634275));
    	stringTable[(int)((long)-553417564^ (long)-553417524)] = unscrambleChars("" .toCharArray(), 0x7c9df01827930bffL^ 0x7c9df01827923f7bL, (int)((long)1974712706^ (long)1673093342));
    	stringTable[(int)((long)-877188323^ (long)-877188236)] = unscrambleChars("" .toCharArray(), 0xd80d03eec746cadfL^ 0xd80d03eec746a4fdL, (int)((long)2109908021^ (long)2055314948));
    	stringTable[(int)((long)1875978930^ (long)1875978968)] = unscrambleChars("" .toCharArray(), 0x14a531924c3b3856L^ 0x14a531924c3b31bfL, -1181573099 & ~798329642 | 0x2f958b2a & ~-1181573099);
    	stringTable[(int)((long)-1911618353^ (long)-1911618396)] = unscrambleChars("" .toCharArray(), 0x989083ce1c6ba9e0L^ 0x989083ce1c6b4fb8L, (1568257859 | 0x4e3f357e) - (1568257859 & 0x4e3f357e));
    	stringTable[((int)((long)758462480^ (long)758462588))] = unscrambleChars("" .toCharArray(), 0x2949fcdbbdfba9fL^ 0x2949fcdbbde9ee3L, (int)((long)-1680780977^ (long)-2029736679));
    	stringTable[(493973648 | 0x1d7170fd) - (493973648 & 0x1d7170fd)] = unscrambleChars("" .toCharArray(), 0x1edc7c71e670b713L^ 0x1edc7c71e67193ceL, (-985018721 | 0x81007b6e) - (-985018721 & 0x81007b6e));
    	stringTable[(int)((long)1598408702^ (long)1598408592)] = unscrambleChars("" .toCharArray(), 0x966d0c91534168c4L^ 0x966d0c9153415eaeL, (1397294023 | 0xdea5c4fd) & (~-559561475 | ~1397294023));
    	stringTable[(-64903389 | 0xfc21a74c) - (-64903389 & 0xfc21a74c)] = unscrambleChars("" .toCharArray(), 0xeedc7f9a799ecfb8L^ 0xeedc7f9a799fe5e9L, (-667726297 | 0xd67ab0c6) - (-667726297 & 0xd67ab0c6));
    	stringTable[2059006279 & ~2059006263 | 0x7ab9f137 & ~2059006279] = unscrambleChars("" .toCharArray(), 0xd4d115a8aa926809L^ 0xd4d115a8aa9254f8L, (1688433080 | 0xcb60005) & (~213254149 | ~1688433080));
    	stringTable[(1651162836 | 0x626abea5) & (~1651162789 | ~1651162836)] = unscrambleChars("" .toCharArray(), 0x7f0100587be9825L^ 0x7f0100587be789bL, (int)((long)47671537^ (long)-1633536709));
    	stringTable[(int)((long)-396091631^ (long)-396091549)] = unscrambleChars("" .toCharArray(), 0xae7729e819ad724cL^ 0xae7729e819adea9fL, (-1371953119 | 0xd57be3e5) - (-1371953119 & 0xd57be3e5));
    	stringTable[(559587360 | 0x215aa053) & (~559587411 | ~559587360)] = unscrambleChars("" .toCharArray(), 0x2d3ccbd41896149fL^ 0x2d3ccbd418963150L, (int)((long)-1924325170^ (long)-131849756));
    	stringTable[(int)((long)73668733^ (long)73668617)] = unscrambleChars("" .toCharArray(), 0xf7c12ff8231f411bL^ 0xf7c12ff8231e29c3L, (int)((long)284717966^ (long)-626406342));
    	stringTable[(-1483458082 | 0xa79439ab) & (~-1483458133 | ~-1483458082)] = unscrambleChars("" .toCharArray(), 0xdd4f31a6b2841cbfL^ 0xdd4f31a6b2849ac1L, (int)((long)237892221^ (long)18121977));
    	stringTable[(int)((long)-348226974^ (long)-348227052)] = unscrambleChars("" .toCharArray(), 0xaeddc75b4f2c52acL^ 0xaeddc75b4f2c0312L, -1508624716 & ~1276759222 | 0x4c19ccb6 & ~-1508624716);
    	stringTable[(int)((long)-1191180548^ (long)-1191180661)] = unscrambleChars("" .toCharArray(), 0xff20976d931b1b75L^ 0xff20976d931a1439L, (int)((long)-478770628^ (long)1192704000));
    	stringTable[(int)((long)-1822485854^ (long)-1822485798)] = unscrambleChars("" .toCharArray(), 0x78fc4ddd3534a568L^ 0x78fc4ddd3534f040L, (1414900111 | 0xe0d663b2) - (1414900111 & 0xe0d663b2));
    	stringTable[487366039 & ~487366126 | 0x1d0c9dee & ~487366039] = unscrambleChars("" .toCharArray(), 0xde0d0d23e1400c4aL^ 0xde0d0d23e140e94dL, (960104707 | 0xb0a0e4c6) - (960104707 & 0xb0a0e4c6));
    	stringTable[(-1248260878 | 0xb5990c88) & (~-1248260984 | ~-1248260878)] = unscrambleChars("" .toCharArray(), 0xdf0887222521c56bL^ 0xdf0887222521abbeL, -1867027391 & ~2042302168 | 0x79bb0ed8 & ~-1867027391);
    	stringTable[(int)((long)43860480^ (long)43860603)] = unscrambleChars("" .toCharArray(), 0xfcb134031f9527L^ 0xfcb134031f4f6eL, 589581468 & ~2025621126 | 0x78bc8686 & ~589581468);
    	stringTable[(191401233 | 0xb688d6d) - (191401233 & 0xb688d6d)] = unscrambleChars("" .toCharArray(), 0x7ccbc2db76421da4L^ 0x7ccbc2db7642241eL, -979730473 & ~76178454 | 0x48a6416 & ~-979730473);
    	stringTable[(674614678 | 0x2835cdeb) - (674614678 & 0x2835cdeb)] = unscrambleChars("" .toCharArray(), 0x5935060b99d669bbL^ 0x5935060b99d77369L, (int)((long)-745313579^ (long)-1016118469));
    	stringTable[(-1941043294 | 0x8c4e07dc) - (-1941043294 & 0x8c4e07dc)] = unscrambleChars("" .toCharArray(), 0x3936fc4bef5aca6bL^ 0x3936fc4bef5a84c5L, (int)((long)-638178829^ (long)-1414902808));
    	stringTable[1614099811 & ~1614099740 | 0x6035351c & ~1614099811] = unscrambleChars("" .toCharArray(), 0x1811b862c29f8926L^ 0x1811b862c29fff7aL, (2099914890 | 0xe4e49764) - (2099914890 & 0xe4e49764));
    	stringTable[(int)((long)479333297^ (long)479333169)] = unscrambleChars("" .toCharArray(), 0x5d8424c2ee9022f8L^ 0x5d8424c2ee910738L, (-379032238 | 0x29e607f6) - (-379032238 & 0x29e607f6));
    	stringTable[(int)((long)-208859532^ (long)-208859403)] = unscrambleChars("" .toCharArray(), 0x1fb50bf386587584L^ 0x1fb50bf3865827baL, (1092950232 | 0x25f29d7c) - (1092950232 & 0x25f29d7c));
    	stringTable[(-1901152270 | 0x8eaeb770) & (~-1901152400 | ~-1901152270)] = unscrambleChars("" .toCharArray(), 0x19e9a46aeac62110L^ 0x19e9a46aeac70255L, (int)((long)1086088226^ (long)-594014470));
    	stringTable[-1140590573 & ~-1140590448 | 0xbc03f890 & ~-1140590573] = unscrambleChars("" .toCharArray(), 0xbb8847753a3ad029L^ 0xbb8847753a3b9533L, (int)((long)-1081149775^ (long)-1930616410));
    	stringTable[(int)((long)272003196^ (long)272003320)] = unscrambleChars("" .toCharArray(), 0xc53b1723d98c213bL^ 0xc53b1723d98c84b3L, (162943691 | 0x2fc3c101) - (162943691 & 0x2fc3c101));

    }

	public static Holder<Unlock> aceHolder;

	

	public static Holder<Unlock> getAceHolder(Registry<Unlock> registry){
		return aceHolder;
	}

	private static Boolean craftingTableCheck(ServerLevel serverLevel, ServerPlayer serverPlayer, ItemStack itemStack){
		return itemStack.is(Items.CRAFTING_TABLE);
	}

	private static Boolean dragonFireballCheck(ServerLevel level, ServerPlayer player, DamageSource damageSource, Float value) {
		return ((QuestPlayer) player).isUnlocked(dragonFireballUnlock) && damageSource.getEntity() != null && damageSource.getEntity().getType() == EntityType.DRAGON_FIREBALL;
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	// Lazily links a string-concatenation call site through the "bcl_" bootstrap method.
	private static String concatWithFirstBootstrap(int value) {
		Linkage linked = Linkage.cells.get(0);
		if (linked == null) {
			try {
				linked = Linkage.keep(0,
						Linkage.site(firstBootstrap(), MethodHandles.lookup(), "makeConcatWithConstants", concatType(),
						"\u0002\u0001"), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(0, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static MethodHandle firstBootstrap() {
		Linkage linked = Linkage.cells.get(1);
		if (linked == null) {
			try {
				linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ExoAdvancements.class, "bcl_", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(1, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType bootstrapType() {
		Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
		return MethodType.methodType(CallSite.class, parameters);
	}

	private static MethodType concatType() {
		Class<?>[] parameters = {int.class};
		return MethodType.methodType(String.class, parameters);
	}

	// Lazily links a string-concatenation call site through the "bck_" bootstrap method.
	private static String concatWithSecondBootstrap(int value) {
		Linkage linked = Linkage.cells.get(2);
		if (linked == null) {
			try {
				linked = Linkage.keep(2,
						Linkage.site(secondBootstrap(), MethodHandles.lookup(), "makeConcatWithConstants", concatType(),
						"\u0002\u0001"), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(2, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static MethodHandle secondBootstrap() {
		Linkage linked = Linkage.cells.get(3);
		if (linked == null) {
			try {
				linked = Linkage.keep(3, MethodHandles.lookup().findStatic(ExoAdvancements.class, "bck_", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(3, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(3, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	// Caches each linked call site or bootstrap handle, or the error that linking it raised.
	private static final class Linkage {
		static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(4);
		final Object value;
		final LinkageError error;

		Linkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static Linkage keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new Linkage(value, error));
			return cells.get(cell);
		}

		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}
				if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return made;
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2
						|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static LinkageError failure(ReflectiveOperationException thrown) {
			if (thrown.getCause() instanceof LinkageError) {
				return (LinkageError) thrown.getCause();
			}
			LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
			if (thrown instanceof IllegalAccessException) {
				error = new IllegalAccessError(thrown.getMessage());
			}
			if (thrown instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(thrown.getMessage());
			}
			if (thrown instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(thrown.getMessage());
			}
			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}

		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
