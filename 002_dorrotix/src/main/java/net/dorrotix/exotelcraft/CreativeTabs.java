/*
 * Registers ten creative-mode inventory tabs and fills each with an ordered list of items, blocks
 * and generated stacks. The static initialiser first fills the STRINGS table through
 * decryptString, and only then do the TAB_ key fields call createTabKey, which reads the namespace
 * and path from that table. registerTabs then builds each tab with a translatable title, a lazy
 * icon and a content callback, and registers it under its key. The content callbacks run later,
 * when the game builds tab contents, and call the private helpers. Those helpers produce stacks
 * that differ only in their components: trophy variants, one stack per entity type, tagged
 * paintings sorted by size, and stacks carrying a value tooltip. Item and block fields are read
 * only inside those lambdas, so they need values only by the time the lambdas run.
 */
package net.dorrotix.exotelcraft;

import java.util.Comparator;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackLinkedSet;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;

/**
 * All members are static, and outside code uses the class through registerTabs and the ten public
 * key fields.
 */
public class CreativeTabs {
    /**
     * Sorts painting holders by the variant's area, breaking ties by width. For example, a 1x2
     * variant (area 2, width 1) comes before a 2x1 variant (area 2, width 2), and both come before
     * a 2x2 variant (area 4). Stream.sorted is stable on the ordered stream it is used with, so
     * variants equal in both area and width keep the lookup's listing order.
     */
    private static final Comparator<Holder<PaintingVariant>> PAINTING_SORTER = Comparator.comparing(
            Holder::value, Comparator.comparingInt(PaintingVariant::area).thenComparing(PaintingVariant::width)
    );
    /**
     * Table of 23 strings. Slot 0 is the namespace of every tab key, slots 1 to 10 are the tab key
     * paths, slots 11 to 20 are the title translation keys, and slots 21 and 22 are tag names used
     * by addEntityItems. Only the static block below assigns the array itself.
     */
    private static String[] STRINGS;

    static {
        // This block must stay above the TAB_ field initialisers, because Java runs static
        // initialisers in textual order. If it were moved below them, createTabKey would index a
        // null array and class initialisation would fail with an ExceptionInInitializerError. The
        // length 23 matches the highest slot written, 22.
        STRINGS = new String[23];
        // Fills every slot before any key field is built, so createTabKey always sees a populated
        // table.
        initStrings();
    }

    /**
     * Each key pairs the shared namespace in slot 0 with its own path slot. The slot order (1, 3,
     * 10, 7, 2, ...) does not follow the field order, so editing a path means finding the slot
     * used here. The fields are not final, and registerTabs reads them when it registers, so
     * reassigning one afterwards would leave it pointing at a key with no registered tab.
     */
    public static ResourceKey<CreativeModeTab> TAB_MAIN = createTabKey(STRINGS[1]);
    public static ResourceKey<CreativeModeTab> TAB_ITEMS = createTabKey(STRINGS[3]);
    /**
     * registerTabs gives this key the three snack and drink items as its contents.
     */
    public static ResourceKey<CreativeModeTab> TAB_TOOLS = createTabKey(STRINGS[10]);
    public static ResourceKey<CreativeModeTab> TAB_ADVENTURE = createTabKey(STRINGS[7]);
    /**
     * Registered below with the creature egg items as contents.
     */
    public static ResourceKey<CreativeModeTab> TAB_SPECIAL = createTabKey(STRINGS[2]);
    public static ResourceKey<CreativeModeTab> TAB_DECORATIONS = createTabKey(STRINGS[6]);
    public static ResourceKey<CreativeModeTab> TAB_FOOD = createTabKey(STRINGS[4]);
    /**
     * Registered below with the slot-20 title and the wall and hanging sign items among its
     * contents.
     */
    public static ResourceKey<CreativeModeTab> TAB_COLORED = createTabKey(STRINGS[9]);
    public static ResourceKey<CreativeModeTab> TAB_BUILDING_BLOCKS = createTabKey(STRINGS[8]);
    /**
     * Registered below as the largest tab, the only one whose content callback uses the
     * stack-generating helpers.
     */
    public static ResourceKey<CreativeModeTab> TAB_FUNCTIONAL = createTabKey(STRINGS[5]);

    /**
     * Builds one bossTrophy stack per TrophyType constant, each tagged with that constant through
     * the trophyType component, and passes them all to the output in one call with the given
     * visibility. With zero constants it adds nothing.
     */
    private static void addEnumVariants(CreativeModeTab.Output output, CreativeModeTab.TabVisibility visibility) {
        // values() returns a fresh array in declaration order, so the trophies appear in the tab
        // in enum order.
        TrophyType[] values = TrophyType.values();
        // This set compares stacks by item type and components and keeps insertion order. Two
        // stacks with the same item and the same components would collapse into one entry, which
        // keeps the later acceptAll from seeing duplicates.
        Set<ItemStack> stacks = ItemStackLinkedSet.createTypeAndComponentsSet();

        for (TrophyType value : values) {
            // A new stack each iteration is required because the set stores references. Reusing
            // and re-tagging one stack would leave every entry pointing at the same object,
            // carrying the last constant.
            ItemStack stack = new ItemStack(ModItems.bossTrophy);
            // The component value is the only difference between trophy stacks, so it is what
            // makes each entry distinct in the set and in the tab.
            stack.set(net.dorrotix.exotelcraft.DataComponents2.trophyType, value);
            stacks.add(stack);
        }

        // acceptAll applies the same visibility to every trophy stack, here the value chosen by
        // the caller.
        output.acceptAll(stacks, visibility);
    }

    /**
     * Fills each STRINGS slot from its own decryptString call, with two per-slot parameters. It
     * relies on the array already being allocated by the static block, and it runs exactly once,
     * during class initialisation.
     */
    private static void initStrings(){
        // Slot 0 feeds the namespace of every tab key, so a change here changes all ten registry
        // keys at once.
        STRINGS[0] = decryptString("".toCharArray(), 0x12E23L, 0xB191A0D8);
        STRINGS[1] = decryptString("".toCharArray(), 0x124E4L, 0xE41EF406);
        STRINGS[2] = decryptString("".toCharArray(), 0x801BL, 0x05058A1A);
        STRINGS[3] = decryptString("".toCharArray(), 0x16535L, 0x91A71E07);
        STRINGS[4] = decryptString("".toCharArray(), 0x7347L, 0x2F60779E);
        STRINGS[5] = decryptString("".toCharArray(), 0x1479FL, 0x4AE0880F);
        STRINGS[6] = decryptString("".toCharArray(), 0x2D6L, 0x2E5542A1);
        STRINGS[7] = decryptString("".toCharArray(), 0x137F6L, 0xD5AB767E);
        STRINGS[8] = decryptString("".toCharArray(), 0x76DBL, 0x7B32F007);
        STRINGS[9] = decryptString("".toCharArray(), 0x10A95L, 0x62695D6A);
        STRINGS[10] = decryptString("".toCharArray(), 0x501CL, 0x4360F980);
        // Slots 11 to 20 reach Component.translatable as tab titles. The client resolves them
        // against its language files only when a title is shown.
        STRINGS[11] = decryptString("".toCharArray(), 0x85BFL, 0x712E1821);
        STRINGS[12] = decryptString("".toCharArray(), 0x1458L, 0x6751C71F);
        STRINGS[13] = decryptString("".toCharArray(), 0x185D3L, 0xB631301D);
        STRINGS[14] = decryptString("".toCharArray(), 0xC10AL, 0x9E54C835);
        STRINGS[15] = decryptString("".toCharArray(), 0x96A0L, 0xE0CA3407);
        STRINGS[16] = decryptString("".toCharArray(), 0x7625L, 0xDABC2A2F);
        STRINGS[17] = decryptString("".toCharArray(), 0x14182L, 0x80900596);
        STRINGS[18] = decryptString("".toCharArray(), 0x5BA6L, 0xD670BDE8);
        STRINGS[19] = decryptString("".toCharArray(), 0x13FE1L, 0xEC58C88D);
        STRINGS[20] = decryptString("".toCharArray(), 0xD633L, 0xF14ABD4E);
        // Slots 21 and 22 become NBT tag names in addEntityItems: slot 22 names the nested
        // compound, and slot 21 names the entity id string inside it.
        STRINGS[21] = decryptString("".toCharArray(), 0x11567L, 0xBEB2DC28);
        STRINGS[22] = decryptString("".toCharArray(), 0x448EL, 0x86D015AC);
    }

    /**
     * Emits one vanilla painting stack for each variant in the lookup that passes the filter, in
     * PAINTING_SORTER order, with the given visibility. The functional tab's callback supplies the
     * lookup from the display parameters and a filter that checks a painting tag.
     */
    private static void addPaintings(
            CreativeModeTab.Output output,
            HolderLookup.Provider registries,
            HolderLookup.RegistryLookup<PaintingVariant> lookup,
            Predicate<Holder<PaintingVariant>> filter,
            CreativeModeTab.TabVisibility visibility
    ) {
        registries.createSerializationContext(NbtOps.INSTANCE);
        // The filter runs before the sort, so only matching variants are sorted. An empty tag or
        // an empty registry adds nothing. The elements are holders, so the filter can test tag
        // membership directly.
        lookup.listElements().filter(filter).sorted(PAINTING_SORTER).forEach(variant -> {
            // A new stack per variant, so no two entries share an object.
            ItemStack stack = new ItemStack(Items.PAINTING);
            // Setting the variant component makes each painting stack different from the others.
            // Without it, every stack would be an identical plain painting, and the second accept
            // in the same tab would be rejected as a duplicate.
            stack.set(DataComponents.PAINTING_VARIANT, variant);
            // Each stack is accepted on its own, and the sorted stream is consumed in order, so
            // this call order becomes the tab's display order.
            output.accept(stack, visibility);
        });
    }

    /**
     * Builds a key in the creative-tab registry whose identifier joins the namespace in STRINGS[0]
     * with the given path. It is called only from the TAB_ field initialisers, after the static
     * block has filled the table. Identifier.fromNamespaceAndPath rejects characters that are not
     * valid in an identifier, so a bad table entry fails class initialisation.
     */
    private static ResourceKey<CreativeModeTab> createTabKey(String name) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath(STRINGS[0], name));
    }

    /**
     * For each entity type in the given lookup whose category is not MISC, emits one stack of the
     * given item whose custom data names that entity type. The stream is lazy, so each stack is
     * built only as forEach pulls the next element. The functional tab calls this twice, with two
     * different items and the same entity registry.
     */
    private static void addEntityItems(
            CreativeModeTab.Output output, HolderLookup<EntityType<?>> entityTypes, Item item, CreativeModeTab.TabVisibility visibility
    ) {
        // The order of entity types in the tab follows the lookup's listing order. The MISC filter
        // is the only selection step.
        entityTypes.listElements()
                .filter(entityType -> entityType.value().getCategory() != MobCategory.MISC)
                .map(entityType -> {
                    // getDefaultInstance returns a fresh stack carrying the item's default
                    // components, so the custom data added next starts from those defaults.
                    ItemStack stack = item.getDefaultInstance();
                    // CustomData.update takes a copy of the stack's existing custom data tag,
                    // passes it to the lambda, and stores the result back as the component. Any
                    // keys already present in the default custom data are therefore kept alongside
                    // the new ones.
                    CustomData.update(DataComponents.CUSTOM_DATA, stack, customTag -> {
                        CompoundTag entityTag = new CompoundTag();
                        // identifier().toString() gives the "namespace:path" form. For the zombie
                        // type, the inner compound gets the key from slot 21 mapped to
                        // "minecraft:zombie".
                        entityTag.putString(STRINGS[21], entityType.key().identifier().toString());
                        // The inner compound is nested under the slot-22 key, so the resulting
                        // shape is custom data, then the slot-22 compound, then the slot-21
                        // string. Code reading these stacks must look two levels down.
                        customTag.put(STRINGS[22], entityTag);
                    });
                    return stack;
                })
                .forEach(stack -> output.accept(stack, visibility));
    }

    /**
     * Registers the ten tabs in the listed order. Each tab is built from a title, an icon supplier
     * and a content callback, then stored under its TAB_ key in the built-in creative-tab
     * registry. Call this once, while that registry still accepts entries: a second call would try
     * to register the same keys again, and the registry does not accept a key twice.
     */
    public static void registerTabs() {
        // The icon is a supplier, so its stack is created only when the tab's icon is first
        // needed, not at registration. The title is a translation key that the client resolves
        // when the title is shown.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_MAIN, CreativeModeTab.builder(null, -1).title(
                Component.translatable(STRINGS[15])
        ).icon(() -> new ItemStack(ModItems.basicPickaxe)).displayItems((parameters, output) -> {
            // Each accept turns the item into a default stack and appends it, so the order of
            // these calls is the order in which items are shown. Within one tab the same stack
            // must not be accepted twice, because the display builder rejects duplicates. The same
            // item may still appear in several tabs, as basicAxe does here and in TAB_ITEMS.
            output.accept(ModItems.basicShovel);
            output.accept(ModItems.basicPickaxe);
            output.accept(ModItems.basicAxe);
            output.accept(ModItems.basicHoe);
            output.accept(ModItems.advancedShovel);
            output.accept(ModItems.advancedPickaxe);
            output.accept(ModItems.advancedAxe);
            output.accept(ModItems.advancedHoe);
            output.accept(ModItems.eliteShovel);
            output.accept(ModItems.eliteSpecialTool);
            output.accept(ModItems.eliteAxe);
            output.accept(ModItems.eliteHoe);
            // The bucket items follow the four tool tiers, continuing the tab's fixed sequence.
            output.accept(ModItems.fluidABucket);
            output.accept(ModItems.codBucket);
            output.accept(ModItems.squidBucket);
            output.accept(ModItems.glowSquidBucket);
            output.accept(ModItems.durableBlockPlacer);
            output.accept(ModItems.spiritItemA);
            output.accept(ModItems.spiritItemB);
            output.accept(ModItems.spiritItemC);
            output.accept(ModItems.spiritItemD);
            output.accept(ModItems.spiritItemE);
            output.accept(ModItems.spiritItemF);
            output.accept(ModItems.spiritItemI);
            output.accept(ModItems.spiritItemJ);
            output.accept(ModItems.spiritItemG);
            output.accept(ModItems.spiritItemH);
            output.accept(ModItems.mainItem28);
        }).build());

        // This tab lists swords, spears and axes by tier, then the four armour pieces for each of
        // three materials.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_ITEMS, CreativeModeTab.builder(null, -1).title(
                Component.translatable(STRINGS[14])
        ).icon(() -> new ItemStack(ModItems.advancedSword)).displayItems((parameters, output) -> {
            output.accept(ModItems.basicSword);
            output.accept(ModItems.advancedSword);
            output.accept(ModItems.eliteBlade);
            output.accept(ModItems.basicSpear);
            output.accept(ModItems.advancedSpear);
            output.accept(ModItems.eliteSpear);
            // These three axes are also in TAB_MAIN. Being in two tabs is allowed, while being in
            // one tab twice is not.
            output.accept(ModItems.basicAxe);
            output.accept(ModItems.advancedAxe);
            output.accept(ModItems.eliteAxe);
            // The armour runs helmet, chestplate, leggings, boots for each material, and the
            // materials go iron, diamond, netherite.
            output.accept(ModItems.ironHelmet);
            output.accept(ModItems.ironChestplate);
            output.accept(ModItems.ironLeggings);
            output.accept(ModItems.ironBoots);
            output.accept(ModItems.diamondHelmet);
            output.accept(ModItems.diamondChestplate);
            output.accept(ModItems.diamondLeggings);
            output.accept(ModItems.diamondBoots);
            output.accept(ModItems.netheriteHelmet);
            output.accept(ModItems.netheriteChestplate);
            output.accept(ModItems.netheriteLeggings);
            output.accept(ModItems.netheriteBoots);
        }).build());

        // This tab's contents are only the three consumable items below. Its icon is the first of
        // them.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_TOOLS, CreativeModeTab.builder(null, -1).title(
                Component.translatable(STRINGS[11])
        ).icon(() -> new ItemStack(ModItems.snackItem)).displayItems((parameters, output) -> {
            output.accept(ModItems.snackItem);
            output.accept(ModItems.snackItemAlt);
            output.accept(ModItems.drinkItem);
        }).build());

        // The icon uses plainItem, which is also the first entry. The icon supplier is separate
        // from the content list, so the two need not match.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_ADVENTURE, CreativeModeTab.builder(null, -1).title(
                Component.translatable(STRINGS[18])
        ).icon(() -> new ItemStack(ModItems.plainItem)).displayItems((parameters, output) -> {
            output.accept(ModItems.plainItem);
            output.accept(ModItems.epicItem);
            output.accept(ModItems.stackItem);
            output.accept(ModItems.stackableItem);
            output.accept(ModItems.epicPlainItem);
            output.accept(ModItems.customBlockItemB);
        }).build());

        // The icon is ashBeastEgg, the fifth entry. Changing the icon does not change where the
        // egg appears in the list.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_SPECIAL, CreativeModeTab.builder(null, -1).title(
                Component.translatable(STRINGS[17])
        ).icon(() -> new ItemStack(ModItems.ashBeastEgg)).displayItems((parameters, output) -> {
            output.accept(ModItems.deepSwimmerEgg);
            output.accept(ModItems.emberWalkerEgg);
            output.accept(ModItems.stoneGuardEgg);
            output.accept(ModItems.meadowGrazerEgg);
            output.accept(ModItems.ashBeastEgg);
            output.accept(ModItems.wardenRiderEgg);
            output.accept(ModItems.caveBruteEgg);
            output.accept(ModItems.mireHulkEgg);
        }).build());

        // The decoration blocks 1 to 155 are listed in numeric order. Several of them are accepted
        // again in the food and coloured tabs, which is fine because each tab keeps its own list.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_DECORATIONS, CreativeModeTab.builder(null, -1).title(
                Component.translatable(STRINGS[16])
        ).icon(() -> new ItemStack(ModBlocks.decorationBlock111)).displayItems((parameters, output) -> {
            // Blocks are accepted through their item form, so each block needs an item for its
            // entry to show anything.
            output.accept(ModBlocks.decorationBlock1);
            output.accept(ModBlocks.decorationBlock2);
            output.accept(ModBlocks.decorationBlock3);
            output.accept(ModBlocks.decorationBlock4);
            output.accept(ModBlocks.decorationBlock5);
            output.accept(ModBlocks.decorationBlock6);
            output.accept(ModBlocks.decorationBlock7);
            output.accept(ModBlocks.decorationBlock8);
            output.accept(ModBlocks.decorationBlock9);
            output.accept(ModBlocks.decorationBlock10);
            output.accept(ModBlocks.decorationBlock11);
            output.accept(ModBlocks.decorationBlock12);
            output.accept(ModBlocks.decorationBlock13);
            output.accept(ModBlocks.decorationBlock14);
            output.accept(ModBlocks.decorationBlock15);
            output.accept(ModBlocks.decorationBlock16);
            output.accept(ModBlocks.decorationBlock17);
            output.accept(ModBlocks.decorationBlock18);
            output.accept(ModBlocks.decorationBlock19);
            output.accept(ModBlocks.decorationBlock20);
            output.accept(ModBlocks.decorationBlock21);
            output.accept(ModBlocks.decorationBlock22);
            output.accept(ModBlocks.decorationBlock23);
            output.accept(ModBlocks.decorationBlock24);
            output.accept(ModBlocks.decorationBlock25);
            output.accept(ModBlocks.decorationBlock26);
            output.accept(ModBlocks.decorationBlock27);
            output.accept(ModBlocks.decorationBlock28);
            output.accept(ModBlocks.decorationBlock29);
            output.accept(ModBlocks.decorationBlock30);
            output.accept(ModBlocks.decorationBlock31);
            output.accept(ModBlocks.decorationBlock32);
            output.accept(ModBlocks.decorationBlock33);
            output.accept(ModBlocks.decorationBlock34);
            output.accept(ModBlocks.decorationBlock35);
            output.accept(ModBlocks.decorationBlock36);
            output.accept(ModBlocks.decorationBlock37);
            output.accept(ModBlocks.decorationBlock38);
            output.accept(ModBlocks.decorationBlock39);
            output.accept(ModBlocks.decorationBlock40);
            output.accept(ModBlocks.decorationBlock41);
            output.accept(ModBlocks.decorationBlock42);
            output.accept(ModBlocks.decorationBlock43);
            output.accept(ModBlocks.decorationBlock44);
            output.accept(ModBlocks.decorationBlock45);
            output.accept(ModBlocks.decorationBlock46);
            output.accept(ModBlocks.decorationBlock47);
            output.accept(ModBlocks.decorationBlock48);
            output.accept(ModBlocks.decorationBlock49);
            output.accept(ModBlocks.decorationBlock50);
            output.accept(ModBlocks.decorationBlock51);
            output.accept(ModBlocks.decorationBlock52);
            output.accept(ModBlocks.decorationBlock53);
            output.accept(ModBlocks.decorationBlock54);
            output.accept(ModBlocks.decorationBlock55);
            output.accept(ModBlocks.decorationBlock56);
            output.accept(ModBlocks.decorationBlock57);
            output.accept(ModBlocks.decorationBlock58);
            output.accept(ModBlocks.decorationBlock59);
            output.accept(ModBlocks.decorationBlock60);
            output.accept(ModBlocks.decorationBlock61);
            output.accept(ModBlocks.decorationBlock62);
            output.accept(ModBlocks.decorationBlock63);
            output.accept(ModBlocks.decorationBlock64);
            output.accept(ModBlocks.decorationBlock65);
            output.accept(ModBlocks.decorationBlock66);
            output.accept(ModBlocks.decorationBlock67);
            output.accept(ModBlocks.decorationBlock68);
            output.accept(ModBlocks.decorationBlock69);
            output.accept(ModBlocks.decorationBlock70);
            output.accept(ModBlocks.decorationBlock71);
            output.accept(ModBlocks.decorationBlock72);
            output.accept(ModBlocks.decorationBlock73);
            output.accept(ModBlocks.decorationBlock74);
            output.accept(ModBlocks.decorationBlock75);
            output.accept(ModBlocks.decorationBlock76);
            output.accept(ModBlocks.decorationBlock77);
            output.accept(ModBlocks.decorationBlock78);
            output.accept(ModBlocks.decorationBlock79);
            output.accept(ModBlocks.decorationBlock80);
            output.accept(ModBlocks.decorationBlock81);
            output.accept(ModBlocks.decorationBlock82);
            output.accept(ModBlocks.decorationBlock83);
            output.accept(ModBlocks.decorationBlock84);
            output.accept(ModBlocks.decorationBlock85);
            output.accept(ModBlocks.decorationBlock86);
            output.accept(ModBlocks.decorationBlock87);
            output.accept(ModBlocks.decorationBlock88);
            output.accept(ModBlocks.decorationBlock89);
            output.accept(ModBlocks.decorationBlock90);
            output.accept(ModBlocks.decorationBlock91);
            output.accept(ModBlocks.decorationBlock92);
            output.accept(ModBlocks.decorationBlock93);
            output.accept(ModBlocks.decorationBlock94);
            output.accept(ModBlocks.decorationBlock95);
            output.accept(ModBlocks.decorationBlock96);
            output.accept(ModBlocks.decorationBlock97);
            output.accept(ModBlocks.decorationBlock98);
            output.accept(ModBlocks.decorationBlock99);
            output.accept(ModBlocks.decorationBlock100);
            output.accept(ModBlocks.decorationBlock101);
            output.accept(ModBlocks.decorationBlock102);
            output.accept(ModBlocks.decorationBlock103);
            output.accept(ModBlocks.decorationBlock104);
            output.accept(ModBlocks.decorationBlock105);
            output.accept(ModBlocks.decorationBlock106);
            output.accept(ModBlocks.decorationBlock107);
            output.accept(ModBlocks.decorationBlock108);
            output.accept(ModBlocks.decorationBlock109);
            output.accept(ModBlocks.decorationBlock110);
            output.accept(ModBlocks.decorationBlock111);
            output.accept(ModBlocks.decorationBlock112);
            output.accept(ModBlocks.decorationBlock113);
            output.accept(ModBlocks.decorationBlock114);
            output.accept(ModBlocks.decorationBlock115);
            output.accept(ModBlocks.decorationBlock116);
            output.accept(ModBlocks.decorationBlock117);
            output.accept(ModBlocks.decorationBlock118);
            output.accept(ModBlocks.decorationBlock119);
            output.accept(ModBlocks.decorationBlock120);
            output.accept(ModBlocks.decorationBlock121);
            output.accept(ModBlocks.decorationBlock122);
            output.accept(ModBlocks.decorationBlock123);
            output.accept(ModBlocks.decorationBlock124);
            output.accept(ModBlocks.decorationBlock125);
            output.accept(ModBlocks.decorationBlock126);
            output.accept(ModBlocks.decorationBlock127);
            output.accept(ModBlocks.decorationBlock128);
            output.accept(ModBlocks.decorationBlock129);
            output.accept(ModBlocks.decorationBlock130);
            output.accept(ModBlocks.decorationBlock131);
            output.accept(ModBlocks.decorationBlock132);
            output.accept(ModBlocks.decorationBlock133);
            output.accept(ModBlocks.decorationBlock134);
            output.accept(ModBlocks.decorationBlock135);
            output.accept(ModBlocks.decorationBlock136);
            output.accept(ModBlocks.decorationBlock137);
            output.accept(ModBlocks.decorationBlock138);
            output.accept(ModBlocks.decorationBlock139);
            output.accept(ModBlocks.decorationBlock140);
            output.accept(ModBlocks.decorationBlock141);
            output.accept(ModBlocks.decorationBlock142);
            output.accept(ModBlocks.decorationBlock143);
            output.accept(ModBlocks.decorationBlock144);
            output.accept(ModBlocks.decorationBlock145);
            output.accept(ModBlocks.decorationBlock146);
            output.accept(ModBlocks.decorationBlock147);
            output.accept(ModBlocks.decorationBlock148);
            output.accept(ModBlocks.decorationBlock149);
            output.accept(ModBlocks.decorationBlock150);
            output.accept(ModBlocks.decorationBlock151);
            output.accept(ModBlocks.decorationBlock152);
            output.accept(ModBlocks.decorationBlock153);
            output.accept(ModBlocks.decorationBlock154);
            output.accept(ModBlocks.decorationBlock155);
        }).build());

        // This tab mixes foodBlock entries with blocks from ExotelBlocks and selected
        // decorationBlock entries, in the exact order written.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_FOOD, CreativeModeTab.builder(null, -1).title(
                Component.translatable(STRINGS[19])
        ).icon(() -> new ItemStack(ModBlocks.foodBlock1)).displayItems((parameters, output) -> {
            output.accept(ModBlocks.foodBlock1);
            output.accept(ModBlocks.foodBlock2);
            output.accept(ModBlocks.foodBlock3);
            output.accept(ModBlocks.foodBlock4);
            output.accept(ModBlocks.foodBlock5);
            output.accept(ModBlocks.foodBlock6);
            output.accept(ModBlocks.foodBlock7);
            // ExotelBlocks is a separate holder class. Its fields are read only when this callback
            // runs, so they must be set by the time the tab contents are built.
            output.accept(ExotelBlocks.grayFallingBlock);
            output.accept(ExotelBlocks.stoneBrickBlock);
            output.accept(ExotelBlocks.cavernStoneBlock);
            output.accept(ModBlocks.foodBlock8);
            // decorationBlock141 is also in the decorations tab. Here it sits between foodBlock8
            // and foodBlock9.
            output.accept(ModBlocks.decorationBlock141);
            output.accept(ModBlocks.foodBlock9);
            output.accept(ModBlocks.foodBlock10);
            output.accept(ModBlocks.decorationBlock96);
            output.accept(ModBlocks.decorationBlock121);
            output.accept(ModBlocks.foodBlock11);
            output.accept(ModBlocks.foodBlock12);
            output.accept(ModBlocks.foodBlock13);
            output.accept(ModBlocks.foodBlock14);
            output.accept(ModBlocks.foodBlock15);
            output.accept(ModBlocks.foodBlock16);
            output.accept(ModBlocks.decorationBlock155);
            output.accept(ModBlocks.foodBlock17);
            output.accept(ModBlocks.foodBlock18);
            output.accept(ModBlocks.foodBlock19);
            output.accept(ModBlocks.foodBlock20);
            output.accept(ModBlocks.foodBlock21);
            // These five decoration blocks are numbered 19 apart (1, 20, 39, 58, 77). The coloured
            // tab uses similar runs, such as 19, 38, 57, 76, 95.
            output.accept(ModBlocks.decorationBlock1);
            output.accept(ModBlocks.decorationBlock20);
            output.accept(ModBlocks.decorationBlock39);
            output.accept(ModBlocks.decorationBlock58);
            output.accept(ModBlocks.decorationBlock77);
            output.accept(ModBlocks.foodBlock22);
            output.accept(ModBlocks.foodBlock23);
            output.accept(ModBlocks.foodBlock24);
            output.accept(ModBlocks.foodBlock25);
            output.accept(ModBlocks.foodBlock26);
            output.accept(ModBlocks.foodBlock27);
            output.accept(ModBlocks.foodBlock28);
            output.accept(ModBlocks.foodBlock29);
            output.accept(ModBlocks.foodBlock30);
            output.accept(ModBlocks.foodBlock31);
            output.accept(ModBlocks.foodBlock32);
            output.accept(ModBlocks.foodBlock33);
            output.accept(ModBlocks.foodBlock34);
            output.accept(ModBlocks.foodBlock35);
            output.accept(ModBlocks.foodBlock36);
            output.accept(ModBlocks.foodBlock37);
            output.accept(ModBlocks.foodBlock38);
            output.accept(ModBlocks.foodBlock39);
            output.accept(ModBlocks.foodBlock40);
            output.accept(ModBlocks.foodBlock41);
            output.accept(ExotelBlocks.nightVisionFlowerBlock);
            output.accept(ModBlocks.foodBlock42);
            output.accept(ModBlocks.foodBlock43);
            output.accept(ModBlocks.foodBlock44);
            output.accept(ModBlocks.foodBlock45);
            output.accept(ModBlocks.foodBlock46);
            output.accept(ModBlocks.foodBlock47);
            output.accept(ModBlocks.foodBlock48);
            output.accept(ModBlocks.foodBlock49);
            output.accept(ModBlocks.foodBlock50);
            output.accept(ModBlocks.foodBlock51);
            output.accept(ModBlocks.foodBlock52);
        }).build());

        // The icon wallItemOne is also listed below, after the coloured blocks and the decoration
        // runs.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_COLORED, CreativeModeTab.builder(null, -1).title(
                Component.translatable(STRINGS[20])
        ).icon(() -> new ItemStack(ModItems.wallItemOne)).displayItems((parameters, output) -> {
            // The first run takes decoration blocks 19 apart (19, 38, 57, 76, 95), followed by the
            // three coloredBlock entries.
            output.accept(ModBlocks.decorationBlock19);
            output.accept(ModBlocks.decorationBlock38);
            output.accept(ModBlocks.decorationBlock57);
            output.accept(ModBlocks.decorationBlock76);
            output.accept(ModBlocks.decorationBlock95);
            output.accept(ModBlocks.coloredBlock1);
            output.accept(ModBlocks.coloredBlock2);
            output.accept(ModBlocks.coloredBlock3);
            output.accept(ModBlocks.decorationBlock14);
            output.accept(ModBlocks.decorationBlock33);
            output.accept(ModBlocks.decorationBlock52);
            output.accept(ModBlocks.decorationBlock71);
            output.accept(ModBlocks.decorationBlock90);
            output.accept(ModBlocks.decorationBlock15);
            output.accept(ModBlocks.decorationBlock34);
            output.accept(ModBlocks.decorationBlock53);
            output.accept(ModBlocks.decorationBlock72);
            output.accept(ModBlocks.decorationBlock91);
            output.accept(ModBlocks.decorationBlock16);
            output.accept(ModBlocks.decorationBlock35);
            output.accept(ModBlocks.decorationBlock54);
            output.accept(ModBlocks.decorationBlock73);
            output.accept(ModBlocks.decorationBlock92);
            // Each wall item is followed by its matching hanging sign item. The pairs appear in
            // the order written, not in numeric order.
            output.accept(ModItems.wallItemOne);
            output.accept(ModItems.hangingSignItemOne);
            output.accept(ModItems.wallItemTwo);
            output.accept(ModItems.hangingSignItemTwo);
            output.accept(ModItems.wallItemThree);
            output.accept(ModItems.hangingSignItemThree);
            output.accept(ModItems.wallItemFive);
            output.accept(ModItems.hangingSignItemFive);
            output.accept(ModItems.wallItemFour);
            output.accept(ModItems.hangingSignItemFour);
            output.accept(ModBlocks.decorationBlock17);
            output.accept(ModBlocks.decorationBlock36);
            output.accept(ModBlocks.decorationBlock55);
            output.accept(ModBlocks.decorationBlock74);
            output.accept(ModBlocks.decorationBlock93);
            // wallHeadItem sits between the last decoration run and the final two coloredBlock
            // entries.
            output.accept(ModItems.wallHeadItem);
            output.accept(ModBlocks.coloredBlock4);
            output.accept(ModBlocks.coloredBlock5);
        }).build());

        // This tab lists buildingBlock1 to buildingBlock122 in order, then the plainItem series,
        // bonemealItem, plainItemAh and customBlockItemA. The icon is buildingBlock4.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_BUILDING_BLOCKS, CreativeModeTab.builder(null, -1).title(
                Component.translatable(STRINGS[13])
        ).icon(() -> new ItemStack(ModBlocks.buildingBlock4)).displayItems((parameters, output) -> {
            // The numbering runs without gaps to 122. A new block added mid-series only shows up
            // in the position where its accept call is placed.
            output.accept(ModBlocks.buildingBlock1);
            output.accept(ModBlocks.buildingBlock2);
            output.accept(ModBlocks.buildingBlock3);
            output.accept(ModBlocks.buildingBlock4);
            output.accept(ModBlocks.buildingBlock5);
            output.accept(ModBlocks.buildingBlock6);
            output.accept(ModBlocks.buildingBlock7);
            output.accept(ModBlocks.buildingBlock8);
            output.accept(ModBlocks.buildingBlock9);
            output.accept(ModBlocks.buildingBlock10);
            output.accept(ModBlocks.buildingBlock11);
            output.accept(ModBlocks.buildingBlock12);
            output.accept(ModBlocks.buildingBlock13);
            output.accept(ModBlocks.buildingBlock14);
            output.accept(ModBlocks.buildingBlock15);
            output.accept(ModBlocks.buildingBlock16);
            output.accept(ModBlocks.buildingBlock17);
            output.accept(ModBlocks.buildingBlock18);
            output.accept(ModBlocks.buildingBlock19);
            output.accept(ModBlocks.buildingBlock20);
            output.accept(ModBlocks.buildingBlock21);
            output.accept(ModBlocks.buildingBlock22);
            output.accept(ModBlocks.buildingBlock23);
            output.accept(ModBlocks.buildingBlock24);
            output.accept(ModBlocks.buildingBlock25);
            output.accept(ModBlocks.buildingBlock26);
            output.accept(ModBlocks.buildingBlock27);
            output.accept(ModBlocks.buildingBlock28);
            output.accept(ModBlocks.buildingBlock29);
            output.accept(ModBlocks.buildingBlock30);
            output.accept(ModBlocks.buildingBlock31);
            output.accept(ModBlocks.buildingBlock32);
            output.accept(ModBlocks.buildingBlock33);
            output.accept(ModBlocks.buildingBlock34);
            output.accept(ModBlocks.buildingBlock35);
            output.accept(ModBlocks.buildingBlock36);
            output.accept(ModBlocks.buildingBlock37);
            output.accept(ModBlocks.buildingBlock38);
            output.accept(ModBlocks.buildingBlock39);
            output.accept(ModBlocks.buildingBlock40);
            output.accept(ModBlocks.buildingBlock41);
            output.accept(ModBlocks.buildingBlock42);
            output.accept(ModBlocks.buildingBlock43);
            output.accept(ModBlocks.buildingBlock44);
            output.accept(ModBlocks.buildingBlock45);
            output.accept(ModBlocks.buildingBlock46);
            output.accept(ModBlocks.buildingBlock47);
            output.accept(ModBlocks.buildingBlock48);
            output.accept(ModBlocks.buildingBlock49);
            output.accept(ModBlocks.buildingBlock50);
            output.accept(ModBlocks.buildingBlock51);
            output.accept(ModBlocks.buildingBlock52);
            output.accept(ModBlocks.buildingBlock53);
            output.accept(ModBlocks.buildingBlock54);
            output.accept(ModBlocks.buildingBlock55);
            output.accept(ModBlocks.buildingBlock56);
            output.accept(ModBlocks.buildingBlock57);
            output.accept(ModBlocks.buildingBlock58);
            output.accept(ModBlocks.buildingBlock59);
            output.accept(ModBlocks.buildingBlock60);
            output.accept(ModBlocks.buildingBlock61);
            output.accept(ModBlocks.buildingBlock62);
            output.accept(ModBlocks.buildingBlock63);
            output.accept(ModBlocks.buildingBlock64);
            output.accept(ModBlocks.buildingBlock65);
            output.accept(ModBlocks.buildingBlock66);
            output.accept(ModBlocks.buildingBlock67);
            output.accept(ModBlocks.buildingBlock68);
            output.accept(ModBlocks.buildingBlock69);
            output.accept(ModBlocks.buildingBlock70);
            output.accept(ModBlocks.buildingBlock71);
            output.accept(ModBlocks.buildingBlock72);
            output.accept(ModBlocks.buildingBlock73);
            output.accept(ModBlocks.buildingBlock74);
            output.accept(ModBlocks.buildingBlock75);
            output.accept(ModBlocks.buildingBlock76);
            output.accept(ModBlocks.buildingBlock77);
            output.accept(ModBlocks.buildingBlock78);
            output.accept(ModBlocks.buildingBlock79);
            output.accept(ModBlocks.buildingBlock80);
            output.accept(ModBlocks.buildingBlock81);
            output.accept(ModBlocks.buildingBlock82);
            output.accept(ModBlocks.buildingBlock83);
            output.accept(ModBlocks.buildingBlock84);
            output.accept(ModBlocks.buildingBlock85);
            output.accept(ModBlocks.buildingBlock86);
            output.accept(ModBlocks.buildingBlock87);
            output.accept(ModBlocks.buildingBlock88);
            output.accept(ModBlocks.buildingBlock89);
            output.accept(ModBlocks.buildingBlock90);
            output.accept(ModBlocks.buildingBlock91);
            output.accept(ModBlocks.buildingBlock92);
            output.accept(ModBlocks.buildingBlock93);
            output.accept(ModBlocks.buildingBlock94);
            output.accept(ModBlocks.buildingBlock95);
            output.accept(ModBlocks.buildingBlock96);
            output.accept(ModBlocks.buildingBlock97);
            output.accept(ModBlocks.buildingBlock98);
            output.accept(ModBlocks.buildingBlock99);
            output.accept(ModBlocks.buildingBlock100);
            output.accept(ModBlocks.buildingBlock101);
            output.accept(ModBlocks.buildingBlock102);
            output.accept(ModBlocks.buildingBlock103);
            output.accept(ModBlocks.buildingBlock104);
            output.accept(ModBlocks.buildingBlock105);
            output.accept(ModBlocks.buildingBlock106);
            output.accept(ModBlocks.buildingBlock107);
            output.accept(ModBlocks.buildingBlock108);
            output.accept(ModBlocks.buildingBlock109);
            output.accept(ModBlocks.buildingBlock110);
            output.accept(ModBlocks.buildingBlock111);
            output.accept(ModBlocks.buildingBlock112);
            output.accept(ModBlocks.buildingBlock113);
            output.accept(ModBlocks.buildingBlock114);
            output.accept(ModBlocks.buildingBlock115);
            output.accept(ModBlocks.buildingBlock116);
            output.accept(ModBlocks.buildingBlock117);
            output.accept(ModBlocks.buildingBlock118);
            output.accept(ModBlocks.buildingBlock119);
            output.accept(ModBlocks.buildingBlock120);
            output.accept(ModBlocks.buildingBlock121);
            output.accept(ModBlocks.buildingBlock122);
            // The item entries start after all the blocks. Their order A to Ag follows the field
            // names, then bonemealItem, then Ah.
            output.accept(ModItems.plainItemA);
            output.accept(ModItems.plainItemB);
            output.accept(ModItems.plainItemC);
            output.accept(ModItems.plainItemD);
            output.accept(ModItems.plainItemE);
            output.accept(ModItems.plainItemF);
            output.accept(ModItems.plainItemG);
            output.accept(ModItems.plainItemH);
            output.accept(ModItems.plainItemI);
            output.accept(ModItems.plainItemJ);
            output.accept(ModItems.plainItemK);
            output.accept(ModItems.plainItemL);
            output.accept(ModItems.plainItemM);
            output.accept(ModItems.plainItemN);
            output.accept(ModItems.plainItemO);
            output.accept(ModItems.plainItemP);
            output.accept(ModItems.plainItemQ);
            output.accept(ModItems.plainItemR);
            output.accept(ModItems.plainItemS);
            output.accept(ModItems.plainItemT);
            output.accept(ModItems.plainItemU);
            output.accept(ModItems.plainItemV);
            output.accept(ModItems.plainItemW);
            output.accept(ModItems.plainItemX);
            output.accept(ModItems.plainItemY);
            output.accept(ModItems.plainItemZ);
            output.accept(ModItems.plainItemAa);
            output.accept(ModItems.plainItemAb);
            output.accept(ModItems.plainItemAc);
            output.accept(ModItems.plainItemAd);
            output.accept(ModItems.plainItemAe);
            output.accept(ModItems.plainItemAf);
            output.accept(ModItems.plainItemAg);
            output.accept(ModItems.bonemealItem);
            output.accept(ModItems.plainItemAh);
            output.accept(ModItems.customBlockItemA);
        }).build());

        // This is the largest tab. It mixes fixed entries with stacks generated by addEntityItems,
        // addPaintings, addEnumVariants, addSpawnEggs and createDataItem. Each generated stack
        // carries components that set it apart from the plain default stack of the same item, so
        // it does not trip the duplicate check.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_FUNCTIONAL, CreativeModeTab.builder(null, -1).title(
                Component.translatable(STRINGS[12])
        ).icon(() -> new ItemStack(ModBlocks.functionalBlock2)).displayItems((parameters, output) -> {
            // Fixed entries keep the default visibility of the single-argument accept. Generated
            // entries below pass PARENT_AND_SEARCH_TABS explicitly.
            output.accept(ModBlocks.functionalBlock1);
            output.accept(ModItems.spawnEggPA);
            output.accept(ModItems.spawnEggPB);
            output.accept(ModItems.cookieItem);
            output.accept(ModItems.tooltipItem);
            output.accept(ModItems.sdItem);
            output.accept(ModItems.tooltipItemB);
            output.accept(ModItems.shadowStalkerEgg);
            output.accept(ModBlocks.functionalBlock2);
            output.accept(ModBlocks.functionalBlock3);
            output.accept(ModBlocks.functionalBlock4);
            output.accept(ModBlocks.functionalBlock5);
            output.accept(ModBlocks.functionalBlock6);
            output.accept(ModItems.registeredItemB);
            output.accept(ModItems.registeredItemA);
            output.accept(ModBlocks.functionalBlock7);
            output.accept(ModBlocks.functionalBlock8);
            output.accept(ModBlocks.functionalBlock9);
            output.accept(ModBlocks.functionalBlock10);
            output.accept(ModBlocks.functionalBlock11);
            output.accept(ModBlocks.functionalBlock12);
            output.accept(ModBlocks.functionalBlock13);
            output.accept(ModItems.customItem);
            output.accept(ModItems.namedItem);
            output.accept(ModItems.registeredItemC);
            output.accept(ModItems.nbtStringItem);
            output.accept(ModItems.nbtByteItem);
            output.accept(ModItems.nbtShortItem);
            output.accept(ModItems.nbtIntItem);
            output.accept(ModItems.nbtLongItem);
            output.accept(ModItems.nbtFloatItem);
            output.accept(ModItems.nbtDoubleItem);
            output.accept(ModItems.nbtCompoundItem);
            output.accept(ModItems.nbtListItem);
            output.accept(ModItems.registeredItemD);
            output.accept(ModItems.registeredItemE);
            output.accept(ModItems.registeredItemF);
            output.accept(ModItems.registeredItemG);
            output.accept(ModItems.registeredItemH);
            output.accept(ModItems.registeredItemI);
            output.accept(ModItems.registeredItemJ);
            output.accept(ModItems.woodSword);
            output.accept(ModItems.spawnEggCo);
            output.accept(ModItems.cookedFood);
            output.accept(ModBlocks.functionalBlock14);
            output.accept(ModItems.randomEffectBottle);
            // Adds one bottleEntityItem stack per non-MISC entity type, and the next line does the
            // same for shootingItem. The two runs share entity order. They do not collide because
            // the item types differ, even when the entity id is the same.
            addEntityItems(output, BuiltInRegistries.ENTITY_TYPE, ModItems.bottleEntityItem, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            addEntityItems(output, BuiltInRegistries.ENTITY_TYPE, ModItems.shootingItem, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            // A vanilla item accepted by direct reference. It needs no mod registration.
            output.accept(Items.POISONOUS_POTATO);
            output.accept(ModItems.poisonHelmet);
            output.accept(ModItems.foodItemA);
            output.accept(ModItems.foodItemC);
            output.accept(ModItems.foodItemB);
            output.accept(ModItems.foodItemD);
            output.accept(ModItems.foodItemE);
            output.accept(ModBlocks.functionalBlock15);
            output.accept(ModBlocks.functionalBlock16);
            output.accept(ModItems.structureLocatorItem);
            output.accept(ModItems.compostItem);
            output.accept(ModBlocks.functionalBlock17);
            // These three glintFoodItem stacks differ only in their value component (10, 50, 100),
            // so they count as three distinct stacks. Repeating a value would give an equal stack
            // and be rejected as a duplicate.
            output.accept(createDataItem(ModItems.glintFoodItem, 10));
            output.accept(createDataItem(ModItems.glintFoodItem, 50));
            output.accept(createDataItem(ModItems.glintFoodItem, 100));
            output.accept(ModItems.poisonFoodItem);
            output.accept(ModItems.scorchingPotatoItem);
            output.accept(ModItems.rareFoodItem);
            output.accept(ModItems.epicFoodItem);
            output.accept(ModItems.enchantedItem);
            output.accept(ModItems.turtleBoots);
            output.accept(ModItems.dyedChestplate);
            output.accept(ModItems.elytraItem);
            output.accept(ModBlocks.functionalBlock18);
            output.accept(ModBlocks.functionalBlock19);
            output.accept(ModBlocks.functionalBlock20);
            output.accept(ModBlocks.functionalBlock21);
            output.accept(ModItems.potionItemA);
            output.accept(ModItems.potionItemB);
            output.accept(ModItems.registeredItemM);
            output.accept(ModItems.durableItem);
            output.accept(ModItems.transformItem);
            output.accept(ModItems.registeredItemL);
            output.accept(ModItems.blockItemA);
            output.accept(ModBlocks.functionalBlock22);
            output.accept(ModBlocks.functionalBlock23);
            output.accept(ModBlocks.functionalBlock24);
            output.accept(ModBlocks.functionalBlock25);
            output.accept(ModItems.componentItem);
            output.accept(ModItems.registeredItemK);
            output.accept(ModBlocks.functionalBlock26);
            output.accept(ModBlocks.functionalBlock27);
            output.accept(ModBlocks.functionalBlock28);
            output.accept(ModBlocks.functionalBlock29);
            output.accept(ModBlocks.functionalBlock30);
            output.accept(ModBlocks.functionalBlock31);
            output.accept(ModBlocks.functionalBlock32);
            output.accept(ModBlocks.functionalBlock33);
            output.accept(ModBlocks.functionalBlock34);
            output.accept(ModBlocks.functionalBlock35);
            output.accept(ModBlocks.functionalBlock36);
            output.accept(ModBlocks.functionalBlock37);
            output.accept(ModBlocks.functionalBlock38);
            output.accept(ModItems.wallItemSix);
            output.accept(ModItems.hangingSignItemSix);
            output.accept(ModBlocks.functionalBlock39);
            output.accept(ModItems.torchItem);
            output.accept(ModBlocks.functionalBlock40);
            output.accept(ModBlocks.functionalBlock41);
            output.accept(ModBlocks.functionalBlock42);
            output.accept(ModBlocks.functionalBlock43);
            output.accept(ModBlocks.functionalBlock44);
            output.accept(ModBlocks.functionalBlock45);
            output.accept(ModBlocks.functionalBlock46);
            output.accept(ModBlocks.functionalBlock47);
            output.accept(ModBlocks.functionalBlock48);
            output.accept(ModBlocks.functionalBlock49);
            output.accept(ModBlocks.functionalBlock50);
            output.accept(ModBlocks.functionalBlock51);
            output.accept(ModBlocks.functionalBlock52);
            output.accept(ModBlocks.functionalBlock53);
            output.accept(ModBlocks.functionalBlock54);
            output.accept(ModBlocks.functionalBlock55);
            output.accept(ModBlocks.functionalBlock56);
            output.accept(ModBlocks.functionalBlock57);
            output.accept(ModBlocks.functionalBlock58);
            output.accept(ModBlocks.functionalBlock59);
            output.accept(ModBlocks.functionalBlock60);
            output.accept(ModBlocks.functionalBlock61);
            output.accept(ModBlocks.functionalBlock62);
            output.accept(ModBlocks.functionalBlock63);
            output.accept(ModBlocks.functionalBlock64);
            output.accept(ModBlocks.functionalBlock65);
            output.accept(ModBlocks.functionalBlock66);
            output.accept(ModBlocks.functionalBlock67);
            output.accept(ModBlocks.functionalBlock68);
            output.accept(ModBlocks.functionalBlock69);
            output.accept(ModBlocks.functionalBlock70);
            output.accept(ModBlocks.functionalBlock71);
            output.accept(ModBlocks.functionalBlock72);
            output.accept(ModBlocks.functionalBlock73);
            output.accept(ModBlocks.functionalBlock74);
            output.accept(ModBlocks.functionalBlock75);
            output.accept(ModBlocks.functionalBlock76);
            output.accept(ModBlocks.functionalBlock77);
            output.accept(ModBlocks.functionalBlock78);
            output.accept(ModBlocks.functionalBlock79);
            output.accept(ModBlocks.functionalBlock80);
            output.accept(ModBlocks.functionalBlock81);
            output.accept(ModBlocks.functionalBlock82);
            output.accept(ModBlocks.functionalBlock83);
            output.accept(ModBlocks.functionalBlock84);
            output.accept(ModBlocks.functionalBlock85);
            output.accept(ModItems.spawnEggMX);
            output.accept(ModItems.spawnEggJJ);
            output.accept(ModItems.spawnEggKWC);
            output.accept(ModItems.spawnEggSCNI);
            output.accept(ModItems.spawnEggBB);
            output.accept(ModItems.activatorItem);

            // Accepts every value of the dye item map. The display order follows that map's
            // iteration order, and a value repeated in the map would be a duplicate in this tab.
            for(Item item : ModItems.dyeItemsByColor.values()) {
                output.accept(item);
            }

            // The same approach for the block map. Each block goes through its item form, in the
            // map's iteration order.
            for(Block button : ModBlocks2.blocksByDyeColor.values()) {
                output.accept(button);
            }

            output.accept(ModBlocks.functionalBlock86);
            // The painting registry is looked up from the display parameters' holder provider
            // rather than a built-in registry. If the lookup is absent, the Optional is empty and
            // no paintings are added. Only variants in paintingTag1 pass the filter.
            parameters.holders().lookup(Registries.PAINTING_VARIANT)
                    .ifPresent(
                            lookup -> addPaintings(
                            output,
                            parameters.holders(),
                            lookup,
                            holder -> holder.is(ModTags.paintingTag1),
                            CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS
                    )
                    );
            // These fixed entries resume right after the sorted paintings, so the paintings form a
            // block between functionalBlock86 and functionalBlock87.
            output.accept(ModBlocks.functionalBlock87);
            output.accept(ModBlocks.functionalBlock88);
            output.accept(ModBlocks.functionalBlock89);
            output.accept(ModItems.experienceItem);
            output.accept(ModItems.soulTorchItem);
            output.accept(ModItems.ancientItem);
            output.accept(ModItems.redstoneItem);
            output.accept(ModItems.strongholdItem);
            output.accept(ModItems.chainmailBoots);
            output.accept(ModItems.epicStackItem);
            output.accept(ModItems.keyItem);
            output.accept(ModItems.uncommonItemA);
            output.accept(ModItems.uncommonItemB);
            // The trophy variants and the entity stacks below are inserted between uncommonItemB
            // and uncommonItemC. Moving these calls moves the whole generated group.
            addEnumVariants(output, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            // The spawn-egg-style stacks take their entity list from the built-in registry
            // directly, not from the display parameters.
            addSpawnEggs(output, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            output.accept(ModItems.uncommonItemC);
            output.accept(ModItems.rareItem);
            output.accept(ModItems.interactionItem);
        }).build());

    }

    /**
     * For each entity type in the built-in registry whose category is not MISC, emits a
     * shinyEntityItem stack whose shinyEntityTooltip component holds that type's built-in holder
     * and false. Each stack is accepted with the caller's visibility. The stacks differ only by
     * holder, so every entity type yields a distinct stack.
     */
    private static void addSpawnEggs(CreativeModeTab.Output output, CreativeModeTab.TabVisibility visibility) {
        // The MISC filter matches addEntityItems, so both helpers cover the same set of entity
        // types in the same order.
        BuiltInRegistries.ENTITY_TYPE.listElements().filter(ref -> ref.value().getCategory() != MobCategory.MISC).map(ref -> {
            // A new stack per entity type, so later component changes on one stack never affect
            // another.
            ItemStack stack = new ItemStack(ModItems.shinyEntityItem);
            // builtInRegistryHolder is the reference that the built-in registry keeps for that
            // entity type. The second constructor argument is always false here.
            stack.set(net.dorrotix.exotelcraft.DataComponents2.shinyEntityTooltip, new net.dorrotix.exotelcraft.ShinyEntityTooltip(ref.value().builtInRegistryHolder(), false));
            return stack;
        }).forEach(stack -> output.accept(stack, visibility));
    }

    /**
     * Returns a new stack of the given item with a valueTooltip component set to dataValue. Any
     * int is accepted, with no range check. For example, dataValue 50 gives a stack carrying
     * ValueTooltip(50), and different values give stacks that count as distinct in a tab.
     */
    private static ItemStack createDataItem(Item item, int dataValue) {
        ItemStack stack = new ItemStack(item);
        stack.set(net.dorrotix.exotelcraft.DataComponents2.valueTooltip, new net.dorrotix.exotelcraft.ValueTooltip(dataValue));
        return stack;
    }

    // Decodes an obfuscated string table entry in place.
    private static String decryptString(char[] source, long k, int n) {
        // The key starts as a fixed 32-bit constant XORed with n. All arithmetic here is 32-bit
        // int and wraps on overflow, so the output depends on exact bit widths. Widening any
        // variable to long would change every produced string.
        int key = 0xA70EAD4D ^ n;
        // Processes positions strictly in order, because each step's key depends on the previous
        // key and on n, which changes every step. The output has the same length as the input.
        for (int index = 0; index < source.length; index++) {
            // ~index equals -index - 1. At index 0 it is all ones, so mixed is the bitwise
            // complement of key XOR the low 32 bits of k.
            int mixed = key ^ (int) k ^ ~index;
            // By Java precedence this is index + ((-(mixed ^ (n - index * source.length)) * n) &
            // ~index). The mask clears the bits set in index before index is added back. For index
            // 5 (binary 101), bits 0 and 2 are cleared, then 5 is added, so those bits come only
            // from index.
            key = index + (-(mixed ^ (n - index * source.length)) * n & ~index);
            // The char cast keeps only the low 16 bits of the key. XOR is its own inverse, so
            // applying the same key sequence twice restores the input.
            source[index] = (char) (source[index] ^ key);
            // The shift amount ranges from 0 to 255 and repeats every 256 positions.
            int shift = index & 0xFF;
            // Java uses only the low five bits of an int shift count, so -shift acts as (32 -
            // shift mod 32) mod 32. For shift 1 this is n >>> 31, which moves the top bit into bit
            // 0.
            int high = n >>> -shift;
            // high only fills the low bits that n << shift leaves zero, so "& ~high" changes
            // nothing and "+" acts as OR, giving a left rotation by shift mod 32. For example,
            // 0x80000001 rotated by 1 gives 0x00000003. For shift 0 or 32, high equals n, the
            // masked term is 0, and n is unchanged.
            n = high + (n << shift & ~high);
            // Only the low eight bits of k change here, and only (int) k is ever read, so the
            // upper 32 bits of k have no effect on the result.
            k ^= shift;
        }
        // The source array has been overwritten in place, and the String is built from those
        // transformed characters. Callers pass a fresh array each time, so no other code sees the
        // changed array.
        return new String(source);
    }
}
