/*
 * Builds ten creative-mode inventory tabs and registers them under keys whose namespace and paths
 * come from a 23-entry string table. Class initialization fills that table through decodeString
 * and then derives the ten tab keys from it, so any use of the class first triggers that work.
 * registerTabs registers each tab with a title, a lazily built icon and a displayItems callback.
 * The game runs that callback later to fill the tab, so the ModItems, ModBlocks2 and ExtraBlocks
 * fields it names are read only then. The tenth tab also calls helpers that generate stacks from
 * registries and from the VariantType enum.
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

public class CreativeTabs {
    /**
     * Registry keys for the ten tabs, assigned in the static block from strings[0] as the
     * namespace and strings[13] to strings[22] as the paths. They are public and not final, so
     * other code can replace them, and registerTabs registers under whatever each field holds when
     * it runs. The key fixes the tab's identity in the CREATIVE_MODE_TAB registry, so two fields
     * holding equal keys would clash on registration.
     */
    public static ResourceKey<CreativeModeTab> tabKeyOne;
    public static ResourceKey<CreativeModeTab> tabKeyTwo;
    public static ResourceKey<CreativeModeTab> tabKeyThree;
    public static ResourceKey<CreativeModeTab> tabKeyFour;
    public static ResourceKey<CreativeModeTab> tabKeyFive;
    public static ResourceKey<CreativeModeTab> tabKeySix;
    public static ResourceKey<CreativeModeTab> tabKeySeven;
    public static ResourceKey<CreativeModeTab> tabKeyEight;
    public static ResourceKey<CreativeModeTab> tabKeyNine;
    public static ResourceKey<CreativeModeTab> tabKeyTen;

    /**
     * Orders painting holders by the variant's area, then by width when areas tie, both ascending.
     * For example, a 1-wide by 2-high variant (area 2, width 1) sorts before a 2-wide by 1-high
     * one (area 2, width 2), and both sort before a 1 by 3 variant (area 3). addPaintings relies
     * on it to lay out tagged paintings from smallest to largest. As a static field initializer it
     * runs before the static block, which does not depend on it.
     */
    private static final java.util.Comparator<Holder<PaintingVariant>> paintingOrder = Comparator.comparing(Holder::value, Comparator.comparingInt(PaintingVariant::area).thenComparing(PaintingVariant::width));

    /**
     * Builds a key in the CREATIVE_MODE_TAB registry with strings[0] as the namespace and the
     * given path. It reads the string table, so it must not run before initStringTable has
     * allocated and filled it, or it fails with a NullPointerException.
     * Identifier.fromNamespaceAndPath rejects namespaces or paths that contain characters an
     * identifier does not allow, so a bad table entry throws during class initialization.
     */
    private static ResourceKey<CreativeModeTab> createTabKey(String name){
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath(strings[0], name));
    }

    /**
     * Shared table filled once by fillStringTable. Index 0 is the tab namespace, 1 to 10 are the
     * translation keys for the tab titles, 11 and 12 are the tag keys written by addEntityItems,
     * and 13 to 22 are the tab key paths. It has no initializer, so the static block's assignment
     * is not overwritten later in class initialization.
     */
    private static String[] strings;
    static {
        // The table must be filled before any createTabKey call, because each key reads strings[0]
        // and one of strings[13] to strings[22]. Swapping these steps would dereference a null
        // array.
        initStringTable();
        tabKeyOne = createTabKey(strings[13]);
        tabKeyTwo = createTabKey(strings[14]);
        tabKeyThree = createTabKey(strings[15]);
        tabKeyFour = createTabKey(strings[16]);
        tabKeyFive = createTabKey(strings[17]);
        tabKeySix = createTabKey(strings[18]);
        tabKeySeven = createTabKey(strings[19]);
        tabKeyEight = createTabKey(strings[20]);
        tabKeyNine = createTabKey(strings[21]);
        tabKeyTen = createTabKey(strings[22]);
    }

    /**
     * Registers all ten tabs in the built-in creative tab registry and should be called once
     * during mod setup, while that registry still accepts new entries. A second call would try to
     * register the same keys again, which the registry rejects. Only the keys and titles are used
     * here. The icon suppliers and displayItems callbacks are stored and run later by the game, so
     * any item or block field they name only needs to be set by then.
     */
    public static void registerTabs() {
        // First tab, titled by translation key strings[1]. Its icon is tabOneItem2, and it lists
        // the numbered tabOne items from 1 to 28.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKeyOne, CreativeModeTab.builder(null, -1)
                .title(Component.translatable(strings[1]))
                .icon(() -> new ItemStack(ModItems.tabOneItem2))
                .displayItems((featureFlags, entries) -> {
                    // Display order in the tab follows the order of these accept calls. Each
                    // accept adds one stack with the default parent-and-search visibility. The
                    // game throws if one tab receives the same stack twice, so an item must appear
                    // only once per tab, although it may also appear in other tabs.
                    entries.accept(ModItems.tabOneItem1);
                    entries.accept(ModItems.tabOneItem2);
                    entries.accept(ModItems.tabOneItem3);
                    entries.accept(ModItems.tabOneItem4);
                    entries.accept(ModItems.tabOneItem5);
                    entries.accept(ModItems.tabOneItem6);
                    entries.accept(ModItems.tabOneItem7);
                    entries.accept(ModItems.tabOneItem8);
                    entries.accept(ModItems.tabOneItem9);
                    entries.accept(ModItems.tabOneItem10);
                    entries.accept(ModItems.tabOneItem11);
                    entries.accept(ModItems.tabOneItem12);
                    entries.accept(ModItems.tabOneItem13);
                    entries.accept(ModItems.tabOneItem14);
                    entries.accept(ModItems.tabOneItem15);
                    entries.accept(ModItems.tabOneItem16);
                    entries.accept(ModItems.tabOneItem17);
                    entries.accept(ModItems.tabOneItem18);
                    entries.accept(ModItems.tabOneItem19);
                    entries.accept(ModItems.tabOneItem20);
                    entries.accept(ModItems.tabOneItem21);
                    entries.accept(ModItems.tabOneItem22);
                    entries.accept(ModItems.tabOneItem23);
                    entries.accept(ModItems.tabOneItem24);
                    entries.accept(ModItems.tabOneItem25);
                    entries.accept(ModItems.tabOneItem26);
                    entries.accept(ModItems.tabOneItem27);
                    entries.accept(ModItems.tabOneItem28);
                })
                .build());
        // Second tab, titled by strings[2], with tabTwoItem2 as its icon. It mixes its own
        // numbered items with three items from the first tab.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKeyTwo, CreativeModeTab.builder(null, -1)
                .title(Component.translatable(strings[2]))
                .icon(() -> new ItemStack(ModItems.tabTwoItem2))
                .displayItems((featureFlags, entries) -> {
                    entries.accept(ModItems.tabTwoItem1);
                    entries.accept(ModItems.tabTwoItem2);
                    entries.accept(ModItems.tabTwoItem3);
                    entries.accept(ModItems.tabTwoItem4);
                    entries.accept(ModItems.tabTwoItem5);
                    entries.accept(ModItems.tabTwoItem6);
                    // tabOneItem3, tabOneItem7 and tabOneItem11 also appear in the first tab.
                    // Showing one item in several tabs is allowed, and here it places them between
                    // tabTwoItem6 and tabTwoItem7.
                    entries.accept(ModItems.tabOneItem3);
                    entries.accept(ModItems.tabOneItem7);
                    entries.accept(ModItems.tabOneItem11);
                    entries.accept(ModItems.tabTwoItem7);
                    entries.accept(ModItems.tabTwoItem8);
                    entries.accept(ModItems.tabTwoItem9);
                    entries.accept(ModItems.tabTwoItem10);
                    entries.accept(ModItems.tabTwoItem11);
                    entries.accept(ModItems.tabTwoItem12);
                    entries.accept(ModItems.tabTwoItem13);
                    entries.accept(ModItems.tabTwoItem14);
                    entries.accept(ModItems.tabTwoItem15);
                    entries.accept(ModItems.tabTwoItem16);
                    entries.accept(ModItems.tabTwoItem17);
                    entries.accept(ModItems.tabTwoItem18);
                })
                .build());
        // Third tab, titled by strings[3]. Its three entries start with its own icon item,
        // tabThreeItem1.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKeyThree, CreativeModeTab.builder(null, -1)
                .title(Component.translatable(strings[3]))
                .icon(() -> new ItemStack(ModItems.tabThreeItem1))
                .displayItems((featureFlags, entries) -> {
                    entries.accept(ModItems.tabThreeItem1);
                    entries.accept(ModItems.tabThreeItem2);
                    entries.accept(ModItems.tabThreeItem3);
                })
                .build());
        // Fourth tab, titled by strings[4], with tabFourItem1 as both the icon and the first
        // entry, followed by five more numbered items.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKeyFour, CreativeModeTab.builder(null, -1)
                .title(Component.translatable(strings[4]))
                .icon(() -> new ItemStack(ModItems.tabFourItem1))
                .displayItems((featureFlags, entries) -> {
                    entries.accept(ModItems.tabFourItem1);
                    entries.accept(ModItems.tabFourItem2);
                    entries.accept(ModItems.tabFourItem3);
                    entries.accept(ModItems.tabFourItem4);
                    entries.accept(ModItems.tabFourItem5);
                    entries.accept(ModItems.tabFourItem6);
                })
                .build());
        // Fifth tab, titled by strings[5]. Its icon is tabFiveItem5, the fifth of its eight
        // entries, not the first.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKeyFive, CreativeModeTab.builder(null, -1)
                .title(Component.translatable(strings[5]))
                .icon(() -> new ItemStack(ModItems.tabFiveItem5))
                .displayItems((featureFlags, entries) -> {
                    entries.accept(ModItems.tabFiveItem1);
                    entries.accept(ModItems.tabFiveItem2);
                    entries.accept(ModItems.tabFiveItem3);
                    entries.accept(ModItems.tabFiveItem4);
                    entries.accept(ModItems.tabFiveItem5);
                    entries.accept(ModItems.tabFiveItem6);
                    entries.accept(ModItems.tabFiveItem7);
                    entries.accept(ModItems.tabFiveItem8);
                })
                .build());
        // Sixth tab, titled by strings[6], holding only ModBlocks2 blocks, which accept turns into
        // their item form. The icon, lightBlueStoneBlockC, is also listed further down. Because
        // the icon is a supplier, a block without a registered item would only surface when the
        // tab asks for its icon.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKeySix, CreativeModeTab.builder(null, -1)
                .title(Component.translatable(strings[6]))
                .icon( () -> new ItemStack(ModBlocks2.lightBlueStoneBlockC))
                .displayItems((parameters, output) -> {
                    // Named blocks come in families, such as the warped stem set, the orange set
                    // and the purple set, each listed as a run before the numbered tabSix blocks.
                    // Inserting a block inside a run keeps related shapes next to each other in
                    // the tab grid.
                    output.accept(ModBlocks2.warpedStemStairs);
                    output.accept(ModBlocks2.warpedHyphaePillar);
                    output.accept(ModBlocks2.warpedStemPillar);
                    output.accept(ModBlocks2.warpedStemPillarB);
                    output.accept(ModBlocks2.warpedStemBlock);
                    output.accept(ModBlocks2.warpedStemStairsAlt);
                    output.accept(ModBlocks2.warpedStemSlab);
                    output.accept(ModBlocks2.warpedStemFence);
                    output.accept(ModBlocks2.warpedStemFenceGate);
                    output.accept(ModBlocks2.warpedStemTrapdoor);
                    output.accept(ModBlocks2.warpedStemHatch);
                    output.accept(ModBlocks2.warpedStemPressurePlate);
                    output.accept(ModBlocks2.warpedStemButton);
                    output.accept(ModBlocks2.terracottaRedPillar);
                    output.accept(ModBlocks2.terracottaRedPillarB);
                    output.accept(ModBlocks2.terracottaRedPillarC);
                    output.accept(ModBlocks2.terracottaRedPillarD);
                    output.accept(ModBlocks2.orangeStemBlock);
                    output.accept(ModBlocks2.orangeStairs);
                    output.accept(ModBlocks2.orangeSlab);
                    output.accept(ModBlocks2.orangeFence);
                    output.accept(ModBlocks2.orangeFenceGate);
                    output.accept(ModBlocks2.orangeTrapdoor);
                    output.accept(ModBlocks2.orangeHatch);
                    output.accept(ModBlocks2.orangePressurePlate);
                    output.accept(ModBlocks2.orangeButton);
                    output.accept(ModBlocks2.purplePillar);
                    output.accept(ModBlocks2.purplePillarB);
                    output.accept(ModBlocks2.purplePillarC);
                    output.accept(ModBlocks2.purplePillarD);
                    output.accept(ModBlocks2.purpleStemBlock);
                    output.accept(ModBlocks2.purpleStairs);
                    output.accept(ModBlocks2.purpleSlab);
                    output.accept(ModBlocks2.purpleFence);
                    output.accept(ModBlocks2.purpleFenceGate);
                    output.accept(ModBlocks2.purpleTrapdoor);
                    output.accept(ModBlocks2.purpleHatch);
                    output.accept(ModBlocks2.purplePressurePlate);
                    output.accept(ModBlocks2.purpleButton);
                    output.accept(ModBlocks2.tabSixBlock1);
                    output.accept(ModBlocks2.tabSixBlock2);
                    output.accept(ModBlocks2.tabSixBlock3);
                    output.accept(ModBlocks2.tabSixBlock4);
                    output.accept(ModBlocks2.tabSixBlock5);
                    output.accept(ModBlocks2.tabSixBlock6);
                    output.accept(ModBlocks2.tabSixBlock7);
                    output.accept(ModBlocks2.tabSixBlock8);
                    output.accept(ModBlocks2.tabSixBlock9);
                    output.accept(ModBlocks2.tabSixBlock10);
                    output.accept(ModBlocks2.tabSixBlock11);
                    output.accept(ModBlocks2.tabSixBlock12);
                    output.accept(ModBlocks2.tabSixBlock13);
                    output.accept(ModBlocks2.redPillar);
                    output.accept(ModBlocks2.podzolPillar);
                    output.accept(ModBlocks2.redPillarB);
                    output.accept(ModBlocks2.redPillarC);
                    output.accept(ModBlocks2.redStemBlock);
                    output.accept(ModBlocks2.oakStairs);
                    output.accept(ModBlocks2.oakSlab);
                    output.accept(ModBlocks2.oakFence);
                    output.accept(ModBlocks2.oakFenceGate);
                    output.accept(ModBlocks2.oakTrapdoor);
                    output.accept(ModBlocks2.oakHatch);
                    output.accept(ModBlocks2.oakPressurePlate);
                    output.accept(ModBlocks2.oakButton);
                    // The light blue stone variants follow in a hand-chosen order rather than by
                    // letter suffix, for example BlockG before BlockH and BlockF, so the suffixes
                    // do not predict their position.
                    output.accept(ModBlocks2.lightBlueStoneBricks);
                    output.accept(ModBlocks2.lightBlueStoneStairs);
                    output.accept(ModBlocks2.lightBlueStoneSlab);
                    output.accept(ModBlocks2.stonePressurePlate);
                    output.accept(ModBlocks2.stoneButton);
                    output.accept(ModBlocks2.lightBlueStoneBlockG);
                    output.accept(ModBlocks2.lightBlueStoneStairsE);
                    output.accept(ModBlocks2.lightBlueStoneSlabF);
                    output.accept(ModBlocks2.lightBlueStoneWallD);
                    output.accept(ModBlocks2.lightBlueStoneBlockH);
                    output.accept(ModBlocks2.lightBlueStoneStairsD);
                    output.accept(ModBlocks2.lightBlueStoneSlabE);
                    output.accept(ModBlocks2.lightBlueStoneWallC);
                    output.accept(ModBlocks2.lightBlueStoneBlockF);
                    output.accept(ModBlocks2.lightBlueStoneSlabD);
                    output.accept(ModBlocks2.lightBlueStoneBlockC);
                    output.accept(ModBlocks2.lightBlueStoneBlockD);
                    output.accept(ModBlocks2.lightBlueStoneStairsC);
                    output.accept(ModBlocks2.lightBlueStoneWallB);
                    output.accept(ModBlocks2.lightBlueStoneBlockE);
                    output.accept(ModBlocks2.lightBlueStoneBricksPlain);
                    output.accept(ModBlocks2.lightBlueStoneStairsB);
                    output.accept(ModBlocks2.lightBlueStoneSlabB);
                    output.accept(ModBlocks2.lightBlueStoneWall);
                    // Numbered blocks 14 to 49 close the tab. Blank lines only group them
                    // visually. Several of these, such as tabSixBlock15, tabSixBlock35 and
                    // tabSixBlock49, are listed again in the seventh tab.
                    output.accept(ModBlocks2.tabSixBlock14);
                    output.accept(ModBlocks2.tabSixBlock15);
                    output.accept(ModBlocks2.tabSixBlock16);
                    output.accept(ModBlocks2.tabSixBlock17);
                    output.accept(ModBlocks2.tabSixBlock18);
                    output.accept(ModBlocks2.tabSixBlock19);
                    output.accept(ModBlocks2.tabSixBlock20);
                    output.accept(ModBlocks2.tabSixBlock21);
                    output.accept(ModBlocks2.tabSixBlock22);
                    output.accept(ModBlocks2.tabSixBlock23);
                    output.accept(ModBlocks2.tabSixBlock24);
                    output.accept(ModBlocks2.tabSixBlock25);
                    output.accept(ModBlocks2.tabSixBlock26);
                    output.accept(ModBlocks2.tabSixBlock27);
                    output.accept(ModBlocks2.tabSixBlock28);
                    output.accept(ModBlocks2.tabSixBlock29);
                    output.accept(ModBlocks2.tabSixBlock30);
                    output.accept(ModBlocks2.tabSixBlock31);
                    output.accept(ModBlocks2.tabSixBlock32);
                    output.accept(ModBlocks2.tabSixBlock33);
                    output.accept(ModBlocks2.tabSixBlock34);

                    output.accept(ModBlocks2.tabSixBlock35);
                    output.accept(ModBlocks2.tabSixBlock36);
                    output.accept(ModBlocks2.tabSixBlock37);
                    output.accept(ModBlocks2.tabSixBlock38);
                    output.accept(ModBlocks2.tabSixBlock39);
                    output.accept(ModBlocks2.tabSixBlock40);
                    output.accept(ModBlocks2.tabSixBlock41);
                    output.accept(ModBlocks2.tabSixBlock42);
                    output.accept(ModBlocks2.tabSixBlock43);
                    output.accept(ModBlocks2.tabSixBlock44);
                    output.accept(ModBlocks2.tabSixBlock45);
                    output.accept(ModBlocks2.tabSixBlock46);

                    output.accept(ModBlocks2.tabSixBlock47);
                    output.accept(ModBlocks2.tabSixBlock48);

                    output.accept(ModBlocks2.tabSixBlock49);
                })
                .build());
        // Seventh tab, titled by strings[7], with tabSevenBlock1 as its icon and first entry. It
        // mixes its own blocks with ExtraBlocks entries and with blocks already shown in the sixth
        // tab.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKeySeven, CreativeModeTab.builder(null, -1)
                .title(Component.translatable(strings[7]))
                .icon( () -> new ItemStack(ModBlocks2.tabSevenBlock1))
                .displayItems((parameters, output) -> {
                    output.accept(ModBlocks2.tabSevenBlock1);
                    output.accept(ModBlocks2.tabSevenBlock2);
                    output.accept(ModBlocks2.tabSevenBlock3);
                    output.accept(ModBlocks2.tabSevenBlock4);
                    output.accept(ModBlocks2.tabSevenBlock5);
                    output.accept(ModBlocks2.tabSevenBlock6);
                    output.accept(ModBlocks2.tabSevenBlock7);
                    // Three ExtraBlocks entries sit between tabSevenBlock7 and tabSevenBlock8. A
                    // fourth one appears later, after tabSevenBlock42.
                    output.accept(ExtraBlocks.tabSevenExtraBlock1);
                    output.accept(ExtraBlocks.tabSevenExtraBlock2);
                    output.accept(ExtraBlocks.tabSevenExtraBlock3);
                    output.accept(ModBlocks2.tabSevenBlock8);
                    // tabSixBlock35, lightBlueStoneBricks and tabSixBlock15 below are also in the
                    // sixth tab. Repeating them here is legal because the duplicate check applies
                    // per tab.
                    output.accept(ModBlocks2.tabSixBlock35);
                    output.accept(ModBlocks2.tabSevenBlock9);
                    output.accept(ModBlocks2.tabSevenBlock10);
                    output.accept(ModBlocks2.lightBlueStoneBricks);
                    output.accept(ModBlocks2.tabSixBlock15);
                    output.accept(ModBlocks2.tabSevenBlock11);
                    output.accept(ModBlocks2.tabSevenBlock12);
                    output.accept(ModBlocks2.tabSevenBlock13);
                    output.accept(ModBlocks2.tabSevenBlock14);
                    output.accept(ModBlocks2.tabSevenBlock15);

                    output.accept(ModBlocks2.tabSevenBlock16);
                    output.accept(ModBlocks2.tabSixBlock49);
                    output.accept(ModBlocks2.tabSevenBlock17);

                    output.accept(ModBlocks2.tabSevenBlock18);
                    output.accept(ModBlocks2.tabSevenBlock19);
                    output.accept(ModBlocks2.tabSevenBlock20);
                    output.accept(ModBlocks2.tabSevenBlock21);
                    // One representative of each sixth-tab family (warped, terracotta, purple,
                    // tabSixBlock1, red) is repeated here between tabSevenBlock21 and
                    // tabSevenBlock22.
                    output.accept(ModBlocks2.warpedStemStairs);
                    output.accept(ModBlocks2.terracottaRedPillar);
                    output.accept(ModBlocks2.purplePillar);
                    output.accept(ModBlocks2.tabSixBlock1);
                    output.accept(ModBlocks2.redPillar);
                    output.accept(ModBlocks2.tabSevenBlock22);
                    output.accept(ModBlocks2.tabSevenBlock23);
                    output.accept(ModBlocks2.tabSevenBlock24);
                    output.accept(ModBlocks2.tabSevenBlock25);
                    output.accept(ModBlocks2.tabSevenBlock26);
                    output.accept(ModBlocks2.tabSevenBlock27);
                    output.accept(ModBlocks2.tabSevenBlock28);
                    output.accept(ModBlocks2.tabSevenBlock29);
                    output.accept(ModBlocks2.tabSevenBlock30);
                    output.accept(ModBlocks2.tabSevenBlock31);
                    output.accept(ModBlocks2.tabSevenBlock32);
                    output.accept(ModBlocks2.tabSevenBlock33);
                    output.accept(ModBlocks2.tabSevenBlock34);
                    output.accept(ModBlocks2.tabSevenBlock35);
                    output.accept(ModBlocks2.tabSevenBlock36);
                    output.accept(ModBlocks2.tabSevenBlock37);
                    output.accept(ModBlocks2.tabSevenBlock38);
                    output.accept(ModBlocks2.tabSevenBlock39);
                    output.accept(ModBlocks2.tabSevenBlock40);
                    output.accept(ModBlocks2.tabSevenBlock41);
                    output.accept(ModBlocks2.tabSevenBlock42);
                    output.accept(ExtraBlocks.tabSevenExtraBlock4);
                    output.accept(ModBlocks2.tabSevenBlock43);
                    output.accept(ModBlocks2.tabSevenBlock44);
                    output.accept(ModBlocks2.tabSevenBlock45);
                    output.accept(ModBlocks2.tabSevenBlock46);
                    output.accept(ModBlocks2.tabSevenBlock47);
                    output.accept(ModBlocks2.tabSevenBlock48);
                    output.accept(ModBlocks2.tabSevenBlock49);
                    output.accept(ModBlocks2.tabSevenBlock50);
                    output.accept(ModBlocks2.tabSevenBlock51);
                    output.accept(ModBlocks2.tabSevenBlock52);
                    output.accept(ModBlocks2.tabSevenBlock53);
                })
                .build());
        // Eighth tab, titled by strings[8]. Its icon is the item tabEightItem1, while its list
        // opens with 28 blocks, so the icon is not the first entry shown.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKeyEight, CreativeModeTab.builder(null, -1)
                .title(Component.translatable(strings[8]))
                .icon(() -> new ItemStack(ModItems.tabEightItem1))
                .displayItems((featureFlags, entries) -> {
                    // Blocks 1 to 28 come first, then items 1 to 10, then blocks 29 to 33, item 11
                    // and blocks 34 and 35. Changing this order changes the grid layout in the
                    // tab.
                    entries.accept(ModBlocks2.tabEightBlock1);
                    entries.accept(ModBlocks2.tabEightBlock2);
                    entries.accept(ModBlocks2.tabEightBlock3);
                    entries.accept(ModBlocks2.tabEightBlock4);
                    entries.accept(ModBlocks2.tabEightBlock5);
                    entries.accept(ModBlocks2.tabEightBlock6);
                    entries.accept(ModBlocks2.tabEightBlock7);
                    entries.accept(ModBlocks2.tabEightBlock8);
                    entries.accept(ModBlocks2.tabEightBlock9);
                    entries.accept(ModBlocks2.tabEightBlock10);

                    entries.accept(ModBlocks2.tabEightBlock11);
                    entries.accept(ModBlocks2.tabEightBlock12);

                    entries.accept(ModBlocks2.tabEightBlock13);
                    entries.accept(ModBlocks2.tabEightBlock14);
                    entries.accept(ModBlocks2.tabEightBlock15);
                    entries.accept(ModBlocks2.tabEightBlock16);
                    entries.accept(ModBlocks2.tabEightBlock17);
                    entries.accept(ModBlocks2.tabEightBlock18);
                    entries.accept(ModBlocks2.tabEightBlock19);
                    entries.accept(ModBlocks2.tabEightBlock20);
                    entries.accept(ModBlocks2.tabEightBlock21);
                    entries.accept(ModBlocks2.tabEightBlock22);
                    entries.accept(ModBlocks2.tabEightBlock23);
                    entries.accept(ModBlocks2.tabEightBlock24);
                    entries.accept(ModBlocks2.tabEightBlock25);
                    entries.accept(ModBlocks2.tabEightBlock26);
                    entries.accept(ModBlocks2.tabEightBlock27);
                    entries.accept(ModBlocks2.tabEightBlock28);

                    entries.accept(ModItems.tabEightItem1);
                    entries.accept(ModItems.tabEightItem2);
                    entries.accept(ModItems.tabEightItem3);
                    entries.accept(ModItems.tabEightItem4);
                    entries.accept(ModItems.tabEightItem5);
                    entries.accept(ModItems.tabEightItem6);
                    entries.accept(ModItems.tabEightItem7);
                    entries.accept(ModItems.tabEightItem8);
                    entries.accept(ModItems.tabEightItem9);

                    entries.accept(ModItems.tabEightItem10);

                    entries.accept(ModBlocks2.tabEightBlock29);
                    entries.accept(ModBlocks2.tabEightBlock30);
                    entries.accept(ModBlocks2.tabEightBlock31);
                    entries.accept(ModBlocks2.tabEightBlock32);
                    entries.accept(ModBlocks2.tabEightBlock33);
                    entries.accept(ModItems.tabEightItem11);

                    entries.accept(ModBlocks2.tabEightBlock34);
                    entries.accept(ModBlocks2.tabEightBlock35);
                })
                .build());
        // Ninth tab, titled by strings[9], with tabNineBlock4 as its icon. It lists blocks 1 to
        // 122 in numeric order and then items 1 to 36.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKeyNine, CreativeModeTab.builder(null, -1)
                .title(Component.translatable(strings[9]))
                .icon(() -> new ItemStack(ModBlocks2.tabNineBlock4))
                .displayItems((featureFlags, entries) -> {
                    // The blank lines between runs of numbered blocks only group the source. They
                    // do not add gaps in the tab, which packs the stacks in accept order.
                    entries.accept(ModBlocks2.tabNineBlock1);
                    entries.accept(ModBlocks2.tabNineBlock2);
                    entries.accept(ModBlocks2.tabNineBlock3);

                    entries.accept(ModBlocks2.tabNineBlock4);
                    entries.accept(ModBlocks2.tabNineBlock5);
                    entries.accept(ModBlocks2.tabNineBlock6);

                    entries.accept(ModBlocks2.tabNineBlock7);
                    entries.accept(ModBlocks2.tabNineBlock8);
                    entries.accept(ModBlocks2.tabNineBlock9);
                    entries.accept(ModBlocks2.tabNineBlock10);
                    entries.accept(ModBlocks2.tabNineBlock11);
                    entries.accept(ModBlocks2.tabNineBlock12);
                    entries.accept(ModBlocks2.tabNineBlock13);

                    entries.accept(ModBlocks2.tabNineBlock14);
                    entries.accept(ModBlocks2.tabNineBlock15);
                    entries.accept(ModBlocks2.tabNineBlock16);
                    entries.accept(ModBlocks2.tabNineBlock17);
                    entries.accept(ModBlocks2.tabNineBlock18);
                    entries.accept(ModBlocks2.tabNineBlock19);
                    entries.accept(ModBlocks2.tabNineBlock20);
                    entries.accept(ModBlocks2.tabNineBlock21);
                    entries.accept(ModBlocks2.tabNineBlock22);
                    entries.accept(ModBlocks2.tabNineBlock23);

                    entries.accept(ModBlocks2.tabNineBlock24);
                    entries.accept(ModBlocks2.tabNineBlock25);
                    entries.accept(ModBlocks2.tabNineBlock26);
                    entries.accept(ModBlocks2.tabNineBlock27);
                    entries.accept(ModBlocks2.tabNineBlock28);
                    entries.accept(ModBlocks2.tabNineBlock29);
                    entries.accept(ModBlocks2.tabNineBlock30);
                    entries.accept(ModBlocks2.tabNineBlock31);
                    entries.accept(ModBlocks2.tabNineBlock32);
                    entries.accept(ModBlocks2.tabNineBlock33);
                    entries.accept(ModBlocks2.tabNineBlock34);
                    entries.accept(ModBlocks2.tabNineBlock35);
                    entries.accept(ModBlocks2.tabNineBlock36);
                    entries.accept(ModBlocks2.tabNineBlock37);
                    entries.accept(ModBlocks2.tabNineBlock38);
                    entries.accept(ModBlocks2.tabNineBlock39);
                    entries.accept(ModBlocks2.tabNineBlock40);
                    entries.accept(ModBlocks2.tabNineBlock41);
                    entries.accept(ModBlocks2.tabNineBlock42);
                    entries.accept(ModBlocks2.tabNineBlock43);
                    entries.accept(ModBlocks2.tabNineBlock44);

                    entries.accept(ModBlocks2.tabNineBlock45);
                    entries.accept(ModBlocks2.tabNineBlock46);
                    entries.accept(ModBlocks2.tabNineBlock47);
                    entries.accept(ModBlocks2.tabNineBlock48);
                    entries.accept(ModBlocks2.tabNineBlock49);
                    entries.accept(ModBlocks2.tabNineBlock50);
                    entries.accept(ModBlocks2.tabNineBlock51);
                    entries.accept(ModBlocks2.tabNineBlock52);
                    entries.accept(ModBlocks2.tabNineBlock53);
                    entries.accept(ModBlocks2.tabNineBlock54);

                    entries.accept(ModBlocks2.tabNineBlock55);
                    entries.accept(ModBlocks2.tabNineBlock56);
                    entries.accept(ModBlocks2.tabNineBlock57);
                    entries.accept(ModBlocks2.tabNineBlock58);
                    entries.accept(ModBlocks2.tabNineBlock59);
                    entries.accept(ModBlocks2.tabNineBlock60);
                    entries.accept(ModBlocks2.tabNineBlock61);

                    entries.accept(ModBlocks2.tabNineBlock62);
                    entries.accept(ModBlocks2.tabNineBlock63);
                    entries.accept(ModBlocks2.tabNineBlock64);
                    entries.accept(ModBlocks2.tabNineBlock65);
                    entries.accept(ModBlocks2.tabNineBlock66);
                    entries.accept(ModBlocks2.tabNineBlock67);
                    entries.accept(ModBlocks2.tabNineBlock68);
                    entries.accept(ModBlocks2.tabNineBlock69);
                    entries.accept(ModBlocks2.tabNineBlock70);

                    entries.accept(ModBlocks2.tabNineBlock71);
                    entries.accept(ModBlocks2.tabNineBlock72);
                    entries.accept(ModBlocks2.tabNineBlock73);
                    entries.accept(ModBlocks2.tabNineBlock74);
                    entries.accept(ModBlocks2.tabNineBlock75);
                    entries.accept(ModBlocks2.tabNineBlock76);
                    entries.accept(ModBlocks2.tabNineBlock77);
                    entries.accept(ModBlocks2.tabNineBlock78);
                    entries.accept(ModBlocks2.tabNineBlock79);
                    entries.accept(ModBlocks2.tabNineBlock80);

                    entries.accept(ModBlocks2.tabNineBlock81);
                    entries.accept(ModBlocks2.tabNineBlock82);
                    entries.accept(ModBlocks2.tabNineBlock83);
                    entries.accept(ModBlocks2.tabNineBlock84);
                    entries.accept(ModBlocks2.tabNineBlock85);
                    entries.accept(ModBlocks2.tabNineBlock86);
                    entries.accept(ModBlocks2.tabNineBlock87);
                    entries.accept(ModBlocks2.tabNineBlock88);
                    entries.accept(ModBlocks2.tabNineBlock89);
                    entries.accept(ModBlocks2.tabNineBlock90);

                    entries.accept(ModBlocks2.tabNineBlock91);
                    entries.accept(ModBlocks2.tabNineBlock92);
                    entries.accept(ModBlocks2.tabNineBlock93);
                    entries.accept(ModBlocks2.tabNineBlock94);
                    entries.accept(ModBlocks2.tabNineBlock95);
                    entries.accept(ModBlocks2.tabNineBlock96);

                    entries.accept(ModBlocks2.tabNineBlock97);
                    entries.accept(ModBlocks2.tabNineBlock98);
                    entries.accept(ModBlocks2.tabNineBlock99);
                    entries.accept(ModBlocks2.tabNineBlock100);
                    entries.accept(ModBlocks2.tabNineBlock101);
                    entries.accept(ModBlocks2.tabNineBlock102);
                    entries.accept(ModBlocks2.tabNineBlock103);
                    entries.accept(ModBlocks2.tabNineBlock104);
                    entries.accept(ModBlocks2.tabNineBlock105);
                    entries.accept(ModBlocks2.tabNineBlock106);
                    entries.accept(ModBlocks2.tabNineBlock107);
                    entries.accept(ModBlocks2.tabNineBlock108);
                    entries.accept(ModBlocks2.tabNineBlock109);
                    entries.accept(ModBlocks2.tabNineBlock110);

                    entries.accept(ModBlocks2.tabNineBlock111);
                    entries.accept(ModBlocks2.tabNineBlock112);
                    entries.accept(ModBlocks2.tabNineBlock113);
                    entries.accept(ModBlocks2.tabNineBlock114);
                    entries.accept(ModBlocks2.tabNineBlock115);
                    entries.accept(ModBlocks2.tabNineBlock116);
                    entries.accept(ModBlocks2.tabNineBlock117);
                    entries.accept(ModBlocks2.tabNineBlock118);
                    entries.accept(ModBlocks2.tabNineBlock119);
                    entries.accept(ModBlocks2.tabNineBlock120);
                    entries.accept(ModBlocks2.tabNineBlock121);
                    entries.accept(ModBlocks2.tabNineBlock122);

                    // The 36 numbered items follow all the blocks, so they appear after the last
                    // block entry, tabNineBlock122.
                    entries.accept(ModItems.tabNineItem1);
                    entries.accept(ModItems.tabNineItem2);
                    entries.accept(ModItems.tabNineItem3);
                    entries.accept(ModItems.tabNineItem4);
                    entries.accept(ModItems.tabNineItem5);
                    entries.accept(ModItems.tabNineItem6);
                    entries.accept(ModItems.tabNineItem7);
                    entries.accept(ModItems.tabNineItem8);
                    entries.accept(ModItems.tabNineItem9);
                    entries.accept(ModItems.tabNineItem10);
                    entries.accept(ModItems.tabNineItem11);
                    entries.accept(ModItems.tabNineItem12);
                    entries.accept(ModItems.tabNineItem13);
                    entries.accept(ModItems.tabNineItem14);
                    entries.accept(ModItems.tabNineItem15);
                    entries.accept(ModItems.tabNineItem16);
                    entries.accept(ModItems.tabNineItem17);
                    entries.accept(ModItems.tabNineItem18);
                    entries.accept(ModItems.tabNineItem19);
                    entries.accept(ModItems.tabNineItem20);
                    entries.accept(ModItems.tabNineItem21);
                    entries.accept(ModItems.tabNineItem22);
                    entries.accept(ModItems.tabNineItem23);
                    entries.accept(ModItems.tabNineItem24);
                    entries.accept(ModItems.tabNineItem25);
                    entries.accept(ModItems.tabNineItem26);
                    entries.accept(ModItems.tabNineItem27);
                    entries.accept(ModItems.tabNineItem28);
                    entries.accept(ModItems.tabNineItem29);
                    entries.accept(ModItems.tabNineItem30);
                    entries.accept(ModItems.tabNineItem31);
                    entries.accept(ModItems.tabNineItem32);
                    entries.accept(ModItems.tabNineItem33);
                    entries.accept(ModItems.tabNineItem34);
                    entries.accept(ModItems.tabNineItem35);
                    entries.accept(ModItems.tabNineItem36);

                })
                .build());

        // Tenth tab, titled by strings[10], with tabTenBlock2 as its icon. Besides fixed items and
        // blocks, it adds stacks generated at display time: entity-tagged items, experience-valued
        // items, a vanilla item, map-driven dyes and glass, tagged paintings, one stack per
        // VariantType and spawn-egg items. Every generated stack uses parent-and-search
        // visibility, so it shows in the tab and in search.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKeyTen, CreativeModeTab.builder(null, -1)
                .title(Component.translatable(strings[10]))
                .icon( () -> new ItemStack(ModBlocks2.tabTenBlock2))
                .displayItems((parameters, output) -> {
                    // A block, seven items, then more blocks. Plain accept calls here add one
                    // default stack of each item with default components.
                    output.accept(ModBlocks2.tabTenBlock1);
                    output.accept(ModItems.tabTenItem1);
                    output.accept(ModItems.tabTenItem2);
                    output.accept(ModItems.tabTenItem3);
                    output.accept(ModItems.tabTenItem4);
                    output.accept(ModItems.tabTenItem5);
                    output.accept(ModItems.tabTenItem6);
                    output.accept(ModItems.tabTenItem7);

                    output.accept(ModBlocks2.tabTenBlock2);
                    output.accept(ModBlocks2.tabTenBlock3);
                    output.accept(ModBlocks2.tabTenBlock4);
                    output.accept(ModBlocks2.tabTenBlock5);
                    output.accept(ModBlocks2.tabTenBlock6);

                    output.accept(ModItems.tabTenItem8);
                    output.accept(ModItems.tabTenItem9);

                    output.accept(ModBlocks2.tabTenBlock7);
                    output.accept(ModBlocks2.tabTenBlock8);

                    output.accept(ModBlocks2.tabTenBlock9);
                    output.accept(ModBlocks2.tabTenBlock10);
                    output.accept(ModBlocks2.tabTenBlock11);
                    output.accept(ModBlocks2.tabTenBlock12);
                    output.accept(ModBlocks2.tabTenBlock13);

                    output.accept(ModItems.tabTenItem10);
                    output.accept(ModItems.tabTenItem11);

                    output.accept(ModItems.tabTenItem12);

                    output.accept(ModItems.tabTenItem13);

                    output.accept(ModItems.tabTenItem14);
                    output.accept(ModItems.tabTenItem15);
                    output.accept(ModItems.tabTenItem16);
                    output.accept(ModItems.tabTenItem17);
                    output.accept(ModItems.tabTenItem18);

                    output.accept(ModItems.tabTenItem19);
                    output.accept(ModItems.tabTenItem20);

                    output.accept(ModItems.tabTenItem21);
                    output.accept(ModItems.tabTenItem22);
                    output.accept(ModItems.tabTenItem23);
                    output.accept(ModItems.tabTenItem24);

                    output.accept(ModItems.tabTenItem25);
                    output.accept(ModItems.tabTenItem26);

                    output.accept(ModItems.tabTenItem27);
                    output.accept(ModItems.tabTenItem28);

                    output.accept(ModItems.tabTenItem29);
                    output.accept(ModItems.tabTenItem30);
                    output.accept(ModItems.tabTenItem31);
                    output.accept(ModBlocks2.tabTenBlock14);
                    output.accept(ModItems.tabTenItem32);

                    // Each call emits one stack of the given item per entity type that passes
                    // addEntityItems' category filter. The two items produce separate sets of
                    // stacks. They cannot collide with each other because the item differs, and
                    // within one item each stack carries a different entity id.
                    addEntityItems(output, BuiltInRegistries.ENTITY_TYPE, ModItems.tabTenItem33, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
                    addEntityItems(output, BuiltInRegistries.ENTITY_TYPE, ModItems.tabTenItem34, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);

                    // A vanilla item is placed in this tab as well. Its usual vanilla tab is
                    // unaffected, because the per-tab duplicate check never compares different
                    // tabs.
                    output.accept(Items.POISONOUS_POTATO);
                    output.accept(ModItems.tabTenItem35);
                    output.accept(ModItems.tabTenItem36);
                    output.accept(ModItems.tabTenItem37);
                    output.accept(ModItems.tabTenItem38);
                    output.accept(ModItems.tabTenItem39);
                    output.accept(ModItems.tabTenItem40);
                    output.accept(ModBlocks2.tabTenBlock15);
                    output.accept(ModBlocks2.tabTenBlock16);

                    output.accept(ModItems.tabTenItem41);
                    output.accept(ModItems.tabTenItem42);

                    output.accept(ModBlocks2.tabTenBlock17);

                    // Three stacks of the same item that differ only in the experienceAmount
                    // component. The duplicate check compares components, so they can coexist only
                    // while the three values are distinct. Giving two of them the same value would
                    // make the game throw when building the tab.
                    output.accept(createItemWithValue(ModItems.tabTenItem43, 10));
                    // The middle stack's value is a constant expression built from two long
                    // literals, cast to int.
                    output.accept(createItemWithValue(ModItems.tabTenItem43, (int)(0x7AD7B5CL^0x7AD7B6EL)));
                    output.accept(createItemWithValue(ModItems.tabTenItem43, 100));
                    output.accept(ModItems.tabTenItem44);

                    output.accept(ModItems.tabTenItem45);
                    output.accept(ModItems.tabTenItem46);
                    output.accept(ModItems.tabTenItem47);
                    output.accept(ModItems.tabTenItem48);
                    output.accept(ModItems.tabTenItem49);
                    output.accept(ModItems.tabTenItem50);
                    output.accept(ModItems.tabTenItem51);

                    output.accept(ModBlocks2.tabTenBlock18);
                    output.accept(ModBlocks2.tabTenBlock19);
                    output.accept(ModBlocks2.tabTenBlock20);
                    output.accept(ModBlocks2.tabTenBlock21);

                    output.accept(ModItems.tabTenItem52);
                    output.accept(ModItems.tabTenItem53);
                    output.accept(ModItems.tabTenItem54);
                    output.accept(ModItems.tabTenItem55);
                    output.accept(ModItems.tabTenItem56);
                    output.accept(ModItems.tabTenItem57);
                    output.accept(ModItems.tabTenItem58);
                    output.accept(ModBlocks2.tabTenBlock22);
                    output.accept(ModBlocks2.tabTenBlock23);
                    output.accept(ModBlocks2.tabTenBlock24);
                    output.accept(ModBlocks2.tabTenBlock25);
                    output.accept(ModItems.tabTenItem59);
                    output.accept(ModItems.tabTenItem60);

                    output.accept(ModBlocks2.tabTenBlock26);

                    output.accept(ModBlocks2.tabTenBlock27);

                    output.accept(ModBlocks2.tabTenBlock28);
                    output.accept(ModBlocks2.tabTenBlock29);
                    output.accept(ModBlocks2.tabTenBlock30);
                    output.accept(ModBlocks2.tabTenBlock31);
                    output.accept(ModBlocks2.tabTenBlock32);
                    output.accept(ModBlocks2.tabTenBlock33);
                    output.accept(ModBlocks2.tabTenBlock34);
                    output.accept(ModBlocks2.tabTenBlock35);
                    output.accept(ModBlocks2.tabTenBlock36);
                    output.accept(ModBlocks2.tabTenBlock37);
                    output.accept(ModBlocks2.tabTenBlock38);

                    output.accept(ModItems.tabTenItem61);
                    output.accept(ModItems.tabTenItem62);
                    output.accept(ModBlocks2.tabTenBlock39);
                    output.accept(ModItems.tabTenItem63);
                    output.accept(ModBlocks2.tabTenBlock40);
                    output.accept(ModBlocks2.tabTenBlock41);
                    output.accept(ModBlocks2.tabTenBlock42);
                    output.accept(ModBlocks2.tabTenBlock43);
                    output.accept(ModBlocks2.tabTenBlock44);

                    output.accept(ModBlocks2.tabTenBlock45);
                    output.accept(ModBlocks2.tabTenBlock46);
                    output.accept(ModBlocks2.tabTenBlock47);
                    output.accept(ModBlocks2.tabTenBlock48);
                    output.accept(ModBlocks2.tabTenBlock49);
                    output.accept(ModBlocks2.tabTenBlock50);
                    output.accept(ModBlocks2.tabTenBlock51);
                    output.accept(ModBlocks2.tabTenBlock52);
                    output.accept(ModBlocks2.tabTenBlock53);
                    output.accept(ModBlocks2.tabTenBlock54);
                    output.accept(ModBlocks2.tabTenBlock55);
                    output.accept(ModBlocks2.tabTenBlock56);
                    output.accept(ModBlocks2.tabTenBlock57);
                    output.accept(ModBlocks2.tabTenBlock58);
                    output.accept(ModBlocks2.tabTenBlock59);
                    output.accept(ModBlocks2.tabTenBlock60);
                    output.accept(ModBlocks2.tabTenBlock61);
                    output.accept(ModBlocks2.tabTenBlock62);
                    output.accept(ModBlocks2.tabTenBlock63);
                    output.accept(ModBlocks2.tabTenBlock64);
                    output.accept(ModBlocks2.tabTenBlock65);
                    output.accept(ModBlocks2.tabTenBlock66);
                    output.accept(ModBlocks2.tabTenBlock67);
                    output.accept(ModBlocks2.tabTenBlock68);
                    output.accept(ModBlocks2.tabTenBlock69);
                    output.accept(ModBlocks2.tabTenBlock70);
                    output.accept(ModBlocks2.tabTenBlock71);
                    output.accept(ModBlocks2.tabTenBlock72);
                    output.accept(ModBlocks2.tabTenBlock73);
                    output.accept(ModBlocks2.tabTenBlock74);
                    output.accept(ModBlocks2.tabTenBlock75);
                    output.accept(ModBlocks2.tabTenBlock76);
                    output.accept(ModBlocks2.tabTenBlock77);
                    output.accept(ModBlocks2.tabTenBlock78);
                    output.accept(ModBlocks2.tabTenBlock79);
                    output.accept(ModBlocks2.tabTenBlock80);
                    output.accept(ModBlocks2.tabTenBlock81);
                    output.accept(ModBlocks2.tabTenBlock82);
                    output.accept(ModBlocks2.tabTenBlock83);
                    output.accept(ModBlocks2.tabTenBlock84);
                    output.accept(ModBlocks2.tabTenBlock85);

                    output.accept(ModItems.tabTenItem64);
                    output.accept(ModItems.tabTenItem65);

                    output.accept(ModItems.tabTenItem66);
                    output.accept(ModItems.tabTenItem67);
                    output.accept(ModItems.tabTenItem68);
                    output.accept(ModItems.tabTenItem69);

                    // Adds every value of ModItems.dyeItems in the map's own iteration order, so
                    // their placement depends on the kind of map that field holds. An empty map
                    // adds nothing.
                    for (Item dye : ModItems.dyeItems.values())
                        output.accept(dye);

                    // Adds each glass block from ModBlocks2.glassBlocks in that map's iteration
                    // order, followed by tabTenBlock86.
                    for (Block glass:ModBlocks2.glassBlocks.values())
                        output.accept(glass);
                    output.accept(ModBlocks2.tabTenBlock86);

                    // Paintings are added only if the display parameters offer a painting variant
                    // registry lookup. When the lookup is absent, ifPresent skips this block and
                    // no paintings appear. The predicate keeps only variants in
                    // ExotelcraftTags.paintingVariantTag, so untagged variants never show here.
                    parameters.holders().lookup(Registries.PAINTING_VARIANT).ifPresent((paintings) -> {
                        addPaintings(output, parameters.holders(), paintings, (holder) -> {
                            return holder.is(ExotelcraftTags.paintingVariantTag);
                        }, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
                    });


                    output.accept(ModBlocks2.tabTenBlock87);
                    output.accept(ModBlocks2.tabTenBlock88);
                    output.accept(ModBlocks2.tabTenBlock89);

                    output.accept(ModItems.tabTenItem70);
                    output.accept(ModItems.tabTenItem71);
                    output.accept(ModItems.tabTenItem72);
                    output.accept(ModItems.tabTenItem73);
                    output.accept(ModItems.tabTenItem74);
                    output.accept(ModItems.tabTenItem75);
                    output.accept(ModItems.tabTenItem76);
                    output.accept(ModItems.tabTenItem77);
                    output.accept(ModItems.tabTenItem78);
                    output.accept(ModItems.tabTenItem79);

                    // Generated stacks, one variantItem per VariantType, then spawn-egg stacks for
                    // entity types, are inserted between tabTenItem79 and tabTenItem80.
                    addEnumItems(output, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
                    addSpawnEggs(output, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);

                    output.accept(ModItems.tabTenItem80);
                    output.accept(ModItems.tabTenItem81);
                    output.accept(ModItems.tabTenItem82);
                    output.accept(ModItems.tabTenItem83);
                    output.accept(ModItems.tabTenItem84);
                    output.accept(ModItems.tabTenItem85);
                    output.accept(ModItems.tabTenItem86);
                    output.accept(ModItems.tabTenItem87);
                    output.accept(ModItems.tabTenItem88);
                    output.accept(ModItems.tabTenItem89);
                    output.accept(ModItems.tabTenItem90);

                    // Eight items taken from ModItems.variantSet through its accessor methods.
                    // Each call returns what accept needs, and if two accessors returned the same
                    // item the tab would throw on the repeat.
                    output.accept(ModItems.variantSet.first());
                    output.accept(ModItems.variantSet.second());
                    output.accept(ModItems.variantSet.third());

                    output.accept(ModItems.variantSet.fourth());
                    output.accept(ModItems.variantSet.fifth());
                    output.accept(ModItems.variantSet.sixth());
                    output.accept(ModItems.variantSet.seventh());
                    output.accept(ModItems.variantSet.eighth());
                    output.accept(ModBlocks2.tabTenBlock90);

                })
                .build());
    }

    /**
     * Emits one stack of item per entity type kept by the filter, and each stack records that
     * type's id in custom data. The stream runs listElements, then the filter, then the map and
     * finally accept, so stacks keep the lookup's order. Each stack starts from
     * item.getDefaultInstance(), so any default components of the item are kept alongside the
     * added custom data.
     */
    private static void addEntityItems(CreativeModeTab.Output output, HolderLookup<EntityType<?>> lookup, Item item, CreativeModeTab.TabVisibility visibility) {
        lookup.listElements().filter((reference) -> {
            // The filter branches only on whether the entity type's category is MobCategory.MISC.
            // Each branch returns the result of a constant expression, so whether a type is kept
            // depends on those two constants.
            if(reference.value().getCategory() != MobCategory.MISC)
                return ((int)(0xC36729ACL^0xC36729AEL)&(int)(0xC84E6793L^0xC84E6791L))!=0;
            return ((int)(0x79EAAB46L^0x79EAAB46L)&(int)(0x819E3EB5L^0x819E3EB5L))!=0;
        }).map((reference) -> {
            // A fresh default instance per entity type keeps the stacks independent, so writing
            // custom data to one stack does not change the others.
            ItemStack stack = item.getDefaultInstance();
            // CustomData.update applies the lambda to the stack's existing custom data tag and
            // stores the result back on the stack. Entries already present in that tag are kept,
            // and the strings[12] entry is replaced if it exists.
            CustomData.update(DataComponents.CUSTOM_DATA, stack, (tag) -> {
                CompoundTag compoundtag = new CompoundTag();
                // Stores the entity type's full identifier as a namespace:path string under key
                // strings[11], nested inside a compound placed under strings[12]. Whatever reads
                // these stacks later must use the same two keys.
                compoundtag.putString(strings[11], reference.key().identifier().toString());
                tag.put(strings[12], compoundtag);
            });
            return stack;
        }).forEach((stack) -> {
            // Each stack is added with the caller's visibility. Because stacks differ by the
            // stored id, the per-tab duplicate check does not trip unless two entity types share
            // an identifier.
            output.accept(stack, visibility);
        });
    }

    /**
     * Returns a count-1 stack of item carrying an experienceAmount component with the given value.
     * The tenth tab uses it to list one item at several values. The component value is part of
     * stack identity for the duplicate check, so calls with equal item and value must not be added
     * to the same tab.
     */
    private static ItemStack createItemWithValue(Item item, int value){
        ItemStack stack = new ItemStack(item);
        stack.set(ModDataComponents.experienceAmount, new ExperienceAmountComponent(value));
        return stack;
    }

    /**
     * Adds one painting stack for each variant in the lookup that passes filter, in paintingOrder
     * order, with the given visibility. Each stack is the vanilla painting item whose
     * PAINTING_VARIANT component is set to the variant holder. Distinct holders give distinct
     * stacks, so the duplicate check does not trip. If no variant passes the filter, nothing is
     * added.
     */
    private static void addPaintings(CreativeModeTab.Output output, HolderLookup.Provider lookup, HolderLookup.RegistryLookup<PaintingVariant> paintings, Predicate<Holder<PaintingVariant>> filter, CreativeModeTab.TabVisibility visibility) {
        lookup.createSerializationContext(NbtOps.INSTANCE);
        // Filtering happens before sorting, so only tagged variants are ordered. For example,
        // tagged variants of area 4, 1 and 2 are emitted as 1, 2 and 4.
        paintings.listElements().filter(filter).sorted(paintingOrder).forEach((variant) -> {
            ItemStack stack = new ItemStack(Items.PAINTING);
            stack.set(DataComponents.PAINTING_VARIANT, variant);
            output.accept(stack, visibility);
        });
    }

    /**
     * Adds one variantItem stack per entry of the VariantType array, each with its variantType
     * component set to that constant, in declaration order. Stacks are collected first into a set
     * keyed by item and components, and the whole set is added at once. An enum with no constants
     * adds nothing.
     */
    private static void addEnumItems(CreativeModeTab.Output output, CreativeModeTab.TabVisibility visibility) {
        VariantType[] alltypes = VariantType.values();
        // This linked set treats stacks with the same item and components as equal and keeps
        // insertion order. Any equal stacks collapse into one before reaching acceptAll, so the
        // tab's duplicate check does not throw.
        Set<ItemStack> itemStacks = ItemStackLinkedSet.createTypeAndComponentsSet();
        // Loop bound is the array length, and the starting index is a constant expression.
        // values() returns a new array on each call, so the array can be indexed without affecting
        // the enum.
        for(int i = (int)(0xC8993831L^0xC8993831L); i < alltypes.length; ++i) {
            var stack = new ItemStack(ModItems.variantItem);
            var type = alltypes[i];
            // The component is the only thing that varies between stacks, so the set can keep one
            // stack per distinct component value.
            stack.set(ModDataComponents.variantType, type);
            itemStacks.add(stack);
        }
        // acceptAll adds the set's stacks in the set's iteration order, each with the given
        // visibility.
        output.acceptAll(itemStacks, visibility);
    }

    /**
     * Emits one spawnEggItem stack per entity type in the built-in registry whose category is not
     * MobCategory.MISC, in registry listing order. The containerData component carries the type's
     * built-in holder and a flag, so stacks for different types differ and pass the per-tab
     * duplicate check.
     */
    private static void addSpawnEggs(CreativeModeTab.Output output, CreativeModeTab.TabVisibility visibility) {
        BuiltInRegistries.ENTITY_TYPE.listElements().filter((reference) -> {
            if (reference.value().getCategory() != MobCategory.MISC)
                return (int)(0xB99A7CE4L^0x51297188L)!=0;
            // Entity types in the MISC category are always excluded, so no spawn-egg stack is made
            // for them.
            return false;
        }).map((reference) -> {
            ItemStack stack = new ItemStack(ModItems.spawnEggItem);
            // builtInRegistryHolder ties the component to the entity type's built-in registry
            // entry. The boolean passed to ItemContainerData is a constant expression.
            stack.set(ModDataComponents.containerData, new ItemContainerData(reference.value().builtInRegistryHolder(), (int)(0x21EBBB60L^0x21EBBB60L)!=0));
            return stack;
        }).forEach((stack) -> {
            output.accept(stack, visibility);
        });
    }

    /**
     * Transforms the given characters in place and returns a new String built from the result.
     * Each character is XORed with a mask computed from the rolling key, the low 32 bits of salt
     * and the complement of its index. The mask sequence depends only on key, salt and position,
     * not on the characters, so running the same call twice restores the input. The char array
     * passed in is overwritten.
     */
    private static String decodeString(final char[] input, long salt, int key) {
        int keyIncrement = key;
        for (int i = (int)(0x8DC579C0L^0x8DC579C0L); i < input.length; i++) {
            // ~i equals -i-1, so at index 0 the mask is the complement of key XOR the low 32 bits
            // of salt. The compound XOR assignment casts back to char, keeping only the low 16
            // bits of the mask.
            input[i] ^= (keyIncrement ^ (int)salt) ^ (~i);
            // After each character the key rotates left by 3 bits and is XORed with i times
            // 1850440538 in int arithmetic, where overflow wraps. At i = 0 the product is 0, so
            // the second character's key is only the rotated first key.
            keyIncrement = Integer.rotateLeft(keyIncrement, 3) ^ (i * 1850440538);
            // XORing salt with the index changes only its low bits. At i = 0 it stays the same,
            // and at i = 1 its lowest bit flips before the third character's mask is formed.
            salt ^= i;
        }

        // The String is built from the transformed array, so later changes to that array cannot
        // reach the returned value.
        return new String(input);
    }

    /**
     * Allocates the table with exactly 23 slots, indices 0 to 22, the highest index that
     * createTabKey and the tab titles use, then fills every slot. Adding a new string means
     * enlarging this size and adding a matching assignment in fillStringTable.
     */
    private static void initStringTable() {
        strings = new String[23];
        fillStringTable();
    }

    /**
     * Fills every table slot from 0 to 22 with one decodeString call each. Each call has its own
     * salt, written as the XOR of two long literals and folded to a single constant at compile
     * time, and its own int key. Because each call gets a fresh array from toCharArray, the
     * in-place transform never touches a shared buffer.
     */
    private static void fillStringTable() {
        strings[0] = decodeString("".toCharArray(), 0xABDAD99D2DD4F4A9L^0xD257A72A45663C2BL, 561546962);
        strings[1] = decodeString("".toCharArray(), 0xBC5A04F6A337EB9FL^0x90C2DFEA344FCB70L, 1246686983);
        strings[2] = decodeString("".toCharArray(), 0xC392548FE8F6E3E3L^0x72D181D808B314F6L, 328055049);
        strings[3] = decodeString("".toCharArray(), 0x2F3F48D4347340A5L^0x1C1EE5E36573A015L, 30704752);
        strings[4] = decodeString("".toCharArray(), 0x8E0DE2D32080A1E1L^0x6AAFE07F7C2FC501L, 359697122);
        strings[5] = decodeString("".toCharArray(), 0x19DCDF89CE654D10L^0x701A02083B3473FCL, -500717674);
        strings[6] = decodeString("".toCharArray(), 0xC304B0EEE04330CFL^0xF7927F3169D2E2D8L, 1640006151);
        strings[7] = decodeString("".toCharArray(), 0x13A03355E393EDEDL^0x708271D2A9B87AC1L, -1567757592);
        strings[8] = decodeString("".toCharArray(), 0xEE6C092BC9EC8CB5L^0xD58A1EC1276F216CL, -818739558);
        strings[9] = decodeString("".toCharArray(), 0xC7A9309257FE6E22L^0xCB928B0D3E6C7107L, 675605275);
        strings[10] = decodeString("".toCharArray(), 0xD4DDFE3BD4D55CC0L^0x67388B918DDCCFBEL, 801212852);
        strings[11] = decodeString("".toCharArray(), 0x7AEFB25543B49303L^0x40D5B7ED525D052FL, -1946113511);
        strings[12] = decodeString("".toCharArray(), 0x982335C09EDD5E17L^0x8BF0058CEFF79724L, -1120640814);
        strings[13] = decodeString("".toCharArray(), 0x2AEE37F0DB9053A2L^0x752BAFA830C2A44BL, -281524440);
        strings[14] = decodeString("".toCharArray(), 0x3C3B79E7B8B9B05AL^0xB8BE7017870F2393L, 1260711633);
        strings[15] = decodeString("".toCharArray(), 0x67A37E1B7B332DA5L^0x46EEB0F9B5D20BEEL, -728038450);
        strings[16] = decodeString("".toCharArray(), 0xDF0EB9D5CB1538DL^0xA0123F179BDB2044L, 710297439);
        strings[17] = decodeString("".toCharArray(), 0x179CCE2970911E6FL^0x9C3C2C317DBBA0D4L, -2115230666);
        strings[18] = decodeString("".toCharArray(), 0x7F035A825766B4E3L^0x1379AB8D7BF02B28L, 716097558);
        strings[19] = decodeString("".toCharArray(), 0xB374DEDBABFB40BCL^0xEB3FAB3AA6FCCE2FL, 394398507);
        strings[20] = decodeString("".toCharArray(), 0x137F7CCC1A428F10L^0x82C26005689DDF17L, -953238891);
        strings[21] = decodeString("".toCharArray(), 0xF6121CD380734DF4L^0x912EA398943F1725L, 15484122);
        strings[22] = decodeString("".toCharArray(), 0x6D52922AB4E167B1L^0x2E18A3232F6FC89DL, 610927957);
    }
}
