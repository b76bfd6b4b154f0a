/*
 * Builds the scrolling multiplayer list for an InfoTab. Saved servers come first, then one fixed
 * LAN header row, then servers found on the LAN. The whole list is rebuilt whenever either source
 * changes, and the current selection is kept. Each saved-server row pings its server on a shared
 * pool of daemon threads the first time its text is drawn; results return to the client thread
 * through Minecraft.execute, where updateStatus refreshes the cached sprite and tooltips. Saved
 * rows can be joined, or reordered through icon quadrants or shift with up or down, which moves
 * the saved ServerList, onlineServers and the widget's rows together.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.logging.LogUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import net.minecraft.ChatFormatting;
import net.minecraft.DefaultUncaughtExceptionHandler;
import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.FaviconTexture;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.server.LanServer;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.EventLoopGroupHolder;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Util;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;

/**
 * The screen passed in is used in two ways: selection changes refresh its buttons, and rows use it
 * to connect, reach the pinger and read the saved ServerList.
 */
public class MultiplayerServerList extends EntryListWidget4<MultiplayerServerList.Entry> {
   /**
    * Holds the 27 decoded values read by the static fields below. Each field reads a fixed slot,
    * so slot numbers matter, not the order of use.
    */
   private static String[] strings = new String[27];

   static {
      // This has to run before the field initializers that follow. Java guarantees that because
      // static initializers run in textual order; moving this block below them would leave every
      // lookup reading a null slot.
      initStrings();
   }

   static final Logger LOGGER = LogUtils.getLogger();
   /**
    * The pool has five core threads. They are daemon threads, so pending pings never keep the JVM
    * alive, and any uncaught exception from a ping task is sent to LOGGER instead of being lost.
    */
   static final ThreadPoolExecutor PINGER_EXECUTOR = new ScheduledThreadPoolExecutor(5, new ThreadFactoryBuilder().setNameFormat(strings[18]).setDaemon(true).setUncaughtExceptionHandler(new DefaultUncaughtExceptionHandler(LOGGER)).build());
   static final Component lanHeaderTitle = Component.translatable(strings[1]);
   /**
    * -65536 is 0xFFFF0000, opaque red in ARGB, so both failure messages that startPinging stores
    * in motd render in red.
    */
   static final Component unknownHost = Component.translatable(strings[20]).withColor(-65536);
   static final Component unableToConnect = Component.translatable(strings[9]).withColor(-65536);
   static final Component incompatibleVersion = Component.translatable(strings[15]);
   static final Component unreachableText = Component.translatable(strings[11]);
   static final Component pinging = Component.translatable(strings[8]);
   static final Component successfulText = Component.translatable(strings[26]);
   static final Identifier incompatibleSprite = Identifier.withDefaultNamespace(strings[2]);
   static final Identifier unreachableSprite = Identifier.withDefaultNamespace(strings[10]);
   static final Identifier pingUnknownSprite = Identifier.withDefaultNamespace(strings[4]);
   static final Identifier pingSlowSprite = Identifier.withDefaultNamespace(strings[12]);
   static final Identifier pingMediumSprite = Identifier.withDefaultNamespace(strings[21]);
   static final Identifier pingGoodSprite = Identifier.withDefaultNamespace(strings[17]);
   static final Identifier pingBestSprite = Identifier.withDefaultNamespace(strings[22]);
   /**
    * The five frames of the pinging animation; getIconSprite picks one from the clock and the
    * row's position.
    */
   static final Identifier pingingFrame0 = Identifier.withDefaultNamespace(strings[25]);
   static final Identifier pingingFrame1 = Identifier.withDefaultNamespace(strings[19]);
   static final Identifier pingingFrame2 = Identifier.withDefaultNamespace(strings[14]);
   static final Identifier pingingFrame3 = Identifier.withDefaultNamespace(strings[13]);
   static final Identifier pingingFrame4 = Identifier.withDefaultNamespace(strings[23]);
   static final Identifier joinHighlightedSprite = Identifier.withDefaultNamespace(strings[7]);
   static final Identifier joinSprite = Identifier.withDefaultNamespace(strings[24]);
   static final Identifier moveUpHighlightedSprite = Identifier.withDefaultNamespace(strings[5]);
   static final Identifier moveUpSprite = Identifier.withDefaultNamespace(strings[3]);
   static final Identifier moveDownHighlightedSprite = Identifier.withDefaultNamespace(strings[16]);
   static final Identifier moveDownSprite = Identifier.withDefaultNamespace(strings[6]);
   /**
    * Rows for the saved servers, kept in the same order as the screen's ServerList. Because these
    * rows come first in children(), an index here is also a widget index, and swapServers relies
    * on that.
    */
   private final List<MultiplayerServerList.OnlineServerEntry> onlineServers = Lists.newArrayList();
   /**
    * A single header instance is reused on every rebuild, so a selected header always finds itself
    * again in rebuildEntries.
    */
   private final MultiplayerServerList.Entry lanHeader = new MultiplayerServerList.LANHeader();
   private final List<MultiplayerServerList.NetworkServerEntry> lanServers = Lists.newArrayList();
   private final InfoTab screen;

   /**
    * The sizing arguments go straight to EntryListWidget4; the screen is kept for callbacks from
    * the rows.
    */
   public MultiplayerServerList(InfoTab screen, Minecraft minecraft, int width, int height, int y, int itemHeight) {
      super(minecraft, width, height, y, itemHeight, 3);
      this.screen = screen;
   }

   /**
    * Fills slots 0 to 26, one call per slot. The slot number, not the call order, links each
    * result to the field that reads it.
    */
   private static void initStrings() {
      strings[0] = decode("".toCharArray(), 0xf54df7562f1d3d30L ^ 0xf54df7562f1d1295L, -184946902 ^ 0x6b30458b);
      strings[1] = decode("".toCharArray(), 0xaa45f052d5adf657L ^ 0xaa45f052d5adede5L, 427428354 ^ 1253151225);
      strings[2] = decode("".toCharArray(), 0x73c4615b725aa8cbL ^ 0x73c4615b725a1f3dL, -1290752607 ^ 0x2eb715a3);
      strings[3] = decode("".toCharArray(), 0x157a19fe0e241365L ^ 0x157a19fe0e2416e3L, 804778802 ^ -333437093);
      strings[4] = decode("".toCharArray(), 0x1fd307f5d1182159L ^ 0x1fd307f5d118391cL, -1305816318 ^ 0x24c7d1f5);
      strings[5] = decode("".toCharArray(), 0x238fe11b27fd800cL ^ 0x238fe11b27fdbc0aL, 976094189 ^ 0xf16d4141);
      strings[6] = decode("".toCharArray(), 0x8e9bf70cdb6604e5L ^ 0x8e9bf70cdb67653dL, 2082293270 ^ -379189177);
      strings[7] = decode("".toCharArray(), 0x8574d9802d1e71c5L ^ 0x8574d9802d1e4744L, -1336022694 ^ -289557664);
      strings[8] = decode("".toCharArray(), 0x98ea7ed0084fd439L ^ 0x98ea7ed0084ff42aL, -476944326 ^ 0x8321fccf);
      strings[9] = decode("".toCharArray(), 0x3742e29d6d33e488L ^ 0x3742e29d6d32942dL, -1118192376 ^ 0xd7ac3da3);
      strings[10] = decode("".toCharArray(), 0xfa39fa54a709c33L ^ 0xfa39fa54a71deb4L, 193802060 ^ 2036375262);
      strings[11] = decode("".toCharArray(), 0xd38b6bf541d4a49aL ^ 0xd38b6bf541d4c622L, 1723944096 ^ 0x1229256c);
      strings[12] = decode("".toCharArray(), 0xc50d8297bb5550c0L ^ 0xc50d8297bb546c27L, -375156125 ^ 0x6d80644);
      strings[13] = decode("".toCharArray(), 0x2c137376ccc92ea8L ^ 0x2c137376ccc99963L, 574938106 ^ 0xb32d3be4);
      strings[14] = decode("".toCharArray(), 0x839462e9e7df5366L ^ 0x839462e9e7de6417L, -900341685 ^ 0xd2cfe1b1);
      strings[15] = decode("".toCharArray(), 0xfb827158767ca737L ^ 0xfb827158767cfc22L, -1581915716 ^ 0x773db556);
      strings[16] = decode("".toCharArray(), 0xa1ce6d3fb7c094d7L ^ 0xa1ce6d3fb7c03851L, 721118457 ^ 0xccd92b31);
      strings[17] = decode("".toCharArray(), 0x3baade8d4a4d7963L ^ 0x3baade8d4a4d273eL, 389332703 ^ 141529971);
      strings[18] = decode("".toCharArray(), 0xc20aa03f515a7c33L ^ 0xc20aa03f515ab398L, 1979092862 ^ 0x77c7dd0d);
      strings[19] = decode("".toCharArray(), 0x8d3282979f2777c7L ^ 0x8d3282979f271f4bL, -1374898434 ^ -1769173807);
      strings[20] = decode("".toCharArray(), 0xa4af8cf9e1f2d10eL ^ 0xa4af8cf9e1f39d6dL, -1956360311 ^ -1825123179);
      strings[21] = decode("".toCharArray(), 0xb6b88cda14c64185L ^ 0xb6b88cda14c68d60L, 185550962 ^ -521110860);
      strings[22] = decode("".toCharArray(), 0x6e8c9d0acd09cc12L ^ 0x6e8c9d0acd09729cL, -832799412 ^ 0x2dcb8595);
      strings[23] = decode("".toCharArray(), 0x166225aadb5e992L ^ 0x166225aadb549f1L, 2068534357 ^ 0x6e75020b);
      strings[24] = decode("".toCharArray(), 0xb660f1bec6dc4043L ^ 0xb660f1bec6dcf25cL, 2134209744 ^ 0xb85fd7dd);
      strings[25] = decode("".toCharArray(), 0xbd86b363d41d21b8L ^ 0xbd86b363d41c0dc6L, 1503175696 ^ 1541372120);
      strings[26] = decode("".toCharArray(), 0xe03a65f575a4e820L ^ 0xe03a65f575a423bfL, 606063435 ^ 1344748138);
   }

   // Decodes an obfuscated string literal in place.
   private static String decode(char[] chars, long seed, int key) {
      // Characters are processed from index 0 upward. Each step XORs one char with a mask built
      // from the previous mask, the seed, the position and the array length. Key and seed are then
      // changed by a position-derived shift, so every char depends on all the steps before it.
      int mask = 542356542 ^ 0x14f632dc ^ key;
      for (int index = 0; index < chars.length; index++) {
         int mixed = mask ^ (int) seed ^ ~index;
         int offset = key - index * chars.length;
         mask = index + (-(mixed ^ offset) * key & ~index);
         chars[index] = (char) (chars[index] ^ mask);
         int shift = (0xFF | ~index) - ~index;
         int high = key >>> -shift;
         key = high + (key << shift & ~high);
         seed ^= shift;
      }
      return new String(chars);
   }

   @Override
   public void setSelectedEntry(MultiplayerServerList.Entry selected) {
      // The selection is recorded before the screen refreshes its buttons. Every selection change,
      // including the one restored by rebuildEntries, therefore updates them.
      super.setSelectedEntry(selected);
      this.screen.updateButtons();
   }

   @Override
   public void setRectangle(int width, int height, int left, int top) {
      super.setRectangle(width, height, left, top);
      // Re-applies the current scroll offset after the resize, so whatever limits setScrollAmount
      // enforces are checked against the new size.
      this.setScrollAmount(this.getScrollAmount());
   }

   public void noop() {
   }

   @Override
   public int getRowPadding() {
      // Returns the usable row width: the full widget width, or 8 pixels less when the scrollbar
      // takes space on the side.
      return !this.isScrollbarVisible() ? this.width : this.width - 8;
   }

   public void updateServers(ServerList savedServerList) {
      // Old rows are dropped and a fresh entry is made for each saved server. Ping state lives on
      // the shared ServerData, so a server that was already pinged keeps its state and is not
      // pinged again.
      this.onlineServers.clear();

      for (int i = 0; i < savedServerList.size(); i++) {
         this.onlineServers.add(new MultiplayerServerList.OnlineServerEntry(this.screen, savedServerList.get(i)));
      }

      this.rebuildEntries();
   }

   public void updateNetworkServers(List<LanServer> networkServers) {
      // Net change in LAN server count, measured before the old list is cleared. Example: 2 known
      // and 5 reported gives added = 3.
      int added = networkServers.size() - this.lanServers.size();
      this.lanServers.clear();

      for (LanServer lanServer : networkServers) {
         this.lanServers.add(new MultiplayerServerList.NetworkServerEntry(this.screen, lanServer));
      }

      this.rebuildEntries();

      // Announce newly found LAN servers that are currently visible.
      for (int i = this.lanServers.size() - added; i < this.lanServers.size(); i++) {
         MultiplayerServerList.NetworkServerEntry entry = this.lanServers.get(i);
         // Maps a LAN index to its widget index, which works because LAN rows are last in
         // children(). Example: 2 saved, the header and 3 LAN rows give 6 children, so LAN index 2
         // maps to 2 - 3 + 6 = 5.
         int index = i - this.lanServers.size() + this.children().size();
         int rowTop = this.getEntryY(index);
         int rowBottom = this.getEntryBottom(index);
         // True when any part of the row overlaps the widget's vertical range, so rows that are
         // only partly visible are announced too.
         if (rowBottom >= this.getY() && rowTop <= this.getBottom()) {
            this.minecraft.getNarrator().saySystemQueued(Component.translatable(strings[0], entry.getNarrationMessage()));
         }
      }
   }

   private void rebuildEntries() {
      // Captured before replaceEntries, because the old entry objects are discarded and the
      // selection has to be found again among the new ones.
      MultiplayerServerList.Entry selected = this.getSelectedEntry();
      // The row order is fixed: saved servers, then the header, then LAN servers. Index arithmetic
      // in updateNetworkServers and swapServers depends on it.
      List<MultiplayerServerList.Entry> entries = new ArrayList<>(this.onlineServers);
      entries.add(this.lanHeader);
      entries.addAll(this.lanServers);
      this.replaceEntries(entries);
      if (selected != null) {
         for (MultiplayerServerList.Entry entry : entries) {
            // matches compares the underlying ServerData or LanServer by identity. A rebuilt row
            // for the same server is therefore treated as the old selection, and only the first
            // match is selected.
            if (entry.matches(selected)) {
               this.setSelectedEntry(entry);
               return;
            }
         }
      }
   }

   /**
    * A non-interactive divider row that shows a centered title. It has no text lines, and joining
    * it does nothing.
    */
   public static class LANHeader extends MultiplayerServerList.Entry {
      private final Minecraft minecraft = Minecraft.getInstance();
      private final StringWidget titleWidget = new StringWidget(MultiplayerServerList.lanHeaderTitle, this.minecraft.font);

      @Override
      public void renderContent(GuiGraphics graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
         // Centers the title horizontally by subtracting half its width. Vertically it sits
         // (innerHeight - 30) / 2 below the content top; for example, an inner height of 36 puts
         // it 3 pixels down.
         this.titleWidget.setPosition(this.getContentCenterX() - this.minecraft.font.width(MultiplayerServerList.lanHeaderTitle) / 2, this.getContentY() + (this.getInnerHeight() - 30) / 2);
         this.titleWidget.render(graphics, mouseX, mouseY, partialTick);
      }

      @Override
      boolean matches(MultiplayerServerList.Entry entry) {
         // Any header matches any other, so a selected header survives every rebuild.
         return entry instanceof MultiplayerServerList.LANHeader;
      }

      @Override
      protected List<EntryListWidget4.Entry.TextLine> getTextLines() {
         return Collections.emptyList();
      }

      @Override
      public void join() {
      }

      @Override
      public Component getTitle() {
         return MultiplayerServerList.lanHeaderTitle;
      }
   }

   /**
    * A row for a server announced on the local network. It shows a fixed title, the server's MOTD
    * and its address, and joins by building a LAN ServerData on demand.
    */
   public static class NetworkServerEntry extends MultiplayerServerList.Entry {
      private static String[] lanStrings = new String[3];

      static {
         // Fills lanStrings before lanTitle and hiddenAddressText read it, relying on textual
         // order the same way as the outer class.
         initLanStrings();
      }

      private static final Component lanTitle = Component.translatable(lanStrings[2]);
      private static final Component hiddenAddressText = Component.translatable(lanStrings[1]);
      protected final Minecraft minecraft;
      protected final LanServer server;
      private final InfoTab screen;

      protected NetworkServerEntry(InfoTab screen, LanServer server) {
         this.screen = screen;
         this.server = server;
         this.minecraft = Minecraft.getInstance();
      }

      private static void initLanStrings() {
         lanStrings[0] = decodeLan("".toCharArray(), 0x11a8274009e3d2e0L ^ 0x11a8274009e387bcL, -1325556892 ^ -1473541805);
         lanStrings[1] = decodeLan("".toCharArray(), 0x18585cd829c1aefeL ^ 0x18585cd829c0a577L, -2105446580 ^ 0xb943cb34);
         lanStrings[2] = decodeLan("".toCharArray(), 0x4b857a3dfabc6edeL ^ 0x4b857a3dfabd0d0eL, -1628796798 ^ -1499140112);
      }

      // Decodes an obfuscated string literal in place.
      private static String decodeLan(char[] chars, long seed, int key) {
         // Uses the same per-character scheme as the outer decode; only the starting mask constant
         // differs.
         int mask = -1706408766 ^ 0x98113164 ^ key;
         for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            mask = index + (-(mixed ^ offset) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = (0xFF | ~index) - ~index;
            int high = key >>> -shift;
            key = high + (key << shift & ~high);
            seed ^= shift;
         }
         return new String(chars);
      }

      @Override
      protected List<EntryListWidget4.Entry.TextLine> getTextLines() {
         List<EntryListWidget4.Entry.TextLine> lines = new ArrayList<>();
         // The title is drawn at 1.25 scale in white (-1). The MOTD and address lines use the same
         // grey at normal scale.
         lines.add(new EntryListWidget4.Entry.TextLine(lanTitle, 1.25F, -1));
         lines.add(new EntryListWidget4.Entry.TextLine(Component.literal(this.server.getMotd()), 1.0F, -3092012));
         // When the client's hideServerAddress option is on, a fixed text replaces the real
         // address, so the address never reaches the screen.
         Component addressText = this.minecraft.options.hideServerAddress ? hiddenAddressText : Component.literal(this.server.getAddress());
         lines.add(new EntryListWidget4.Entry.TextLine(addressText, 1.0F, -3092012));
         return lines;
      }

      @Override
      boolean matches(MultiplayerServerList.Entry entry) {
         // Matches only the very same LanServer instance. The selection is restored after a LAN
         // refresh only if the caller passes the same objects again.
         return entry instanceof MultiplayerServerList.NetworkServerEntry serverEntry && serverEntry.server == this.server;
      }

      @Override
      public boolean keyPressed(KeyEvent event) {
         // The selection key joins at once and consumes the event; other keys go to the default
         // row handling.
         if (event.isSelection()) {
            this.join();
            return true;
         } else {
            return super.keyPressed(event);
         }
      }

      @Override
      public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
         // A double click joins, but the click is still passed to super, so selection handling
         // also runs.
         if (doubleClick) {
            this.join();
         }

         return super.mouseClicked(event, doubleClick);
      }

      @Override
      public void join() {
         // Each join builds a new ServerData of type LAN from the announced MOTD and address;
         // nothing is stored in the saved list.
         this.screen.connectToServer(new ServerData(this.server.getMotd(), this.server.getAddress(), ServerData.Type.LAN));
      }

      @Override
      public Component getTitle() {
         // Wraps the narration text in a translatable format from lanStrings[0]. The same
         // narration text is used when a new LAN server is announced.
         return Component.translatable(lanStrings[0], this.getNarrationMessage());
      }

      public Component getNarrationMessage() {
         return Component.empty().append(lanTitle).append(CommonComponents.SPACE).append(this.server.getMotd());
      }
   }

   /**
    * A row for one saved server. It is an inner class because it reads the outer widget's
    * children() to find its own position. Ping results are cached by updateStatus into the icon
    * sprite and the tooltip fields.
    */
   public class OnlineServerEntry extends MultiplayerServerList.Entry {
      private static String[] serverStrings = new String[8];

      static {
         // Fills serverStrings before anything in this class reads it.
         initServerStrings();
      }

      private final InfoTab screen;
      private final Minecraft minecraft;
      private final ServerData server;
      private final FaviconTexture favicon;
      /**
       * Cached by updateStatus from the ServerData state and read each frame by getIconSprite and
       * renderBackground.
       */
      private @Nullable Identifier iconSprite;
      private @Nullable List<Component> playerTooltip;
      private @Nullable Component tooltip;
      /**
       * The icon bytes last uploaded successfully. It is compared with the server's current bytes
       * so that an upload happens only when they change.
       */
      private @Nullable byte[] iconBytes;

      protected OnlineServerEntry(final InfoTab screen, final ServerData server) {
         this.screen = screen;
         this.server = server;
         this.minecraft = Minecraft.getInstance();
         // The favicon holder is keyed by the server's ip and is released in close.
         this.favicon = FaviconTexture.forServer(this.minecraft.getTextureManager(), server.ip);
         // Sets the sprite and tooltips right away, so a row whose ServerData was already pinged
         // shows its result before any new ping.
         this.updateStatus();
      }

      private static void initServerStrings() {
         serverStrings[0] = decodeServer("".toCharArray(), 0xc1e66a85c31b9a9eL ^ 0xc1e66a85c31ae21cL, -1518542954 ^ 190932135);
         serverStrings[1] = decodeServer("".toCharArray(), 0x507def17742769c2L ^ 0x507def1774261050L, 1430259157 ^ 1119033852);
         serverStrings[2] = decodeServer("".toCharArray(), 0xcd3eb49d75080b15L ^ 0xcd3eb49d75084e05L, 907800428 ^ 242901713);
         serverStrings[3] = decodeServer("".toCharArray(), 0x2b809069bf4bf3e3L ^ 0x2b809069bf4af418L, 908359303 ^ 766139470);
         serverStrings[4] = decodeServer("".toCharArray(), 0xf1b56fe5e8abf5f9L ^ 0xf1b56fe5e8aacc12L, 1341260121 ^ 1067724804);
         serverStrings[5] = decodeServer("".toCharArray(), 0x1d7a6ebe1db8e7d4L ^ 0x1d7a6ebe1db81542L, -954558618 ^ 1759556441);
         serverStrings[6] = decodeServer("".toCharArray(), 0xa8cbb81852c3479fL ^ 0xa8cbb81852c23fccL, 1505930991 ^ -359527520);
         serverStrings[7] = decodeServer("".toCharArray(), 0x7c77c5d29a55fa8fL ^ 0x7c77c5d29a548d03L, -1528866072 ^ 1842467218);
      }

      // Decodes an obfuscated string literal in place.
      private static String decodeServer(char[] chars, long seed, int key) {
         // Uses the same per-character scheme as the outer decode; only the starting mask constant
         // differs.
         int mask = 277547449 ^ -745063152 ^ key;
         for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            mask = index + (-(mixed ^ offset) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = (0xFF | ~index) - ~index;
            int high = key >>> -shift;
            key = high + (key << shift & ~high);
            seed ^= shift;
         }
         return new String(chars);
      }

      private void updateStatus() {
         // Cleared first so that states without a player list, such as pinging or unreachable,
         // never show one left over from an earlier state.
         this.playerTooltip = null;
         switch (this.server.state()) {
            case INITIAL:
            case PINGING:
               this.iconSprite = MultiplayerServerList.pingUnknownSprite;
               this.tooltip = MultiplayerServerList.pinging;
               break;
            case INCOMPATIBLE:
               this.iconSprite = MultiplayerServerList.incompatibleSprite;
               this.tooltip = MultiplayerServerList.incompatibleVersion;
               this.playerTooltip = this.server.playerList;
               break;
            case UNREACHABLE:
               this.iconSprite = MultiplayerServerList.unreachableSprite;
               this.tooltip = MultiplayerServerList.unreachableText;
               break;
            case SUCCESSFUL:
               // Thresholds are in milliseconds. Example: 450 is not below 150 or 300 but is below
               // 600, so the medium sprite is chosen. A ping of 1000 or more falls back to the
               // unknown sprite.
               if (this.server.ping < 150L) {
                  this.iconSprite = MultiplayerServerList.pingBestSprite;
               } else if (this.server.ping < 300L) {
                  this.iconSprite = MultiplayerServerList.pingGoodSprite;
               } else if (this.server.ping < 600L) {
                  this.iconSprite = MultiplayerServerList.pingMediumSprite;
               } else if (this.server.ping < 1000L) {
                  this.iconSprite = MultiplayerServerList.pingSlowSprite;
               } else {
                  this.iconSprite = MultiplayerServerList.pingUnknownSprite;
               }

               // The tooltip carries the numeric ping as a format argument.
               this.tooltip = Component.translatable(serverStrings[0], this.server.ping);
               this.playerTooltip = this.server.playerList;
         }
      }

      @Override
      public Component getTitle() {
         MutableComponent title = Component.empty();
         // Builds a narration string joined by narration separators: the server name first, then
         // details chosen by state.
         title.append(Component.translatable(serverStrings[5], this.server.name));
         title.append(CommonComponents.NARRATION_SEPARATOR);
         // INITIAL has no case of its own and falls into default, which reports success, ping and
         // MOTD even though no ping has finished yet.
         switch (this.server.state()) {
            case PINGING:
               title.append(MultiplayerServerList.pinging);
               break;
            case INCOMPATIBLE:
               title.append(MultiplayerServerList.incompatibleVersion);
               title.append(CommonComponents.NARRATION_SEPARATOR);
               title.append(Component.translatable(serverStrings[1], this.server.version));
               title.append(CommonComponents.NARRATION_SEPARATOR);
               title.append(Component.translatable(serverStrings[4], this.server.motd));
               break;
            case UNREACHABLE:
               title.append(MultiplayerServerList.unreachableText);
               break;
            default:
               title.append(MultiplayerServerList.successfulText);
               title.append(CommonComponents.NARRATION_SEPARATOR);
               title.append(Component.translatable(serverStrings[3], this.server.ping));
               title.append(CommonComponents.NARRATION_SEPARATOR);
               title.append(Component.translatable(serverStrings[4], this.server.motd));
               // The player count and player names are added only when the status reply included
               // player data.
               if (this.server.players != null) {
                  title.append(CommonComponents.NARRATION_SEPARATOR);
                  title.append(Component.translatable(serverStrings[6], this.server.players.online(), this.server.players.max()));
                  title.append(CommonComponents.NARRATION_SEPARATOR);
                  title.append(ComponentUtils.formatList(this.server.playerList, Component.literal(serverStrings[2])));
               }
         }

         return title;
      }

      @Override
      protected Identifier getIconSprite() {
         if (this.server.state() == ServerData.State.PINGING) {
            // The result is (tenths of a second + 2 × row index) & 7, giving a value from 0 to 7
            // that advances every 100 ms. Rows are offset by two steps. Example: 12345 ms at index
            // 3 gives (123 + 6) & 7 = 1.
            int runtime = (int)(Util.getMillis() / 100L + MultiplayerServerList.this.children().indexOf(this) * 2 & 7L);
            // Folds 5 to 7 back to 3 to 1, so the frames run 0,1,2,3,4,3,2,1 and the animation
            // bounces instead of jumping from frame 4 back to 0.
            if (runtime > 4) {
               runtime = 8 - runtime;
            }

            return switch (runtime) {
               case 1 -> MultiplayerServerList.pingingFrame1;
               case 2 -> MultiplayerServerList.pingingFrame2;
               case 3 -> MultiplayerServerList.pingingFrame3;
               case 4 -> MultiplayerServerList.pingingFrame4;
               default -> MultiplayerServerList.pingingFrame0;
            };
         } else {
            return this.iconSprite;
         }
      }

      @Override
      protected Identifier getIconTexture() {
         byte[] newIconBytes = this.server.getIconBytes();
         // Arrays.equals treats two nulls as equal, so a server that never had an icon causes no
         // uploads.
         if (!Arrays.equals(newIconBytes, this.iconBytes)) {
            if (this.uploadIcon(newIconBytes)) {
               this.iconBytes = newIconBytes;
            } else {
               // When the bytes cannot be decoded, the server's icon is cleared and the list is
               // saved. On the next call, the null bytes differ from the cached ones,
               // uploadIcon(null) clears the texture, and null is cached.
               this.server.setIconBytes(null);
               this.saveServers();
            }
         }

         return this.favicon.textureLocation();
      }

      @Override
      protected void renderTextLines(GuiGraphics graphics, Font font, int x, int width, int y, int height) {
         // Rendering is what starts the ping, so a row is pinged only once it is first drawn, and
         // startPinging does nothing after that.
         this.startPinging();
         float nameHeight = 6.0F;
         List<FormattedCharSequence> lines = font.split(this.server.motd, width);
         // At most two MOTD lines are shown; any further wrapped lines are dropped.
         int lineCount = Math.min(lines.size(), 2);
         float motdHeight = lineCount * font.lineHeight;
         float spacing;
         if (lineCount > 0) {
            // Example with a line height of 9 and two MOTD lines: 1 + 18 - 9 + 8 = 18, so the
            // total is 24. In a 32-pixel row, textY starts 4 pixels below y.
            spacing = 1.0F + motdHeight - font.lineHeight + 8.0F;
         } else {
            spacing = 0.0F;
         }

         float totalHeight = nameHeight + spacing;
         // Centers the name and MOTD block vertically in the given height. The casts below assume
         // the GuiGraphics in use also implements ExoGraphicsRenderer; otherwise they throw
         // ClassCastException.
         float textY = y + (height - totalHeight) / 2.0F;
         ((ExoGraphicsRenderer)graphics).drawStringText(font, this.server.name, x, textY, -1, 0.75F, false);
         // The text is drawn at 0.75 scale, but each line advances by the full unscaled height,
         // which leaves extra gaps between lines.
         textY += nameHeight + 1.0F;

         for (int i = 0; i < lineCount; i++) {
            ((ExoGraphicsRenderer)graphics).drawFormattedText(font, lines.get(i), x, textY, -3092012, 0.75F, false);
            textY += font.lineHeight;
         }
      }

      @Override
      protected void renderIcon(GuiGraphics graphics, int left, int top, int size, int mouseX, int mouseY, boolean hovered, float partialTick) {
         super.renderIcon(graphics, left, top, size, mouseX, mouseY, hovered, partialTick);
         // On touchscreens the controls are always drawn; otherwise they appear only while the row
         // is hovered.
         if (this.minecraft.options.touchscreen().get() || hovered) {
            // The fill colour is 0xA0909090 in ARGB: grey with partial alpha, which dims the
            // favicon under the control sprites.
            graphics.fill(left, top, left + size, top + size, -1601138544);
            int relMx = mouseX - left;
            int relMy = mouseY - top;
            // The widget index equals the saved-list index, because saved rows come first in
            // children().
            int index = MultiplayerServerList.this.children().indexOf(this);
            if (this.canMove()) {
               // The right half of the icon is the join zone and is highlighted when the pointer
               // is in it.
               Identifier sprite = relMx > size / 2 ? MultiplayerServerList.joinHighlightedSprite : MultiplayerServerList.joinSprite;
               graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, left, top, size, size);
            }

            // The move-up sprite is drawn only when a row exists above; its highlight zone is the
            // top-left quadrant.
            if (index > 0) {
               Identifier sprite = relMx < size / 2 && relMy < size / 2 ? MultiplayerServerList.moveUpHighlightedSprite : MultiplayerServerList.moveUpSprite;
               graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, left, top, size, size);
            }

            // The move-down sprite is drawn only when a saved row exists below; its highlight zone
            // is the bottom-left quadrant.
            if (index < this.screen.getServerList().size() - 1) {
               Identifier sprite = relMx < size / 2 && relMy > size / 2 ? MultiplayerServerList.moveDownHighlightedSprite : MultiplayerServerList.moveDownSprite;
               graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, left, top, size, size);
            }
         }
      }

      private boolean canMove() {
         return true;
      }

      @Override
      public boolean keyPressed(KeyEvent event) {
         if (event.isSelection()) {
            this.join();
            return true;
         } else {
            // Shift with up or down reorders the row, but only within bounds. At the first or last
            // position the key falls through to super.
            if (event.hasShiftDown()) {
               MultiplayerServerList serverList = this.screen.serverList;
               int index = serverList.children().indexOf(this);
               // A row not found among the children consumes the key without doing anything.
               if (index == -1) {
                  return true;
               }

               if (event.isDown()
                     && index < this.screen.getServerList().size() - 1
                  || event.isUp() && index > 0) {
                  this.swapServers(index, event.isDown() ? index + 1 : index - 1);
                  return true;
               }
            }

            return super.keyPressed(event);
         }
      }

      @Override
      public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
         double relX = event.x() - this.getContentX();
         double relY = event.y() - this.getContentY();
         // The icon size is taken as the inner height minus 4, and the hit zones below split that
         // square the same way renderIcon draws them.
         int width = this.getInnerHeight() - 4;
         if (relX <= width) {
            // Example with width 32: a click at relX 20 is past 16, so it joins.
            if (relX > width / 2.0
               && this.canMove()) {
               this.join();
               return true;
            }

            int index = this.screen.serverList.children().indexOf(this);
            // A click exactly on the centre line (relX or relY equal to width / 2) hits no
            // quadrant and falls through to normal click handling.
            if (relX < width / 2.0
               && relY < width / 2.0
               && index > 0) {
               this.swapServers(index, index - 1);
               return true;
            }

            if (relX < width / 2.0
               && relY > width / 2.0
               && index < this.screen.getServerList().size() - 1) {
               this.swapServers(index, index + 1);
               return true;
            }
         }

         // A double click outside the icon joins, but the event is still passed to super for
         // selection.
         if (doubleClick) {
            this.join();
         }

         return super.mouseClicked(event, doubleClick);
      }

      private void swapServers(int index1, int index2) {
         // All three orderings are swapped together: the saved ServerList, onlineServers and the
         // widget's rows. If one were skipped, the next rebuildEntries or index lookup would pair
         // rows with the wrong servers.
         this.screen.getServerList().swap(index1, index2);
         Collections.swap(this.screen.serverList.onlineServers, index1, index2);
         this.screen.serverList.swapEntries(index1, index2);
      }

      @Override
      protected List<EntryListWidget4.Entry.TextLine> getTextLines() {
         return Collections.emptyList();
      }

      @Override
      protected List<EntryListWidget4.Entry.TextLine> getExtraTextLines() {
         // For an incompatible server, the red version text replaces the status line.
         if (this.server.state() == ServerData.State.INCOMPATIBLE) {
            Component versionText = this.server.version.copy().withStyle(ChatFormatting.RED);
            return List.of(new EntryListWidget4.Entry.TextLine(versionText, 0.75F, -1));
         } else {
            // The status line is shown only when the server has a status component. startPinging
            // sets it to empty rather than null.
            if (this.server.status != null) {
               Component status = this.server.status;
               return List.of(
                  new EntryListWidget4.Entry.TextLine(status, 0.75F, -3092012)
               );
            }

            return Collections.emptyList();
         }
      }

      @Override
      public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
         // Both tooltip zones use x, 10 pixels left of the content's right edge. The ping tooltip
         // covers the strip from x to the edge, from the content top to the outer bottom.
         int x = this.getContentRight() - 10;
         if (this.tooltip != null) {
            if (mouseX >= x
               && mouseX <= x + 10
               && mouseY >= this.getContentY()
               && mouseY <= this.getOuterBottom()) {
               graphics.setTooltipForNextFrame(this.tooltip, mouseX, mouseY);
            }
         }

         List<EntryListWidget4.Entry.TextLine> extraTextLines = this.getExtraTextLines();
         if (!extraTextLines.isEmpty()) {
            EntryListWidget4.Entry.TextLine playerText = extraTextLines.get(0);
            Component text = playerText.getComponent();
            float scale = playerText.getScale();
            // The text width is scaled by the line's own scale factor to match how it is drawn.
            int width = (int)(this.minecraft.font.width(text) * scale);
            // The player tooltip zone ends 5 pixels left of x. Example: x = 290 with text 40 wide
            // at 0.75 scale gives a width of 30, so the zone runs from 255 to 285.
            int count = x - 5 - width;
            if (this.playerTooltip != null) {
               if (mouseX >= count
                  && mouseX <= count + width
                  && mouseY >= this.getContentY()
                  && mouseY <= this.getOuterBottom()) {
                  graphics.setTooltipForNextFrame(Lists.transform(this.playerTooltip, Component::getVisualOrderText), mouseX, mouseY);
               }
            }
         }
      }

      private boolean uploadIcon(@Nullable byte[] bytes) {
         // Null bytes clear the texture and count as success, which lets getIconTexture cache
         // null.
         if (bytes == null) {
            this.favicon.clear();
         } else {
            try {
               this.favicon.upload(NativeImage.read(bytes));
            } catch (Throwable exception) {
               MultiplayerServerList.LOGGER.error(serverStrings[7], this.server.name, this.server.ip, exception);
               return false;
            }
         }

         return true;
      }

      @Override
      boolean matches(MultiplayerServerList.Entry entry) {
         // Matches only the same ServerData instance, so a row rebuilt from the same saved list
         // keeps the selection.
         return entry instanceof MultiplayerServerList.OnlineServerEntry serverEntry && serverEntry.server == this.server;
      }

      @Override
      public void close() {
         // Releases the favicon texture held by this row.
         this.favicon.close();
      }

      @Override
      public void join() {
         this.screen.connectToServer(this.server);
      }

      public void saveServers() {
         // Writes the whole saved list through the screen. It runs both after a bad icon and from
         // the pinger's first callback.
         this.screen.getServerList().save();
      }

      public ServerData getServer() {
         return this.server;
      }

      private void startPinging() {
         // Only INITIAL starts a ping. Switching to PINGING right away, on the render thread,
         // keeps the next frame from sending a second request.
         if (this.server.state() == ServerData.State.INITIAL) {
            this.server.setState(ServerData.State.PINGING);
            // Clears the old MOTD and status, so the row shows no stale text while the ping is
            // running.
            this.server.motd = CommonComponents.EMPTY;
            this.server.status = CommonComponents.EMPTY;
            MultiplayerServerList.PINGER_EXECUTOR.submit(() -> {
               try {
                  // This runs on a pool thread. The first callback saves the list on the client
                  // thread; the second sets the final state and refreshes the cached display.
                  this.screen
                     .getPinger()
                     .pingServer(
                        this.server,
                        () -> this.minecraft.execute(this::saveServers),
                        () -> {
                           // A matching protocol number means SUCCESSFUL; any other value means
                           // INCOMPATIBLE.
                           this.server
                              .setState(
                                 this.server.protocol
                                       == SharedConstants.getCurrentVersion().protocolVersion()
                                    ? ServerData.State.SUCCESSFUL
                                    : ServerData.State.INCOMPATIBLE
                              );
                           // updateStatus writes fields that rendering reads, so it is sent to the
                           // client thread through Minecraft.execute instead of running here.
                           this.minecraft.execute(this::updateStatus);
                        },
                        EventLoopGroupHolder.remote(this.minecraft.options.useNativeTransport())
                     );
               } catch (UnknownHostException exception) {
                  // A host name that cannot be resolved is marked unreachable with its own red
                  // message.
                  this.server.setState(ServerData.State.UNREACHABLE);
                  this.server.motd = MultiplayerServerList.unknownHost;
                  this.minecraft.execute(this::updateStatus);
               } catch (Exception exception) {
                  // Any other failure is also marked unreachable, with the general red connection
                  // message.
                  this.server.setState(ServerData.State.UNREACHABLE);
                  this.server.motd = MultiplayerServerList.unableToConnect;
                  this.minecraft.execute(this::updateStatus);
               }
            });
         }
      }
   }

   /**
    * Base for all three row kinds. matches lets rebuildEntries find the replacement for the old
    * selection, join is the shared action for keys and clicks, and close is the release hook.
    */
   public abstract static class Entry extends EntryListWidget4.Entry<MultiplayerServerList.Entry> implements AutoCloseable {
      /**
       * It should return true when the other row represents the same underlying server, or the
       * same header.
       */
      abstract boolean matches(MultiplayerServerList.Entry entry);

      public abstract void join();

      /**
       * Does nothing by default; only saved-server rows hold a texture to release.
       */
      @Override
      public void close() {
      }
   }
}
