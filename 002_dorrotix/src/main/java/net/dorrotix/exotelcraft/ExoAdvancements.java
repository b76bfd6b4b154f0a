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
import it.unimi.dsi.fastutil.Pair;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.entity.PotDecorations;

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
     * Pool for the random bundle reward. It must stay non-empty, because the bundle generator
     * draws an index with nextInt(size).
     */
    private static final List<Item> bundleItems;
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
     * Text table that all unlock ids, sprite names and entity names are read from. loadLootItems
     * must fill it before any registration reads it.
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
    public static Holder<Unlock> HOPPER;
    public static Holder<Unlock> FIRST_CHARM;
    public static Holder<Unlock> SNEAK_SPEED;
    public static Holder<Unlock> NETHERITE_INGOT_BONUS;
    public static Holder<Unlock> SOUL_CAMPFIRE;
    public static Holder<Unlock> CART_CHARM;
    public static Holder<Unlock> THIRD_CHARM;
    public static Holder<Unlock> MINING_EFFICIENCY_4;
    public static Holder<Unlock> SECOND_CHARM;
    public static Holder<Unlock> TRAVEL_CHARM;
    public static Holder<Unlock> FEATHER;
    public static Holder<Unlock> ATTRIBUTE_ROOT;
    public static Holder<Unlock> SLIME_CHAIN;
    public static Holder<Unlock> DIAMOND_SHOVEL;
    public static Holder<Unlock> ARMADILLO;
    public static Holder<Unlock> FOX;
    public static Holder<Unlock> LEATHER_ARMOR;
    public static Holder<Unlock> WOLF_SCALE;
    public static Holder<Unlock> WOLF_SWORD;

    /**
     * Builds the whole unlock tree once, when the class is first loaded. Each static holder is filled
     * in the initializer below, in an order where every parent or required unlock is registered before
     * any child names it.
     */
    static {
        // Must run first; every Unlock.root and Unlock.child call below reads its id from the
        // strings table.
        loadLootItems();
        int i = (int) 1207714628L;
        // Every slot of this array must be assigned below. List.of rejects null elements, so an
        // unfilled slot would make class loading fail.
        Item[] items = new Item[(i | 0x47fc4348) & (~1207714632 | ~i)];
        int i1 = (int) -1656762431L;
        items[i1 & ~-1656762431 | 0x9d3fcfc1 & ~i1] = Items.DIRT;
        int i2 = (int) 368572617L;
        items[i2 & ~368572616 | 0x15f7f8c8 & ~i2] = Items.DIAMOND;
        items[(int) ((long) 711591812 ^ 711591814)] = Items.WOODEN_SWORD;
        items[(int) ((long) -500714163 ^ -500714162)] = Items.MACE;
        items[(int) ((long) 1488845739 ^ 1488845743)] = Items.TNT;
        items[(int) ((long) -198644682 ^ -198644685)] = Items.POISONOUS_POTATO;
        int i3 = (int) -489899307L;
        items[(i3 | 0xe2ccbad3) & (~-489899309 | ~i3)] = Items.NETHERITE_PICKAXE;
        int i4 = (int) 1220528119L;
        items[i4 & ~1220528112 | 0x48bfc7f0 & ~i4] = Items.REDSTONE;
        items[(int) ((long) -1135129839 ^ -1135129831)] = Items.GOLDEN_APPLE;
        int i5 = (int) 791342715L;
        items[(i5 | 0x2f2aee72) - (i5 & 0x2f2aee72)] = Items.CAKE;
        int i6 = (int) -509293629L;
        items[(i6 | 0xe1a4cbc9) & (~-509293623 | ~i6)] = Items.BONE;
        items[(int) ((long) 843720550 ^ 843720557)] = Items.MUSIC_DISC_CAT;
        // The list is immutable, so the pool is fixed once class loading finishes.
        bundleItems = List.of(items);
        String[] table = ExoAdvancements.stringTable;
        int i7 = (int) 869606523L;
        // Movement root: a tree root that carries its own speed and sneak modifiers, so it has no
        // parent and sets no cost.
        leatherBoots = Unlock.root(table[(i7 | 0x33d52416) - (i7 & 0x33d52416)]).icon(Items.LEATHER_BOOTS)
                .attributeModifier(Attributes.MOVEMENT_SPEED, Double.longBitsToDouble(0x32deee042bbbba18L ^ 0xd67779db2222382L),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                .attributeModifier(Attributes.SNEAKING_SPEED, Double.longBitsToDouble(0x3184db31239444a5L ^ 0xe4d42a8ba0ddd3fL),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL).register();
        String[] table1 = ExoAdvancements.stringTable;
        int i8 = (int) -1604170012L;
        // Ender pearl branch. The first tier is hidden and is unlocked by an enderman condition
        // rather than by being shown in the tree.
        Unlock.Builder builder = Unlock.child(table1[i8 & ~-1604170006 | 0xa0624eea & ~i8], leatherBoots).icon(Items.ENDER_PEARL);
        ItemStack[] stacks = new ItemStack[(int) ((long) -441812929 ^ -441812930)];
        ItemStack defaultInstance = Items.ENDER_PEARL.getDefaultInstance();
        int i9 = (int) -922212310L;
        stacks[(int) ((long) 2029246468 ^ 2029246468)] = defaultInstance.copyWithCount((i9 | 0xc908282f)
                & (~-922212305 | ~i9));
        // HIDDEN keeps this entry out of view until its condition is met.
        Unlock.Builder builder1 = builder.giveItems(stacks).visibility(Unlock.UnlockVisibility.HIDDEN);
        int i10 = (int) 2134330203L;
        UnlockCriteria[] conditions = new UnlockCriteria[(i10 | 0x7f374b5a) - (i10 & 0x7f374b5a)];
        conditions[(int) ((long) 975942060 ^ 975942060)] = UnlockCriteria.fromEntityType(EntityType.ENDERMAN);
        // register() returns the Holder that later children use as their parent, so it must be
        // assigned before the next tier is built.
        enderPearl = builder1.conditions(conditions).cost((int) ((long) -488862213 ^ -488862210)).register();
        // Each later pearl tier is OBSCURED and gated on the previous tier's category, so the
        // tiers open strictly one after another.
        Unlock.Builder builder2 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -1123422360 ^ -1123422455)], enderPearl)
                .icon(Items.ENDER_PEARL).visibility(Unlock.UnlockVisibility.OBSCURED);
        int i11 = (int) 7884755L;
        UnlockCriteria[] conditions1 = new UnlockCriteria[i11 & ~7884754 | 0x784fd2 & ~i11];
        conditions1[(int) ((long) -715712359 ^ -715712359)] = UnlockCriteria.fromCategory(enderPearl);
        Unlock.Builder builder3 = builder2.conditions(conditions1);
        int i12 = (int) -1530177519L;
        ItemStack[] stacks1 = new ItemStack[(i12 | 0xa4cb5810) & (~-1530177520 | ~i12)];
        int i13 = (int) 651849069L;
        ItemStack defaultInstance1 = Items.ENDER_PEARL.getDefaultInstance();
        int i14 = (int) -43593494L;
        stacks1[(i13 | 0x26da6d6d) & (~651849069 | ~i13)] = defaultInstance1.copyWithCount((i14 | 0xfd66d0e0)
                & (~-43593504 | ~i14));
        Unlock.Builder builder4 = builder3.giveItems(stacks1);
        int i15 = (int) 1367580810L;
        enderPearlTwo = builder4.cost((i15 | 0x5183a080) & (~1367580800 | ~i15)).register();
        String[] table2 = ExoAdvancements.stringTable;
        int i16 = (int) -1296006748L;
        Unlock.Builder builder5 = Unlock.child(table2[(i16 | 0xb2c081fc) & (~-1296006660 | ~i16)], enderPearlTwo).icon(Items.ENDER_PEARL)
                .visibility(Unlock.UnlockVisibility.OBSCURED);
        int i17 = (int) 1912256037L;
        UnlockCriteria[] conditions2 = new UnlockCriteria[i17 & ~1912256036 | 0x71fab624 & ~i17];
        int i18 = (int) 1106079259L;
        conditions2[(i18 | 0x41ed6e1b) - (i18 & 0x41ed6e1b)] = UnlockCriteria.fromCategory(enderPearlTwo);
        Unlock.Builder builder6 = builder5.conditions(conditions2);
        int i19 = (int) -79452643L;
        ItemStack[] stacks2 = new ItemStack[(i19 | 0xfb43a61c) & (~-79452644 | ~i19)];
        int i20 = (int) 252788916L;
        stacks2[(i20 | 0xf1140b4) - (i20 & 0xf1140b4)] = Items.ENDER_PEARL.getDefaultInstance()
                .copyWithCount((int) ((long) 1765894292 ^ 1765894285));
        Unlock.Builder builder7 = builder6.giveItems(stacks2);
        int i21 = (int) 1438530383L;
        // This is the last ender pearl tier; nothing below uses enderPearlStack as a parent.
        enderPearlStack = builder7.cost(i21 & ~1438530390 | 0x55be3b56 & ~i21).register();
        String[] table3 = ExoAdvancements.stringTable;
        int i22 = (int) 1611289561L;
        // The minecart speed branch hangs off the movement root. furnaceMinecart is the
        // parent for swim, minecart, sneak and speed-effect unlocks.
        Unlock.Builder builder8 = Unlock.child(table3[i22 & ~1611289560 | 0x600a53d8 & ~i22], leatherBoots).icon(Items.FURNACE_MINECART)
                .attributeModifier(Attributes.MOVEMENT_SPEED, Double.longBitsToDouble(0x6c1bf4adfcfc5c41L ^ 0x53a26d346565c5dbL),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        int i23 = (int) 521246987L;
        furnaceMinecart = builder8.cost(i23 & ~521246990 | 0x1f11990e & ~i23).register();
        String[] table4 = ExoAdvancements.stringTable;
        int i24 = (int) -827755724L;
        // Swim speed uses ADD_VALUE on water movement efficiency, unlike the multiplied-total
        // speed modifiers around it.
        Unlock.Builder builder9 = Unlock.child(table4[(i24 | 0xcea97358) - (i24 & 0xcea97358)], furnaceMinecart).icon(Items.SALMON)
                .attributeModifier(Attributes.WATER_MOVEMENT_EFFICIENCY,
                Double.longBitsToDouble(0xcc41b6b71526bb92L ^ 0xf3a1b6b71526bb92L),
                AttributeModifier.Operation.ADD_VALUE);
        int i25 = (int) -1894323311L;
        salmon = builder9.cost(i25 & ~-1894323308 | 0x8f16eb94 & ~i25).register();
        String[] table5 = ExoAdvancements.stringTable;
        int i26 = (int) 1579642267L;
        minecart = Unlock.child(table5[(i26 | 0x5e276ddb) & (~1579642331 | ~i26)], furnaceMinecart).icon(Items.MINECART)
                .attributeModifier(Attributes.MOVEMENT_SPEED, Double.longBitsToDouble(0x2a4432b384e8afL ^ 0x3fe3ddab2a1d7135L),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL).cost((int) ((long) -2109288086 ^ -2109288096)).register();
        String[] table6 = ExoAdvancements.stringTable;
        int i27 = (int) 1150973151L;
        Unlock.Builder builder10 = Unlock.child(table6[(i27 | 0x449a74b4) - (i27 & 0x449a74b4)], minecart)
                .icon(Items.CHEST_MINECART)
                .attributeModifier(Attributes.MOVEMENT_SPEED, Double.longBitsToDouble(0xae20763fa2709013L ^ 0x91e9efa63be90989L),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        int i28 = (int) -1610410718L;
        chestMinecart = builder10.cost((i28 | 0xa0031536) - (i28 & 0xa0031536)).register();
        String[] table7 = ExoAdvancements.stringTable;
        int i29 = (int) 637013679L;
        // An empty Pair array means the charm is given with no enchantments.
        Unlock.Builder builder11 = Unlock.child(table7[(i29 | 0x25f80e99) & (~637013657 | ~i29)], chestMinecart).icon(ModItems.CART_CHARM)
                .giveEnchantedItem(ModItems.CART_CHARM, new Pair[(int) ((long) 1792513850 ^ 1792513850)]);
        int i30 = (int) 1585076709L;
        CART_CHARM = builder11.cost((i30 | 0x5e7a59cd) & (~1585076685 | ~i30)).register();
        // Travel charm sets no modifiers. It only gives its icon item through the tree and parents
        // the lodestone and compass unlocks.
        TRAVEL_CHARM = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -830542474 ^ -830542496)], leatherBoots).icon(ModItems.TRAVEL_CHARM)
                .cost((int) ((long) 2019038664 ^ 2019038658)).register();
        String[] table8 = ExoAdvancements.stringTable;
        int i31 = (int) -293266022L;
        Unlock.Builder builder12 = Unlock.child(table8[(i31 | 0xee851db7) & (~-293265993 | ~i31)], TRAVEL_CHARM).icon(Items.LODESTONE);
        int i32 = (int) -771758986L;
        lodestone = builder12.cost((i32 | 0xd1ffe479) & (~-771758983 | ~i32)).register();
        Unlock.Builder builder13 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 83513665 ^ 83513690)], lodestone).icon(Items.COMPASS);
        int i33 = (int) -940851801L;
        Unlock.Builder builder14 = builder13.cost((i33 | 0xc7ebbdb3) - (i33 & 0xc7ebbdb3));
        // Unlocks the compass recipe or item in addition to granting this node.
        Item[] items1 = new Item[(int) ((long) -1521032267 ^ -1521032268)];
        int i34 = (int) 1511277617L;
        items1[i34 & ~1511277617 | 0x5a144431 & ~i34] = Items.COMPASS;
        lodestoneCompass = builder14.unlockItems(items1).register();
        String[] table9 = ExoAdvancements.stringTable;
        int i35 = (int) -1979216786L;
        SNEAK_SPEED = Unlock.child(table9[i35 & ~-1979216788 | 0x8a078c6c & ~i35], furnaceMinecart).icon(Items.APPLE)
                .attributeModifier(Attributes.SNEAKING_SPEED, Double.longBitsToDouble(0xed21725e70df7830L ^ 0xd2c1725e70df7830L),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL).cost((int) ((long) -1553955869 ^ -1553955871)).register();
        // The second sneak tier stacks a further multiplied-total modifier on top of
        // SNEAK_SPEED's.
        Unlock.Builder builder15 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -1026487068 ^ -1026487044)], SNEAK_SPEED)
                .icon(Items.GOLDEN_APPLE)
                .attributeModifier(Attributes.SNEAKING_SPEED, Double.longBitsToDouble(0xfbf8ddd6e93b9e74L ^ 0xc418ddd6e93b9e74L),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        int i36 = (int) 1024594975L;
        goldenAppleRoot = builder15.cost((i36 | 0x3d12141b) & (~1024594971 | ~i36)).register();
        Unlock.Builder builder16 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -1526516658 ^ -1526516680)], furnaceMinecart).icon(Items.COOKIE);
        // Raw Holder type, because mobEffect takes the effect holder without a generic parameter
        // here.
        Holder holder = MobEffects.SPEED;
        int i37 = (int) -562984522L;
        // The two int arguments are passed through to mobEffect unchanged; their meaning is
        // defined by Unlock.Builder.
        Unlock.Builder builder17 = builder16.mobEffect(holder, (i37 | 0xde7189ce) & (~-562984498 | ~i37),
                (int) ((long) 13483476 ^ 13483477));
        int i38 = (int) -419852834L;
        cookieSpeed = builder17.cost((i38 | 0xe6f98ddb) - (i38 & 0xe6f98ddb)).register();
        // Crafting root: registered with no cost, and it parents the furnace, chest and stick
        // branches.
        aceHolder = craftingItem = Unlock.root(ExoAdvancements.stringTable[(int) ((long) 1342432792 ^ 1342432876)]).icon(Items.CRAFTING_TABLE).register();
        String[] table10 = ExoAdvancements.stringTable;
        int i39 = (int) -1529253376L;
        Unlock.Builder builder18 = Unlock.child(table10[i39 & ~-1529253266 | 0xa4d9726e & ~i39], craftingItem).icon(Items.FURNACE);
        ItemStack[] stacks3 = new ItemStack[(int) ((long) 357473744 ^ 357473745)];
        stacks3[(int) ((long) -2119120831 ^ -2119120831)] = Items.FURNACE.getDefaultInstance();
        Unlock.Builder builder19 = builder18.giveItems(stacks3);
        // A second giveItems call adds to the reward list rather than replacing the furnace stack.
        ItemStack[] stacks4 = new ItemStack[(int) ((long) -1292821235 ^ -1292821236)];
        int i40 = (int) 601499868L;
        stacks4[(i40 | 0x23da28dc) & (~601499868 | ~i40)] = Items.COAL.getDefaultInstance()
                .copyWithCount((int) ((long) 1373543182 ^ 1373543214));
        furnaceTier = builder19.giveItems(stacks4).cost((int) ((long) 1398294870 ^ 1398294866)).register();
        Unlock.Builder builder20 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -743499356 ^ -743499345)], furnaceTier)
                .icon(Items.BLAST_FURNACE);
        ItemStack[] stacks5 = new ItemStack[(int) ((long) -829129884 ^ -829129883)];
        int i41 = (int) 357849548L;
        stacks5[(i41 | 0x155459cc) - (i41 & 0x155459cc)] = Items.BLAST_FURNACE.getDefaultInstance();
        Unlock.Builder builder21 = builder20.giveItems(stacks5);
        ItemStack[] stacks6 = new ItemStack[(int) ((long) 1445784992 ^ 1445784993)];
        int i42 = (int) -1503314523L;
        ItemStack defaultInstance2 = Items.CHARCOAL.getDefaultInstance();
        int i43 = (int) -773088267L;
        stacks6[(i42 | 0xa6653da5) - (i42 & 0xa6653da5)] = defaultInstance2.copyWithCount((i43 | 0xd1eb9bb5)
                - (i43 & 0xd1eb9bb5));
        Unlock.Builder builder22 = builder21.giveItems(stacks6);
        int i44 = (int) 498374268L;
        // requires lists unlocks that must already be owned. This is separate from the tree
        // parent, which here is also furnaceTier.
        Holder[] holders = new Holder[(i44 | 0x1db4967d) - (i44 & 0x1db4967d)];
        holders[(int) ((long) 2031820307 ^ 2031820307)] = furnaceTier;
        blastFurnace = builder22.requires(holders).cost((int) ((long) -1683133093 ^ -1683133101)).register();
        String[] table11 = ExoAdvancements.stringTable;
        int i45 = (int) -1055560789L;
        // tagMultiplier scales drops or yields for every item in the ingot tag. The netherite tier
        // below applies its own multiplier to the same tag.
        goldIngot = Unlock.child(table11[(i45 | 0xc1156b8a) - (i45 & 0xc1156b8a)], blastFurnace).icon(Items.GOLD_INGOT)
                .cost((int) ((long) -1288606977 ^ -1288606992))
                .tagMultiplier(ModTags.ingotItems, Float.intBitsToFloat((0xd8b7cede | 0x98b7cede) & (~-1732784418 | ~-659042594))).register();
        NETHERITE_INGOT_BONUS = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -1382382299 ^ -1382382327)], goldIngot).icon(Items.NETHERITE_INGOT)
                .cost((int) ((long) -1085224901 ^ -1085224908))
                .tagMultiplier(ModTags.ingotItems, Float.intBitsToFloat((0x81a67a86 | 0xc1267a86) & (~-1054442874 | ~-2119796090))).register();
        chestRoot = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 488977541 ^ 488977569)], craftingItem).icon(Items.CHEST)
                .cost((int) ((long) -1081777864 ^ -1081777862)).register();
        String[] table12 = ExoAdvancements.stringTable;
        int i46 = (int) 132870548L;
        // The chest tiers chain chestRoot to chest to chestTwo, each using the previous one as
        // parent.
        Unlock.Builder builder23 = Unlock.child(table12[(i46 | 0x7eb71a0) - (i46 & 0x7eb71a0)], chestRoot).icon(Items.CHEST);
        int i47 = (int) 532288879L;
        chest = builder23.cost((i47 | 0x1fba1560) & (~532288864 | ~i47)).register();
        String[] table13 = ExoAdvancements.stringTable;
        int i48 = (int) 982017240L;
        chestTwo = Unlock.child(table13[(i48 | 0x3a8864e3) - (i48 & 0x3a8864e3)], chest).icon(Items.CHEST)
                .cost((int) ((long) 1340807398 ^ 1340807416)).register();
        Unlock.Builder builder24 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 2037901379 ^ 2037901438)], chestTwo).icon(Items.BUNDLE);
        int i49 = (int) -506837553L;
        // Gives a bundle holding one random item from bundleItems
        bundle = builder24.cost((i49 | 0xe1ca45fd) & (~-506837507 | ~i49)).giveGeneratedItem(source -> {
            // The copy gives the bundle its own stack before a component is set on it.
            ItemStack bundle = Items.BUNDLE.getDefaultInstance().copy();
            // Uniform pick over bundleItems; the pool being non-empty keeps nextInt from receiving
            // zero.
            Item content = bundleItems.get(source.getRandom().nextInt(bundleItems.size()));
            // The bundle holds exactly one default-count stack of the chosen item.
            bundle.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(List.of(content.getDefaultInstance().copy())));
            return bundle;
        }).register();
        stick = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -1446880176 ^ -1446880146)], craftingItem).icon(Items.STICK)
                .cost((int) ((long) -462558463 ^ -462558461)).register();
        Unlock.Builder builder25 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1435464970 ^ 1435465055)], stick).icon(Items.HOPPER);
        int i50 = (int) 1405459131L;
        // Hopper is hidden and is only granted through the item-action check below.
        Unlock.Builder builder26 = builder25.cost(i50 & ~1405459098 | 0x53c59a9a & ~i50).visibility(Unlock.UnlockVisibility.HIDDEN);
        UnlockCriteria[] conditions3 = new UnlockCriteria[(int) ((long) -1292059268 ^ -1292059267)];
        // The lambda casts its arguments to server types. It must only be invoked on the server
        // side, or the casts throw ClassCastException.
        conditions3[(int) ((long) 1519659775 ^ 1519659775)] = UnlockCriteria.fromItemAction((level, player, stack) -> itemCheck((ServerLevel) level,
                (ServerPlayer) player, (ItemStack) stack));
        HOPPER = builder26.conditions(conditions3).register();
        String[] table14 = ExoAdvancements.stringTable;
        int i51 = (int) 1057211419L;
        Unlock.Builder builder27 = Unlock.child(table14[(i51 | 0x3f03c442) - (i51 & 0x3f03c442)], HOPPER).icon(Items.COMPOSTER);
        int i52 = (int) -395251142L;
        Unlock.Builder builder28 = builder27.cost((i52 | 0xe870f208) & (~-395251192 | ~i52))
                .visibility(Unlock.UnlockVisibility.HIDDEN);
        int i53 = (int) 328951269L;
        UnlockCriteria[] conditions4 = new UnlockCriteria[(i53 | 0x139b65e4) & (~328951268 | ~i53)];
        // Same server-side cast rule as the hopper condition.
        conditions4[(int) ((long) 960604638 ^ 960604638)] = UnlockCriteria.fromItemAction((level, player, stack) -> craftingTableCheck((ServerLevel) level,
                (ServerPlayer) player, (ItemStack) stack));
        composter = builder28.conditions(conditions4).register();
        String[] table15 = ExoAdvancements.stringTable;
        int i54 = (int) 146633259L;
        Unlock.Builder builder29 = Unlock.child(table15[(i54 | 0x8bd7236) - (i54 & 0x8bd7236)], stick).icon(Items.CRAFTING_TABLE);
        Item[] items2 = new Item[(int) ((long) -730289640 ^ -730289639)];
        items2[(int) ((long) 680998483 ^ 680998483)] = Items.CRAFTING_TABLE;
        Unlock.Builder builder30 = builder29.unlockItems(items2);
        int i55 = (int) -1473940713L;
        Unlock.Builder builder31 = builder30.cost((i55 | 0xa825731d) & (~-1473940707 | ~i55))
                .visibility(Unlock.UnlockVisibility.OBSCURED);
        int i56 = (int) -1250248281L;
        // The crafting table is OBSCURED until stick's category is owned.
        UnlockCriteria[] conditions5 = new UnlockCriteria[i56 & ~-1250248282 | 0xb57ab9a6 & ~i56];
        int i57 = (int) -1619102412L;
        conditions5[(i57 | 0x9f7e7534) - (i57 & 0x9f7e7534)] = UnlockCriteria.fromCategory(stick);
        craftingTableUse = builder31.conditions(conditions5).register();
        Unlock.Builder builder32 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1670624074 ^ 1670624083)], chestRoot)
                .icon(Items.ENCHANTING_TABLE);
        Item[] items3 = new Item[(int) ((long) 1677228450 ^ 1677228451)];
        int i58 = (int) -1114214738L;
        items3[i58 & ~-1114214738 | 0xbd966eae & ~i58] = Items.ENCHANTING_TABLE;
        Unlock.Builder builder33 = builder32.unlockItems(items3);
        int i59 = (int) 251575168L;
        enchantingTable = builder33.cost(i59 & ~251575173 | 0xefebb85 & ~i59).register();
        Unlock.Builder builder34 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1286638028 ^ 1286637952)], enchantingTable)
                .icon(Items.LAPIS_LAZULI);
        int i60 = (int) 447013722L;
        ItemStack[] stacks7 = new ItemStack[(i60 | 0x1aa4e358) - (i60 & 0x1aa4e358)];
        // This stack array holds two rewards: lapis in slot zero and bookshelves in slot one.
        stacks7[(int) ((long) -1098256803 ^ -1098256803)] = Items.LAPIS_LAZULI.getDefaultInstance()
                .copyWithCount((int) ((long) -738481213 ^ -738481216));
        int i61 = (int) 2112511263L;
        stacks7[(i61 | 0x7dea5d1e) & (~2112511262 | ~i61)] = Items.BOOKSHELF.getDefaultInstance()
                .copyWithCount((int) ((long) 1178546200 ^ 1178546205));
        Unlock.Builder builder35 = builder34.giveItems(stacks7);
        int i62 = (int) -1535401797L;
        lapisBookshelf = builder35.cost(i62 & ~-1535401804 | 0xa47ba0b4 & ~i62).register();
        String[] table16 = ExoAdvancements.stringTable;
        int i63 = (int) 11633843L;
        Unlock.Builder builder36 = Unlock.child(table16[i63 & ~11633903 | 0xb184ef & ~i63], lapisBookshelf).icon(Items.ENCHANTED_BOOK);
        int i64 = (int) 897383016L;
        ItemStack[] stacks8 = new ItemStack[(i64 | 0x357cfa6a) & (~897383018 | ~i64)];
        ItemStack defaultInstance3 = Items.LAPIS_LAZULI.getDefaultInstance();
        int i65 = (int) 1061797222L;
        stacks8[(int) ((long) -1551730742 ^ -1551730742)] = defaultInstance3.copyWithCount((i65 | 0x3f49bd60)
                - (i65 & 0x3f49bd60));
        stacks8[(int) ((long) 1096183472 ^ 1096183473)] = Items.BOOKSHELF.getDefaultInstance()
                .copyWithCount((int) ((long) -555075058 ^ -555075068));
        Unlock.Builder builder37 = builder36.giveItems(stacks8);
        int i66 = (int) 1997264058L;
        // Requires lapisBookshelf in addition to having it as parent.
        Holder[] holders1 = new Holder[i66 & ~1997264059 | 0x770bd4bb & ~i66];
        int i67 = (int) -436304436L;
        holders1[(i67 | 0xe5fe85cc) & (~-436304436 | ~i67)] = lapisBookshelf;
        // The enchanted book node parents both bookshelfTier and knowledgeBook.
        bookshelfBase = builder37.requires(holders1).cost((int) ((long) 1666427363 ^ 1666427386)).register();
        Unlock.Builder builder38 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 497077802 ^ 497077819)], bookshelfBase).icon(Items.BOOKSHELF);
        ItemStack[] stacks9 = new ItemStack[(int) ((long) 680123042 ^ 680123040)];
        int i68 = (int) -224720906L;
        stacks9[(i68 | 0xf29b07f6) & (~-224720906 | ~i68)] = Items.LAPIS_LAZULI.getDefaultInstance()
                .copyWithCount((int) ((long) 1737600916 ^ 1737600925));
        int i69 = (int) 1767765266L;
        stacks9[(i69 | 0x695df513) - (i69 & 0x695df513)] = Items.BOOKSHELF.getDefaultInstance()
                .copyWithCount((int) ((long) -1399567283 ^ -1399567294));
        Unlock.Builder builder39 = builder38.giveItems(stacks9);
        int i70 = (int) 1414064251L;
        // bookshelfTier requires both earlier enchanting unlocks, not just its parent.
        Holder[] holders2 = new Holder[(i70 | 0x5448e879) & (~1414064249 | ~i70)];
        holders2[(int) ((long) 671921156 ^ 671921156)] = bookshelfBase;
        holders2[(int) ((long) -258052505 ^ -258052506)] = lapisBookshelf;
        bookshelfTier = builder39.requires(holders2).cost((int) ((long) -1592194719 ^ -1592194750)).register();
        // The three charm unlocks all hang off bookshelfTier, each hidden behind its own entity check.
        Unlock.Builder builder40 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1126251518 ^ 1126251397)], bookshelfTier).icon(ModItems.FIRST_CHARM);
        Item[] items4 = new Item[(int) ((long) 1833087050 ^ 1833087051)];
        items4[(int) ((long) -99819606 ^ -99819606)] = ModItems.FIRST_CHARM;
        Unlock.Builder builder41 = builder40.unlockItems(items4).visibility(Unlock.UnlockVisibility.HIDDEN);
        UnlockCriteria[] conditions6 = new UnlockCriteria[(int) ((long) -791966110 ^ -791966109)];
        // Entity-condition lambdas cast to server types and must be called on the server only.
        conditions6[(int) ((long) -738170684 ^ -738170684)] = UnlockCriteria.fromEntityCondition((level, player, entity) -> isBlaze((ServerLevel) level,
                (ServerPlayer) player, (Entity) entity));
        Unlock.Builder builder42 = builder41.conditions(conditions6);
        int i71 = (int) 977434950L;
        FIRST_CHARM = builder42.cost(i71 & ~977434996 | 0x3a427974 & ~i71).register();
        String[] table17 = ExoAdvancements.stringTable;
        int i72 = (int) 1651223736L;
        Unlock.Builder builder43 = Unlock.child(table17[(i72 | 0x626bac3b) - (i72 & 0x626bac3b)], bookshelfTier).icon(ModItems.SECOND_CHARM);
        int i73 = (int) -780260606L;
        Item[] items5 = new Item[(i73 | 0xd17e2b03) & (~-780260605 | ~i73)];
        int i74 = (int) -1020146630L;
        items5[(i74 | 0xc331cc3a) & (~-1020146630 | ~i74)] = ModItems.SECOND_CHARM;
        Unlock.Builder builder44 = builder43.unlockItems(items5).visibility(Unlock.UnlockVisibility.HIDDEN);
        UnlockCriteria[] conditions7 = new UnlockCriteria[(int) ((long) -225241573 ^ -225241574)];
        conditions7[(int) ((long) 816040380 ^ 816040380)] = UnlockCriteria.fromEntityCondition((level, player, entity) -> isBreeze((ServerLevel) level,
                (ServerPlayer) player, (Entity) entity));
        SECOND_CHARM = builder44.conditions(conditions7).cost((int) ((long) 824964559 ^ 824964605)).register();
        Unlock.Builder builder45 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 184260233 ^ 184260340)], bookshelfTier).icon(ModItems.THIRD_CHARM);
        Item[] items6 = new Item[(int) ((long) 1988325944 ^ 1988325945)];
        int i75 = (int) -1549097799L;
        items6[i75 & ~-1549097799 | 0xa3aaa4b9 & ~i75] = ModItems.THIRD_CHARM;
        Unlock.Builder builder46 = builder45.unlockItems(items6).visibility(Unlock.UnlockVisibility.HIDDEN);
        UnlockCriteria[] conditions8 = new UnlockCriteria[(int) ((long) -1029144426 ^ -1029144425)];
        conditions8[(int) ((long) -406262945 ^ -406262945)] = UnlockCriteria.fromEntityCondition((level, player, entity) -> isEnderMan((ServerLevel) level,
                (ServerPlayer) player, (Entity) entity));
        THIRD_CHARM = builder46.conditions(conditions8).cost((int) ((long) 261257861 ^ 261257911)).register();
        String[] table18 = ExoAdvancements.stringTable;
        int i76 = (int) 897689212L;
        knowledgeBook = Unlock.child(table18[i76 & ~897689183 | 0x3581a65f & ~i76], bookshelfBase).icon(Items.KNOWLEDGE_BOOK)
                .cost((int) ((long) 2064943843 ^ 2064943808)).register();
        String[] table19 = ExoAdvancements.stringTable;
        int i77 = (int) -693567457L;
        Unlock.Builder builder47 = Unlock.child(table19[i77 & ~-693567394 | 0xd6a9005e & ~i77], chestRoot).icon(Items.BREWING_STAND);
        int i78 = (int) 1684665806L;
        Item[] items7 = new Item[(i78 | 0x6469f5cf) & (~1684665807 | ~i78)];
        int i79 = (int) -524736383L;
        items7[(i79 | 0xe0b92881) & (~-524736383 | ~i79)] = Items.BREWING_STAND;
        Unlock.Builder builder48 = builder47.unlockItems(items7);
        int i80 = (int) 738507371L;
        brewingStand = builder48.cost(i80 & ~738507364 | 0x2c04ba64 & ~i80).register();
        // Brewing ingredients give five stacks. The array size must match the number of slots
        // filled, or List-style consumers see a null entry.
        Unlock.Builder builder49 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1976326984 ^ 1976326935)], brewingStand)
                .icon(Items.GLASS_BOTTLE);
        int i81 = (int) 144182453L;
        ItemStack[] stacks10 = new ItemStack[i81 & ~144182448 | 0x8980cb0 & ~i81];
        ItemStack defaultInstance4 = Items.GLASS_BOTTLE.getDefaultInstance();
        int i82 = (int) -943350952L;
        stacks10[(int) ((long) -1545691154 ^ -1545691154)] = defaultInstance4.copyWithCount(i82 & ~-943350968
                | 0xc7c59b48 & ~i82);
        int i83 = (int) -1496852661L;
        stacks10[i83 & ~-1496852662 | 0xa6c7d74a & ~i83] = Items.NETHER_WART.getDefaultInstance()
                .copyWithCount((int) ((long) 175380719 ^ 175380715));
        int i84 = (int) 1429190704L;
        stacks10[(i84 | 0x552fb832) - (i84 & 0x552fb832)] = Items.GLISTERING_MELON_SLICE.getDefaultInstance()
                .copyWithCount((int) ((long) -2100953137 ^ -2100953141));
        int i85 = (int) -657220044L;
        stacks10[(i85 | 0xd8d39e37) - (i85 & 0xd8d39e37)] = Items.SUGAR.getDefaultInstance()
                .copyWithCount((int) ((long) -1812678818 ^ -1812678822));
        int i86 = (int) -1475101677L;
        stacks10[i86 & ~-1475101673 | 0xa813bc17 & ~i86] = Items.BLAZE_POWDER.getDefaultInstance()
                .copyWithCount((int) ((long) 970641373 ^ 970641375));
        brewingIngredients = builder49.giveItems(stacks10).cost((int) ((long) -214405955 ^ -214405981)).register();
        String[] table20 = ExoAdvancements.stringTable;
        int i87 = (int) -1806912010L;
        Unlock.Builder builder50 = Unlock.child(table20[(i87 | 0x944cb5bd) - (i87 & 0x944cb5bd)], brewingIngredients).icon(Items.SPIDER_EYE);
        int i88 = (int) -1201001514L;
        ItemStack[] stacks11 = new ItemStack[(i88 | 0xb86a2bd2) & (~-1201001518 | ~i88)];
        int i89 = (int) 1809637650L;
        ItemStack defaultInstance5 = Items.REDSTONE.getDefaultInstance();
        int i90 = (int) -559053323L;
        stacks11[i89 & ~1809637650 | 0x6bdce112 & ~i89] = defaultInstance5.copyWithCount(i90 & ~-559053327
                | 0xdead85f1 & ~i90);
        ItemStack defaultInstance6 = Items.GLOWSTONE_DUST.getDefaultInstance();
        int i91 = (int) -1079940931L;
        stacks11[(int) ((long) 1989271749 ^ 1989271748)] = defaultInstance6.copyWithCount((i91 | 0xbfa168b9)
                - (i91 & 0xbfa168b9));
        int i92 = (int) 1137297916L;
        ItemStack defaultInstance7 = Items.GUNPOWDER.getDefaultInstance();
        int i93 = (int) 696657988L;
        stacks11[(i92 | 0x43c9c9fe) - (i92 & 0x43c9c9fe)] = defaultInstance7.copyWithCount((i93 | 0x29862840)
                - (i93 & 0x29862840));
        stacks11[(int) ((long) -2051858931 ^ -2051858930)] = Items.SPIDER_EYE.getDefaultInstance()
                .copyWithCount((int) ((long) 670547539 ^ 670547543));
        spiderEye = builder50.giveItems(stacks11).cost((int) ((long) -623299025 ^ -623299060)).register();
        Unlock.Builder builder51 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -260426805 ^ -260426871)], brewingIngredients)
                .icon(Items.EXPERIENCE_BOTTLE);
        int i94 = (int) -755648048L;
        experienceBottle = builder51.cost(i94 & ~-755648013 | 0xd2f5b9f3 & ~i94).register();
        // Gathering root: no cost, and it parents the fishing, dirt, porkchop and mining branches.
        sweetBerries = Unlock.root(ExoAdvancements.stringTable[(int) ((long) -865054698 ^ -865054621)]).icon(Items.SWEET_BERRIES).register();
        String[] table21 = ExoAdvancements.stringTable;
        int i95 = (int) -2108148287L;
        fishingRodLuck = Unlock.child(table21[i95 & ~-2108148252 | 0x825835e4 & ~i95], sweetBerries).icon(Items.FISHING_ROD)
                .cost((int) ((long) -858052278 ^ -858052269))
                .attributeModifier(ExoAttributes.syncableAttribute, Double.longBitsToDouble(0xd038f6d569690b25L ^ 0x901af6d569690b25L),
                AttributeModifier.Operation.ADD_VALUE).register();
        // Dirt tiers: dirtTier and dirtTwo onward each apply a tag multiplier on ItemTags.DIRT, and
        // each later tier is OBSCURED behind the previous tier's category.
        dirtTier = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -1550283211 ^ -1550283150)], sweetBerries).icon(Items.DIRT)
                .tagMultiplier(ItemTags.DIRT, Float.intBitsToFloat(0xfabdd020 & ~-1161965536 | 0xbabdd020 & ~-88223712))
                .cost((int) ((long) 1724208193 ^ 1724208195)).register();
        String[] table22 = ExoAdvancements.stringTable;
        int i96 = (int) 1400070558L;
        Unlock.Builder builder52 = Unlock.child(table22[(i96 | 0x5373611e) - (i96 & 0x5373611e)], dirtTier)
                .icon(Items.WOODEN_SHOVEL);
        int i97 = (int) 978850929L;
        Unlock.Builder builder53 = builder52.cost(i97 & ~978850932 | 0x3a581474 & ~i97);
        Item[] items8 = new Item[(int) ((long) -1860058196 ^ -1860058195)];
        int i98 = (int) -488277497L;
        items8[i98 & ~-488277497 | 0xe2e57a07 & ~i98] = Items.WOODEN_SHOVEL;
        woodenShovel = builder53.unlockItems(items8).register();
        String[] table23 = ExoAdvancements.stringTable;
        int i99 = (int) -1556101248L;
        Unlock.Builder builder54 = Unlock.child(table23[i99 & ~-1556101121 | 0xa33fc7ff & ~i99], woodenShovel).icon(Items.STONE_SHOVEL)
                .cost((int) ((long) -726254014 ^ -726254003));
        Item[] items9 = new Item[(int) ((long) -2004685468 ^ -2004685467)];
        int i100 = (int) 1087868589L;
        items9[(i100 | 0x40d78ead) & (~1087868589 | ~i100)] = Items.STONE_SHOVEL;
        Unlock.Builder builder55 = builder54.unlockItems(items9);
        int i101 = (int) -76217594L;
        // Each shovel tier requires every lower shovel tier. This way skipping a tier is refused
        // even if the parent is owned.
        Holder[] holders3 = new Holder[i101 & ~-76217593 | 0xfb750307 & ~i101];
        int i102 = (int) -2146040040L;
        holders3[(i102 | 0x80160718) & (~-2146040040 | ~i102)] = woodenShovel;
        stoneShovelTier = builder55.requires(holders3).register();
        Unlock.Builder builder56 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 560482654 ^ 560482678)], stoneShovelTier).icon(Items.IRON_SHOVEL);
        int i103 = (int) -2066541929L;
        Unlock.Builder builder57 = builder56.cost(i103 & ~-2066541938 | 0x84d3128e & ~i103);
        Item[] items10 = new Item[(int) ((long) 342481501 ^ 342481500)];
        int i104 = (int) -1968554960L;
        items10[(i104 | 0x8aaa3c30) - (i104 & 0x8aaa3c30)] = Items.IRON_SHOVEL;
        Unlock.Builder builder58 = builder57.unlockItems(items10);
        int i105 = (int) -596698419L;
        Holder[] holders4 = new Holder[(i105 | 0xdc6f1acf) - (i105 & 0xdc6f1acf)];
        int i106 = (int) -942326900L;
        holders4[(i106 | 0xc7d53b8c) - (i106 & 0xc7d53b8c)] = woodenShovel;
        int i107 = (int) 874916875L;
        holders4[(i107 | 0x34262c0a) - (i107 & 0x34262c0a)] = stoneShovelTier;
        ironShovelTier = builder58.requires(holders4).register();
        Unlock.Builder builder59 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 606298604 ^ 606298567)], ironShovelTier)
                .icon(Items.DIAMOND_SHOVEL);
        int i108 = (int) -863072053L;
        Unlock.Builder builder60 = builder59.cost((i108 | 0xcc8e90e8) & (~-863072024 | ~i108));
        int i109 = (int) 541918063L;
        Item[] items11 = new Item[i109 & ~541918062 | 0x204d036e & ~i109];
        items11[(int) ((long) -219196812 ^ -219196812)] = Items.DIAMOND_SHOVEL;
        Unlock.Builder builder61 = builder60.unlockItems(items11);
        Holder[] holders5 = new Holder[(int) ((long) -23120919 ^ -23120918)];
        holders5[(int) ((long) 255101708 ^ 255101708)] = woodenShovel;
        holders5[(int) ((long) 428905253 ^ 428905252)] = stoneShovelTier;
        holders5[(int) ((long) -952792 ^ -952790)] = ironShovelTier;
        DIAMOND_SHOVEL = builder61.requires(holders5).register();
        String[] table24 = ExoAdvancements.stringTable;
        int i110 = (int) -1278016895L;
        Unlock.Builder builder62 = Unlock.child(table24[(i110 | 0xb3d302dc) - (i110 & 0xb3d302dc)], dirtTier).icon(Items.DIRT)
                .tagMultiplier(ItemTags.DIRT, Float.intBitsToFloat((0x8b8b8bd5 | 0xcb0b8bd5) & (~-888435755 | ~-1953788971)));
        int i111 = (int) 1677119149L;
        Holder[] holders6 = new Holder[(i111 | 0x63f6ceac) & (~1677119148 | ~i111)];
        int i112 = (int) 49712282L;
        holders6[(i112 | 0x2f68c9a) & (~49712282 | ~i112)] = dirtTier;
        Unlock.Builder builder63 = builder62.requires(holders6).visibility(Unlock.UnlockVisibility.OBSCURED);
        UnlockCriteria[] conditions9 = new UnlockCriteria[(int) ((long) 231696652 ^ 231696653)];
        int i113 = (int) -19170114L;
        conditions9[i113 & ~-19170114 | 0xfedb7cbe & ~i113] = UnlockCriteria.fromCategory(dirtTier);
        Unlock.Builder builder64 = builder63.conditions(conditions9);
        int i114 = (int) -413239170L;
        dirtTwo = builder64.cost(i114 & ~-413239173 | 0xe75e787b & ~i114).register();
        Unlock.Builder builder65 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1049798281 ^ 1049798336)], dirtTwo).icon(Items.DIRT)
                .tagMultiplier(ItemTags.DIRT, Float.intBitsToFloat((0x844a57ee | 0xc48a57ee) & (~-997566482 | ~-2075502610)));
        int i115 = (int) -854577680L;
        Holder[] holders7 = new Holder[(i115 | 0xcd102df1) - (i115 & 0xcd102df1)];
        holders7[(int) ((long) -1539016878 ^ -1539016878)] = dirtTwo;
        Unlock.Builder builder66 = builder65.requires(holders7).visibility(Unlock.UnlockVisibility.OBSCURED);
        int i116 = (int) 2088808798L;
        UnlockCriteria[] conditions10 = new UnlockCriteria[(i116 | 0x7c80b15f) - (i116 & 0x7c80b15f)];
        conditions10[(int) ((long) -1151126599 ^ -1151126599)] = UnlockCriteria.fromCategory(dirtTwo);
        Unlock.Builder builder67 = builder66.conditions(conditions10);
        int i117 = (int) 1420450383L;
        dirtThree = builder67.cost((i117 | 0x54aa5a45) - (i117 & 0x54aa5a45)).register();
        String[] table25 = ExoAdvancements.stringTable;
        int i118 = (int) -971045498L;
        // dirtFour through edibleDirt add no multiplier themselves; they only extend the chain behind
        // category conditions.
        Unlock.Builder builder68 = Unlock.child(table25[(i118 | 0xc61f05d7) & (~-971045417 | ~i118)], dirtThree).icon(Items.DIRT)
                .visibility(Unlock.UnlockVisibility.OBSCURED);
        int i119 = (int) 1331370511L;
        UnlockCriteria[] conditions11 = new UnlockCriteria[(i119 | 0x4f5b1a0e) & (~1331370510 | ~i119)];
        int i120 = (int) -1060207379L;
        conditions11[i120 & ~-1060207379 | 0xc0ce84ed & ~i120] = UnlockCriteria.fromCategory(dirtThree);
        Unlock.Builder builder69 = builder68.conditions(conditions11);
        int i121 = (int) -1078319514L;
        dirtFour = builder69.cost(i121 & ~-1078319508 | 0xbfba266c & ~i121).register();
        String[] table26 = ExoAdvancements.stringTable;
        int i122 = (int) -1614770572L;
        Unlock.Builder builder70 = Unlock.child(table26[i122 & ~-1614770612 | 0x9fc08e4c & ~i122], dirtFour).icon(Items.DIRT)
                .visibility(Unlock.UnlockVisibility.OBSCURED);
        int i123 = (int) 1142861321L;
        UnlockCriteria[] conditions12 = new UnlockCriteria[i123 & ~1142861320 | 0x441eae08 & ~i123];
        int i124 = (int) 360175042L;
        conditions12[i124 & ~360175042 | 0x1577d5c2 & ~i124] = UnlockCriteria.fromCategory(dirtFour);
        dirtFive = builder70.conditions(conditions12).cost((int) ((long) -148786809 ^ -148786797)).register();
        Unlock.Builder builder71 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -267464760 ^ -267464739)], dirtFive).icon(Items.DIRT)
                .visibility(Unlock.UnlockVisibility.OBSCURED);
        int i125 = (int) -931039289L;
        UnlockCriteria[] conditions13 = new UnlockCriteria[i125 & ~-931039290 | 0xc88177c6 & ~i125];
        int i126 = (int) 1462379817L;
        conditions13[i126 & ~1462379817 | 0x572a2529 & ~i126] = UnlockCriteria.fromCategory(dirtFive);
        Unlock.Builder builder72 = builder71.conditions(conditions13);
        int i127 = (int) 1326600066L;
        edibleDirt = builder72.cost((i127 | 0x4f124f88) & (~1326600072 | ~i127)).register();
        String[] table27 = ExoAdvancements.stringTable;
        int i128 = (int) -825186610L;
        // No cost is set here, so the builder's default cost applies.
        porkchop = Unlock.child(table27[i128 & ~-825186633 | 0xced0a6b7 & ~i128], sweetBerries).icon(Items.PORKCHOP).register();
        String[] table28 = ExoAdvancements.stringTable;
        int i129 = (int) -1765283609L;
        Unlock.Builder builder73 = Unlock.child(table28[(i129 | 0x96c7e8f5) - (i129 & 0x96c7e8f5)], porkchop).icon(Items.CAMPFIRE);
        Item[] items12 = new Item[(int) ((long) -950160883 ^ -950160884)];
        int i130 = (int) 2119558909L;
        items12[(i130 | 0x7e55e6fd) - (i130 & 0x7e55e6fd)] = Items.CAMPFIRE;
        Unlock.Builder builder74 = builder73.unlockItems(items12);
        int i131 = (int) -1892173061L;
        campfire = builder74.cost(i131 & ~-1892173058 | 0x8f37bafe & ~i131).register();
        String[] table29 = ExoAdvancements.stringTable;
        int i132 = (int) -30979505L;
        Unlock.Builder builder75 = Unlock.child(table29[(i132 | 0xfe274a19) - (i132 & 0xfe274a19)], campfire)
                .icon(Items.BLAZE_POWDER);
        int i133 = (int) 529582695L;
        Unlock.Builder builder76 = builder75.cost((i133 | 0x1f90ca55) - (i133 & 0x1f90ca55));
        int i134 = (int) -610571654L;
        Holder[] holders8 = new Holder[i134 & ~-610571653 | 0xdb9b6a7b & ~i134];
        int i135 = (int) 1199971232L;
        holders8[i135 & ~1199971232 | 0x47861ba0 & ~i135] = campfire;
        blazePowder = builder76.requires(holders8).register();
        // The first mining tier also raises submerged mining speed. Later mining tiers only add
        // mining efficiency.
        Unlock.Builder builder77 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -1538919737 ^ -1538919685)], sweetBerries)
                .icon(Items.WOODEN_PICKAXE)
                .attributeModifier(Attributes.MINING_EFFICIENCY, Double.longBitsToDouble(0xae3419ae8d15ee29L ^ 0x91d419ae8d15ee29L),
                AttributeModifier.Operation.ADD_VALUE)
                .attributeModifier(Attributes.SUBMERGED_MINING_SPEED,
                Double.longBitsToDouble(0x6742ac5dfd850018L ^ 0x58b2ac5dfd850018L),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        int i136 = (int) -519856320L;
        woodenPickaxe = builder77.cost((i136 | 0xe1039f42) & (~-519856318 | ~i136)).register();
        Unlock.Builder builder78 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 973241930 ^ 973241960)], woodenPickaxe);
        String[] table30 = ExoAdvancements.stringTable;
        int i137 = (int) -1134822680L;
        // iconSprite names a sprite from the strings table instead of an item icon.
        Unlock.Builder builder79 = builder78.iconSprite(table30[(i137 | 0xbc5bfa99) - (i137 & 0xbc5bfa99)]);
        int i138 = (int) -137328561L;
        Unlock.Builder builder80 = builder79.cost((i138 | 0xf7d0884b) & (~-137328565 | ~i138))
                .visibility(Unlock.UnlockVisibility.HIDDEN);
        UnlockCriteria[] conditions14 = new UnlockCriteria[(int) ((long) -1853266485 ^ -1853266486)];
        int i139 = (int) -1660686664L;
        Unlockable[] triggers = new Unlockable[(int) ((long) -1744706144 ^ -1744706143)];
        int i140 = (int) -211866497L;
        triggers[(i140 | 0xf35f2c7f) & (~-211866497 | ~i140)] = ExotelBiomeModifiers.waterBucketModifier;
        // The boolean argument is built from an int compare and is passed to fromTriggers together
        // with the waterBucketModifier trigger only.
        conditions14[(i139 | 0x9d03eeb8) - (i139 & 0x9d03eeb8)] = UnlockCriteria.fromEffectSet((int) ((long) 222357981 ^ 222357980) != 0, triggers);
        submergedMiner = builder80.conditions(conditions14)
                .attributeModifier(Attributes.SUBMERGED_MINING_SPEED,
                Double.longBitsToDouble(0x2d2f606b49579a6dL ^ 0x6d0b606b49579a6dL),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL).register();
        fishingSalmon = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -590058392 ^ -590058380)], sweetBerries).icon(Items.SALMON)
                .cost((int) ((long) -955660893 ^ -955660895))
                .attributeModifier(Attributes.LUCK, Double.longBitsToDouble(0x5f79962a63dd7810L ^ 0x6089962a63dd7810L),
                AttributeModifier.Operation.ADD_VALUE).register();
        Unlock.Builder builder81 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 416206125 ^ 416206149)], fishingSalmon).icon(Items.FISHING_ROD)
                .cost((int) ((long) -979798540 ^ -979798543));
        Item[] items13 = new Item[(int) ((long) 1270524393 ^ 1270524392)];
        items13[(int) ((long) 748947058 ^ 748947058)] = Items.FISHING_ROD;
        fishingRod = builder81.unlockItems(items13).register();
        String[] table31 = ExoAdvancements.stringTable;
        int i141 = (int) 724182675L;
        Unlock.Builder builder82 = Unlock.child(table31[i141 & ~724182777 | 0x2b2a26f9 & ~i141], fishingRod).icon(Items.TRIDENT)
                .cost((int) ((long) -596449401 ^ -596449378));
        Item[] items14 = new Item[(int) ((long) 891169642 ^ 891169643)];
        items14[(int) ((long) 63674900 ^ 63674900)] = Items.TRIDENT;
        tridentTier = builder82.unlockItems(items14).register();
        // The enchanted trident requires tridentTier and also unlocks the turtle helmet.
        Unlock.Builder builder83 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -1012403828 ^ -1012403735)], tridentTier).icon(Items.TRIDENT)
                .cost((int) ((long) 1678810412 ^ 1678810369));
        Holder[] holders9 = new Holder[(int) ((long) 1756491474 ^ 1756491475)];
        int i142 = (int) -294617343L;
        holders9[i142 & ~-294617343 | 0xee707f01 & ~i142] = tridentTier;
        Unlock.Builder builder84 = builder83.requires(holders9);
        Item item = Items.TRIDENT;
        int i143 = (int) -342346687L;
        Pair[] pairs = new Pair[(i143 | 0xeb983443) - (i143 & 0xeb983443)];
        ResourceKey key = Enchantments.LOYALTY;
        int i144 = (int) -519037123L;
        pairs[(int) ((long) 1303231753 ^ 1303231753)] = Pair.of(key, i144 & ~-519037122 | 0xe1101f3e & ~i144);
        int i145 = (int) 210585387L;
        ResourceKey key1 = Enchantments.UNBREAKING;
        int i146 = (int) -1976420131L;
        pairs[i145 & ~210585386 | 0xc8d472a & ~i145] = Pair.of(key1, i146 & ~-1976420130 | 0x8a3238de & ~i146);
        Unlock.Builder builder85 = builder84.giveEnchantedItem(item, pairs);
        Item[] items15 = new Item[(int) ((long) 935641883 ^ 935641882)];
        int i147 = (int) 811864909L;
        items15[i147 & ~811864909 | 0x3064134d & ~i147] = Items.TURTLE_HELMET;
        turtleHelmet = builder85.unlockItems(items15).register();
        // The mining efficiency tiers 2 to 4 each add a further ADD_VALUE modifier, so their
        // effects sum.
        ironOre = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 835886704 ^ 835886592)], woodenPickaxe).icon(Items.IRON_ORE)
                .cost((int) ((long) -1706263779 ^ -1706263784))
                .attributeModifier(Attributes.MINING_EFFICIENCY, Double.longBitsToDouble(0x2ace69324af3663L ^ 0x3d5ce69324af3663L),
                AttributeModifier.Operation.ADD_VALUE).register();
        Unlock.Builder builder86 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1023485998 ^ 1023485992)], ironOre).icon(Items.GOLD_NUGGET);
        int i148 = (int) -62963773L;
        goldNuggetTwo = builder86.cost(i148 & ~-62963767 | 0xfc3f3fc9 & ~i148)
                .attributeModifier(Attributes.MINING_EFFICIENCY, Double.longBitsToDouble(0x6d9309cf18624780L ^ 0x526309cf18624780L),
                AttributeModifier.Operation.ADD_VALUE).register();
        String[] table32 = ExoAdvancements.stringTable;
        int i149 = (int) 69987302L;
        Unlock.Builder builder87 = Unlock.child(table32[(i149 | 0x42beb67) - (i149 & 0x42beb67)], goldNuggetTwo).icon(Items.GOLD_INGOT);
        int i150 = (int) 309752115L;
        MINING_EFFICIENCY_4 = builder87.cost(i150 & ~309752121 | 0x12767139 & ~i150)
                .attributeModifier(Attributes.MINING_EFFICIENCY, Double.longBitsToDouble(0xf7a09529e10f9e1bL ^ 0xc8509529e10f9e1bL),
                AttributeModifier.Operation.ADD_VALUE).register();
        Unlock.Builder builder88 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1286591855 ^ 1286591824)], MINING_EFFICIENCY_4)
                .icon(Items.IRON_PICKAXE);
        int i151 = (int) 411761843L;
        Item[] items16 = new Item[(i151 | 0x188afcb2) - (i151 & 0x188afcb2)];
        items16[(int) ((long) 1511738844 ^ 1511738844)] = Items.IRON_PICKAXE;
        Unlock.Builder builder89 = builder88.unlockItems(items16);
        int i152 = (int) 1727504215L;
        ironPickaxeTier = builder89.cost((i152 | 0x66f79f5d) & (~1727504221 | ~i152)).register();
        String[] table33 = ExoAdvancements.stringTable;
        int i153 = (int) -787975397L;
        Unlock.Builder builder90 = Unlock.child(table33[(i153 | 0xd1087328) & (~-787975384 | ~i153)], ironPickaxeTier)
                .icon(Items.GOLDEN_PICKAXE);
        int i154 = (int) -1584679207L;
        Holder[] holders10 = new Holder[(i154 | 0xa18bb6d8) - (i154 & 0xa18bb6d8)];
        int i155 = (int) -1004696753L;
        holders10[(i155 | 0xc41d8b4f) - (i155 & 0xc41d8b4f)] = ironPickaxeTier;
        Unlock.Builder builder91 = builder90.requires(holders10);
        Item item1 = Items.GOLDEN_PICKAXE;
        // The pair array is sized for exactly two enchantments: silk touch and unbreaking.
        Pair[] pairs1 = new Pair[(int) ((long) 1031413158 ^ 1031413156)];
        pairs1[(int) ((long) -1856760153 ^ -1856760153)] = Pair.of(Enchantments.SILK_TOUCH,
                (int) ((long) 242288770 ^ 242288771));
        ResourceKey key2 = Enchantments.UNBREAKING;
        int i156 = (int) -146273801L;
        pairs1[(int) ((long) -508264743 ^ -508264744)] = Pair.of(key2, i156 & ~-146273802 | 0xf74809f6 & ~i156);
        Unlock.Builder builder92 = builder91.giveEnchantedItem(item1, pairs1).cost((int) ((long) 870447285 ^ 870447290))
                .visibility(Unlock.UnlockVisibility.OBSCURED);
        // OBSCURED until ironPickaxeTier's category is owned. diamondPickaxe uses the same gate.
        int i157 = (int) 560363470L;
        UnlockCriteria[] conditions15 = new UnlockCriteria[i157 & ~560363471 | 0x216677cf & ~i157];
        int i158 = (int) 1588579622L;
        conditions15[(i158 | 0x5eafcd26) & (~1588579622 | ~i158)] = UnlockCriteria.fromCategory(ironPickaxeTier);
        goldPickaxeTier = builder92.conditions(conditions15).register();
        String[] table34 = ExoAdvancements.stringTable;
        int i159 = (int) -1352708378L;
        goldOre = Unlock.child(table34[(i159 | 0xaf5f4ec1) - (i159 & 0xaf5f4ec1)], goldPickaxeTier).icon(Items.GOLD_ORE)
                .cost((int) ((long) 853983854 ^ 853983866))
                .tagMultiplier(ModTags.oreItems, Float.intBitsToFloat((0x175d80cd | 0x575d80cd) - (0x175d80cd & 0x575d80cd))).register();
        String[] table35 = ExoAdvancements.stringTable;
        int i160 = (int) 126807475L;
        diamondOre = Unlock.child(table35[(i160 | 0x78eed9a) - (i160 & 0x78eed9a)], goldOre).icon(Items.DIAMOND_ORE)
                .cost((int) ((long) -1986704406 ^ -1986704386))
                .tagMultiplier(ModTags.oreItems, Float.intBitsToFloat((0x7ee9c0d8 | 0x3e69c0d8) & (~1047118040 | ~2129248472))).register();
        String[] table36 = ExoAdvancements.stringTable;
        int i161 = (int) -1501529624L;
        Unlock.Builder builder93 = Unlock.child(table36[(i161 | 0xa680799a) - (i161 & 0xa680799a)], ironPickaxeTier)
                .icon(Items.DIAMOND_PICKAXE);
        int i162 = (int) 398473426L;
        Holder[] holders11 = new Holder[(i162 | 0x17c038d3) & (~398473427 | ~i162)];
        holders11[(int) ((long) -2102501497 ^ -2102501497)] = ironPickaxeTier;
        Unlock.Builder builder94 = builder93.requires(holders11);
        Item item2 = Items.DIAMOND_PICKAXE;
        // Three enchantments on the reward pickaxe. The array must be fully filled, since every
        // slot is passed on.
        Pair[] pairs2 = new Pair[(int) ((long) -1444683743 ^ -1444683742)];
        ResourceKey key3 = Enchantments.FORTUNE;
        int i163 = (int) -208601388L;
        pairs2[(int) ((long) 997856272 ^ 997856272)] = Pair.of(key3, (i163 | 0xf390fed7) & (~-208601385 | ~i163));
        int i164 = (int) -2127326397L;
        pairs2[(i164 | 0x81339342) & (~-2127326398 | ~i164)] = Pair.of(Enchantments.UNBREAKING,
                (int) ((long) 640931969 ^ 640931968));
        int i165 = (int) 1715466821L;
        pairs2[i165 & ~1715466823 | 0x663ff247 & ~i165] = Pair.of(Enchantments.EFFICIENCY,
                (int) ((long) 1109561406 ^ 1109561402));
        Unlock.Builder builder95 = builder94.giveEnchantedItem(item2, pairs2).cost((int) ((long) -918328316 ^ -918328304))
                .visibility(Unlock.UnlockVisibility.OBSCURED);
        int i166 = (int) 1522145088L;
        UnlockCriteria[] conditions16 = new UnlockCriteria[(i166 | 0x5aba1741) & (~1522145089 | ~i166)];
        conditions16[(int) ((long) 2010312646 ^ 2010312646)] = UnlockCriteria.fromCategory(ironPickaxeTier);
        diamondPickaxe = builder95.conditions(conditions16).register();
        // diamond multiplies three specific items instead of a tag.
        diamond = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 2069319029 ^ 2069319019)], diamondPickaxe).icon(Items.DIAMOND)
                .cost((int) ((long) 1870743179 ^ 1870743199))
                .itemMultiplier(Items.DIAMOND, Float.intBitsToFloat((0x7b15aede | 0x3b95aede) - (0x7b15aede & 0x3b95aede)))
                .itemMultiplier(Items.REDSTONE, Float.intBitsToFloat((0x9779119a | 0xd7f9119a) - (0x9779119a & 0xd7f9119a)))
                .itemMultiplier(Items.LAPIS_LAZULI, Float.intBitsToFloat(0x97648772 & ~-672888974 | 0xd7e48772 & ~-1755019406))
                .register();
        String[] table37 = ExoAdvancements.stringTable;
        int i167 = (int) -1744581906L;
        // Combat root is VISIBLE from the start and adds flat attack damage.
        netheriteSwordTier = Unlock.root(table37[(i167 | 0x9803ca87) - (i167 & 0x9803ca87)]).icon(Items.NETHERITE_SWORD)
                .visibility(Unlock.UnlockVisibility.VISIBLE)
                .attributeModifier(Attributes.ATTACK_DAMAGE, Double.longBitsToDouble(0xeaadf88ddbaf6973L ^ 0xaaadf88ddbaf6973L),
                AttributeModifier.Operation.ADD_VALUE).register();
        dragonFireballUnlock = SOUL_CAMPFIRE = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1284907745 ^ 1284907732)], netheriteSwordTier).icon(Items.SOUL_CAMPFIRE)
                .cost((int) ((long) 640669104 ^ 640669114)).register();
        // FEATHER sits under the movement root but is hidden until the damage check passes.
        Unlock.Builder builder96 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 634617862 ^ 634617958)], leatherBoots).icon(Items.FEATHER)
                .cost((int) ((long) 1039993656 ^ 1039993650)).visibility(Unlock.UnlockVisibility.HIDDEN);
        int i168 = (int) 1619484423L;
        UnlockCriteria[] conditions17 = new UnlockCriteria[(i168 | 0x60875f06) & (~1619484422 | ~i168)];
        int i169 = (int) 1178181693L;
        // Damage lambdas unbox the amount as Float. A null amount would throw
        // NullPointerException.
        conditions17[(i169 | 0x4639a03d) - (i169 & 0x4639a03d)] = UnlockCriteria.fromDamageCondition((level, player, source, amount) -> isFallDamageUnlocked((ServerLevel) level,
                (ServerPlayer) player, (DamageSource) source, (Float) amount));
        FEATHER = builder96.conditions(conditions17).register();
        String[] table38 = ExoAdvancements.stringTable;
        int i170 = (int) -1727531852L;
        Unlock.Builder builder97 = Unlock.child(table38[i170 & ~-1727531782 | 0x9907f4fa & ~i170], FIRST_CHARM)
                .icon(Items.DRAGON_BREATH).cost((int) ((long) 1551195706 ^ 1551195696)).visibility(Unlock.UnlockVisibility.HIDDEN);
        UnlockCriteria[] conditions18 = new UnlockCriteria[(int) ((long) -1099202188 ^ -1099202187)];
        int i171 = (int) -1047995370L;
        conditions18[(i171 | 0xc188dc16) & (~-1047995370 | ~i171)] = UnlockCriteria.fromDamageCondition((level, player, source, amount) -> dragonFireballCheck((ServerLevel) level,
                (ServerPlayer) player, (DamageSource) source, (Float) amount));
        dragonBreath = builder97.conditions(conditions18).register();
        Unlock.Builder builder98 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -1646364214 ^ -1646364281)], netheriteSwordTier).icon(Items.BOW);
        int i172 = (int) 1726132882L;
        Unlock.Builder builder99 = builder98.cost((i172 | 0x66e2b298) - (i172 & 0x66e2b298));
        Item[] items17 = new Item[(int) ((long) 257024802 ^ 257024803)];
        items17[(int) ((long) 1493911558 ^ 1493911558)] = Items.BOW;
        bow = builder99.unlockItems(items17).register();
        String[] table39 = ExoAdvancements.stringTable;
        int i173 = (int) 1375963097L;
        Unlock.Builder builder100 = Unlock.child(table39[i173 & ~1375963094 | 0x520387d6 & ~i173], bow).icon(Items.ARROW);
        int i174 = (int) 1907966922L;
        Unlock.Builder builder101 = builder100.cost((i174 | 0x71b943c0) & (~1907966912 | ~i174));
        ItemStack[] stacks12 = new ItemStack[(int) ((long) -741534623 ^ -741534624)];
        ItemStack defaultInstance8 = Items.ARROW.getDefaultInstance();
        int i175 = (int) 276357616L;
        stacks12[(int) ((long) -1230808508 ^ -1230808508)] = defaultInstance8.copyWithCount((i175 | 0x1078e1e0)
                - (i175 & 0x1078e1e0));
        arrow = builder101.giveItems(stacks12).register();
        String[] table40 = ExoAdvancements.stringTable;
        int i176 = (int) -1087185617L;
        Unlock.Builder builder102 = Unlock.child(table40[(i176 | 0xbf32dd40) - (i176 & 0xbf32dd40)], arrow)
                .icon(Items.FLETCHING_TABLE).cost((int) ((long) -2145957524 ^ -2145957512));
        Holder[] holders12 = new Holder[(int) ((long) -1769094388 ^ -1769094387)];
        holders12[(int) ((long) 1700336224 ^ 1700336224)] = arrow;
        Unlock.Builder builder103 = builder102.requires(holders12);
        int i177 = (int) -1620282209L;
        ItemStack[] stacks13 = new ItemStack[(i177 | 0x9f6c749e) & (~-1620282210 | ~i177)];
        stacks13[(int) ((long) 114829690 ^ 114829690)] = Items.ARROW.getDefaultInstance()
                .copyWithCount((int) ((long) 230239549 ^ 230239613));
        fletchingTable = builder103.giveItems(stacks13).register();
        String[] table41 = ExoAdvancements.stringTable;
        int i178 = (int) 1216925355L;
        tippedArrow = Unlock.child(table41[(i178 | 0x4888ceb4) - (i178 & 0x4888ceb4)], fletchingTable).icon(Items.TIPPED_ARROW)
                .cost((int) ((long) -556604753 ^ -556604751)).register();
        String[] table42 = ExoAdvancements.stringTable;
        int i179 = (int) -83869020L;
        Unlock.Builder builder104 = Unlock.child(table42[i179 & ~-83869005 | 0xfb0042b3 & ~i179], arrow)
                .icon(Items.SPECTRAL_ARROW).cost((int) ((long) 765199602 ^ 765199590));
        ItemStack[] stacks14 = new ItemStack[(int) ((long) -1499178255 ^ -1499178256)];
        ItemStack defaultInstance9 = Items.SPECTRAL_ARROW.getDefaultInstance();
        int i180 = (int) 2072514685L;
        stacks14[(int) ((long) 2018352956 ^ 2018352956)] = defaultInstance9.copyWithCount((i180 | 0x7b88106d)
                - (i180 & 0x7b88106d));
        spectralArrow = builder104.giveItems(stacks14).register();
        String[] table43 = ExoAdvancements.stringTable;
        int i181 = (int) -165511354L;
        ironHelmet = Unlock.child(table43[(i181 | 0xf6227f1c) - (i181 & 0xf6227f1c)], netheriteSwordTier).icon(Items.IRON_HELMET)
                .cost((int) ((long) -438642807 ^ -438642813)).register();
        Unlock.Builder builder105 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -847172913 ^ -847172951)], ironHelmet)
                .icon(Items.LEATHER_CHESTPLATE);
        int i182 = (int) 2089437741L;
        Unlock.Builder builder106 = builder105.cost((i182 | 0x7c8a4a39) - (i182 & 0x7c8a4a39));
        // All four armor slots must be filled; the array is sized for four pieces.
        Item[] items18 = new Item[(int) ((long) 1222606059 ^ 1222606063)];
        int i183 = (int) -14842935L;
        items18[(i183 | 0xff1d83c9) - (i183 & ~0xe27c36)] = Items.LEATHER_HELMET;
        int i184 = (int) -379443968L;
        items18[i184 & ~-379443967 | 0xe9622501 & ~i184] = Items.LEATHER_CHESTPLATE;
        items18[(int) ((long) -1688552397 ^ -1688552399)] = Items.LEATHER_LEGGINGS;
        int i185 = (int) 1952756720L;
        items18[i185 & ~1952756723 | 0x7464b3f3 & ~i185] = Items.LEATHER_BOOTS;
        LEATHER_ARMOR = builder106.unlockItems(items18).register();
        String[] table44 = ExoAdvancements.stringTable;
        int i186 = (int) -1168660275L;
        Unlock.Builder builder107 = Unlock.child(table44[(i186 | 0xba57a8e7) & (~-1168660249 | ~i186)], LEATHER_ARMOR)
                .icon(Items.IRON_CHESTPLATE);
        int i187 = (int) 480666930L;
        Unlock.Builder builder108 = builder107.cost((i187 | 0x1ca6651a) & (~480666906 | ~i187));
        int i188 = (int) 969493448L;
        Holder[] holders13 = new Holder[i188 & ~969493449 | 0x39c94bc9 & ~i188];
        holders13[(int) ((long) 1086255783 ^ 1086255783)] = LEATHER_ARMOR;
        Unlock.Builder builder109 = builder108.requires(holders13);
        // ironArmor requires LEATHER_ARMOR, so the armor tiers cannot be skipped.
        Item[] items19 = new Item[(int) ((long) -1326582462 ^ -1326582458)];
        items19[(int) ((long) -285881712 ^ -285881712)] = Items.IRON_HELMET;
        int i189 = (int) -474780343L;
        items19[i189 & ~-474780344 | 0xe3b36d48 & ~i189] = Items.IRON_CHESTPLATE;
        int i190 = (int) -1690885771L;
        items19[(i190 | 0x9b372177) & (~-1690885769 | ~i190)] = Items.IRON_LEGGINGS;
        int i191 = (int) 1521323179L;
        items19[i191 & ~1521323176 | 0x5aad8ca8 & ~i191] = Items.IRON_BOOTS;
        ironArmor = builder109.unlockItems(items19).register();
        Unlock.Builder builder110 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -495752781 ^ -495752793)], netheriteSwordTier).icon(Items.SHIELD);
        int i192 = (int) 350010807L;
        Unlock.Builder builder111 = builder110.cost((i192 | 0x14dcbdb8) & (~350010808 | ~i192));
        Item[] items20 = new Item[(int) ((long) -1201296179 ^ -1201296180)];
        items20[(int) ((long) -1209692674 ^ -1209692674)] = Items.SHIELD;
        shield = builder111.unlockItems(items20).register();
        String[] table45 = ExoAdvancements.stringTable;
        int i193 = (int) 732259386L;
        skeletonSkull = Unlock.child(table45[i193 & ~732259383 | 0x2ba56437 & ~i193], shield).icon(Items.SKELETON_SKULL)
                .cost((int) ((long) 1353593243 ^ 1353593236)).register();
        Unlock.Builder builder112 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1429817034 ^ 1429817010)], skeletonSkull).icon(Items.POTION)
                .cost((int) ((long) -79897972 ^ -79897981)).visibility(Unlock.UnlockVisibility.HIDDEN);
        int i194 = (int) -1854074986L;
        UnlockCriteria[] conditions19 = new UnlockCriteria[(i194 | 0x917d0f97) & (~-1854074985 | ~i194)];
        int i195 = (int) -787822617L;
        conditions19[i195 & ~-787822617 | 0xd10ac7e7 & ~i195] = UnlockCriteria.fromDamageCondition((level, player, source, amount) -> isFireDamage((ServerLevel) level,
                (ServerPlayer) player, (DamageSource) source, (Float) amount));
        potion = builder112.conditions(conditions19).register();
        String[] table46 = ExoAdvancements.stringTable;
        int i196 = (int) -254464243L;
        Unlock.Builder builder113 = Unlock.child(table46[(i196 | 0xf0d52f3a) & (~-254464198 | ~i196)], skeletonSkull).icon(Items.MACE)
                .cost((int) ((long) 2125455244 ^ 2125455294));
        Item[] items21 = new Item[(int) ((long) 268729807 ^ 268729806)];
        items21[(int) ((long) -267936360 ^ -267936360)] = Items.MACE;
        mace = builder113.unlockItems(items21).register();
        Unlock.Builder builder114 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -232027611 ^ -232027594)], ironHelmet).icon(Items.APPLE);
        int i197 = (int) 1224395499L;
        Unlock.Builder builder115 = builder114.cost((i197 | 0x48facae4) - (i197 & 0x48facae4));
        ItemStack[] stacks15 = new ItemStack[(int) ((long) 514255044 ^ 514255045)];
        int i198 = (int) 1127837811L;
        stacks15[(i198 | 0x43397073) - (i198 & 0x43397073)] = Items.APPLE.getDefaultInstance()
                .copyWithCount((int) ((long) -1837837825 ^ -1837837830));
        apple = builder115.giveItems(stacks15).register();
        Unlock.Builder builder116 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -715373077 ^ -715373074)], apple).icon(Items.APPLE);
        int i199 = (int) -1723537019L;
        Unlock.Builder builder117 = builder116.cost((i199 | 0x9944e98a) & (~-1723537014 | ~i199));
        int i200 = (int) -1836855175L;
        ItemStack[] stacks16 = new ItemStack[(i200 | 0x9283d078) - (i200 & 0x9283d078)];
        stacks16[(int) ((long) 1358675130 ^ 1358675130)] = Items.APPLE.getDefaultInstance()
                .copyWithCount((int) ((long) -1319871507 ^ -1319871513));
        Unlock.Builder builder118 = builder117.giveItems(stacks16);
        Holder[] holders14 = new Holder[(int) ((long) 1251566663 ^ 1251566662)];
        holders14[(int) ((long) 1136503833 ^ 1136503833)] = apple;
        appleTier = builder118.requires(holders14).register();
        Unlock.Builder builder119 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1864471391 ^ 1864471323)], appleTier)
                .icon(Items.GOLDEN_APPLE);
        int i201 = (int) -1663671723L;
        Unlock.Builder builder120 = builder119.cost(i201 & ~-1663671718 | 0x9cd6625a & ~i201);
        int i202 = (int) -501386388L;
        ItemStack[] stacks17 = new ItemStack[i202 & ~-501386387 | 0xe21d736d & ~i202];
        ItemStack defaultInstance10 = Items.GOLDEN_APPLE.getDefaultInstance();
        int i203 = (int) -993704715L;
        stacks17[(int) ((long) 1653759504 ^ 1653759504)] = defaultInstance10.copyWithCount((i203 | 0xc4c544f0)
                - (i203 & 0xc4c544f0));
        Unlock.Builder builder121 = builder120.giveItems(stacks17);
        int i204 = (int) 897294854L;
        Holder[] holders15 = new Holder[(i204 | 0x357ba207) & (~897294855 | ~i204)];
        holders15[(int) ((long) 1332466171 ^ 1332466171)] = appleTier;
        goldenApple = builder121.requires(holders15).register();
        String[] table47 = ExoAdvancements.stringTable;
        int i205 = (int) 1285420874L;
        Unlock.Builder builder122 = Unlock.child(table47[i205 & ~1285420846 | 0x4c9df72e & ~i205], netheriteSwordTier)
                .icon(Items.WOODEN_SWORD);
        int i206 = (int) -650180558L;
        Unlock.Builder builder123 = builder122.cost((i206 | 0xd93f0837) - (i206 & 0xd93f0837));
        int i207 = (int) 388556382L;
        Item[] items22 = new Item[(i207 | 0x1728e65f) - (i207 & 0x1728e65f)];
        int i208 = (int) 1498383747L;
        items22[i208 & ~1498383747 | 0x594f8583 & ~i208] = Items.WOODEN_SWORD;
        woodenSwordRoot = builder123.unlockItems(items22).register();
        Unlock.Builder builder124 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1328432411 ^ 1328432487)], woodenSwordRoot).icon(Items.IRON_SWORD)
                .cost((int) ((long) 1971349799 ^ 1971349822));
        Item item3 = Items.IRON_SWORD;
        Pair[] pairs3 = new Pair[(int) ((long) 902779106 ^ 902779104)];
        pairs3[(int) ((long) -1823011574 ^ -1823011574)] = Pair.of(Enchantments.SHARPNESS,
                (int) ((long) -1991293655 ^ -1991293654));
        int i209 = (int) -1012099737L;
        pairs3[(i209 | 0xc3ac9566) - (i209 & 0xc3ac9566)] = Pair.of(Enchantments.SWEEPING_EDGE,
                (int) ((long) 1703812874 ^ 1703812875));
        Unlock.Builder builder125 = builder124.giveEnchantedItem(item3, pairs3);
        Holder[] holders16 = new Holder[(int) ((long) 1856351086 ^ 1856351087)];
        holders16[(int) ((long) 1921104552 ^ 1921104552)] = woodenSwordRoot;
        swordTier = builder125.requires(holders16).register();
        Unlock.Builder builder126 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 97495209 ^ 97495193)], swordTier).icon(Items.DIAMOND_SWORD)
                .cost((int) ((long) -1456998836 ^ -1456998830));
        Item item4 = Items.DIAMOND_SWORD;
        Pair[] pairs4 = new Pair[(int) ((long) 1580492424 ^ 1580492427)];
        ResourceKey key4 = Enchantments.SHARPNESS;
        int i210 = (int) 469590724L;
        pairs4[(int) ((long) -1271585223 ^ -1271585223)] = Pair.of(key4, i210 & ~469590727 | 0x1bfd62c7 & ~i210);
        ResourceKey key5 = Enchantments.SWEEPING_EDGE;
        int i211 = (int) -326972077L;
        pairs4[(int) ((long) -294356236 ^ -294356235)] = Pair.of(key5, (i211 | 0xec82cd51) - (i211 & 0xec82cd51));
        ResourceKey key6 = Enchantments.LOOTING;
        int i212 = (int) 1194493097L;
        pairs4[(int) ((long) 743936051 ^ 743936049)] = Pair.of(key6, (i212 | 0x473284ab) & (~1194493099 | ~i212));
        Unlock.Builder builder127 = builder126.giveEnchantedItem(item4, pairs4);
        Holder[] holders17 = new Holder[(int) ((long) -1589754627 ^ -1589754625)];
        holders17[(int) ((long) -549929510 ^ -549929510)] = woodenSwordRoot;
        holders17[(int) ((long) -546884567 ^ -546884568)] = swordTier;
        diamondSwordTier = builder127.requires(holders17).register();
        String[] table48 = ExoAdvancements.stringTable;
        int i213 = (int) 2138253843L;
        Unlock.Builder builder128 = Unlock.child(table48[(i213 | 0x7f732a2a) - (i213 & 0x7f732a2a)], diamondSwordTier)
                .icon(Items.NETHERITE_SWORD);
        int i214 = (int) -1293012590L;
        Unlock.Builder builder129 = builder128.cost((i214 | 0xb2ee31a0) - (i214 & 0xb2ee31a0));
        Item item5 = Items.NETHERITE_SWORD;
        Pair[] pairs5 = new Pair[(int) ((long) 1110023856 ^ 1110023859)];
        int i215 = (int) -1834297625L;
        pairs5[(i215 | 0x92aad6e7) - (i215 & 0x92aad6e7)] = Pair.of(Enchantments.SHARPNESS,
                (int) ((long) 855029692 ^ 855029689));
        int i216 = (int) -1567130193L;
        pairs5[(i216 | 0xa2977dae) - (i216 & 0xa2977dae)] = Pair.of(Enchantments.SWEEPING_EDGE,
                (int) ((long) -557856887 ^ -557856885));
        int i217 = (int) -1113843132L;
        ResourceKey key7 = Enchantments.LOOTING;
        int i218 = (int) -820342486L;
        pairs5[(i217 | 0xbd9c1a46) & (~-1113843130 | ~i217)] = Pair.of(key7, (i218 | 0xcf1a9128) - (i218 & 0xcf1a9128));
        Unlock.Builder builder130 = builder129.giveEnchantedItem(item5, pairs5);
        int i219 = (int) -785485147L;
        Holder[] holders18 = new Holder[(i219 | 0xd12e72a6) - (i219 & 0xd12e72a6)];
        int i220 = (int) 257273375L;
        holders18[(i220 | 0xf55ae1f) & (~257273375 | ~i220)] = woodenSwordRoot;
        holders18[(int) ((long) -575673259 ^ -575673260)] = swordTier;
        holders18[(int) ((long) 1426066296 ^ 1426066298)] = diamondSwordTier;
        netheriteSword = builder130.requires(holders18).register();
        String[] table49 = ExoAdvancements.stringTable;
        int i221 = (int) 1265450046L;
        Unlock.Builder builder131 = Unlock.child(table49[i221 & ~1265450061 | 0x4b6d3c4d & ~i221], netheriteSwordTier).icon(Items.WOODEN_AXE);
        int i222 = (int) -293942093L;
        Unlock.Builder builder132 = builder131.cost((i222 | 0xee7accb6) - (i222 & 0xee7accb6));
        int i223 = (int) 1218568064L;
        Item[] items23 = new Item[i223 & ~1218568065 | 0x48a1df81 & ~i223];
        int i224 = (int) -1385108765L;
        items23[i224 & ~-1385108765 | 0xad70eae3 & ~i224] = Items.WOODEN_AXE;
        woodenAxe = builder132.unlockItems(items23).register();
        Unlock.Builder builder133 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -1271782937 ^ -1271783011)], woodenAxe).icon(Items.IRON_AXE);
        int i225 = (int) 703185861L;
        Unlock.Builder builder134 = builder133.cost((i225 | 0x29e9c3dc) & (~703185884 | ~i225));
        Item[] items24 = new Item[(int) ((long) 491586281 ^ 491586283)];
        int i226 = (int) 715106840L;
        items24[i226 & ~715106840 | 0x2a9faa18 & ~i226] = Items.IRON_AXE;
        items24[(int) ((long) -1426507107 ^ -1426507108)] = Items.OAK_BOAT;
        Unlock.Builder builder135 = builder134.unlockItems(items24);
        Holder[] holders19 = new Holder[(int) ((long) -727354335 ^ -727354336)];
        int i227 = (int) -834622955L;
        holders19[i227 & ~-834622955 | 0xce40aa15 & ~i227] = woodenAxe;
        ironAxe = builder135.requires(holders19).register();
        String[] table50 = ExoAdvancements.stringTable;
        int i228 = (int) -1220625529L;
        Unlock.Builder builder136 = Unlock.child(table50[(i228 | 0xb73ebbd3) & (~-1220625453 | ~i228)], ironAxe)
                .icon(Items.DIAMOND_AXE).cost((int) ((long) 1177898562 ^ 1177898593));
        int i229 = (int) 416556282L;
        // DIAMOND_AXE is listed twice in this array; both entries are passed to unlockItems.
        Item[] items25 = new Item[i229 & ~416556281 | 0x18d424f9 & ~i229];
        items25[(int) ((long) 1268260918 ^ 1268260918)] = Items.DIAMOND_AXE;
        items25[(int) ((long) -1494675248 ^ -1494675247)] = Items.DIAMOND_AXE;
        items25[(int) ((long) 551286335 ^ 551286333)] = Items.OAK_BOAT;
        Unlock.Builder builder137 = builder136.unlockItems(items25);
        int i230 = (int) 1917069569L;
        Holder[] holders20 = new Holder[(i230 | 0x72442903) - (i230 & 0x72442903)];
        int i231 = (int) 10872207L;
        holders20[(i231 | 0xa5e58f) - (i231 & 0xa5e58f)] = woodenAxe;
        int i232 = (int) 1591125104L;
        holders20[(i232 | 0x5ed6a471) - (i232 & 0x5ed6a471)] = ironAxe;
        diamondTools = builder137.requires(holders20).register();
        Unlock.Builder builder138 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 429401867 ^ 429401928)], diamondTools)
                .icon(Items.NETHERITE_AXE);
        int i233 = (int) -302326750L;
        Unlock.Builder builder139 = builder138.cost((i233 | 0xedfadc10) & (~-302326768 | ~i233));
        Item item6 = Items.NETHERITE_AXE;
        int i234 = (int) -1553323831L;
        Pair[] pairs6 = new Pair[(i234 | 0xa36a28cb) - (i234 & 0xa36a28cb)];
        int i235 = (int) 541640657L;
        pairs6[i235 & ~541640657 | 0x2048c7d1 & ~i235] = Pair.of(Enchantments.SHARPNESS,
                (int) ((long) -1781899048 ^ -1781899043));
        int i236 = (int) 790698751L;
        pairs6[(i236 | 0x2f211afe) & (~790698750 | ~i236)] = Pair.of(Enchantments.LOOTING,
                (int) ((long) -692767811 ^ -692767810));
        Unlock.Builder builder140 = builder139.giveEnchantedItem(item6, pairs6);
        int i237 = (int) 1369410022L;
        Item[] items26 = new Item[(i237 | 0x519f89e7) - (i237 & 0x519f89e7)];
        items26[(int) ((long) -1753152772 ^ -1753152772)] = Items.OAK_BOAT;
        Unlock.Builder builder141 = builder140.unlockItems(items26);
        Holder[] holders21 = new Holder[(int) ((long) -1471540735 ^ -1471540734)];
        int i238 = (int) 635630604L;
        holders21[(i238 | 0x25e2f40c) & (~635630604 | ~i238)] = woodenAxe;
        int i239 = (int) 1363762718L;
        holders21[i239 & ~1363762719 | 0x51495e1f & ~i239] = ironAxe;
        int i240 = (int) -175847367L;
        holders21[(i240 | 0xf584c83b) & (~-175847365 | ~i240)] = diamondTools;
        netheriteAxe = builder141.requires(holders21).register();
        String[] table51 = ExoAdvancements.stringTable;
        int i241 = (int) -883828455L;
        // Mob root uses a sprite icon and an explicit cost, and it unlocks eggs.
        Unlock.Builder builder142 = Unlock.root(table51[i241 & ~-883828357 | 0xcb51d97b & ~i241])
                .iconSprite(ExoAdvancements.stringTable[(int) ((long) -1494542470 ^ -1494542559)]).cost((int) ((long) 708997954 ^ 708997954));
        Item[] items27 = new Item[(int) ((long) -1549456794 ^ -1549456793)];
        items27[(int) ((long) 1466743324 ^ 1466743324)] = Items.EGG;
        eggs = builder142.unlockItems(items27).register();
        // Mob unlocks spawn a modded entity and read its display name from the strings table.
        Unlock.Builder builder143 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 500612651 ^ 500612652)], eggs)
                .icon(Items.CHICKEN_SPAWN_EGG).cost((int) ((long) -1842865465 ^ -1842865459))
                .visibility(Unlock.UnlockVisibility.VISIBLE).spawnEntity(ModEntities.CHICKEN_LIKE);
        String[] table52 = ExoAdvancements.stringTable;
        int i242 = (int) -1375411706L;
        eggSpawnEgg = builder143.entityName(table52[i242 & ~-1375411690 | 0xae04e216 & ~i242]).register();
        String[] table53 = ExoAdvancements.stringTable;
        int i243 = (int) -370224051L;
        // The icon supplier builds a fresh decorated pot each time it is called, with the same
        // sherd on all four sides.
        decoratedPot = Unlock.child(table53[(i243 | 0xe9eed477) & (~-370224009 | ~i243)], eggSpawnEgg).iconStack(() -> {
            ItemStack pot = Items.DECORATED_POT.getDefaultInstance();
            pot.set(DataComponents.POT_DECORATIONS,
                    new PotDecorations(Items.HEART_POTTERY_SHERD, Items.HEART_POTTERY_SHERD, Items.HEART_POTTERY_SHERD,
                    Items.HEART_POTTERY_SHERD));
            return pot;
        }).cost((int) ((long) -877749297 ^ -877749307)).visibility(Unlock.UnlockVisibility.VISIBLE).register();
        Unlock.Builder builder144 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -637364414 ^ -637364410)], eggSpawnEgg)
                .icon(Items.ARMADILLO_SPAWN_EGG);
        int i244 = (int) 1612670675L;
        Unlock.Builder builder145 = builder144.cost(i244 & ~1612670669 | 0x601f66cd & ~i244)
                .visibility(Unlock.UnlockVisibility.VISIBLE).spawnEntity(ModEntities.BURROWER);
        String[] table54 = ExoAdvancements.stringTable;
        int i245 = (int) 322540363L;
        ARMADILLO = builder145.entityName(table54[(i245 | 0x1339935b) - (i245 & 0x1339935b)]).register();
        frogSpawnEgg = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -2110727434 ^ -2110727426)], eggSpawnEgg).icon(Items.FROG_SPAWN_EGG)
                .cost((int) ((long) 1617049665 ^ 1617049678)).visibility(Unlock.UnlockVisibility.VISIBLE).spawnEntity(ModEntities.CLIMBER)
                .entityName(ExoAdvancements.stringTable[(int) ((long) 1967562912 ^ 1967562928)]).register();
        Unlock.Builder builder146 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 654773281 ^ 654773375)], eggSpawnEgg).icon(Items.COW_SPAWN_EGG)
                .cost((int) ((long) 1650739765 ^ 1650739770)).visibility(Unlock.UnlockVisibility.VISIBLE).spawnEntity(ModEntities.HARE);
        String[] table55 = ExoAdvancements.stringTable;
        int i246 = (int) -1281207833L;
        cowSpawnEgg = builder146.entityName(table55[(i246 | 0xb3a251f7) & (~-1281207817 | ~i246)]).register();
        String[] table56 = ExoAdvancements.stringTable;
        int i247 = (int) -1569444865L;
        Unlock.Builder builder147 = Unlock.child(table56[(i247 | 0xa2742bf6) - (i247 & 0xa2742bf6)], cowSpawnEgg)
                .icon(Items.MOOSHROOM_SPAWN_EGG).cost((int) ((long) -1993338065 ^ -1993338053))
                .visibility(Unlock.UnlockVisibility.OBSCURED);
        int i248 = (int) 589636059L;
        UnlockCriteria[] conditions20 = new UnlockCriteria[i248 & ~589636058 | 0x232521da & ~i248];
        conditions20[(int) ((long) -1676599771 ^ -1676599771)] = UnlockCriteria.fromCategory(cowSpawnEgg);
        Unlock.Builder builder148 = builder147.conditions(conditions20).spawnEntity(ModEntities.TRAVELER);
        String[] table57 = ExoAdvancements.stringTable;
        int i249 = (int) -574914387L;
        mooshroomSpawnEgg = builder148.entityName(table57[i249 & ~-574914371 | 0xddbb80bd & ~i249]).register();
        String[] table58 = ExoAdvancements.stringTable;
        int i250 = (int) 499163624L;
        Unlock.Builder builder149 = Unlock.child(table58[i250 & ~499163610 | 0x1dc0a1da & ~i250], frogSpawnEgg)
                .icon(Items.AXOLOTL_SPAWN_EGG);
        int i251 = (int) -2041565095L;
        Unlock.Builder builder150 = builder149.cost((i251 | 0x86503056) - (i251 & 0x86503056))
                .visibility(Unlock.UnlockVisibility.VISIBLE).spawnEntity(ModEntities.AXOLOTL_LIKE);
        String[] table59 = ExoAdvancements.stringTable;
        int i252 = (int) -262301720L;
        axolotlSpawnEgg = builder150.entityName(table59[i252 & ~-262301704 | 0xf05d97f8 & ~i252]).register();
        String[] table60 = ExoAdvancements.stringTable;
        int i253 = (int) -883529569L;
        turtleSpawnEgg = Unlock.child(table60[i253 & ~-883529528 | 0xcb5668c8 & ~i253], axolotlSpawnEgg).icon(Items.TURTLE_SPAWN_EGG)
                .cost((int) ((long) -124130864 ^ -124130876)).visibility(Unlock.UnlockVisibility.VISIBLE).spawnEntity(ModEntities.MARSH_CREATURE)
                .entityName(ExoAdvancements.stringTable[(int) ((long) 478095305 ^ 478095321)]).register();
        String[] table61 = ExoAdvancements.stringTable;
        int i254 = (int) 1194052473L;
        catSpawnEgg = Unlock.child(table61[(i254 | 0x472bcb2b) - (i254 & 0x472bcb2b)], eggSpawnEgg).icon(Items.CAT_SPAWN_EGG)
                .cost((int) ((long) -441661052 ^ -441661045)).visibility(Unlock.UnlockVisibility.VISIBLE).spawnEntity(ModEntities.GLIDER)
                .entityName(ExoAdvancements.stringTable[(int) ((long) -218035749 ^ -218035765)]).register();
        String[] table62 = ExoAdvancements.stringTable;
        int i255 = (int) 138509849L;
        Unlock.Builder builder151 = Unlock.child(table62[(i255 | 0x8417e67) - (i255 & 0x8417e67)], eggSpawnEgg)
                .icon(Items.BEE_SPAWN_EGG);
        int i256 = (int) 558201121L;
        Unlock.Builder builder152 = builder151.cost((i256 | 0x2145792e) - (i256 & 0x2145792e))
                .visibility(Unlock.UnlockVisibility.VISIBLE).spawnEntity(ModEntities.WANDERER);
        String[] table63 = ExoAdvancements.stringTable;
        int i257 = (int) -1792571930L;
        beeSpawnEgg = builder152.entityName(table63[(i257 | 0x952785f6) - (i257 & 0x952785f6)]).register();
        String[] table64 = ExoAdvancements.stringTable;
        int i258 = (int) -1325249529L;
        Unlock.Builder builder153 = Unlock.child(table64[i258 & ~-1325249464 | 0xb1024c48 & ~i258], catSpawnEgg)
                .icon(Items.FOX_SPAWN_EGG).cost((int) ((long) 1412343570 ^ 1412343581)).visibility(Unlock.UnlockVisibility.VISIBLE)
                .spawnEntity(ModEntities.BERRY_CREATURE);
        String[] table65 = ExoAdvancements.stringTable;
        int i259 = (int) 1793683161L;
        FOX = builder153.entityName(table65[(i259 | 0x6ae96ec9) - (i259 & 0x6ae96ec9)]).register();
        String[] table66 = ExoAdvancements.stringTable;
        int i260 = (int) -1950561384L;
        Unlock.Builder builder154 = Unlock.child(table66[(i260 | 0x8bbccbde) & (~-1950561314 | ~i260)], FOX)
                .icon(Items.POLAR_BEAR_SPAWN_EGG);
        int i261 = (int) -1505014739L;
        Unlock.Builder builder155 = builder154.cost((i261 | 0xa64b4c33) - (i261 & 0xa64b4c33)).spawnEntity(ModEntities.FROST_SPRITE);
        String[] table67 = ExoAdvancements.stringTable;
        int i262 = (int) 148397619L;
        polarBearSpawnEgg = builder155.entityName(table67[(i262 | 0x8d85e23) - (i262 & 0x8d85e23)]).register();
        Unlock.Builder builder156 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 844699911 ^ 844699917)], eggSpawnEgg)
                .icon(Items.SLIME_SPAWN_EGG);
        int i263 = (int) 1904088454L;
        Unlock.Builder builder157 = builder156.cost((i263 | 0x717e1598) & (~1904088472 | ~i263))
                .visibility(Unlock.UnlockVisibility.OBSCURED);
        int i264 = (int) 1297752093L;
        UnlockCriteria[] conditions21 = new UnlockCriteria[(i264 | 0x4d5a201c) - (i264 & 0x4d5a201c)];
        int i265 = (int) 1735610938L;
        conditions21[(i265 | 0x6773523a) & (~1735610938 | ~i265)] = UnlockCriteria.fromCategory(eggSpawnEgg);
        Unlock.Builder builder158 = builder157.conditions(conditions21).spawnEntity(ModEntities.PIGMENT_BEAST);
        String[] table68 = ExoAdvancements.stringTable;
        int i266 = (int) -1008950195L;
        spawnEggTwo = builder158.entityName(table68[i266 & ~-1008950179 | 0xc3dca45d & ~i266]).register();
        Unlock.Builder builder159 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -1536759395 ^ -1536759407)], spawnEggTwo)
                .icon(Items.CREEPER_SPAWN_EGG);
        int i267 = (int) 1215823712L;
        Unlock.Builder builder160 = builder159.cost((i267 | 0x4877ff04) & (~1215823620 | ~i267))
                .visibility(Unlock.UnlockVisibility.OBSCURED);
        int i268 = (int) 1233303705L;
        UnlockCriteria[] conditions22 = new UnlockCriteria[i268 & ~1233303704 | 0x4982b898 & ~i268];
        conditions22[(int) ((long) 255669060 ^ 255669060)] = UnlockCriteria.fromCategory(spawnEggTwo);
        creeperSpawnEgg = builder160.conditions(conditions22).spawnEntity(ModEntities.DUNE_WALKER).entityName(ExoAdvancements.stringTable[(int) ((long) 784818628 ^ 784818644)]).register();
        Unlock.Builder builder161 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -713707266 ^ -713707367)], catSpawnEgg)
                .icon(Items.WOLF_SPAWN_EGG);
        int i269 = (int) -978258753L;
        wolfSpawnEgg = builder161.cost((i269 | 0xc5b0f4b5) & (~-978258763 | ~i269)).spawnEntity(ModEntities.SPINE_RIDER).register();
        Unlock.Builder builder162 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1520830366 ^ 1520830383)], wolfSpawnEgg).icon(Items.POTATO)
                .cost((int) ((long) -1559432261 ^ -1559432286)).visibility(Unlock.UnlockVisibility.OBSCURED);
        int i270 = (int) 2052890403L;
        UnlockCriteria[] conditions23 = new UnlockCriteria[(i270 | 0x7a5c9f22) & (~2052890402 | ~i270)];
        conditions23[(int) ((long) 713785783 ^ 713785783)] = UnlockCriteria.fromCategory(wolfSpawnEgg);
        // The modifyEntity callbacks act on spawned wolves cast to SpineRider. They require the
        // wolf entity type to produce that class.
        WOLF_SCALE = builder162.conditions(conditions23)
                .modifyEntity(ModEntities.SPINE_RIDER, SpineRider.class,
                entity -> entity.getAttribute(Attributes.SCALE)
                .setBaseValue(Double.longBitsToDouble(0x1b6878bfdfebb6L ^ 0x401b6878bfdfebb6L))).register();
        String[] table69 = ExoAdvancements.stringTable;
        int i271 = (int) 556415337L;
        Unlock.Builder builder163 = Unlock.child(table69[(i271 | 0x212a391e) - (i271 & 0x212a391e)], wolfSpawnEgg).icon(Items.WOLF_ARMOR);
        int i272 = (int) 79524745L;
        Unlock.Builder builder164 = builder163.cost((i272 | 0x4bd7386) - (i272 & 0x4bd7386)).visibility(Unlock.UnlockVisibility.OBSCURED);
        int i273 = (int) -1983460262L;
        UnlockCriteria[] conditions24 = new UnlockCriteria[(i273 | 0x89c6cc5b) - (i273 & 0x89c6cc5b)];
        int i274 = (int) -1112821620L;
        conditions24[(i274 | 0xbdabb08c) & (~-1112821620 | ~i274)] = UnlockCriteria.fromCategory(wolfSpawnEgg);
        wolfArmor = builder164.conditions(conditions24)
                .modifyEntity(ModEntities.SPINE_RIDER, SpineRider.class, entity -> entity.setBodyArmorItem(Items.WOLF_ARMOR.getDefaultInstance())).register();
        String[] table70 = ExoAdvancements.stringTable;
        int i275 = (int) 2102674924L;
        Unlock.Builder builder165 = Unlock.child(table70[(i275 | 0x7d5445a9) - (i275 & 0x7d5445a9)], wolfSpawnEgg)
                .icon(Items.NETHERITE_SWORD).cost((int) ((long) 463422123 ^ 463422088)).visibility(Unlock.UnlockVisibility.OBSCURED);
        int i276 = (int) -1639106244L;
        UnlockCriteria[] conditions25 = new UnlockCriteria[i276 & ~-1639106243 | 0x9e4d393d & ~i276];
        conditions25[(int) ((long) -664057784 ^ -664057784)] = UnlockCriteria.fromCategory(wolfSpawnEgg);
        WOLF_SWORD = builder165.conditions(conditions25)
                .modifyEntity(ModEntities.SPINE_RIDER, SpineRider.class,
                entity -> entity.setItemInHand(InteractionHand.MAIN_HAND, Items.NETHERITE_SWORD.getDefaultInstance())).register();
        // Attribute root adds a multiplied-total modifier to the primary attribute.
        ATTRIBUTE_ROOT = Unlock.root(ExoAdvancements.stringTable[(int) ((long) -588018055 ^ -588017925)]).icon(Items.FLETCHING_TABLE)
                .visibility(Unlock.UnlockVisibility.VISIBLE)
                .attributeModifier(ExoAttributes.primaryAttribute, Double.longBitsToDouble(0x7d9cc60054dcd701L ^ 0xc27cc60054dcd701L),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL).register();
        goldNugget = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1171177893 ^ 1171177974)], ATTRIBUTE_ROOT).icon(Items.GOLD_NUGGET)
                .cost((int) ((long) 1959649473 ^ 1959649476))
                .attributeModifier(Attributes.MINING_EFFICIENCY, Double.longBitsToDouble(0x65b8bb7f5f2b502L ^ 0xc6538bb7f5f2b502L),
                AttributeModifier.Operation.ADD_VALUE).register();
        Unlock.Builder builder166 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -339870074 ^ -339870042)], goldNugget).icon(Items.IRON_CHAIN)
                .visibility(Unlock.UnlockVisibility.VISIBLE)
                .attributeModifier(Attributes.ARMOR_TOUGHNESS, Double.longBitsToDouble(0xfe0dde724d64786fL ^ 0x3e15de724d64786fL),
                AttributeModifier.Operation.ADD_VALUE);
        int i277 = (int) -1052384577L;
        ironChain = builder166.cost(i277 & ~-1052384592 | 0xc145e2b0 & ~i277).register();
        Unlock.Builder builder167 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) -1518066748 ^ -1518066710)], ironChain)
                .icon(Items.FLINT_AND_STEEL).visibility(Unlock.UnlockVisibility.VISIBLE)
                .attributeModifier(Attributes.BURNING_TIME, Double.longBitsToDouble(0x5cdd58f033942b48L ^ 0x633d58f033942b48L),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        int i278 = (int) 2135229722L;
        flintAndSteel = builder167.cost(i278 & ~2135229699 | 0x7f450503 & ~i278).register();
        ironBoots = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1355510551 ^ 1355510577)], flintAndSteel).icon(Items.IRON_BOOTS)
                .visibility(Unlock.UnlockVisibility.VISIBLE)
                .attributeModifier(Attributes.MOVEMENT_SPEED, Double.longBitsToDouble(0x6e4f48c1263b4622L ^ 0xd19c7bf215087511L),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                .attributeModifier(Attributes.SNEAKING_SPEED, Double.longBitsToDouble(0x71156cd00be41c10L ^ 0xcedcf549927d858aL),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL).cost((int) ((long) -2129366383 ^ -2129366350)).register();
        String[] table71 = ExoAdvancements.stringTable;
        int i279 = (int) -2104463971L;
        diamondChestplate = Unlock.child(table71[i279 & ~-2104463923 | 0x82906dcd & ~i279], ironBoots).icon(Items.DIAMOND_CHESTPLATE)
                .visibility(Unlock.UnlockVisibility.VISIBLE).cost((int) ((long) 679047378 ^ 679047423)).register();
        int i280 = (int) 76932274L;
        // This value is assigned here and reassigned after the loop, but nothing reads it.
        int counter = (i280 | 0x495e4b0) & (~76932272 | ~i280);
        Unlock.Builder builder168 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1826898606 ^ 1826898612)], leatherBoots).icon(Items.BOOK)
                .attributeModifier(ExoAttributes.primaryAttribute, Double.longBitsToDouble(0xe18844bdebb52b60L ^ 0xde31dd244bb52b60L),
                AttributeModifier.Operation.ADD_VALUE);
        int i281 = (int) 1901992285L;
        // previous tracks the last registered link; each loop pass parents on it and then replaces
        // it.
        Holder<Unlock> previous = builder168.cost(i281 & ~1901992287 | 0x715e195f & ~i281).register();
        int i282 = (int) 2047456203L;
        int tier = (i282 | 0x7a09b3c9) - (i282 & 0x7a09b3c9);
        // Chain of book unlocks, each requiring the one before it
        while (true) {
            int i283 = (int) 1611659341L;
            // The loop runs up to and including the bound, then stops.
            if (tier > (i283 & ~1611659353 | 0x600ff859 & ~i283)) {
                break;
            }
            // Link ids come from concatWithFirstBootstrap(tier), so each tier must map to a distinct id or
            // registrations would collide.
            Unlock.Builder builder169 = Unlock.child(concatWithFirstBootstrap(tier), previous).icon(Items.BOOK).visibility(Unlock.UnlockVisibility.OBSCURED);
            UnlockCriteria[] conditions26 = new UnlockCriteria[(int) ((long) 881024732 ^ 881024733)];
            int i284 = (int) -769896806L;
            // Each link is hidden behind ownership of the link before it, so the chain opens one
            // step at a time.
            conditions26[(i284 | 0xd21c4e9a) - (i284 & 0xd21c4e9a)] = UnlockCriteria.fromCategory(previous);
            Unlock.Builder builder170 = builder169.conditions(conditions26)
                    .attributeModifier(ExoAttributes.primaryAttribute, Double.longBitsToDouble(0xc8c2232ecb78b2daL ^ 0xf77bbab76b78b2daL),
                    AttributeModifier.Operation.ADD_VALUE);
            int i285 = (int) 1723333390L;
            // Cost scales linearly with tier, so later links cost proportionally more.
            previous = builder170.cost((i285 & ~1723333388 | 0x66b7fb0c & ~i285) * tier).register();
            tier++;
        }
        // bookLoop ends up as the final link, not the first.
        bookLoop = previous;
        int i283 = (int) -856310869L;
        counter = (i283 | 0xccf5bbbf) & (~-856310849 | ~i283);
        Unlock.Builder builder169 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 1016981213 ^ 1016981141)], leatherBoots)
                .icon(Items.SLIME_BLOCK)
                .attributeModifier(ExoAttributes.secondaryAttribute, Double.longBitsToDouble(0x68f1e5f5362e2074L ^ 0x5701e5f5362e2074L),
                AttributeModifier.Operation.ADD_VALUE);
        int i284 = (int) 1523606454L;
        // previous is reused for the slime chain, starting from this new movement child.
        previous = builder169.cost((i284 | 0x5ad063a2) - (i284 & 0x5ad063a2)).register();
        Unlock.Builder builder170 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 27277469 ^ 27277566)], previous).icon(Items.IRON_BOOTS)
                .visibility(Unlock.UnlockVisibility.OBSCURED);
        UnlockCriteria[] conditions26 = new UnlockCriteria[(int) ((long) -1542426424 ^ -1542426423)];
        // The jump boost tier opens only after a rabbit condition.
        conditions26[(int) ((long) -1009398862 ^ -1009398862)] = UnlockCriteria.fromEntityType(EntityType.RABBIT);
        Unlock.Builder builder171 = builder170.conditions(conditions26)
                .attributeModifier(Attributes.JUMP_STRENGTH, Double.longBitsToDouble(0x90dc48ec796dd726L ^ 0xd0dc48ec796dd726L),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        int i285 = (int) 261669247L;
        Holder<Unlock> jumpBoost = builder171.cost((i285 | 0xf98c17a) - (i285 & 0xf98c17a)).register();
        String[] table72 = ExoAdvancements.stringTable;
        int i286 = (int) 616046288L;
        Unlock.Builder builder172 = Unlock.child(table72[i286 & ~616046234 | 0x24b81e9a & ~i286], jumpBoost).icon(Items.FEATHER)
                .visibility(Unlock.UnlockVisibility.VISIBLE)
                .attributeModifier(Attributes.SAFE_FALL_DISTANCE, Double.longBitsToDouble(0x6413252ded018134L ^ 0x240b252ded018134L),
                AttributeModifier.Operation.ADD_VALUE);
        int i287 = (int) 684175138L;
        // The returned holder is not stored; the unlock exists only in the registry.
        builder172.cost((i287 | 0x28c7af2d) - (i287 & 0x28c7af2d)).register();
        int i288 = (int) -1978969032L;
        int slimeTier = i288 & ~-1978969030 | 0x8a0b543a & ~i288;
        // Chain of slime block unlocks, each requiring the one before it
        while (true) {
            int i289 = (int) -2067433566L;
            if (slimeTier > (i289 & ~-2067433560 | 0x84c577a8 & ~i289)) {
                break;
            }
            Unlock.Builder builder173 = Unlock.child(concatWithSecondBootstrap(slimeTier), previous).icon(Items.SLIME_BLOCK).visibility(Unlock.UnlockVisibility.OBSCURED);
            UnlockCriteria[] conditions27 = new UnlockCriteria[(int) ((long) 1314634689 ^ 1314634688)];
            int i290 = (int) -1639402160L;
            conditions27[(i290 | 0x9e48b550) - (i290 & 0x9e48b550)] = UnlockCriteria.fromCategory(previous);
            Unlock.Builder builder174 = builder173.conditions(conditions27)
                    .attributeModifier(ExoAttributes.secondaryAttribute, Double.longBitsToDouble(0x3124b201ca060e24L ^ 0xed4b201ca060e24L),
                    AttributeModifier.Operation.ADD_VALUE);
            int i291 = (int) 1277075226L;
            // Slime link cost is a base plus a fixed step times slimeTier, so it grows linearly
            // rather than multiplicatively.
            previous = builder174.cost((i291 & ~1277075214 | 0x4c1e9f0e & ~i291) + slimeTier * (int) ((long) -1343518631 ^ -1343518629))
                    .register();
            slimeTier++;
        }
        // SLIME_CHAIN is the last slime link and parents the elytra unlock.
        SLIME_CHAIN = previous;
        String[] table73 = ExoAdvancements.stringTable;
        int i289 = (int) -667004289L;
        Unlock.Builder builder173 = Unlock.child(table73[i289 & ~-667004336 | 0xd83e5250 & ~i289], SLIME_CHAIN).icon(Items.ELYTRA)
                .visibility(Unlock.UnlockVisibility.VISIBLE);
        Item[] items28 = new Item[(int) ((long) 1288704305 ^ 1288704304)];
        int i290 = (int) -209658425L;
        items28[(i290 | 0xf380ddc7) & (~-209658425 | ~i290)] = Items.ELYTRA;
        Unlock.Builder builder174 = builder173.unlockItems(items28);
        int i291 = (int) -1658257209L;
        elytra = builder174.cost((i291 | 0x9d2900f5) - (i291 & 0x9d2900f5)).register();
        Unlock.Builder builder175 = Unlock.child(ExoAdvancements.stringTable[(int) ((long) 735209327 ^ 735209324)], elytra).icon(Items.FIREWORK_ROCKET)
                .visibility(Unlock.UnlockVisibility.VISIBLE);
        ItemStack[] stacks18 = new ItemStack[(int) ((long) 909253422 ^ 909253423)];
        int i292 = (int) 65409136L;
        stacks18[(i292 | 0x3e61070) & (~65409136 | ~i292)] = Items.FIREWORK_ROCKET.getDefaultInstance()
                .copyWithCount((int) ((long) 471514346 ^ 471514336));
        // The rocket reward holder is not kept; nothing below refers to it.
        builder175.giveItems(stacks18).cost((int) ((long) 1756408333 ^ 1756408383)).register();
    }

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
		return ((QuestPlayer) player).isUnlocked(dragonFireballUnlock) && damageSource.getDirectEntity() != null && damageSource.getDirectEntity().getType() == EntityType.DRAGON_FIREBALL;
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	// Lazily links a string-concatenation call site through the bootstrapConcatSingle bootstrap method.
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
				linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ExoAdvancements.class, "bootstrapConcatSingle", bootstrapType()), null);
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

	// Lazily links a string-concatenation call site through the bootstrapConcatWithTable bootstrap method.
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
				linked = Linkage.keep(3, MethodHandles.lookup().findStatic(ExoAdvancements.class, "bootstrapConcatWithTable", bootstrapType()), null);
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
