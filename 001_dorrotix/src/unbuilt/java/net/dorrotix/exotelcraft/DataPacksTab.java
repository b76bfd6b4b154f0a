/*
 * Create-world tab that offers a toggle for each available pack whose source is FEATURE. The
 * constructor records whether each such pack is currently selected, in an insertion-ordered map.
 * It then builds the rows: a title banner first, then one toggle per pack. Flipping a toggle
 * updates the map, and applySelection rewrites the repository's selection and asks the screen to
 * apply it. restoreSelection is the callback passed for that step, and it resets the map from a
 * returned configuration.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.Object2BooleanLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.level.WorldDataConfiguration;

public class DataPacksTab extends BaseTab {
    private static String[] s;
    static {
        initStringTable();
    }
    /**
     * Built from s[1] during static initialization, which is why the static block above must run
     * first.
     */
    private static final Component title = Component.translatable(s[1]);
    private final PackRepository packRepository;
    /**
     * The linked map keeps packs in repository order, which sets both the row order and the append
     * order in applySelection.
     */
    private final Object2BooleanMap<Pack> packStates = new Object2BooleanLinkedOpenHashMap();
    private final CreateWorldScreen createWorldScreen;
    private final WorldCreationUiState uiState;

    public DataPacksTab(Minecraft minecraft, CreateWorldScreen screen, WorldCreationUiState state, PackRepository packRepository) {
        super();
        this.createWorldScreen = screen;
        this.uiState = state;
        this.packRepository = packRepository;

        for (Pack pack : packRepository.getAvailablePacks()) {
            // Only FEATURE packs get a toggle, and each starts on exactly when the repository
            // already has it selected.
            if (pack.getPackSource() == PackSource.FEATURE) {
                this.packStates.put(pack, packRepository.getSelectedPacks().contains(pack));
            }
        }

        // Rows are added once here, so initTab below has nothing left to build.
        this.addPackButtons();
    }

    @Override
    public void initTab() {
    }

    private void addPackButtons() {
        this.layout.addRow()
            .addWidget(
                new TitleBannerWidget(0, title, Component.translatable(s[0]).withStyle(ChatFormatting.RED)),
                12.0F,
                12.0F
            );
        this.packStates.forEach((pack, flag) -> {
            // Each toggle captures its own pack. Its callback stores the new state and then
            // reapplies the whole selection, not just the changed pack.
            LabeledToggleWidget labeledtogglewidget = new LabeledToggleWidget(0, getPackTitle(pack), pack.getDescription(), flag, selected -> {
                this.packStates.put((Pack)pack, selected);
                this.applySelection(this.uiState.getSettings().dataConfiguration());
            });
            this.layout.addRow().addWidget(labeledtogglewidget, 12.0F, 12.0F);
        });
    }

    private static Component getPackTitle(Pack pack) {
        // A pack with id abc gives the key dataPack.abc.name. If the language has no entry for
        // that key, the pack's own title is used.
        String s = "dataPack." + pack.getId() + ".name";
        return (Component)(Language.getInstance().has(s) ? Component.translatable(s) : pack.getTitle());
    }

    private void applySelection(WorldDataConfiguration dataConfiguration) {
        // Starts from a copy of the current selection, removes every toggled pack whatever its
        // state, and collects the enabled ones in map order.
        List<Pack> list = new ArrayList<>(this.packRepository.getSelectedPacks());
        List<Pack> list1 = new ArrayList<>();
        this.packStates.forEach((pack, flag) -> {
            list.remove(pack);
            if (flag) {
                list1.add(pack);
            }
        });
        // Enabled packs are appended in reverse map order. With selection [vanilla] and map order
        // A then B, both on, the result is [vanilla, B, A]. If only B is on, it is [vanilla, B].
        list.addAll(Lists.reverse(list1));
        this.packRepository.setSelected(list.stream().map(Pack::getId).toList());
        // The screen receives restoreSelection as its callback.
        this.createWorldScreen.tryApplyNewDataPacks(this.packRepository, false, this::restoreSelection);
    }

    // Takes the configuration handed back when the new packs fail to load, and applies it again,
    // which returns to the create-world screen.
    private void restoreSelection(WorldDataConfiguration config) {
        // The repository and the toggle states are both reset to the returned configuration's
        // enabled ids. Packs missing from that list become off.
        List<String> enabled = config.dataPacks().getEnabled();
        this.packRepository.setSelected(enabled);
        for (Pack pack : this.packStates.keySet()) {
            this.packStates.put(pack, enabled.contains(pack.getId()));
        }
        // Hands itself back as the callback again, so a further returned configuration is handled
        // the same way.
        this.createWorldScreen.tryApplyNewDataPacks(this.packRepository, false, this::restoreSelection);
    }

    @Override
    public Component getTitle() {
        return title;
    }

    // Decodes an encrypted string constant in place.
    private static String decodeString(
        char[] v, long key, int seed
    ) {
        int x = seed, idx = 0;
        while (idx < v.length) {
            // Same per-character scheme as the recipe class's decoder: the low 16 bits of x ^ key
            // ^ ~idx are XORed into each char.
            v[idx] ^= (char)(x ^ key ^ ~idx);
            x = ((x << 3) | (x >>> (32 - 3))) ^ (idx * 0x6E4B7B5A);
            key ^= idx;
            ++idx;
        }
        return new String(v);
    }
    private static void initStringTableEntries() {
        // s[0] is the translation key for the banner's red subtitle, and s[1] is the key for the
        // tab title.
        s[0] = decodeString("".toCharArray(), 0x5aa9e753466c4583L ^ 0xada54c59917d8698L, 613958758);
        s[1] = decodeString("".toCharArray(), 0xdcb567ac55d34471L ^ 0x80aa785e8fff38bcL, -2018561891);
    }
    private static void initStringTable() {
        // Two slots, covering the indices 0 and 1 that the class reads.
        s = new String[2];
        initStringTableEntries();
    }
}
