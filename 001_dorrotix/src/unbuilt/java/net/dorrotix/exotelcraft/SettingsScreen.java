/*
 * Builds a screen with a side list of three buttons and a tab area, laid out in one flexible row
 * below the header. Each button selects or replaces a tab in the TabNavigator, then highlights
 * itself through updateSelection. selectedIndex keeps the choice across rebuilds, so resize brings
 * back the same tab index. The first tab shows a news image, title and text from
 * UpdateNewsFetcher. The other two buttons swap in a PagedContentScreen for different ModSource
 * values. Titles and icon paths come from static string tables that each class fills when it
 * loads.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutSettings;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class SettingsScreen extends TitledScreen {
   private TabNavigator layout;
   /**
    * Adds and removes tab widgets on this screen through the two callbacks; tick asks it to update
    * the selected tab every game tick.
    */
   private final TabManager widgetManager = new TabManager(widget -> this.addRenderableWidget(widget), widget -> this.removeWidget(widget));
   private FramedPanel listWidget;
   /**
    * Buttons in list order, so index i matches tab i, which updateSelection relies on when it sets
    * the highlight.
    */
   private final List<FramedPanel.ActionButton> entries = new ArrayList<>();
   /**
    * Kept across init calls so a rebuild reopens the tab that was selected. It starts at 0, the
    * news tab.
    */
   private int selectedIndex = 0;
   private StackedLayout tabNavigator;
   /**
    * The static block fills strings before any instance field initializer runs, so these lookups
    * read a ready table.
    */
   private final Identifier unlockIcon = Identifier.fromNamespaceAndPath(strings[1], strings[2]);
   private final Identifier lockIcon = Identifier.fromNamespaceAndPath(strings[1], strings[3]);
   private final Identifier infoIcon = Identifier.fromNamespaceAndPath(strings[1], strings[4]);
   private static String[] strings;

   static {
      initStrings();
   }

   public SettingsScreen(Screen previous) {
      super(Component.translatable(strings[0]), previous);
   }

   @Override
   public final void tick() {
      this.widgetManager.updateSelectedTab();
   }

   @Override
   protected final void init() {
      // The root layout starts just below the header and takes the rest of the screen height.
      this.tabNavigator = new StackedLayout(0, super.headerHeight);
      this.tabNavigator.width = this.width;
      this.tabNavigator.height = this.height - super.headerHeight;
      this.tabNavigator.setCentered(true);
      // Side panel, capped at a maximum height of 300, that holds the three tab buttons.
      this.listWidget = (new FramedPanel(0, 0, 0, 0)).setMaxHeight(300);
      this.listWidget.setFullHeight(true);
      // init runs again on every resize, so the old buttons are dropped before new ones are added
      // and the indices stay 0 to 2.
      this.entries.clear();
      // Tab 0 is reselected as it was built, while buttons 1 and 2 pass a fresh PagedContentScreen
      // to switchTab on every press.
      FramedPanel.ActionButton actionListEntry = (new FramedPanel.ActionButton(0, Component.translatable(strings[5]))).setTexture(this.unlockIcon).setOnPress(() -> {
         this.layout.selectTab(0, false);
         this.updateSelection(0);
      });
      this.entries.add(actionListEntry);
      this.listWidget.addWidget(actionListEntry);
      FramedPanel.ActionButton actionListEntry1 = (new FramedPanel.ActionButton(0, Component.translatable(strings[6]))).setTexture(this.lockIcon).setOnPress(() -> {
         boolean selectDefaultTab = UpdateNewsFetcher.isActive();
         this.layout.switchTab(1, false, new PagedContentScreen(ModSource.MODRINTH, this));
         this.updateSelection(1);
      });
      this.entries.add(actionListEntry1);
      this.listWidget.addWidget(actionListEntry1);
      FramedPanel.ActionButton actionListEntry2 = (new FramedPanel.ActionButton(0, Component.translatable(strings[7]))).setTexture(this.infoIcon).setOnPress(() -> {
         this.layout.switchTab(2, false, new PagedContentScreen(ModSource.BROWSE, this));
         this.updateSelection(2);
      });
      this.entries.add(actionListEntry2);
      this.listWidget.addWidget(actionListEntry2);
      // The news tab pads its content on the left by the panel's width, measured after all three
      // buttons have been added.
      int i = this.listWidget.getWidth();
      NarratableWidgetHost dashboardTab = new HeaderWidget(i);
      NarratableWidgetHost emptyTab = new TitledPlaceholder();
      NarratableWidgetHost packsTab = new BlankEntry();
      // Tab order must match the indices 0, 1 and 2 that the press handlers and updateSelection
      // use.
      this.layout = TabNavigator.builder(this.widgetManager, 0, 0).addTabs(new NarratableWidgetHost[]{dashboardTab, emptyTab, packsTab}).build();
      StackedLayout.RowLayout row = this.tabNavigator.addRow().setFlexible(true);
      // Weights 2.67 and 8.0 split the row about one to three between the list and the tabs (2.67
      // / 10.67 ≈ 0.25).
      row.addWidget(this.listWidget, 2.67F, 2.67F);
      row.addWidget(this.layout, 8.0F, 8.0F);
      // Restores the highlight and tab saved in selectedIndex, so a rebuild shows the same index
      // as before.
      this.updateSelection(this.selectedIndex);
      this.layout.selectTab(this.selectedIndex, false);
      // The row is laid out first, and visitWidgets then registers each child with the screen for
      // rendering.
      this.tabNavigator.arrangeElements();
      this.tabNavigator.visitWidgets((widget) -> {
         this.addRenderableWidget(widget);
      });
      if (this.layout != null) {
         this.layout.build();
      }

   }

   /**
    * Highlights only the entry at selected. An index outside 0 to 2 leaves every entry
    * unhighlighted but is still stored.
    */
   private void updateSelection(int selected) {
      this.selectedIndex = selected;

      for(int i = 0; i < this.entries.size(); ++i) {
         this.entries.get(i).setHighlighted(i == selected);
      }

   }

   @Override
   public final void resize(int width, int height) {
      // Applies the new size through the two-argument init, clears every widget, then runs init
      // again to rebuild the layout at the new size.
      this.init(width, height);
      this.clearWidgets();
      this.init();
   }

   // Decodes an obfuscated string literal in place.
   private static String decrypt(char[] chars, long key, int seed) {
      // Every class here carries its own copy of this routine and its own string table, so each
      // class's static block fills only its own entries.
      int mask = seed;
      for (int i = 0; i < chars.length; i++) {
         chars[i] ^= mask ^ (int) key ^ ~i;
         mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
         key ^= (long) i;
      }
      return new String(chars);
   }

   /**
    * Entry uses: 0 is the screen title key, 1 the icon namespace, 2 to 4 the icon paths, and 5 to
    * 7 the button labels.
    */
   private static void fillStrings() {
      strings[0] = decrypt(""
              .toCharArray(), 0x228dab5602edd437L ^ 0x3f54d8b615c692faL, 1826373512);
      strings[1] = decrypt("".toCharArray(),
              0x8126fe73896a1bebL ^ 0x958946989e6a3eb4L, -1506003964);
      strings[2] = decrypt(""
              .toCharArray(), 0x2a63adda65135a50L ^ 0x96a67a900d73c40L, -520905018);
      strings[3] = decrypt(""
              .toCharArray(), 0x1321a43fac0a887bL ^ 0x2132902eb2ce15a0L, -1625930147);
      strings[4] = decrypt(""
              .toCharArray(), 0x91f6b3b97e08d862L ^ 0x97ef6af90d574cedL, 219096042);
      strings[5] = decrypt(""
              .toCharArray(), 0x290306e7070412caL ^ 0x1ae306713164d79aL, 661161092);
      strings[6] = decrypt(""
              .toCharArray(), 0xe95d8e3919f72ba9L ^ 0xeea2bde660772499L, 435960578);
      strings[7] = decrypt(""
              .toCharArray(), 0xf9d8141a0509ec4fL ^ 0x6fbb04c9a86af644L, -558123395);
   }

   private static void initStrings() {
      strings = new String[8];
      fillStrings();
   }

   /**
    * News tab that stacks an image, a bold title and a description in a grid. All three use the
    * same cell settings, which add the left padding given to the constructor and center each item
    * horizontally.
    */
   final class HeaderWidget extends NamedEntry {
      private static final Component TITLE;
      private static String[] strings;

      static {
         initStrings();
         TITLE = Component.translatable(strings[1]);
      }

      HeaderWidget(int leftPadding) {
         // TITLE is assigned in the static block after initStrings, so it is ready before this
         // super call reads it.
         super(TITLE, null);
         Identifier identifier = Identifier.withDefaultNamespace(strings[0]);
         GridLayout.RowHelper rowHelper = this.grid.rowSpacing(4).createRowHelper(1);
         LayoutSettings layoutSettings = rowHelper.newCellSettings().paddingLeft(leftPadding).paddingTop(0).paddingBottom(0).alignHorizontallyCenter();
         // The sprite named by strings[0] in the default namespace is passed along with the
         // fetched news image, both sized 130 by 64.
         rowHelper.addChild(SpriteWidget.createLoadingCircle(130, 64, identifier, 130, 64, UpdateNewsFetcher.getNewsImage()), 2, layoutSettings.copy());
         LabelWidget text = new LabelWidget(UpdateNewsFetcher.getNewsTitle().copy().withStyle(ChatFormatting.BOLD), SettingsScreen.this.font);
         text.textShadow = false;
         rowHelper.addChild(text, 2, layoutSettings);
         // The description is 250 wide and as tall as the screen minus 130; on a 400-high screen
         // that is 270.
         DescriptionWidget description = new DescriptionWidget(0, 0, 250, SettingsScreen.this.height - 130, UpdateNewsFetcher.getNewsComponent(), SettingsScreen.this.font);
         description.textWidget.textShadow = false;
         rowHelper.addChild(description, 2, layoutSettings);
      }

      // Decodes an obfuscated string literal in place.
      private static String decrypt(char[] chars, long key, int seed) {
         int mask = seed;
         for (int i = 0; i < chars.length; i++) {
            chars[i] ^= mask ^ (int) key ^ ~i;
            mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
            key ^= (long) i;
         }
         return new String(chars);
      }

      private static void fillStrings() {
         strings[0] = decrypt(""
                 .toCharArray(), 0xd52eb803811b4326L ^ 0xf0ca207b63f1623fL, -1776345530);
         strings[1] = decrypt(""
                 .toCharArray(), 0xaee5e5cb8c844719L ^ 0x4e7d18757c41e662L, -723045404);
      }

      private static void initStrings() {
         strings = new String[2];
         fillStrings();
      }
   }

   /**
    * Third tab with no content of its own: initTab adds nothing, and getTitle returns the key
    * loaded from strings[0].
    */
   final class BlankEntry extends BaseTab {
      private static final Component TITLE;
      private static String[] strings;

      static {
         initStrings();
         TITLE = Component.translatable(strings[0]);
      }

      @Override
      public final void initTab() {
      }

      @Override
      public final Component getTitle() {
         return TITLE;
      }

      // Decodes an obfuscated string literal in place.
      private static String decrypt(char[] chars, long key, int seed) {
         int mask = seed;
         for (int i = 0; i < chars.length; i++) {
            chars[i] ^= mask ^ (int) key ^ ~i;
            mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
            key ^= (long) i;
         }
         return new String(chars);
      }

      private static void fillStrings() {
         strings[0] = decrypt(""
                 .toCharArray(), 0x7a24db33ddb51e73L ^ 0x66e1e45e53d06129L, -1840565954);
      }

      private static void initStrings() {
         strings = new String[1];
         fillStrings();
      }
   }
}
