/*
 * Builds a world-creation tab as a grid of widgets that all read from and write to one shared
 * WorldCreationUiState. The widgets are a world-type cycling button, a customize button, a label,
 * a seed field and a panel of switches. Each widget writes its edits straight into the state.
 * Listeners registered on the state push later changes back into the widgets, so the state stays
 * the single source of truth. The static initializer fills the strings array before any Component
 * constant is built from it.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutSettings;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.PresetEditor;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class MoreWorldOptionsTab extends GridScreenLayout {
   /**
    * Holds translation keys filled by initStrings; every Component constant and several
    * constructor calls index into it, so each slot must be set before it is read.
    */
   private static String[] strings = new String[9];
   private final CreateWorldScreen worldScreen;
   private final WorldCreationUiState uiState;
   private final TextField seedBox;
   private final CustomButton customizeButton;
   private static final Component structuresTooltip;
   /**
    * Used both as the seed field's placeholder and as the suffix of that field's narration, so the
    * spoken text matches the greyed text shown.
    */
   static final Component dimmedSuffix;
   private static final Component amplifiedTooltip;
   private static final int contentWidth = 310;
   private static final Component generateStructuresLabel;
   private static final Component bonusChestLabel;
   private static final Component worldTypeTitle;
   private static final Component worldTypeLabel;

/**
 * Does nothing when the selected world type has no preset editor. Otherwise it replaces the
 * current screen with the editor's screen, built from worldScreen and the state's current
 * settings.
 */
private void openPresetEditor() {
      PresetEditor presetEditor = this.uiState.getPresetEditor();
      if (presetEditor != null) {
         Minecraft.getInstance().setScreen(presetEditor.createEditScreen(this.worldScreen, this.uiState.getSettings()));
      }

   }

   /**
    * By the types, worldCreationUiState carries the CreateWorldScreen and screen carries the
    * WorldCreationUiState that every widget and listener binds to; resultConsumer is the Font used
    * for the label and seed field.
    */
   public MoreWorldOptionsTab(Minecraft minecraft, CreateWorldScreen worldCreationUiState, WorldCreationUiState screen, Font resultConsumer, int paddingLeft, int paddingTop) {
      super(worldTypeTitle, null);
      this.uiState = screen;
      this.worldScreen = worldCreationUiState;
      GridLayout grid = this.layout.rowSpacing(284564111 ^ 284564109);
      GridLayout.RowHelper rowHelper = grid.createRowHelper(1);
      // Shared by every child added after the world-type button; that button gets its own top
      // padding instead.
      LayoutSettings cellSettings = rowHelper.newCellSettings().paddingLeft(paddingLeft).paddingTop(paddingTop);
      // Labels come from describePreset, the value lists from worldTypeSupplier and narration from
      // narrationFor; picking a value writes it straight into the state.
      CyclingButton<WorldCreationUiState.WorldTypeEntry> worldTypeWidget = rowHelper.addChild(CyclingButton.builder(WorldCreationUiState.WorldTypeEntry::describePreset).setValues(this.worldTypeSupplier()).withCustomNarration(MoreWorldOptionsTab::narrationFor).create(0, 0, 250, 20, Component.translatable(strings[2]), (button, worldType) -> {
         screen.setWorldType(worldType);
      }), 2, rowHelper.newCellSettings().paddingLeft(paddingLeft).paddingTop(704826791 ^ 704826803));
      // Sets the starting selection from the state before the listener below takes over keeping it
      // in sync.
      worldTypeWidget.setSelected(screen.getWorldType());
      // On every state change this re-selects the entry and shows the amplified tooltip only for
      // amplified types.
      screen.addListener((state) -> {
         WorldCreationUiState.WorldTypeEntry worldtypeentry = state.getWorldType();
         worldTypeWidget.setSelected(worldtypeentry);
         if (worldtypeentry.isAmplified()) {
            worldTypeWidget.setTooltip(Tooltip.create(amplifiedTooltip));
         } else {
            worldTypeWidget.setTooltip(null);
         }

         // Cycling is disabled while the selected entry has no preset.
         worldTypeWidget.active = screen.getWorldType().preset() != null;
      });
      this.customizeButton = rowHelper.addChild(CustomButton.builder(ResourceIds.TODO_LOCATION, Component.translatable(strings[0]), (button) -> {
         this.openPresetEditor();
      }).setWidth(250).build(), 2, cellSettings);
      // Enabled only outside debug mode and only when a preset editor exists for the current type.
      screen.addListener((state) -> {
         this.customizeButton.active = !state.isDebug() && state.getPresetEditor() != null;
      });
      rowHelper.addChild(new LabelWidget(worldTypeLabel, resultConsumer, false), 2, cellSettings);
      // An anonymous subclass appends the placeholder text to the narration, after a separator.
      this.seedBox = rowHelper.addChild(new TextField(resultConsumer, 0, 0, 250, 20, Component.translatable(strings[1])) {
         @Override
         protected MutableComponent createNarrationMessage() {
            return super.createNarrationMessage().append(CommonComponents.NARRATION_SEPARATOR).append(dimmedSuffix);
         }
      }, 2, cellSettings);
      this.seedBox.setPlaceholder(dimmedSuffix);
      // Set before the value listener is installed, so this starting value is not fed back into
      // the state through it.
      this.seedBox.setValue(screen.getSeed());
      this.seedBox.setValueListener((value) -> {
         screen.setSeed(this.seedBox.getValue());
      });
      SwitchPanel.Builder switchpanel$builder = SwitchPanel.builder(250);
      // Structures can be toggled except in debug mode; the bonus chest is also locked in
      // hardcore.
      switchpanel$builder.addSwitch(generateStructuresLabel, screen::isGenerateStructures, screen::setGenerateStructures).withActiveCondition(() -> {
         return !screen.isDebug();
      }).withTooltip(structuresTooltip);
      switchpanel$builder.addSwitch(bonusChestLabel, screen::isBonusChest, screen::setBonusChest).withActiveCondition(() -> {
         return !screen.isHardcore() && !screen.isDebug();
      });
      // The builder passes each built element to this callback, which places it in the grid with
      // the shared cell settings.
      SwitchPanel panel = switchpanel$builder.build((element) -> {
         rowHelper.addChild(element, 2, cellSettings);
      });
      // Re-evaluates every switch's value and active condition whenever the state changes, for
      // example after hardcore is turned on.
      screen.addListener((state) -> {
         panel.refreshAll();
      });
   }

   /**
    * The list is chosen each time getSelectableValues is called, so holding the alternate key
    * switches to the alternate presets. The defaults are always the normal list.
    */
   private CyclingButton.Values<WorldCreationUiState.WorldTypeEntry> worldTypeSupplier() {
      return new CyclingButton.Values<WorldCreationUiState.WorldTypeEntry>() {
         @Override
         public List<WorldCreationUiState.WorldTypeEntry> getSelectableValues() {
            return CyclingButton.altDownSupplier.getAsBoolean() ? MoreWorldOptionsTab.this.uiState.getAltPresetList() : MoreWorldOptionsTab.this.uiState.getNormalPresetList();
         }

         @Override
         public List<WorldCreationUiState.WorldTypeEntry> getDefaultValues() {
            return MoreWorldOptionsTab.this.uiState.getNormalPresetList();
         }
      };
   }

   @Override
   public void onDismiss() {
   }

   /**
    * Amplified types get the amplified tooltip joined onto the default narration; all other types
    * use the default narration alone.
    */
   private static MutableComponent narrationFor(CyclingButton<WorldCreationUiState.WorldTypeEntry> button) {
      MutableComponent narration;
      if (button.getValue().isAmplified()) {
         narration = CommonComponents.joinForNarration(button.createDefaultNarration(), amplifiedTooltip);
      } else {
         narration = button.createDefaultNarration();
      }

      return narration;
   }

   static {
      // Must run first, because every constant below indexes strings.
      initStrings();
      worldTypeTitle = Component.translatable(strings[1856499920 ^ 1856499926]);
      amplifiedTooltip = Component.translatable(strings[5]);
      generateStructuresLabel = Component.translatable(strings[3]);
      structuresTooltip = Component.translatable(strings[8]);
      bonusChestLabel = Component.translatable(strings[-1518255228 ^ -1518255232]);
      worldTypeLabel = Component.translatable(strings[1]);
      dimmedSuffix = Component.translatable(strings[7]).withStyle(ChatFormatting.DARK_GRAY);
   }

   private static void initStrings() {
      strings[0] = decodeString("".toCharArray(), 0x76676888a8a5f984L ^ 0x76676888a8a54fb6L, -1542849751 ^ -597145811);
      strings[1] = decodeString("".toCharArray(), 0x412811b868010792L ^ 0x412811b8680004bbL, -1264451197 ^ -1295473768);
      strings[2] = decodeString("".toCharArray(), 0x5faec5483609ef4cL ^ 0x5faec54836093ec4L, -139228754 ^ -1318467054);
      strings[3] = decodeString("".toCharArray(), 0x7b78daa12bee05ccL ^ 0x7b78daa12beef832L, -57045704 ^ -350384385);
      strings[4] = decodeString("".toCharArray(), 0x31bae0e7a0cabaf8L ^ 0x31bae0e7a0cbfcd2L, -1569387091 ^ 620842733);
      strings[5] = decodeString("".toCharArray(), 0xb77c94791d540289L ^ 0xb77c94791d555a97L, 1967858350 ^ 49094965);
      strings[6] = decodeString("".toCharArray(), 0x2cce3db82a88aa8L ^ 0x2cce3db82a9fe7cL, -1078000624 ^ -760597242);
      strings[7] = decodeString("".toCharArray(), 0x2550ae799fdbe5baL ^ 0x2550ae799fdb1198L, 606642767 ^ 0x12b79cff);
      strings[8] = decodeString("".toCharArray(), 0x9fd66028835f5e5L ^ 0x9fd660288358458L, -555725169 ^ 1096705095);
   }

   /**
    * Works in place on array: it XORs each char with a rolling key mixed from both keys, the index
    * and the array length, then rotates intKey left and returns a String built from the changed
    * array.
    */
   private static String decodeString(char[] array, long longKey, int intKey) {
      int key = (-1589414798 ^ -1292453543) ^ intKey;
      for (int i = 0; i < array.length; i++) {
         int mixed = key ^ (int)longKey ^ ~i;
         int span = intKey - i * array.length;
         key = i + (-(mixed ^ span) * intKey & ~i);
         array[i] = (char)(array[i] ^ key);
         // rotate the int key left by the low byte of the index
         int shift = i & 0xFF;
         // A shift by -shift uses only its low five bits, so this shifts right by 32 minus shift.
         // With shift 0 it gives high equal to intKey, which leaves intKey unchanged.
         int high = intKey >>> -shift;
         intKey = high + (intKey << shift & ~high);
         longKey ^= (long)shift;
      }
      return new String(array);
   }
}
