/*
 * A multiplayer tab lists saved servers and servers found on the LAN, with footer buttons to join
 * directly, add, edit, delete and go back. The constructor loads the saved ServerList, starts LAN
 * discovery, then builds the MultiplayerServerList and the buttons. onDismiss merges newly found
 * LAN servers and ticks the status pinger. Each button handler stores a ServerData in
 * editingServer and opens a dialog. That dialog's callback reads editingServer back, saves the
 * list, rebuilds the list widget and returns to parentScreen. close stops LAN discovery and drops
 * pending pings.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.EqualSpacingLayout;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.layouts.SpacerElement;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.DirectJoinServerScreen;
import net.minecraft.client.gui.screens.ManageServerScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.multiplayer.ServerStatusPinger;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.client.server.LanServer;
import net.minecraft.client.server.LanServerDetection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;

public class InfoTab implements NarratableWidgetHost, AutoCloseable {
    /**
     * Holds fifteen entries that are filled once by initStrings and then used as translation keys,
     * identifier parts and a log message.
     */
    private static String[] STRINGS = new String[15];

    static {
        // Java runs static initializers in textual order, so this block fills STRINGS before
        // TAB_TITLE and TAB_ID read it; moving it below them would make those read null entries.
        initStrings();
    }

    private static final int PADDING = 8;
    private static final int SPACING = 8;
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Component TAB_TITLE = Component.translatable(STRINGS[9]);
    private static final Identifier TAB_ID = Identifier.fromNamespaceAndPath(STRINGS[8], STRINGS[10]);

    public final TabbedScreen parentScreen;
    private final ServerStatusPinger pinger;

    /**
     * Every widget exposed through forEachChild: the server list first, then the join, add, edit,
     * delete and back buttons in that order.
     */
    private final List<AbstractWidget> children = new ArrayList<>();
    private final Minecraft minecraft;

    /**
     * The list widget is rebuilt from servers through updateServers after each change to the saved
     * list.
     */
    public MultiplayerServerList serverList;
    /**
     * Persistent server list loaded in initLists; each handler that changes it calls save()
     * afterwards.
     */
    private ServerList servers;
    private LanServerDetection.LanServerList lanServerList;
    /**
     * Stays null if creating the detector throws, and is set back to null by close.
     */
    private LanServerDetection.LanServerDetector lanDetector;
    private CustomButton editButton;
    private CustomButton deleteButton;

    private LinearLayout layout;

    /**
     * Scratch entry shared between the button handlers and the dialog callbacks; each handler
     * replaces it before opening its dialog, and the callback reads the edited values from it
     * afterwards.
     */
    private ServerData editingServer;
    @Override
    public Identifier getTexture() {
        return TAB_ID;
    }
    @Override
    public Component getTitle() {
        return TAB_TITLE;
    }
	/**
	 * initLists runs last because it needs minecraft and passes this tab to the list widget.
	 */
	public InfoTab(TabbedScreen tab) {
        super();
		this.pinger = new ServerStatusPinger();
        this.parentScreen = tab;
		this.minecraft = Minecraft.getInstance();
        this.initLists();
	}
    @Override
    public void forEachChild(Consumer<AbstractWidget> consumer) {
        this.children.forEach(consumer);
    }

    @Override
    public void onDismiss() {
        // A null result means nothing has changed, so the LAN entries are only rebuilt when the
        // detector reported new servers.
        List<LanServer> lanServers = this.lanServerList.takeDirtyServers();
        if (lanServers != null) {
            this.serverList.updateNetworkServers(lanServers);
        }

        // Advances pending status pings for the listed servers.
        this.pinger.tick();
    }

    public ServerList getServerList() {
        return this.servers;
    }

    public ServerStatusPinger getPinger() {
        return this.pinger;
    }
    /**
     * Parses the stored address string into host and port and hands off to ConnectScreen, which
     * returns to parentScreen.
     */
    public void connectToServer(final ServerData server) {
        ConnectScreen.startConnecting(this.parentScreen, this.minecraft, ServerAddress.parseString(server.ip), server, false, null);
    }

    /**
     * Callback from DirectJoinServerScreen. An address typed for the first time is added to
     * servers with the flag true and saved, so joining the same address again finds it through
     * get(ip) and reuses the stored entry.
     */
    private void onDirectJoinResult(boolean shouldJoin) {
        if (shouldJoin) {
            ServerData foundServer = this.servers.get(this.editingServer.ip);
            if (foundServer == null) {
                this.servers.add(this.editingServer, true);
                this.servers.save();
                this.connectToServer(this.editingServer);
            } else {
                this.connectToServer(foundServer);
            }
        } else {
            // Cancelling the dialog only returns to the tab; nothing is saved.
            this.minecraft.setScreen(this.parentScreen);
        }
    }

    /**
     * Fills the string table used by this tab.
     */
    private static void initStrings() {
        // Each seed and key argument is the XOR of two literals.
        STRINGS[0] = decode("".toCharArray(), 0xfcfde51afa56100fL ^ 0xfcfde51afa564ac9L, 2077178456 ^ 2075867872);
        STRINGS[1] = decode("".toCharArray(), 0xbeda6c03c69c2179L ^ 0xbeda6c03c69d4ce9L, -786844758 ^ -1985846830);
        STRINGS[2] = decode("".toCharArray(), 0xd48e404df0b3592bL ^ 0xd48e404df0b33f60L, 1059295513 ^ -1763009388);
        STRINGS[3] = decode("".toCharArray(), 0xf2ee5675f41993bL ^ 0xf2ee5675f410038L, 1559737765 ^ 1732620025);
        STRINGS[4] = decode("".toCharArray(), 0x3c40177f73ed2536L ^ 0x3c40177f73ec0dd2L, 846187368 ^ 0x18a27b03);
        STRINGS[5] = decode("".toCharArray(), 0xd83a7d886d0d2320L ^ 0xd83a7d886d0d35d8L, 1341833788 ^ -1777977332);
        STRINGS[6] = decode("".toCharArray(), 0xc4a74c878e94354fL ^ 0xc4a74c878e954641L, -1792794725 ^ -180811114);
        STRINGS[7] = decode("".toCharArray(), 0x418899bde4d4001L ^ 0x418899bde4c4735L, 594337053 ^ -1551278457);
        STRINGS[8] = decode("".toCharArray(), 0x23bf3201b6ca7ac1L ^ 0x23bf3201b6ca0decL, 1193676380 ^ 0x3942d27d);
        STRINGS[9] = decode("".toCharArray(), 0xf3ea56b9d6ead219L ^ 0xf3ea56b9d6ea1506L, 1589672430 ^ 1179710797);
        STRINGS[10] = decode("".toCharArray(), 0x79c45fe94080d712L ^ 0x79c45fe940807743L, -1469107877 ^ 0xb1e39291);
        STRINGS[11] = decode("".toCharArray(), 0x343bc6a80752d27cL ^ 0x343bc6a807528a1fL, -181053341 ^ 1536166793);
        STRINGS[12] = decode("".toCharArray(), 0x1e0982a70c644bc0L ^ 0x1e0982a70c650836L, 1542488509 ^ 291076327);
        STRINGS[13] = decode("".toCharArray(), 0x8574070e54f353d1L ^ 0x8574070e54f378ecL, -1839808920 ^ 1407807077);
        STRINGS[14] = decode("".toCharArray(), 0x45a71e38f7cc68e1L ^ 0x45a71e38f7cc064aL, 2082915915 ^ 0x5fa7f3c9);
    }

    /**
     * Decodes an encoded string literal in place, using a rolling mask derived from the seed and key.
     */
    private static String decode(char[] chars, long seed, int key) {
        // The mask starts from the key. Each character is XORed with a mask that is recomputed
        // from the previous mask, the seed, the index, the array length and the key, and the key
        // and seed then change every step, so each output character depends on all earlier steps.
        // The chars array is overwritten in place and then wrapped.
        int mask = (138284619 ^ -2002538940) ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            mask = index + (-(mixed ^ (key - index * chars.length)) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            // Integer.rotateLeft uses only the low five bits of the distance, so the effective
            // rotation is index mod 32; for example, index 33 rotates by 1.
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }
        return new String(chars);
    }

    /**
     * Initializes the server and LAN server lists.
     */
    private void initLists() {
        this.servers = new ServerList(this.minecraft);
        // Reads the saved servers before the list widget is populated from them.
        this.servers.load();
        this.lanServerList = new LanServerDetection.LanServerList();

        // If the detector cannot be created or started, the warning is logged and the tab works
        // without LAN discovery; lanServerList still exists, so onDismiss keeps working.
        try {
            this.lanDetector = new LanServerDetection.LanServerDetector(this.lanServerList);
            this.lanDetector.start();
        } catch (Exception exception) {
            // Catch any exception during LAN detection initialization
            LOGGER.warn(STRINGS[12], exception.getMessage());
        }

        // Created with zero width, height and position; setRectangle gives it its real bounds.
        this.serverList = new MultiplayerServerList(this, this.minecraft, 0, 0, 
            0,  40);

        this.serverList.updateServers(this.servers);
        this.children.add(this.serverList);

        // Init buttons
        this.initButtons();
        // Sets edit and delete to match the current selection as soon as the buttons exist.
        this.updateButtons();
    }


    /**
     * Initializes the footer buttons (join, add, edit, delete, back).
     */
    private void initButtons() {
        // Create buttons
        CustomButton joinButton = CustomButton.builder(ResourceIds.TODO_LOCATION_C,
                        Component.translatable(STRINGS[4]),
                        button -> {
                            // A fresh entry with a localized name; DirectJoinServerScreen fills in
                            // its address before calling onDirectJoinResult.
                            this.editingServer = new ServerData(
                                    I18n.get(STRINGS[6]),
                                    STRINGS[7],
                                    ServerData.Type.OTHER
                            );
                            this.minecraft.setScreen(
                                    new DirectJoinServerScreen(this.parentScreen, this::onDirectJoinResult, this.editingServer)
                            );
                        })
                .setWidth(100)
                .build();


        CustomButton addServerButton = CustomButton.builder(
                        ResourceIds.TODO_LOCATION_C,
                        Component.translatable(STRINGS[3]),
                        button -> {
                            // A fresh blank entry that ManageServerScreen edits in place;
                            // onEditResult then adds or merges it.
                            this.editingServer = new ServerData(STRINGS[7], STRINGS[7], ServerData.Type.OTHER);
                            this.minecraft.setScreen(new ManageServerScreen(
                                    this.parentScreen,
                                    Component.translatable(STRINGS[11]),
                                    this::onEditResult,
                                    this.editingServer
                            ));
                        })
                .setWidth(100)
                .build();

        this.editButton = CustomButton.builder(
                        ResourceIds.TODO_LOCATION_C,
                        Component.translatable(STRINGS[5]),
                        button -> {
                            MultiplayerServerList.Entry selected = this.serverList.getSelectedEntry();
                            // Only saved online entries can be edited; other selections do
                            // nothing.
                            if (selected instanceof MultiplayerServerList.OnlineServerEntry onlineEntry) {
                                ServerData server = onlineEntry.getServer();
                                // The dialog edits a copy, so cancelling leaves the stored server
                                // untouched; onEditServerConfirm writes the values back.
                                this.editingServer = new ServerData(server.name, server.ip, ServerData.Type.OTHER);
                                this.editingServer.copyFrom(server);
                                this.minecraft.setScreen(new ManageServerScreen(
                                        this.parentScreen,
                                        Component.translatable(STRINGS[0]),
                                        isValid -> this.onEditServerConfirm(isValid),
                                        this.editingServer
                                ));
                            }
                        })
                .setWidth(100)
                .build();

        this.deleteButton = CustomButton.builder(
                        ResourceIds.TODO_LOCATION_B,
                        Component.translatable(STRINGS[1]),
                        button -> {
                            MultiplayerServerList.Entry selected = this.serverList.getSelectedEntry();
                            if (selected instanceof MultiplayerServerList.OnlineServerEntry onlineEntry) {
                                String name = onlineEntry.getServer().name;
                                // No confirmation dialog opens for an entry without a name.
                                if (name != null) {
                                    MutableComponent deleteMessage = Component.translatable(STRINGS[14])
                                            .withStyle(ChatFormatting.RED);
                                    Component confirmText = Component.translatable(STRINGS[13], name);

                                    // onDeleteConfirm reads the selection again when the dialog is
                                    // confirmed instead of capturing this entry.
                                    this.minecraft.setScreen(DialogScreens.createConfirmCancelDialog(
                                            this.parentScreen,
                                            deleteMessage,
                                            confirmText,
                                            this::onDeleteConfirm
                                    ));
                                }
                            }
                        })
                .setWidth(150)
                .build();

        CustomButton backButton = CustomButton.builder(
                        ResourceIds.TODO_LOCATION,
                        Component.translatable(STRINGS[2]),
                        button -> this.minecraft.setScreen(new TabbedScreen(this.parentScreen.parentScreen, 2)))
                .setWidth(150)
                .build();

        // Create default layout
        this.layout = LinearLayout.vertical();

        // Add children for each layout
        EqualSpacingLayout topRow = this.layout.addChild(new EqualSpacingLayout(
                308, 20, EqualSpacingLayout.Orientation.HORIZONTAL));
        topRow.addChild(joinButton);
        topRow.addChild(addServerButton);
        topRow.addChild(this.editButton);
        this.layout.addChild(SpacerElement.height(4));

        EqualSpacingLayout bottomRow = this.layout.addChild(new EqualSpacingLayout(
                308, 20, EqualSpacingLayout.Orientation.HORIZONTAL));
        bottomRow.addChild(this.deleteButton);
        bottomRow.addChild(backButton);

        // Add buttons to widget list
        this.children.add(joinButton);
        this.children.add(addServerButton);
        this.children.add(this.editButton);
        this.children.add(this.deleteButton);
        this.children.add(backButton);
    }

    /**
     * Both buttons are disabled first, so they end up active only when an OnlineServerEntry is
     * selected.
     */
    public void updateButtons() {
        this.editButton.active = false;
        this.deleteButton.active = false;
        MultiplayerServerList.Entry entry = this.serverList.getSelectedEntry();
        if (entry != null && !(entry instanceof MultiplayerServerList.LANHeader)) {
            if (entry instanceof MultiplayerServerList.OnlineServerEntry) {
                this.editButton.active = true;
                this.deleteButton.active = true;
            }
        }
    }

    @Override
    public void close() {
        if (this.lanDetector != null) {
            // Interrupting stops the detector thread; clearing the field makes a second close skip
            // this step.
            this.lanDetector.interrupt();
            this.lanDetector = null;
        }

        // Drops pending status pings so no callbacks arrive after the tab closes.
        this.pinger.removeAll();
        if (this.serverList != null) {
            this.serverList.noop();
        }
    }


    @Override
    public void setRectangle(ScreenRectangle rectangle) {
        // As a side effect, positioning this tab marks it as the parent's selected tab.
        this.parentScreen.selectedTab = 2;
        int updatedWidth = rectangle.width() - PADDING * 2;
        int posX = rectangle.left() + PADDING;
        int bottomHeight = 44;
        // Example: with top 0, bottom 240, left 0 and width 400, footerY = 240 - 44 - 8 = 188,
        // posY = 8, listHeight = 188 - 8 - 8 = 172, and the list is 384 wide at x = 8.
        int footerY = rectangle.bottom() - bottomHeight - PADDING;
        // Arranging first computes the layout's size, which centering needs.
        this.layout.arrangeElements();
        FrameLayout.centerInRectangle(this.layout, rectangle.left(), footerY, rectangle.width(), bottomHeight);
        int posY = rectangle.top() + PADDING;
        int listHeight = footerY - posY - PADDING;
        this.serverList.setRectangle(updatedWidth, listHeight, posX, posY);
    }
    /**
     * Callback from the add-server dialog.
     */
    private void onEditResult(boolean confirmed) {
        if (confirmed) {
            // If an entry for this address already exists, it is made visible and takes the new
            // name and icon, which avoids a duplicate; otherwise the new entry is added with the
            // flag false.
            ServerData existingEntry = this.servers.unhide(this.editingServer.ip);
            if (existingEntry != null) {
                existingEntry.copyNameIconFrom(this.editingServer);
            } else {
                this.servers.add(this.editingServer, false);
            }

            this.servers.save();
            // The selection is cleared before rebuilding because the list entries are recreated.
            this.serverList.setSelectedEntry(null);
            this.serverList.updateServers(this.servers);
        }

        this.minecraft.setScreen(this.parentScreen);
    }
    /**
     * The dialog argument is not used; the entry to remove comes from the current selection.
     */
    private void onDeleteConfirm(final DialogScreen screen) {
        MultiplayerServerList.Entry selectedEntry = this.serverList.getSelectedEntry();
        if (selectedEntry instanceof MultiplayerServerList.OnlineServerEntry) {
            this.servers.remove(((MultiplayerServerList.OnlineServerEntry)selectedEntry).getServer());
            this.servers.save();
            this.serverList.setSelectedEntry(null);
            this.serverList.updateServers(this.servers);
        }

        this.minecraft.setScreen(this.parentScreen);
    }
    private void onEditServerConfirm(boolean confirmed) {
        if (confirmed) {
            MultiplayerServerList.Entry selectedEntry = this.serverList.getSelectedEntry();
            if (selectedEntry instanceof MultiplayerServerList.OnlineServerEntry) {
                ServerData server = ((MultiplayerServerList.OnlineServerEntry)selectedEntry).getServer();
                // Name and address are written back explicitly, then copyFrom applies the
                // remaining edited settings to the stored object.
                server.name = this.editingServer.name;
                server.ip = this.editingServer.ip;
                server.copyFrom(this.editingServer);
                this.servers.save();
                this.serverList.updateServers(this.servers);
            }
        }

        this.minecraft.setScreen(this.parentScreen);
    }
}
