package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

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
}
