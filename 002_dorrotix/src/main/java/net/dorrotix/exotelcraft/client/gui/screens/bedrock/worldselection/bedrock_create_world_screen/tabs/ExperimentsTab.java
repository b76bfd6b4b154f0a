/*
 * Lets the user toggle experimental feature packs while creating a world. The constructor collects
 * every available pack whose source is FEATURE into an insertion-ordered map of pack to enabled
 * flag, seeded from the repository's current selection, and adds one switch per entry. Flipping a
 * switch updates the map and calls onDone, which rebuilds the repository's selection and asks the
 * create-world screen to apply it. restoreSelection is handed over as the callback and rewrites
 * both the repository and the map from a given configuration, so the map is the state every switch
 * reads.
 */
package net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.Object2BooleanLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanMap;

import java.util.ArrayList;
import java.util.List;

import net.dorrotix.exotelcraft.WrappedTextWidget;
import net.dorrotix.exotelcraft.GridScreenLayout;
import net.dorrotix.exotelcraft.SwitchPanel;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutSettings;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.level.WorldDataConfiguration;

public class ExperimentsTab extends GridScreenLayout {
    private static final Component TITLE = Component.translatable("selectWorld.experiments");
    private final CreateWorldScreen createWorldScreen;
    private final PackRepository packRepository;
    /**
     * The linked map keeps the switches in the repository's pack order and gives onDone a stable
     * order to reverse.
     */
    private final Object2BooleanMap<Pack> packs = new Object2BooleanLinkedOpenHashMap<>();
    private final WorldCreationUiState worldCreationUiState;

    public ExperimentsTab(Minecraft minecraft, CreateWorldScreen createWorldScreen, WorldCreationUiState worldCreationUiState, Font font, int tabX, int tabY, PackRepository packRepository) {
        super(TITLE, null);
        this.packRepository = packRepository;
        this.createWorldScreen = createWorldScreen;
        this.worldCreationUiState = worldCreationUiState;

        // Only FEATURE packs get switches; a pack that is already selected starts switched on.
        for (Pack pack : packRepository.getAvailablePacks()) {
            if (pack.getPackSource() == PackSource.FEATURE) {
                this.packs.put(pack, packRepository.getSelectedPacks().contains(pack));
            }
        }

        GridLayout.RowHelper rowHelper = this.layout.rowSpacing(2).createRowHelper(1);
        LayoutSettings layoutsettings = rowHelper.newCellSettings().paddingLeft(tabX).paddingTop(tabY);
        rowHelper.addChild(
                new WrappedTextWidget(Component.translatable("selectWorld.experiments.info").withStyle(ChatFormatting.RED), font).setMaxWidth(250),
                2,
                rowHelper.newCellSettings().paddingLeft(tabX).paddingTop(20)
        );

        SwitchPanel.Builder switchGridBuilder = SwitchPanel.builder(250)
                .withInfoUnderneath(2, false)
                .withRowSpacing(4);

        // Each switch reads its flag from the map at call time rather than the captured selected
        // value, so flags rewritten by restoreSelection are what it reports.
        this.packs
                .forEach(
                        (pack, selected) -> switchGridBuilder.addSwitch(
                                        getHumanReadableTitle(pack), () -> this.packs.getBoolean(pack), enabled -> {
                                            // Every toggle is applied straight away instead of
                                            // waiting for a done button.
                                            this.packs.put(pack, enabled.booleanValue());
                                            this.onDone(worldCreationUiState.getSettings().dataConfiguration());
                                        })
                                .withTooltip(pack.getDescription())
                );
        switchGridBuilder.build(widget -> rowHelper.addChild(widget, 2, layoutsettings));
    }

    /**
     * Builds the key dataPack.<id>.name, so id foo gives dataPack.foo.name, and falls back to the
     * pack's own title when the language has no such key.
     */
    private static Component getHumanReadableTitle(Pack pack) {
        String s = "dataPack." + pack.getId() + ".name";
        return I18n.exists(s) ? Component.translatable(s) : pack.getTitle();
    }

    private void onDone(WorldDataConfiguration worldDataConfiguration) {
        // Every feature pack is removed from a copy of the current selection, then the enabled
        // ones are appended in reverse map order. Example: selection [v, A, B] with map {A=true,
        // B=false, C=true} leaves [v], collects [A, C] and ends as [v, C, A].
        List<Pack> list = new ArrayList<>(this.packRepository.getSelectedPacks());
        List<Pack> list1 = new ArrayList<>();
        this.packs.forEach((pack, enabled) -> {
            list.remove(pack);
            if (enabled) {
                list1.add(pack);
            }
        });
        list.addAll(Lists.reverse(list1));
        // The repository is selected by id, so the pack list is mapped to ids first.
        this.packRepository.setSelected(list.stream().map(Pack::getId).toList());
        // The screen receives the updated repository, with restoreSelection as the callback it is
        // given.
        this.createWorldScreen.tryApplyNewDataPacks(this.packRepository, false, this::restoreSelection);
    }

    private void restoreSelection(WorldDataConfiguration worldDataConfiguration) {
        // The configuration handed back when the new packs fail to load is selected and applied
        // again, which returns to the create-world screen.
        List<String> enabled = worldDataConfiguration.dataPacks().getEnabled();
        // Map flags are recomputed from the enabled id list, so packs missing from it are switched
        // off and the switches match the restored selection.
        this.packRepository.setSelected(enabled);
        for (Pack pack : this.packs.keySet()) {
            this.packs.put(pack, enabled.contains(pack.getId()));
        }
        // The same repository goes back to the screen, with restoreSelection passed again as the
        // callback.
        this.createWorldScreen.tryApplyNewDataPacks(this.packRepository, false, this::restoreSelection);
    }
}
