/*
 * Shows the multiplayer server list as a scrollable selection list with three kinds of entry:
 * saved network servers first, then one scanning placeholder, then discovered LAN servers.
 * updateServerList and updateLanServers rebuild their backing lists and call refreshEntries, which
 * replaces the visible rows and restores the earlier selection through each entry's matches check.
 * A network entry starts a status query on a shared five-thread pool the first time it renders.
 * Results are handed back to the client thread to set its ping icon and tooltips. Moving an entry
 * by click or Shift+arrow swaps the saved list, the backing entry list and the visible rows
 * together, so their indices stay in step.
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
import net.minecraft.client.gui.GuiGraphicsExtractor;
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

public class ServerSelectionList extends ObjectSelectionList<ServerSelectionList.Entry> {
    /**
     * Table of strings for sprite paths, text keys and the thread name format, filled by
     * initStrings; every static field below indexes into it.
     */
    private static String[] strings;

    static {
        // Static initializers run in textual order, so this block must stay above the sprite and
        // text fields; moved below them, those fields would index a null array and class loading
        // would fail.
        initStrings();
    }

    static final Identifier INCOMPATIBLE_SPRITE = Identifier.withDefaultNamespace(strings[1]);
    static final Identifier UNREACHABLE_SPRITE = Identifier.withDefaultNamespace(strings[2]);
    static final Identifier PINGING_SPRITE = Identifier.withDefaultNamespace(strings[3]);
    static final Identifier PING_2_SPRITE = Identifier.withDefaultNamespace(strings[4]);
    static final Identifier PING_3_SPRITE = Identifier.withDefaultNamespace(strings[5]);
    static final Identifier PING_4_SPRITE = Identifier.withDefaultNamespace(strings[6]);
    static final Identifier PING_5_SPRITE = Identifier.withDefaultNamespace(strings[7]);
    static final Identifier PINGING_5_SPRITE = Identifier.withDefaultNamespace(strings[8]);
    static final Identifier PINGING_1_SPRITE = Identifier.withDefaultNamespace(strings[9]);
    static final Identifier PINGING_2_SPRITE = Identifier.withDefaultNamespace(strings[10]);
    static final Identifier PINGING_3_SPRITE = Identifier.withDefaultNamespace(strings[11]);
    static final Identifier PINGING_4_SPRITE = Identifier.withDefaultNamespace(strings[12]);
    static final Identifier JOIN_HIGHLIGHTED_SPRITE = Identifier.withDefaultNamespace(strings[13]);
    static final Identifier JOIN_SPRITE = Identifier.withDefaultNamespace(strings[14]);
    static final Identifier MOVE_UP_HIGHLIGHTED_SPRITE = Identifier.withDefaultNamespace(strings[15]);
    static final Identifier MOVE_UP_SPRITE = Identifier.withDefaultNamespace(strings[16]);
    static final Identifier MOVE_DOWN_HIGHLIGHTED_SPRITE = Identifier.withDefaultNamespace(strings[17]);
    static final Identifier MOVE_DOWN_SPRITE = Identifier.withDefaultNamespace(strings[18]);
    /**
     * Shared by all entries; NetworkServerEntry reports icon upload failures through it, and the
     * pinger threads' uncaught exception handler writes to it.
     */
    static final Logger LOGGER = LogUtils.getLogger();
    /**
     * A ScheduledThreadPoolExecutor keeps exactly 5 core threads with an unbounded queue, so at
     * most five status queries run at once and the rest wait. Daemon threads do not keep the JVM
     * alive, and uncaught exceptions from a task are logged through LOGGER.
     */
    static final ThreadPoolExecutor PINGER_EXECUTOR = new ScheduledThreadPoolExecutor(5, new ThreadFactoryBuilder().setNameFormat(strings[19]).setDaemon(true).setUncaughtExceptionHandler(new DefaultUncaughtExceptionHandler(LOGGER)).build());
    static final Component SCANNING_TEXT = Component.translatable(strings[20]);
    static final Component CANT_RESOLVE_TEXT = Component.translatable(strings[21]).withColor(-65536);
    static final Component CANT_CONNECT_TEXT = Component.translatable(strings[22]).withColor(-65536);
    static final Component INCOMPATIBLE_TEXT = Component.translatable(strings[23]);
    static final Component UNREACHABLE_TEXT = Component.translatable(strings[24]);
    static final Component PINGING_TEXT = Component.translatable(strings[25]);
    static final Component UNKNOWN_STATUS_TEXT = Component.translatable(strings[26]);
    private final MultiplayerTab screen;
    /**
     * Network entries, in the same order as the screen's saved ServerList; moveEntry and the index
     * bounds in keyPressed, mouseClicked and extractIcon rely on that match.
     */
    private final List<NetworkServerEntry> serverEntries = Lists.newArrayList();
    /**
     * One instance reused by every refresh, so the scanning row keeps its own marquee state across
     * rebuilds.
     */
    private final ServerSelectionList.Entry scanningEntry = new ServerSelectionList.ScanningEntry();
    private final List<LanServerEntry> lanServerEntries = Lists.newArrayList();

    public ServerSelectionList(MultiplayerTab screen, Minecraft minecraft, int x, int y, int width, int height) {
        super(minecraft, x, y, width, height, 3);
        this.screen = screen;
    }

    @Override
    public void setRectangle(int x, int y, int width, int height) {
        super.setRectangle(x, y, width, height);
        // Re-sets the current scroll amount after the bounds change so the list applies it again
        // against the new size.
        this.setScrollAmount(this.getScrollAmount());
    }

    /**
     * Rebuilds the visible rows as network entries, then the scanning row, then LAN entries. The
     * new list holds fresh entry objects, so the old selection is carried over by finding the
     * first new entry whose matches accepts it. If nothing matches, the previous selection is not
     * restored.
     */
    private void refreshEntries() {
        Entry s = this.getSelected();
        List<Entry> entries = new ArrayList<>(this.serverEntries);
        entries.add(this.scanningEntry);
        entries.addAll(this.lanServerEntries);
        this.replaceEntries(entries);
        if (s != null) {
            for (ServerSelectionList.Entry entry : entries) {
                ServerSelectionList.Entry entry1;
                if ((entry1 = entry).matches(s)) {
                    this.setSelected(entry1);
                    return;
                }
            }
        }
    }

    @Override
    public void setSelected(ServerSelectionList.Entry entry) {
        super.setSelected(entry);
        // Every selection change, including the re-selection done in refreshEntries, makes the
        // screen update its buttons.
        this.screen.updateButtons();
    }

    /**
     * Discards all current network entries and builds one per saved server, in list order; each
     * new entry computes its status from its ServerData at construction.
     */
    public void updateServerList(ServerList servers) {
        this.serverEntries.clear();

        for (int i = 0; i < servers.size(); i++) {
            this.serverEntries.add(new NetworkServerEntry(this.screen, servers.get(i)));
        }

        this.refreshEntries();
    }

    public void updateLanServers(List<LanServer> lanServers) {
        // Count of LAN servers added since the last call, taken before the list is cleared. It is
        // zero or negative when none were added, which leaves the narration loop below with
        // nothing to do.
        int i = lanServers.size() - this.lanServerEntries.size();
        this.lanServerEntries.clear();

        for (LanServer lanServer : lanServers) {
            this.lanServerEntries.add(new LanServerEntry(this.screen, lanServer));
        }

        // Must come before the loop, because the row positions it reads come from the rebuilt
        // children.
        this.refreshEntries();

        // Walks only the last i LAN entries, treated as the new arrivals. Example: 2 old and 3 new
        // gives i = 1, so only j = 2 is visited.
        for (int j = this.lanServerEntries.size() - i; j < this.lanServerEntries.size(); j++) {
            LanServerEntry lanServerEntry = this.lanServerEntries.get(j);
            // LAN entries sit at the end of children, so this maps a LAN index to a row index.
            // Example: 4 network entries, the scanning row and 3 LAN entries make 8 children; j =
            // 2 gives k = 2 - 3 + 8 = 7, the last row.
            int k = j - this.lanServerEntries.size() + this.children().size();
            int l = this.getRowBottom(k);
            // Only rows fully inside the visible area are announced; new servers scrolled out of
            // view stay silent.
            if (this.getRowTop(k) >= this.getY() && l <= this.getBottom()) {
                this.minecraft
                    .getNarrator()
                    .saySystemQueued(Component.translatable(strings[0], lanServerEntry.getTitleComponent()));
            }
        }
    }

    @Override
    public int getRowWidth() {
        if (this.isScrollable()) {
            // When a scrollbar is present the row is 8 pixels narrower than the list.
            return this.width - 6 - 2;
        } else {
            return this.width;
        }
    }

    public void reset() {}

    /**
     * Base for all rows. refreshEntries uses matches to find the replacement for a selected row
     * after a rebuild, and select is what the rows run when activated.
     */
    public abstract static class Entry extends ObjectSelectionList.ObjectSelectionListEntry<ServerSelectionList.Entry>
        implements AutoCloseable {
        public abstract void select();

        @Override
        public void close() {
        }

        abstract boolean matches(ServerSelectionList.Entry otherEntry);
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(char[] chars, long keyPart1, int keyPart2) {
        int i = keyPart2;
        for (int j = 0; j < chars.length; j++) {
            chars[j] = (char) (chars[j] ^ i ^ (int) keyPart1 ^ ~j);
            i = Integer.rotateLeft(i, 3) ^ j * 1850440538;
            keyPart1 ^= j;
        }
        return new String(chars);
    }

    /**
     * Fills all 27 slots; each entry gets its own char array, a long key given as the XOR of two
     * constants, and an int key.
     */
    private static void initStrings() {
        strings = new String[27];
        strings[0] = decryptString(""
                .toCharArray(), 0x8008c4749220c4bcL ^ 0xd0afbf57f1a3b4b7L, -1634579249);
        strings[1] = decryptString(""
                .toCharArray(), 0xdfe028d187253dfcL ^ 0xaf03d95801906b60L, -963826605);
        strings[2] = decryptString(""
                .toCharArray(), 0xc2089ec14586c00bL ^ 0x6bec98a7e0ae030dL, -2041847816);
        strings[3] = decryptString(""
                .toCharArray(), 0x3b6cda2bdd64d30aL ^ 0x757ca60c112531ceL, -1960547784);
        strings[4] = decryptString(""
                .toCharArray(), 0xb0276ecad14aa0bfL ^ 0xcdbaa63314cb6981L, 1255360803);
        strings[5] = decryptString(""
                .toCharArray(), 0xe7ce6bd49021a859L ^ 0xba4e72df22bf69b7L, -1362954419);
        strings[6] = decryptString(""
                .toCharArray(), 0x5d5c79238f3bab94L ^ 0x864eaf008f448063L, -408315143);
        strings[7] = decryptString(""
                .toCharArray(), 0x74040124b6f0e735L ^ 0x6ef30643ffad7b32L, 122961256);
        strings[8] = decryptString(""
                .toCharArray(), 0xe445c5147e721ee3L ^ 0x8b075f84b70b9c62L, 181343042);
        strings[9] = decryptString(""
                .toCharArray(), 0x83e5a1717ddc8ca0L ^ 0x2cb88eae50a99be5L, -1756154231);
        strings[10] = decryptString(""
                .toCharArray(), 0x970c69ffd97f84ffL ^ 0x518f0d8110232577L, -67287542);
        strings[11] = decryptString(""
                .toCharArray(), 0x46228499b811fc7L ^ 0xf864b02d21cb658L, -876471905);
        strings[12] = decryptString(""
                .toCharArray(), 0xc03b97434150315L ^ 0x4b267365b47d08bfL, 1540245579);
        strings[13] = decryptString(""
                .toCharArray(), 0xd53eef65905c0329L ^ 0x1bb3aedf6a798e56L, -135533920);
        strings[14] = decryptString(""
                .toCharArray(), 0x90c2e2846ab4b20bL ^ 0x1ebf7080f999e541L, -596376618);
        strings[15] = decryptString(""
                .toCharArray(), 0x7f9f36f3b615b4acL ^ 0x2efa3b4a66d7791aL, 263559809);
        strings[16] = decryptString(""
                .toCharArray(), 0xea1f9eff27377f78L ^ 0xcee19c787c99e2dbL, -561227199);
        strings[17] = decryptString(""
                .toCharArray(), 0xeadb073679d0b43fL ^ 0x606de8e07835288fL, -45102379);
        strings[18] = decryptString(""
                .toCharArray(), 0x1e1c391089fc8463L ^ 0x9e8d8373b2f0c343L, -79875287);
        strings[19] = decryptString(""
                .toCharArray(), 0xabf9bf07da1f5438L ^ 0x84f6d16784633ed0L, -640671214);
        strings[20] = decryptString(""
                .toCharArray(), 0xd22fe4b39e63f13bL ^ 0x61b9cd3313139d2L, -1671392754);
        strings[21] = decryptString(""
                .toCharArray(), 0xea145cacdb94482aL ^ 0x48d41c3adaa38b7L, 659273938);
        strings[22] = decryptString(""
                .toCharArray(), 0xd8a3ca6fb41a61f5L ^ 0x73f4be8434f44634L, -1393530226);
        strings[23] = decryptString(""
                .toCharArray(), 0xdaa48bab123eb7f5L ^ 0xd0e14081cc962930L, 1404982669);
        strings[24] = decryptString(""
                .toCharArray(), 0x7003a9f392879dacL ^ 0x6cfc98003fd5c9a2L, 191278538);
        strings[25] = decryptString(""
                .toCharArray(), 0xdeb48596af56bb5eL ^ 0x641329d03272901cL, 1793276823);
        strings[26] = decryptString(""
                .toCharArray(), 0xc6f872f6d4cfd192L ^ 0x3eeb97e2410b62abL, -1662711239);
    }

    /**
     * Row for a server found on the local network. It holds the LanServer and joins it by building
     * a LAN-type ServerData from its MOTD and address.
     */
    public static class LanServerEntry extends ServerSelectionList.Entry {
        private static String[] strings;

        static {
            // Must run before LAN_SERVER_HEADER and HIDDEN_ADDRESS_TEXT, which index the table
            // below.
            initStrings();
        }

        private static final Component LAN_SERVER_HEADER = Component.translatable(strings[1]);
        private static final Component HIDDEN_ADDRESS_TEXT = Component.translatable(strings[2]);
        private final MultiplayerTab screen;
        protected final Minecraft minecraft;
        protected final LanServer server;

        protected LanServerEntry(MultiplayerTab screen, LanServer server) {
            this.screen = screen;
            this.server = server;
            this.minecraft = Minecraft.getInstance();
        }

        @Override
        public List<ObjectSelectionList.ObjectSelectionListEntry.TooltipLine> getInfoLines() {
            List<ObjectSelectionList.ObjectSelectionListEntry.TooltipLine> tooltipLines = new ArrayList<>();
            tooltipLines.add(new ObjectSelectionList.ObjectSelectionListEntry.TooltipLine(LAN_SERVER_HEADER, 1.25F, -1));
            tooltipLines.add(new ObjectSelectionList.ObjectSelectionListEntry.TooltipLine(Component.literal(this.server.getMotd()), 1.0F, 0xFFD0D1D4));
            Component component = this.minecraft.options.hideServerAddress ? HIDDEN_ADDRESS_TEXT : Component.literal(this.server.getAddress());
            tooltipLines.add(new ObjectSelectionList.ObjectSelectionListEntry.TooltipLine(component, 1.0F, 0xFFD0D1D4));
            return tooltipLines;
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean bl) {
            // When bl is true the click joins the server at once; either way the event still goes
            // on to the base handler.
            if (bl) {
                this.select();
            }

            return super.mouseClicked(mouseButtonEvent, bl);
        }

        @Override
        public boolean keyPressed(KeyEvent keyEvent) {
            // A selection key joins the server and consumes the event; other keys go to the base
            // handler.
            if (keyEvent.isSelection()) {
                this.select();
                return true;
            } else {
                return super.keyPressed(keyEvent);
            }
        }

        @Override
        public void select() {
            // The MOTD doubles as the server name in the ServerData passed to the screen.
            this.screen.joinServer(new ServerData(this.server.getMotd(), this.server.getAddress(), ServerData.Type.LAN));
        }

        @Override
        public Component getNarration() {
            return Component.translatable(strings[0], this.getTitleComponent());
        }

        /**
         * Header, a space and the MOTD; updateLanServers also narrates this for newly found
         * servers.
         */
        public Component getTitleComponent() {
            return Component.empty().append(LAN_SERVER_HEADER).append(CommonComponents.SPACE).append(this.server.getMotd());
        }

        @Override
        boolean matches(ServerSelectionList.Entry entry) {
            // Compares by reference to the LanServer, so a refreshed entry built from the same
            // object keeps the selection, while an equal but separate LanServer does not.
            return entry instanceof ServerSelectionList.LanServerEntry && ((LanServerEntry)entry).server == this.server;
        }

        /**
         * Same per-index transform as ServerSelectionList.decryptString, kept as a separate copy
         * for this class's table.
         */
        private static String decryptString(char[] chars, long keyPart1, int keyPart2) {
            int i = keyPart2;
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ i ^ (int) keyPart1 ^ ~j);
                i = Integer.rotateLeft(i, 3) ^ j * 1850440538;
                keyPart1 ^= j;
            }
            return new String(chars);
        }

        /**
         * Fills this class's three-entry table, which the header, hidden-address text and
         * narration read.
         */
        private static void initStrings() {
            strings = new String[3];
            strings[0] = decryptString(""
                    .toCharArray(), 0x7c4142ebfe84721L ^ 0x5fc15e714bca3a46L, 191652442);
            strings[1] = decryptString(""
                    .toCharArray(), 0x5cf22564aa31f783L ^ 0x600448948bfab5d3L, -1728492399);
            strings[2] = decryptString(""
                    .toCharArray(), 0x9b63f206f147186aL ^ 0x44b28aad76ba83e8L, -1309246003);
        }
    }

    /**
     * Row for a saved server. It lazily queries the server's status, keeps a favicon texture in
     * step with the server's icon bytes, and handles join and move actions from clicks on its icon
     * area and from keys.
     */
    public class NetworkServerEntry extends ServerSelectionList.Entry {
        private final MultiplayerTab screen;
        private final Minecraft minecraft;
        private final ServerData serverData;
        private final FaviconTexture favicon;
        /**
         * The icon bytes last handled by getIconLocation; a different array from ServerData
         * triggers a new upload.
         */
        private @Nullable byte[] iconBytes;
        /**
         * Set by updateStatus only for INCOMPATIBLE and SUCCESSFUL states; otherwise null, which
         * disables the player-list hover tooltip.
         */
        private @Nullable List<Component> playerListTooltip;
        private @Nullable Identifier pingIcon;
        private @Nullable Component pingTooltip;

        protected NetworkServerEntry(MultiplayerTab screen, ServerData serverData) {
            super();
            this.screen = screen;
            this.serverData = serverData;
            this.minecraft = Minecraft.getInstance();
            // The favicon texture is keyed by the server's ip, and close releases it.
            this.favicon = FaviconTexture.forServer(this.minecraft.getTextureManager(), serverData.ip);
            // Sets the initial icon and tooltip from whatever state the ServerData already holds.
            this.updateStatus();
        }

        private void startPinging() {
            // Only an INITIAL server is queried. Switching to PINGING before submitting keeps
            // later render calls from submitting the same server again.
            if (this.serverData.state() == ServerData.State.INITIAL) {
                this.serverData.setState(ServerData.State.PINGING);
                // Clears MOTD and status so stale text is not shown while the query runs.
                this.serverData.motd = CommonComponents.EMPTY;
                this.serverData.status = CommonComponents.EMPTY;
                ServerSelectionList.PINGER_EXECUTOR
                    .submit(
                        () -> {
                            try {
                                this.screen
                                    .getPinger()
                                    .pingServer(
                                        this.serverData,
                                        () -> this.minecraft.execute(this::saveServer),
                                        () -> {
                                            // Second callback: a protocol equal to the client's
                                            // own marks the server SUCCESSFUL, any other marks it
                                            // INCOMPATIBLE. updateStatus is queued onto the client
                                            // thread afterwards, because this runs on a pinger
                                            // thread.
                                            this.serverData
                                                .setState(
                                                    this.serverData.protocol == SharedConstants.getCurrentVersion().protocolVersion()
                                                        ? ServerData.State.SUCCESSFUL
                                                        : ServerData.State.INCOMPATIBLE
                                                );
                                            this.minecraft.execute(this::updateStatus);
                                        },
                                        EventLoopGroupHolder.remote(this.minecraft.options.useNativeTransport())
                                    );
                            } catch (UnknownHostException e) {
                                this.serverData.setState(ServerData.State.UNREACHABLE);
                                this.serverData.motd = ServerSelectionList.CANT_RESOLVE_TEXT;
                                this.minecraft.execute(this::updateStatus);
                            } catch (Exception e) {
                                this.serverData.setState(ServerData.State.UNREACHABLE);
                                this.serverData.motd = ServerSelectionList.CANT_CONNECT_TEXT;
                                this.minecraft.execute(this::updateStatus);
                            }
                        }
                    );
            }
        }

        @Override
        public void renderContent(GuiGraphicsExtractor guiGraphics, Font font, int x, int maxWidth, int y, int height) {
            // Rendering is what starts the status query, so a server is only queried once its row
            // is drawn.
            this.startPinging();
            List<FormattedCharSequence> list = font.split(this.serverData.motd, maxWidth);
            // Shows at most two wrapped MOTD lines.
            int l = Math.min(list.size(), 2);
            float f = 9 * l;
            float g = 6.0F;
            // For any l > 0 this is f + 1 - 9 + 8 = f, so h is 9 pixels per MOTD line, and 0 with
            // no MOTD text.
            float h = l > 0 ? f + 1.0F - 9 + 8.0F : 0.0F;
            // Centres a block of 6 for the name plus h for the MOTD vertically. Example: height 30
            // and two lines gives 6 + 18 = 24, so the name starts 3 pixels below y.
            float ix = y + (height - (g + h)) / 2.0F;
            ((GuiGraphicsExtension) guiGraphics).drawScaledString(font, this.serverData.name, x, ix, -1, 0.75F, false);
            // MOTD lines start 7 pixels below the name and step 9 pixels each.
            float jx = ix + 7.0F;

            for (int m = 0; m < l; m++) {
                ((GuiGraphicsExtension) guiGraphics).drawScaledString(font, list.get(m), x, jx, 0xFFD0D1D4, 0.75F, false);
                jx += 9;
            }
        }

        @Override
        public List<ObjectSelectionList.ObjectSelectionListEntry.TooltipLine> getInfoLines() {
            // Network rows have no info lines; their tooltip content comes from getDetailLines and
            // extractTooltip.
            return Collections.emptyList();
        }

        @Override
        public List<ObjectSelectionList.ObjectSelectionListEntry.TooltipLine> getDetailLines() {
            // An incompatible server shows its version text in red. Otherwise the status line is
            // shown if present, or nothing at all when status is null.
            if (this.serverData.state() == ServerData.State.INCOMPATIBLE) {
                MutableComponent mutableComponent = this.serverData.version.copy().withStyle(ChatFormatting.RED);
                return List.of(new ObjectSelectionList.ObjectSelectionListEntry.TooltipLine(mutableComponent, 0.75F, -1));
            } else {
                return (List<ObjectSelectionList.ObjectSelectionListEntry.TooltipLine>)(this.serverData.status != null
                    ? List.of(new ObjectSelectionList.ObjectSelectionListEntry.TooltipLine(this.serverData.status, 0.75F, 0xFFD0D1D4))
                    : Collections.emptyList());
            }
        }

        @Override
        public Identifier getPingIcon() {
            if (this.serverData.state() == ServerData.State.PINGING) {
                // Animation frame, offset by the entry's position in the list
                int i = (int)(Util.getMillis() / 100L + (ServerSelectionList.this.children().indexOf(this) << 1) & 7L);
                // Folds 5..7 back to 3..1, so the frames run 0,1,2,3,4,3,2,1 and back. The example
                // value 5 becomes 3 and picks PINGING_3_SPRITE; frame 0 falls to the default case.
                if (i > 4) {
                    i = 8 - i;
                }

                switch (i) {
                    case 1:
                        return ServerSelectionList.PINGING_1_SPRITE;
                    case 2:
                        return ServerSelectionList.PINGING_2_SPRITE;
                    case 3:
                        return ServerSelectionList.PINGING_3_SPRITE;
                    case 4:
                        return ServerSelectionList.PINGING_4_SPRITE;
                    default:
                        return ServerSelectionList.PINGING_5_SPRITE;
                }
            } else {
                // Outside PINGING this is the icon last chosen by updateStatus.
                return this.pingIcon;
            }
        }

        @Override
        public Identifier getIconLocation() {
            // Arrays.equals also treats two nulls as equal, so an icon that stays absent causes no
            // work.
            byte[] bs = this.serverData.getIconBytes();
            if (!Arrays.equals(bs, this.iconBytes)) {
                // On success the bytes are remembered; later calls with the same array skip the
                // upload.
                if (this.uploadIcon(bs)) {
                    this.iconBytes = bs;
                } else {
                    // A failed upload drops the icon bytes from the ServerData and saves the list.
                    // The bytes are not retried, and the next call sees null: it clears the
                    // favicon and records null.
                    this.serverData.setIconBytes(null);
                    this.saveServer();
                }
            }

            return this.favicon.textureLocation();
        }

        @Override
        public void extractIcon(GuiGraphicsExtractor guiGraphics, int i, int j, int k, int l, int m, boolean bl, float f) {
            super.extractIcon(guiGraphics, i, j, k, l, m, bl, f);
            if (bl) {
                guiGraphics.fill(i, j, i + k, j + k, -1601138544);
                int n = l - i;
                int o = m - j;
                // This is the row's index in children; network rows come first, so it is also the
                // server's position in the saved list.
                int p = ServerSelectionList.this.children().indexOf(this);
                if (this.canShowJoin()) {
                    // The right half of the square highlights the join sprite.
                    Identifier identifier = n > k / 2 ? ServerSelectionList.JOIN_HIGHLIGHTED_SPRITE : ServerSelectionList.JOIN_SPRITE;
                    guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, identifier, i, j, k, k);
                }

                if (p > 0) {
                    // The up arrow appears for every row but the first; it is highlighted in the
                    // top-left quadrant.
                    Identifier identifier2 = n < k / 2 && o < k / 2 ? ServerSelectionList.MOVE_UP_HIGHLIGHTED_SPRITE : ServerSelectionList.MOVE_UP_SPRITE;
                    guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, identifier2, i, j, k, k);
                }

                // The down arrow appears for every row above the last saved server; it is
                // highlighted in the bottom-left quadrant.
                if (p < this.screen.getServerList().size() - 1) {
                    Identifier identifier3 = n < k / 2 && o > k / 2 ? ServerSelectionList.MOVE_DOWN_HIGHLIGHTED_SPRITE : ServerSelectionList.MOVE_DOWN_SPRITE;
                    guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, identifier3, i, j, k, k);
                }
            }
        }

        @Override
        public void extractTooltip(GuiGraphicsExtractor guiGraphics, int i, int j, boolean bl, float f) {
            // The ping tooltip zone is the rightmost 10 pixels of the row, over its full height.
            int k = this.getRight() - 10;
            if (this.pingTooltip != null && i >= k && i <= k + 10 && j >= this.getY() && j <= this.getBottom()) {
                guiGraphics.setTooltipForNextFrame(this.pingTooltip, i, j);
            }

            List<ObjectSelectionList.ObjectSelectionListEntry.TooltipLine> list = this.getDetailLines();
            if (!list.isEmpty()) {
                ObjectSelectionList.ObjectSelectionListEntry.TooltipLine tooltipLine = list.get(0);
                Component component = tooltipLine.component();
                float g = tooltipLine.scale();
                int l = (int)(this.minecraft.font.width(component) * g);
                int m = k - 5 - l;
                if (this.playerListTooltip != null && i >= m && i <= m + l && j >= this.getY() && j <= this.getBottom()) {
                    // Lists.transform gives a lazy view that converts each player component as it
                    // is read, without building a new list.
                    guiGraphics.setTooltipForNextFrame(Lists.transform(this.playerListTooltip, Component::getVisualOrderText), i, j);
                }
            }
        }

        /**
         * Runs on the client thread after a status change. It clears the player list first so that
         * only INCOMPATIBLE and SUCCESSFUL states, which set it again, expose one.
         */
        private void updateStatus() {
            this.playerListTooltip = null;
            switch (this.serverData.state()) {
                case INITIAL:
                case PINGING:
                    this.pingIcon = ServerSelectionList.PINGING_SPRITE;
                    this.pingTooltip = ServerSelectionList.PINGING_TEXT;
                    break;
                case INCOMPATIBLE:
                    this.pingIcon = ServerSelectionList.INCOMPATIBLE_SPRITE;
                    this.pingTooltip = ServerSelectionList.INCOMPATIBLE_TEXT;
                    this.playerListTooltip = this.serverData.playerList;
                    break;
                case UNREACHABLE:
                    this.pingIcon = ServerSelectionList.UNREACHABLE_SPRITE;
                    this.pingTooltip = ServerSelectionList.UNREACHABLE_TEXT;
                    break;
                case SUCCESSFUL:
                    // Picks a sprite from the ping in milliseconds. Example: 420 fails the 150 and
                    // 300 checks and passes the 600 check, giving PING_3_SPRITE; 1000 or more
                    // falls to PINGING_SPRITE.
                    if (this.serverData.ping < 150L) {
                        this.pingIcon = ServerSelectionList.PING_5_SPRITE;
                    } else if (this.serverData.ping < 300L) {
                        this.pingIcon = ServerSelectionList.PING_4_SPRITE;
                    } else if (this.serverData.ping < 600L) {
                        this.pingIcon = ServerSelectionList.PING_3_SPRITE;
                    } else if (this.serverData.ping < 1000L) {
                        this.pingIcon = ServerSelectionList.PING_2_SPRITE;
                    } else {
                        this.pingIcon = ServerSelectionList.PINGING_SPRITE;
                    }

                    this.pingTooltip = Component.translatable(strings[0], this.serverData.ping);
                    this.playerListTooltip = this.serverData.playerList;
            }
        }

        public void saveServer() {
            // Saves the screen's whole server list, not just this entry; used by the pinger
            // callback and after a failed icon upload.
            this.screen.getServerList().save();
        }

        /**
         * The join branches in extractIcon and mouseClicked depend on this check.
         */
        private boolean canShowJoin() {
            return true;
        }

        private boolean uploadIcon(@Nullable byte[] serverData) {
            // A null icon clears the favicon and counts as success. Decoding or upload errors of
            // any kind are logged with the server name and ip and reported as failure.
            if (serverData == null) {
                this.favicon.clear();
            } else {
                try {
                    this.favicon.upload(NativeImage.read(serverData));
                } catch (Throwable e) {
                    ServerSelectionList.LOGGER.error(strings[1], this.serverData.name, this.serverData.ip, e);
                    return false;
                }
            }

            return true;
        }

        @Override
        public boolean keyPressed(KeyEvent keyEvent) {
            if (keyEvent.isSelection()) {
                this.select();
                return true;
            } else if (keyEvent.hasShiftDown()) {
                // Looks up the row index in the screen's list; -1 means the row is not listed, and
                // the key is consumed with no move.
                int i = this.screen.serverSelectionList.children().indexOf(this);
                if (i == -1) {
                    return true;
                } else {
                    // Shift+Down moves the entry down unless it is the last saved server, and
                    // Shift+Up moves it up unless it is first. Otherwise the key goes to the base
                    // handler.
                    if (keyEvent.isDown() && i < this.screen.getServerList().size() - 1 || keyEvent.isUp() && i > 0) {
                        this.moveEntry(i, keyEvent.isDown() ? i + 1 : i - 1);
                        return true;
                    } else {
                        return super.keyPressed(keyEvent);
                    }
                }
            } else {
                return super.keyPressed(keyEvent);
            }
        }

        @Override
        public void select() {
            this.screen.joinServer(this.serverData);
        }

        /**
         * Swaps positions n and p in the saved list, the backing network entries and the visible
         * rows. All three must change together: a later refreshEntries rebuilds from
         * serverEntries, and the saved list decides what is persisted.
         */
        private void moveEntry(int n, int p) {
            this.screen.getServerList().swap(n, p);
            Collections.swap(this.screen.serverSelectionList.serverEntries, n, p);
            this.screen.serverSelectionList.swapEntries(n, p);
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean bl) {
            // d and e are the click position relative to the row's top-left corner.
            double d = mouseButtonEvent.x() - this.getX();
            double e = mouseButtonEvent.y() - this.getY();
            // The icon square is 4 pixels shorter than the row. Example: height 36 gives i = 32,
            // so halves split at 16.
            int i = this.getHeight() - 4;
            if (d <= i) {
                // A click in the icon's right half joins. In the example, d = 20 > 16 joins; d =
                // 10 with e = 5 moves up, and with e = 20 moves down. A click exactly on the
                // 16-pixel midline matches no branch and falls through.
                if (d > i / 2.0 && this.canShowJoin()) {
                    this.select();
                    return true;
                }

                int j = this.screen.serverSelectionList.children().indexOf(this);
                if (d < i / 2.0 && e < i / 2.0 && j > 0) {
                    this.moveEntry(j, j - 1);
                    return true;
                }

                if (d < i / 2.0 && e > i / 2.0 && j < this.screen.getServerList().size() - 1) {
                    this.moveEntry(j, j + 1);
                    return true;
                }
            }

            // Clicks outside the icon actions still join when bl is true, then go on to the base
            // handler.
            if (bl) {
                this.select();
            }

            return super.mouseClicked(mouseButtonEvent, bl);
        }

        public ServerData getServerData() {
            return this.serverData;
        }

        @Override
        public Component getNarration() {
            // Builds the narration as sections joined by separators. The name comes first, then
            // content that depends on the state; default covers INITIAL and SUCCESSFUL.
            MutableComponent mutableComponent = Component.empty();
            mutableComponent.append(Component.translatable(strings[2], this.serverData.name));
            mutableComponent.append(CommonComponents.NARRATION_SEPARATOR);
            switch (this.serverData.state()) {
                case PINGING:
                    mutableComponent.append(ServerSelectionList.PINGING_TEXT);
                    break;
                case INCOMPATIBLE:
                    mutableComponent.append(ServerSelectionList.INCOMPATIBLE_TEXT);
                    mutableComponent.append(CommonComponents.NARRATION_SEPARATOR);
                    mutableComponent.append(Component.translatable(strings[3], this.serverData.version));
                    mutableComponent.append(CommonComponents.NARRATION_SEPARATOR);
                    mutableComponent.append(Component.translatable(strings[4], this.serverData.motd));
                    break;
                case UNREACHABLE:
                    mutableComponent.append(ServerSelectionList.UNREACHABLE_TEXT);
                    break;
                default:
                    mutableComponent.append(ServerSelectionList.UNKNOWN_STATUS_TEXT);
                    mutableComponent.append(CommonComponents.NARRATION_SEPARATOR);
                    mutableComponent.append(Component.translatable(strings[5], this.serverData.ping));
                    mutableComponent.append(CommonComponents.NARRATION_SEPARATOR);
                    mutableComponent.append(Component.translatable(strings[4], this.serverData.motd));
                    // The player count and names are added only when the query returned player
                    // data.
                    if (this.serverData.players != null) {
                        mutableComponent.append(CommonComponents.NARRATION_SEPARATOR);
                        mutableComponent.append(
                            Component.translatable(strings[6], this.serverData.players.online(), this.serverData.players.max())
                        );
                        mutableComponent.append(CommonComponents.NARRATION_SEPARATOR);
                        mutableComponent.append(
                            ComponentUtils.formatList(
                                this.serverData.playerList, Component.literal(strings[7])
                            )
                        );
                    }
            }

            return mutableComponent;
        }

        @Override
        public void close() {
            // Releases the favicon texture; Entry's default close does nothing.
            this.favicon.close();
        }

        @Override
        boolean matches(ServerSelectionList.Entry entry) {
            // Compares ServerData by reference, so a rebuilt row for the same saved server keeps
            // the selection.
            return entry instanceof ServerSelectionList.NetworkServerEntry && ((NetworkServerEntry)entry).serverData == this.serverData;
        }

        /**
         * Same per-index transform as ServerSelectionList.decryptString, kept as a separate copy
         * for this class's table.
         */
        private static String decryptString(char[] chars, long keyPart1, int keyPart2) {
            int i = keyPart2;
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ i ^ (int) keyPart1 ^ ~j);
                i = Integer.rotateLeft(i, 3) ^ j * 1850440538;
                keyPart1 ^= j;
            }
            return new String(chars);
        }

        private static String[] strings;

        /**
         * Fills the eight-entry table used for the ping tooltip, the icon error log message and
         * the narration parts.
         */
        private static void initStrings() {
            strings = new String[8];
            strings[0] = decryptString(""
                    .toCharArray(), 0xc75ae475e683bedcL ^ 0x7b28110f85c8cca2L, -1852162076);
            strings[1] = decryptString(""
                    .toCharArray(), 0x599154624afc79bbL ^ 0x9ce3336ecd60c97fL, 1458133758);
            strings[2] = decryptString(""
                    .toCharArray(), 0x5332887348314aacL ^ 0xf34ccd84c252b14L, -440207336);
            strings[3] = decryptString(""
                    .toCharArray(), 0xa8de1f713ca945a6L ^ 0x40458a53f79b45eaL, 1513184841);
            strings[4] = decryptString(""
                    .toCharArray(), 0x5c039619416e15daL ^ 0xd3834ee8c50f4a0aL, 1220792503);
            strings[5] = decryptString(""
                    .toCharArray(), 0xc487f28926fee1fL ^ 0xfbff9bd7393c5707L, -1022817920);
            strings[6] = decryptString(""
                    .toCharArray(), 0x8de6eaad4150bfe9L ^ 0x8f923ce09f538ceL, -283227966);
            strings[7] = decryptString("".toCharArray(), 0x925d24770e6e2d18L ^ 0x69490f0dbceef00bL,
                    1886608006);
        }

        static {
            // Only instance methods read this table, so its place after the other members does not
            // matter here.
            initStrings();
        }
    }

    /**
     * Placeholder row that shows a scrolling scanning label between saved and LAN servers; it
     * joins nothing when activated.
     */
    public static class ScanningEntry extends ServerSelectionList.Entry {
        private final Minecraft minecraft = Minecraft.getInstance();
        private final MarqueeText scanningLabel;

        public ScanningEntry() {
            this.scanningLabel = new MarqueeText(this.minecraft.font, ServerSelectionList.SCANNING_TEXT);
        }

        @Override
        public void extractContent(GuiGraphicsExtractor guiGraphics, int m, int n, boolean bl, float f) {
            // Positions the label on every draw, centred on the content X by subtracting half the
            // text width, so it follows row moves and resizes.
            this.scanningLabel
                .setPosition(
                    this.getContentX() - this.minecraft.font.width(ServerSelectionList.SCANNING_TEXT) / 2,
                    this.getY() + (this.getWidth() - 30) / 2
                );
            this.scanningLabel.extractRenderState(guiGraphics, m, n, f);
        }

        @Override
        public List<ObjectSelectionList.ObjectSelectionListEntry.TooltipLine> getInfoLines() {
            return Collections.emptyList();
        }

        @Override
        public Component getNarration() {
            return ServerSelectionList.SCANNING_TEXT;
        }

        @Override
        boolean matches(ServerSelectionList.Entry entry) {
            // Any scanning entry matches another, so a selected scanning row stays selected across
            // rebuilds.
            return entry instanceof ServerSelectionList.ScanningEntry;
        }

        @Override
        public void select() {
        }
    }
}
