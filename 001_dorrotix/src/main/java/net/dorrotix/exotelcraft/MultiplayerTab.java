/*
 * Implements a server-browser tab inside a tabbed screen. On construction it loads the saved
 * server list, starts LAN discovery, and builds a selection list plus direct-join, add, edit,
 * delete and back buttons, which it hands out through forEachChild. Each button opens a vanilla
 * sub-screen and passes it the shared editingServer as a scratch copy. The matching callback then
 * writes the result back into servers, saves, refreshes the list and returns to parentScreen.
 * setRectangle places the button rows along the bottom and fits the list above them, onDismiss
 * drains new LAN servers and ticks the pinger, and close stops discovery and pinging.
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
import net.minecraft.client.server.LanServerDetection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;

public class MultiplayerTab implements AutoCloseable, NarratableWidgetHost {

	private static final Logger LOGGER;
	private static final Component TITLE;
	private static final Identifier TAB_ID;
	private static final int SPACING = 8;
	private static final int PADDING = 8;
	public final TabbedScreen parentScreen;
	private final Minecraft minecraft;
	public ServerSelectionList serverSelectionList;
	/**
	 * Insertion order is the order forEachChild reports children in: the selection list first,
	 * then the five buttons.
	 */
	private final List<AbstractWidget> widgets = new ArrayList<>();
	private final ServerStatusPinger pinger = new ServerStatusPinger();
	private ServerList servers;
	private ButtonBuilder editButton;
	private ButtonBuilder deleteButton;
	/**
	 * Scratch ServerData shared between the button that opens a sub-screen and that screen's
	 * completion callback. Opening another dialog overwrites it, so only one edit is in flight at
	 * a time.
	 */
	private ServerData editingServer;
	private LanServerDetection.LanServerList lanServers;
	/**
	 * Stays null if constructing the detector throws, and is set back to null by close, so close
	 * checks it before interrupting.
	 */
	private LanServerDetection.LanServerDetector lanDetector;
	private LinearLayout layout;
	/**
	 * Filled once in the static initializer before any other static field reads from it.
	 */
	private static String[] stringTable;

	static {
		// This call must come first, because TITLE and TAB_ID below index into stringTable.
		initStringTable();
		LOGGER = LogUtils.getLogger();
		TITLE = Component.translatable(stringTable[(0x88e4622b | 0x88e46220) & (0x771b9ddf | 0x771b9dd4)]);
		TAB_ID = Identifier.fromNamespaceAndPath(stringTable[(0xc9734c63 | 0xc9734c6f) - (0xc9734c63 & 0xc9734c6f)],
				stringTable[0xf3c3844b & 0xc3c7bb9 | 0xf3c38446 & 0xc3c7bb4]);
	}

	public MultiplayerTab(final TabbedScreen parentScreen) {
		this.parentScreen = parentScreen;
		// The client instance is captured before initialize runs, because initialize uses it for
		// the server list, the selection list and the buttons.
		this.minecraft = Minecraft.getInstance();
		this.initialize();
	}

	private void initialize() {
		this.servers = new ServerList(this.minecraft);
		// The list is loaded before it is shown, so the selection list starts out with the saved
		// servers.
		this.servers.load();
		this.lanServers = new LanServerDetection.LanServerList();
		try {
			this.lanDetector = new LanServerDetection.LanServerDetector(this.lanServers);
			this.lanDetector.start();
		} catch (final Exception e) {
			// A failure to start LAN discovery only logs a warning; the tab still works with saved
			// servers.
			MultiplayerTab.LOGGER.warn(stringTable[0xbf8bc3fa & 0x40743c05 | 0xbf8bc3fa & 0x40743c05], e.getMessage());
		}
		this.serverSelectionList = new ServerSelectionList(this, this.minecraft, (0x86782da9 | 0x86782da9) - (0x86782da9 & 0x86782da9), (0x7302e208 | 0x7302e208) & (0x8cfd1df7 | 0x8cfd1df7),
				(int) (0xd6fba4a58ae1bf09L ^ 0xffffffff8ae1bf09L), (0x26e02f47 | 0x26e02f6f) & (0xd91fd090 | 0xd91fd0b8));
		this.serverSelectionList.updateServerList(this.servers);
		this.widgets.add(this.serverSelectionList);
		// createButtons must run before updateButtons, since it is what assigns editButton and
		// deleteButton.
		this.createButtons();
		this.updateButtons();
	}

	private void createButtons() {
		final ButtonBuilder directJoinButton =
				ButtonBuilder.create(ResourceIds.TODO_LOCATION_C, Component.translatable(stringTable[(int) (0x43c8396745c50acbL ^ 0x45c50acaL)]), button ->
				{
					// Starts with a translated default name and an empty address for the
					// direct-join screen to fill in; onDirectJoinFinished decides whether to store
					// it.
					this.editingServer = new ServerData(
							I18n.get(stringTable[(0x5ac11c12 | 0x5ac11c18) & (0xa53ee3e7 | 0xa53ee3ed)], new Object[0x40951b19 & 0xbf6ae4e6 | 0x40951b19 & 0xbf6ae4e6]),
							"", ServerData.Type.OTHER);
					this.minecraft.gui.setScreen(new DirectJoinServerScreen(this.parentScreen, this::onDirectJoinFinished, this.editingServer));
				}).width(0x43e5e3dc & 0xbc1a1c47 | 0x43e5e3b8 & 0xbc1a1c23).build();
		final ButtonBuilder addButton = ButtonBuilder.create(ResourceIds.TODO_LOCATION_C, Component.translatable(stringTable[(int) (0x40ed1cb88894e951L ^ 0xffffffff8894e953L)]), button ->
		{
			// A blank entry; it only reaches the server list if the manage screen confirms (see
			// onAddFinished).
			this.editingServer = new ServerData("", "", ServerData.Type.OTHER);
			this.minecraft.gui.setScreen(new ManageServerScreen(this.parentScreen, Component.translatable(stringTable[(int) (0xca5e5f6ab377a9c3L ^ 0xffffffffb377a9caL)]), this::onAddFinished, this.editingServer));
		}).width((int) (0x49d770ba7f4d7585L ^ 0x7f4d75e1L)).build();
		this.editButton = ButtonBuilder.create(ResourceIds.TODO_LOCATION_C,
				Component.translatable(stringTable[(0x28a6b277 | 0x28a6b274) & (0xd7594d8b | 0xd7594d88)]), button ->
				{
					// Edit acts only when the selection is a saved network server; any other
					// selection, or none, makes the click do nothing.
					final SelectableEntryList.Entry temp;
					if ((temp = ((SelectableEntryList) this.serverSelectionList).getSelected()) instanceof ServerSelectionList.NetworkServerEntry) {
						final ServerData data =
								((ServerSelectionList.NetworkServerEntry) temp).getServerData();
						this.editingServer = new ServerData(data.name, data.ip,
								ServerData.Type.OTHER);
						// The copy is edited instead of the stored entry, so cancelling leaves the
						// saved server unchanged. onEditFinished applies the changes on confirm.
						this.editingServer.copyFrom(data);
						this.minecraft.gui.setScreen(
								new ManageServerScreen(this.parentScreen, Component.translatable(stringTable[(0x7fd571ca | 0x7fd571c2) & (0x802a8e3d | 0x802a8e35)])
										, this::onEditFinished, this.editingServer));
					}
				}).width((0x781ed1ad | 0x781ed1c9) & (0x87e12e36 | 0x87e12e52)).build();
		this.deleteButton = ButtonBuilder.create(ResourceIds.TODO_LOCATION_B,
				Component.translatable(stringTable[(0x31a0c884 | 0x31a0c880) - (0x31a0c884 & 0x31a0c880)]), button ->
				{
					final SelectableEntryList.Entry temp;
					if ((temp = ((SelectableEntryList) this.serverSelectionList).getSelected()) instanceof ServerSelectionList.NetworkServerEntry) {
						final String string;
						// Delete needs a network entry with a non-null name; the name is passed
						// into the confirmation message.
						if ((string = (
								(ServerSelectionList.NetworkServerEntry) temp).getServerData().name) != null) {
							// The confirm action is removeSelectedServer, which looks up the
							// selection again when it runs.
							this.minecraft.gui.setScreen(ConfirmDialogs.createConfirmCancel(this.parentScreen,
									Component.translatable(stringTable[(int) (0x691f18b81f149031L ^ 0x1f149037L)]).withStyle(ChatFormatting.RED),
									Component.translatable(stringTable[(0x28a03aba | 0x28a03abd) & (0xd75fc542 | 0xd75fc545)], string), this::removeSelectedServer));
						}
					}
				}).width((0xf5773c0 | 0xf577356) & (0xf0a88ca9 | 0xf0a88c3f)).build();
		final ButtonBuilder backButton =
				ButtonBuilder.create(ResourceIds.TODO_LOCATION, Component.translatable(stringTable[(0xa71d4ba5 | 0xa71d4ba0) - (0xa71d4ba5 & 0xa71d4ba0)]),
						button -> this.minecraft.gui.setScreen(
								new TabbedScreen(((TitledScreen) this.parentScreen).parentScreen, 0x258241ec & 0xda7dbe11 | 0x258241ee & 0xda7dbe13)))
						.width((int) (0xe5748d11843bbe4eL ^ 0xffffffff843bbed8L)).build();
		// Vertical layout: a row with direct join, add and edit, then a spacer, then a row with
		// delete and back.
		this.layout = LinearLayout.vertical();
		final EqualSpacingLayout equalSpacingLayout2;
		(equalSpacingLayout2 =
				(EqualSpacingLayout) this.layout.addChild(new EqualSpacingLayout(0xe30f85bd & 0x1cf07b76 | 0xe30f8489 & 0x1cf07a42, 0x6f10347e & 0x90efcb95 | 0x6f10346a & 0x90efcb81
						, EqualSpacingLayout.Orientation.HORIZONTAL))).addChild(directJoinButton);
		equalSpacingLayout2.addChild(addButton);
		equalSpacingLayout2.addChild(this.editButton);
		this.layout.addChild(SpacerElement.height((0x473e30f7 | 0x473e30f3) & (0xb8c1cf0c | 0xb8c1cf08)));
		final EqualSpacingLayout equalSpacingLayout3;
		(equalSpacingLayout3 =
				(EqualSpacingLayout) this.layout.addChild(new EqualSpacingLayout((int) (0x11675106abcc1787L ^ 0xffffffffabcc16b3L), 0x1aa24556 & 0xe55dbabd | 0x1aa24542 & 0xe55dbaa9,
						EqualSpacingLayout.Orientation.HORIZONTAL))).addChild(this.deleteButton);
		equalSpacingLayout3.addChild(backButton);
		// The buttons are registered as children separately from the layout, which only positions
		// them.
		this.widgets.add(directJoinButton);
		this.widgets.add(addButton);
		this.widgets.add(this.editButton);
		this.widgets.add(this.deleteButton);
		this.widgets.add(backButton);
	}

	public void joinServer(final ServerData server) {
		// Parses the stored address text and starts connecting, with parentScreen as the screen to
		// fall back to.
		ConnectScreen.startConnecting(this.parentScreen, this.minecraft, ServerAddress.parseString(server.ip), server,
				((0x81832d0e | 0x81832d0e) & (0x7e7cd2f1 | 0x7e7cd2f1)) != 0, null);
	}

	public void updateButtons() {
		// Both buttons are first reset to a default state. Only a selected NetworkServerEntry
		// switches them, so no selection, the scanning placeholder and LAN entries all keep the
		// default.
		this.editButton.active = ((0x9fda7441 | 0x9fda7441) & (0x60258bbe | 0x60258bbe)) != 0;
		this.deleteButton.active = (0xa7385d4d & 0x58c7a2b2 | 0xa7385d4d & 0x58c7a2b2) != 0;
		final ServerSelectionList.Entry temp;
		if ((temp = this.serverSelectionList.getSelected()) != null && !(
				temp instanceof ServerSelectionList.ScanningEntry)) {
			if (temp instanceof ServerSelectionList.NetworkServerEntry) {
				this.editButton.active = (0x48e94969 & 0xb716b697 | 0x48e94968 & 0xb716b696) != 0;
				this.deleteButton.active = ((0x9e80eb91 | 0x9e80eb90) & (0x617f146f | 0x617f146e)) != 0;
			}
		}
	}

	public ServerList getServerList() {
		return this.servers;
	}

	@Override
	public Component getTitle() {
		return MultiplayerTab.TITLE;
	}

	@Override
	public Identifier getTexture() {
		return MultiplayerTab.TAB_ID;
	}

	@Override
	public void forEachChild(final Consumer<AbstractWidget> consumer) {
		this.widgets.forEach(consumer);
	}

	@Override
	public void setRectangle(final ScreenRectangle screenRectangle) {
		// Records this tab's index as the parent's selected tab whenever the tab is laid out.
		this.parentScreen.selectedTab = (int) (0x653fd3c50cbfc746L ^ 0xcbfc744L);
		// The list width and left edge are inset from the given rectangle, and temp4 is the top of
		// the band reserved for the buttons near the bottom.
		final int temp = screenRectangle.width() - (int) (0x7670c2386701fd1fL ^ 0x6701fd0fL);
		final int temp3 = screenRectangle.left() + ((0xab834011 | 0xab834019) & (0x547cbfe6 | 0x547cbfee));
		final int temp4 = screenRectangle.bottom() - ((0x6fa91bcd | 0x6fa91be1) - (0x6fa91bcd & 0x6fa91be1)) - ((0xa3aac30e | 0xa3aac306) - (0xa3aac30e & 0xa3aac306));
		// The layout is arranged before centering, so centering uses the rows' real combined size.
		this.layout.arrangeElements();
		FrameLayout.centerInRectangle(this.layout, screenRectangle.left(), temp4, screenRectangle.width(), (int) (0x6069cf3ea41119beL ^ 0xffffffffa4111992L));
		final int temp2 = screenRectangle.top() + (0x8b670f89 & 0x7498f07e | 0x8b670f81 & 0x7498f076);
		// The list runs from temp2 down to just above the button band, so its height shrinks as
		// the rectangle shortens.
		this.serverSelectionList.setRectangle(temp,
				temp4 - temp2 - (int) (0x7887fa6e992f28f3L ^ 0xffffffff992f28fbL), temp3, temp2);
	}

	@Override
	public void onDismiss() {
		final List lanList;
		// A null result skips the update, so the list changes only when discovery has reported new
		// LAN servers.
		if ((lanList = this.lanServers.takeDirtyServers()) != null) {
			this.serverSelectionList.updateLanServers(lanList);
		}
		// Advances outstanding status pings once per call.
		this.pinger.tick();
	}

	@Override
	public void close() {
		if (this.lanDetector != null) {
			// Interrupting the thread stops LAN discovery, and clearing the field makes a second
			// close skip this step.
			this.lanDetector.interrupt();
			this.lanDetector = null;
		}
		this.pinger.removeAll();
		if (this.serverSelectionList != null) {
			// Guarded because the list may not exist if construction failed before creating it.
			this.serverSelectionList.reset();
		}
	}

	private void removeSelectedServer(final DialogScreen confirmScreen) {
		final SelectableEntryList.Entry temp;
		// The selection is read when the dialog confirms, not when Delete was clicked.
		if ((temp = ((SelectableEntryList) this.serverSelectionList).getSelected()) instanceof ServerSelectionList.NetworkServerEntry) {
			this.servers.remove(((ServerSelectionList.NetworkServerEntry) temp).getServerData());
			// Saved before the list refreshes, so the file and the shown list agree.
			this.servers.save();
			// The selection is cleared so it does not point at an entry that no longer exists.
			this.serverSelectionList.setSelected(null);
			this.serverSelectionList.updateServerList(this.servers);
		}
		// Returns to the tab whether or not anything was removed.
		this.minecraft.gui.setScreen(this.parentScreen);
	}

	private void onEditFinished(final boolean directJoin) {
		final SelectableEntryList.Entry gui;
		// The flag is the manage screen's confirm result; on cancel the scratch copy is dropped.
		if (directJoin && (gui = ((SelectableEntryList) this.serverSelectionList).getSelected()) instanceof ServerSelectionList.NetworkServerEntry) {
			final ServerData temp;
			(temp = ((ServerSelectionList.NetworkServerEntry) gui).getServerData()).name = this.editingServer.name;
			temp.ip = this.editingServer.ip;
			temp.copyFrom(this.editingServer);
			this.servers.save();
			this.serverSelectionList.updateServerList(this.servers);
		}
		this.minecraft.gui.setScreen(this.parentScreen);
	}

	private void onAddFinished(final boolean directJoin) {
		if (directJoin) {
			final ServerData temp;
			// If unhide returns an existing entry for the same address, that entry is revived and
			// only its name and icon are taken from the scratch copy, which avoids a duplicate.
			if ((temp = this.servers.unhide(this.editingServer.ip)) != null) {
				temp.copyNameIconFrom(this.editingServer);
			} else {
				// Otherwise the scratch object itself becomes the stored entry, so it must not be
				// reused; each button creates a new one.
				this.servers.add(this.editingServer, (0xa02e5db2 | 0xa02e5db2) - (0xa02e5db2 & 0xa02e5db2) != 0);
			}
			this.servers.save();
			this.serverSelectionList.setSelected(null);
			this.serverSelectionList.updateServerList(this.servers);
		}
		this.minecraft.gui.setScreen(this.parentScreen);
	}

	private void onDirectJoinFinished(final boolean directJoin) {
		if (directJoin) {
			final ServerData temp;
			// If the address is not saved yet, the scratch entry is stored and saved before
			// joining. Otherwise the stored entry is joined so that its existing settings apply.
			if ((temp = this.servers.get(this.editingServer.ip)) == null) {
				this.servers.add(this.editingServer, (int) (0xc32cbe78ada9a8a5L ^ 0xffffffffada9a8a4L) != 0);
				this.servers.save();
				this.joinServer(this.editingServer);
			} else {
				this.joinServer(temp);
			}
		} else {
			// Only a cancel returns to the tab; on confirm the connecting screen replaces the
			// current one.
			this.minecraft.gui.setScreen(this.parentScreen);
		}
	}

	/**
	 * Exposes the tab's single pinger, so pings started through it are advanced in onDismiss and
	 * dropped in close.
	 */
	public ServerStatusPinger getPinger() {
		return this.pinger;
	}

	// Decodes an entry of the string table in place with a rolling XOR key.
	private static String decodeString(final char[] chars, long time, int key) {
		int counter = key;
		for (int i = 0; i < chars.length; i++) {
			// Each char is XORed with the current counter, the low bits of time and the complement
			// of its index; compound assignment narrows the result back to char.
			chars[i] ^= counter ^ (int) time ^ (~i);
			// The key rolls after each char: the counter is rotated left by 3 and mixed with the
			// index times a fixed multiplier, and time absorbs the index.
			counter = Integer.rotateLeft(counter, 3) ^ i * 1850440538;
			time ^= i;
		}
		// The array passed in is modified in place and then wrapped in a new String.
		return new String(chars);
	}

	private static void fillStringTable() {
		// Each slot has its own character data, seed and key. The indices 0 to 13 must stay within
		// the fourteen slots that initStringTable allocates.
		stringTable[0] = decodeString("".toCharArray(), 0xdb88ca32c1dc1e72L ^ 0x2cb11bd104d384e2L, 1915950037);
		stringTable[1] = decodeString("".toCharArray(), 0x2767f8bc2f986b9aL ^ 0x72c8c1d32ecbb7b1L, -1795152303);
		stringTable[2] = decodeString("".toCharArray(), 0x16e2188003b3f7ceL ^ 0x501633a7e08a1155L, 732100650);
		stringTable[3] = decodeString("".toCharArray(), 0x1351d55da90bfc91L ^ 0x52fac9a3972d436L, -1126881356);
		stringTable[4] = decodeString("".toCharArray(), 0xb6b575621af14dd4L ^ 0x60cf992a98ed050dL, -2017186999);
		stringTable[5] = decodeString("".toCharArray(), 0x360734fc4adee8b3L ^ 0x7bc99754c2440971L, 892915878);
		stringTable[6] = decodeString("".toCharArray(), 0x37f792e3747d3105L ^ 0xf1f8aa55cac34c31L, 287808004);
		stringTable[7] = decodeString("".toCharArray(), 0xcf241402195df65dL ^ 0xeb99388575e43c09L, 1638855933);
		stringTable[8] = decodeString("".toCharArray(), 0xe36a3187fdfd89a5L ^ 0x3ba66cc4f67bf902L, 1341242334);
		stringTable[9] = decodeString("".toCharArray(), 0x48550db3e2553428L ^ 0xda6d37d939ee66b8L, -54841868);
		stringTable[10] = decodeString("".toCharArray(), 0x1c8ff52509b4933aL ^ 0xa64c4bf5413608e6L, -404657848);
		stringTable[11] = decodeString("".toCharArray(), 0xab3ee8c5c5cea982L ^ 0xec787b057e3d84c6L, 1770303521);
		stringTable[12] = decodeString("".toCharArray(), 0xabf2180e616a3423L ^ 0x12ae9846a946d035L, 371722531);
		stringTable[13] = decodeString("".toCharArray(), 0x15749fe571448372L ^ 0xc34aa795001ef62dL, 799033276);
	}

	private static void initStringTable() {
		// Allocated at exactly fourteen entries before fillStringTable writes to them; a larger
		// index in fillStringTable would throw while the class initializes.
		stringTable = new String[14];
		fillStringTable();
	}

}
