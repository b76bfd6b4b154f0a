/*
 * Assigns every registered creative tab a page number and, for tabs outside page 0, a grid slot,
 * and reports how many pages exist. layoutTabs rebuilds the shared tabOrder map and pageCount and
 * writes row and column directly into each laid-out tab, so it must run after the tab registry is
 * filled and before getPage or getPageCount are read. Tabs whose registry namespace equals
 * stringTable[0] get page 0, and the rest fill pages from 1 on. Before the first layout,
 * getPageCount returns 1 and getPage returns 0 for every tab.
 */
package net.dorrotix.exotelcraft;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;

public class CreativeTabLayout {
    /**
     * Weak keys let the map hold tabs without keeping them alive; a tab with no entry reads as
     * page 0 through getPage.
     */
    private static final Map<CreativeModeTab, Integer> tabOrder = new WeakHashMap<>();
    private static final int TABS_PER_PAGE = 14;
    /**
     * The OR minus AND of two constants that differ only in the last bit evaluates to 1, the same
     * count the empty case sets.
     */
    private static int pageCount = (0x6582d04a | 0x6582d04b)-(0x6582d04a & 0x6582d04b);

    // Tabs of the stored namespace stay on page 0; all others are sorted by id and spread
    // over pages of TABS_PER_PAGE, seven per row.
    public static void layoutTabs() {
        // Clearing first drops entries from an earlier layout, so a rerun cannot leave tabs on
        // stale pages.
        tabOrder.clear();

        BuiltInRegistries.CREATIVE_MODE_TAB.stream()
                .forEach(tab -> {
                    if (stringTable[0].equals(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab).getNamespace()))
                    {
                        tabOrder.put(tab, 0);
                    }
                });

        List<CreativeModeTab> allTabs = BuiltInRegistries.CREATIVE_MODE_TAB.stream()
                .filter(tab -> {
                                            if (stringTable[0].equals(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab).getNamespace()))
                                                return false;
                                            else return true;
                })

                .sorted(Comparator.comparing(tab -> BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab).toString()))
                .toList();

        if (allTabs.isEmpty()) {
            pageCount = 1;
            return;
        }

        for (int i = 0; i < allTabs.size(); i++) {
            CreativeModeTab tab = allTabs.get(i);
            // Pages start at 1 because page 0 holds the namespace tabs; for example, i = 15 gives
            // page 2, slot 1, row TOP and column 1.
            int page = i / TABS_PER_PAGE + 1;
            tabOrder.put(tab, page);

            int slotInPage = i % TABS_PER_PAGE;
            // Slots 0 to 6 go on the top row and 7 to 13 on the bottom; slot 9 lands at BOTTOM,
            // column 2.
            CreativeModeTab.Row row = slotInPage < 7 ? CreativeModeTab.Row.TOP : CreativeModeTab.Row.BOTTOM;
            int column = slotInPage % 7;
            tab.row = row;
            tab.column = column;
        }
        // This is ceiling division plus one for page 0; with 15 tabs, (15 + 13) / 14 = 2, plus 1
        // gives 3 pages.
        pageCount = (allTabs.size() + TABS_PER_PAGE - 1) / TABS_PER_PAGE + 1;
    }

    public static int getPage(CreativeModeTab tab) {
        // The default expression is a value combined with itself, which evaluates to 0.
        return tabOrder.getOrDefault(tab, (0x5097bb7f | 0x5097bb7f)-(0x5097bb7f & 0x5097bb7f));
    }

    public static int getPageCount() {
        return pageCount;
    }
    static {
        // The field at the bottom has no initializer, so the array set here is not overwritten
        // when that declaration is reached.
        initStrings();
    }
    /**
     * XORs each char in place with a mask built from the rolling key, the low 32 bits of k11 and
     * ~i, then rotates the key left 3 and mixes in i, so each position gets a different mask.
     */
    private static String decodeString(char[] c, long k11, int k2) {
        int key = k2;
        for(int i = 0; i < c.length; ++i) {
            c[i] ^= key ^ (int)k11 ^ ~i;
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            k11 ^= (long)i;
        }
        return new String(c);
    }
    private static String[] stringTable;
    private static void fillStrings() {
        // The index expression ANDs 0 with a constant and with its complement, so it is 0.
        stringTable[(int)(0 & 0x4c8d42b45d801111L | 0 & ~0x4c8d42b45d801111L)] = decodeString("".toCharArray(), 0xaa9eef404d47c9b7L ^ 0x3628e34e45e80becL, -1114670419);
    }
    private static void initStrings() {
        stringTable = new String[1];
        fillStrings();
    }
}
