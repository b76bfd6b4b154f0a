/*
 * Shows saved servers and servers found on the LAN in a BedrockServerSelectionList, and lets the
 * user join, add, edit, delete or directly connect to one. The first m_7856_ call loads the
 * ServerList, starts a LAN detector and builds the list widget. Later calls pass the new width and
 * height to the existing list through m_93437_. The add, edit and direct-join buttons fill the
 * shared editingServer and open a vanilla screen; its boolean callback applies or drops the
 * change, then passes this same instance back to m_91152_. m_86600_ moves newly found LAN servers
 * into the list and calls the pinger, and onSelectedChange keeps the button states in step with
 * the current selection.
 */
package net.dorrotix.better_minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;

import java.util.List;

import javax.annotation.Nullable;

import net.dorrotix.better_minecraft.client.gui.components.BedrockButtonWhite;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.DirectJoinServerScreen;
import net.minecraft.client.gui.screens.EditServerScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.multiplayer.ServerStatusPinger;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.client.server.LanServer;
import net.minecraft.client.server.LanServerDetection;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.slf4j.Logger;

@OnlyIn(Dist.CLIENT)
public class BedrockJoinMultiplayerScreen extends Screen {
    /**
     * Icon for the image button left of the bottom row, which opens BedrockSelectWorldScreen.
     */
    private static final ResourceLocation SING_TEXTURE = new ResourceLocation("better_minecraft:textures/gui/bedrock_ui/icons/singleplayer.png");
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Created with the screen and never replaced; m_86600_ calls m_105453_ on it and m_7861_ calls
     * m_105465_.
     */
    private final ServerStatusPinger pinger = new ServerStatusPinger();
    /**
     * Where m_7379_ returns; refreshServerList also passes it unchanged to the replacement screen.
     */
    private final Screen lastScreen;
    protected BedrockServerSelectionList serverSelectionList;
    private ServerList servers;
    private BedrockButtonWhite editButton;
    private BedrockButtonWhite selectButton;
    private BedrockButtonWhite deleteButton;
    @Nullable
    private List<Component> toolTip;
    /**
     * Scratch ServerData shared between a button and the callback of the screen that button opens.
     * Add and direct join start it from the default name and an empty address, and edit starts it
     * from the selected entry. Only addServerCallback and editServerCallback carry it into the
     * ServerList.
     */
    private ServerData editingServer;
    private LanServerDetection.LanServerList lanServerList;
    @Nullable
    private LanServerDetection.LanServerDetector lanServerDetector;
    /**
     * Set by the first m_7856_ call, so later calls on the same instance reuse servers, the LAN
     * detector and the selection list, together with its current selection.
     */
    private boolean initedOnce;

    public BedrockJoinMultiplayerScreen(Screen lastScreen) {
        super(Component.m_237115_("multiplayer.title"));
        this.lastScreen = lastScreen;
    }

    protected void m_7856_() {
        super.m_7856_();
        if (this.initedOnce) {
            // Same bounds as the list was built with below, 32 and height - 64; for example,
            // height 240 gives 32 and 176.
            this.serverSelectionList.m_93437_(this.f_96543_, this.f_96544_, 32, this.f_96544_ - 64);
        } else {
            this.initedOnce = true;
            this.servers = new ServerList(this.f_96541_);
            // m_105431_ runs once per instance; refreshServerList gets fresh data by building a
            // new screen, not by calling it again.
            this.servers.m_105431_();
            this.lanServerList = new LanServerDetection.LanServerList();

            // A failure here is logged and not rethrown, so the screen still opens with saved
            // servers only; lanServerList exists either way, so m_86600_ can still read it.
            try {
                this.lanServerDetector = new LanServerDetection.LanServerDetector(this.lanServerList);
                this.lanServerDetector.start();
            } catch (Exception exception) {
                LOGGER.warn("Unable to start LAN server detection: {}", exception.getMessage());
            }

            this.serverSelectionList = new BedrockServerSelectionList(this, this.f_96541_, this.f_96543_, this.f_96544_, 32, this.f_96544_ - 64, 36);
            this.serverSelectionList.updateOnlineServers(this.servers);
        }

        // Runs on every m_7856_ call, so a retained list is registered again next to the newly
        // built buttons.
        this.m_7787_(this.serverSelectionList);
        // The top row at height - 52 holds three 100-wide buttons placed 104 apart: with width 320
        // the centre is 160, so select spans 6 to 106, direct 110 to 210 and add 214 to 314.
        this.selectButton = this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 - 154, this.f_96544_ - 52, 100, 20, Component.m_237115_("selectServer.select").m_130940_(ChatFormatting.GRAY), (button) -> {
            this.joinSelectedServer();
        }));
        this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 - 50, this.f_96544_ - 52, 100, 20, Component.m_237115_("selectServer.direct").m_130940_(ChatFormatting.GRAY), (button) -> {
            // Replaces any earlier editingServer with a fresh one before the child screen gets it.
            this.editingServer = new ServerData(I18n.m_118938_("selectServer.defaultName"), "", false);
            this.f_96541_.m_91152_(new DirectJoinServerScreen(this, this::directJoinCallback, this.editingServer));
        }));
        this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 + 4 + 50, this.f_96544_ - 52, 100, 20, Component.m_237115_("selectServer.add").m_130940_(ChatFormatting.GRAY), (button) -> {
            this.editingServer = new ServerData(I18n.m_118938_("selectServer.defaultName"), "", false);
            this.f_96541_.m_91152_(new EditServerScreen(this, this::addServerCallback, this.editingServer));
        }));
        // The bottom row at height - 28 puts edit at centre - 154, delete at - 74 and refresh at +
        // 4, each 70 wide, then cancel at + 80, 75 wide.
        this.editButton = this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 - 154, this.f_96544_ - 28, 70, 20, Component.m_237115_("selectServer.edit").m_130940_(ChatFormatting.GRAY), (button) -> {
            BedrockServerSelectionList.Entry entry = this.serverSelectionList.m_93511_();
            if (entry instanceof BedrockServerSelectionList.OnlineServerEntry) {
                ServerData serverData = ((BedrockServerSelectionList.OnlineServerEntry)entry).getServerData();
                // The edit screen works on a separate ServerData, so cancelling leaves the listed
                // entry's f_105362_ and f_105363_ untouched; editServerCallback writes them back
                // only on confirm.
                this.editingServer = new ServerData(serverData.f_105362_, serverData.f_105363_, false);
                this.editingServer.m_105381_(serverData);
                this.f_96541_.m_91152_(new EditServerScreen(this, this::editServerCallback, this.editingServer));
            }

        }));
        this.deleteButton = this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 - 74, this.f_96544_ - 28, 70, 20, Component.m_237115_("selectServer.delete").m_130940_(ChatFormatting.GRAY), (button) -> {
            BedrockServerSelectionList.Entry entry = this.serverSelectionList.m_93511_();
            if (entry instanceof BedrockServerSelectionList.OnlineServerEntry) {
                String name = ((BedrockServerSelectionList.OnlineServerEntry)entry).getServerData().f_105362_;
                // No confirmation opens for a null name, because the delete warning embeds the
                // name as its argument.
                if (name != null) {
                    Component question = Component.m_237115_("selectServer.deleteQuestion");
                    Component warning = Component.m_237110_("selectServer.deleteWarning", new Object[]{name});
                    Component deleteLabel = Component.m_237115_("selectServer.deleteButton");
                    Component cancelLabel = CommonComponents.f_130656_;
                    this.f_96541_.m_91152_(new ConfirmScreen(this::deleteCallback, question, warning, deleteLabel, cancelLabel));
                }
            }

        }));
        this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 + 4, this.f_96544_ - 28, 70, 20, Component.m_237115_("selectServer.refresh").m_130940_(ChatFormatting.GRAY), (button) -> {
            this.refreshServerList();
        }));
        // Cancel opens a new BedrockTitleScreen, while m_7379_ returns to lastScreen.
        this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 + 4 + 76, this.f_96544_ - 28, 75, 20, Component.m_237115_("gui.cancel").m_130940_(ChatFormatting.GRAY), (button) -> {
            this.f_96541_.m_91152_(new BedrockTitleScreen());
        }));
        this.m_142416_(new ImageButton(this.f_96543_ / 2 - 190, this.f_96544_ - 28, 20, 20, 0, 0, 20, SING_TEXTURE, 32, 64, (button) -> {
            Minecraft.m_91087_().m_91152_(new BedrockSelectWorldScreen(this));
        }, Component.m_237115_("menu.singleplayer")));
        // Called last because it sets active on select, edit and delete, which exist only from
        // here; it also reapplies their states for a selection kept from an earlier call.
        this.onSelectedChange();
    }

    public void m_86600_() {
        super.m_86600_();
        // Only when m_120105_ reports true is the list fetched, m_120106_ called and the network
        // part of the selection list replaced; otherwise the LAN rows stay as they were.
        if (this.lanServerList.m_120105_()) {
            List<LanServer> list = this.lanServerList.m_120108_();
            this.lanServerList.m_120106_();
            this.serverSelectionList.updateNetworkServers(list);
        }

        // Runs on every m_86600_ call, whether or not the LAN list changed.
        this.pinger.m_105453_();
    }

    /**
     * The detector is interrupted once and then dropped, and the pinger's m_105465_ runs after it.
     * The null check covers a detector whose constructor threw or one an earlier call already
     * dropped.
     */
    public void m_7861_() {
        if (this.lanServerDetector != null) {
            this.lanServerDetector.interrupt();
            this.lanServerDetector = null;
        }

        this.pinger.m_105465_();
    }

    /**
     * Reloads by replacing this screen with a new instance that has the same lastScreen; that
     * instance's first m_7856_ builds a new ServerList, LAN detector and selection list. Both F5
     * and the refresh button come here.
     */
    private void refreshServerList() {
        this.f_96541_.m_91152_(new BedrockJoinMultiplayerScreen(this.lastScreen));
    }

    /**
     * Acts on whichever entry is selected when the dialog answers, so the selection made before
     * pressing delete must still hold. On confirm the entry is removed, m_105442_ runs, the
     * selection is cleared and the list rebuilt; either answer returns to this screen.
     */
    private void deleteCallback(boolean confirmed) {
        BedrockServerSelectionList.Entry entry = this.serverSelectionList.m_93511_();
        if (confirmed && entry instanceof BedrockServerSelectionList.OnlineServerEntry) {
            this.servers.m_105440_(((BedrockServerSelectionList.OnlineServerEntry)entry).getServerData());
            this.servers.m_105442_();
            this.serverSelectionList.m_6987_((BedrockServerSelectionList.Entry)null);
            this.serverSelectionList.updateOnlineServers(this.servers);
        }

        this.f_96541_.m_91152_(this);
    }

    /**
     * Writes the edited f_105362_ and f_105363_ into the selected entry's own ServerData, then
     * calls m_105381_ with editingServer. The object already held by servers is therefore updated
     * in place, not replaced, before m_105442_ and the list rebuild.
     */
    private void editServerCallback(boolean confirmed) {
        BedrockServerSelectionList.Entry entry = this.serverSelectionList.m_93511_();
        if (confirmed && entry instanceof BedrockServerSelectionList.OnlineServerEntry) {
            ServerData serverData = ((BedrockServerSelectionList.OnlineServerEntry)entry).getServerData();
            serverData.f_105362_ = this.editingServer.f_105362_;
            serverData.f_105363_ = this.editingServer.f_105363_;
            serverData.m_105381_(this.editingServer);
            this.servers.m_105442_();
            this.serverSelectionList.updateOnlineServers(this.servers);
        }

        this.f_96541_.m_91152_(this);
    }

    /**
     * Adds editingServer through m_233842_ with false, runs m_105442_, clears the selection and
     * rebuilds the list; cancelling adds nothing.
     */
    private void addServerCallback(boolean confirmed) {
        if (confirmed) {
            this.servers.m_233842_(this.editingServer, false);
            this.servers.m_105442_();
            this.serverSelectionList.m_6987_((BedrockServerSelectionList.Entry)null);
            this.serverSelectionList.updateOnlineServers(this.servers);
        }

        this.f_96541_.m_91152_(this);
    }

    /**
     * A confirmed direct join connects to editingServer without adding it to servers. Only a
     * cancel returns to this screen, since join hands control to ConnectScreen.
     */
    private void directJoinCallback(boolean confirmed) {
        if (confirmed) {
            this.join(this.editingServer);
        } else {
            this.f_96541_.m_91152_(this);
        }

    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Keys reach super first; only unconsumed ones get the F5 and Enter handling below.
        if (super.m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        } else if (keyCode == 294) {
            // F5 refreshes the list
            this.refreshServerList();
            return true;
        } else if (this.serverSelectionList.m_93511_() != null) {
            // Enter or keypad Enter joins the selected server
            if (keyCode != 257 && keyCode != 335) {
                // Other keys go to the list only while an entry is selected; with nothing
                // selected, this method returns false for them.
                return this.serverSelectionList.m_7933_(keyCode, scanCode, modifiers);
            } else {
                this.joinSelectedServer();
                return true;
            }
        } else {
            return false;
        }
    }

    public void m_86412_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Cleared each frame, so a tooltip is drawn only if setToolTip is called while this frame
        // draws. The tooltip comes last, after the background, list, title at y 20 and super's
        // widgets, so it lies on top.
        this.toolTip = null;
        this.m_7333_(poseStack);
        this.serverSelectionList.m_86412_(poseStack, mouseX, mouseY, partialTick);
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, 16777215);
        super.m_86412_(poseStack, mouseX, mouseY, partialTick);
        if (this.toolTip != null) {
            this.m_96597_(poseStack, this.toolTip, mouseX, mouseY);
        }

    }

    /**
     * Online entries join with their stored ServerData. LAN entries become a new ServerData built
     * from m_120078_ and m_120079_ with true as the third argument. A LANHeader or no selection
     * does nothing.
     */
    public void joinSelectedServer() {
        BedrockServerSelectionList.Entry entry = this.serverSelectionList.m_93511_();
        if (entry instanceof BedrockServerSelectionList.OnlineServerEntry) {
            this.join(((BedrockServerSelectionList.OnlineServerEntry)entry).getServerData());
        } else if (entry instanceof BedrockServerSelectionList.NetworkServerEntry) {
            LanServer lanServer = ((BedrockServerSelectionList.NetworkServerEntry)entry).getServerData();
            this.join(new ServerData(lanServer.m_120078_(), lanServer.m_120079_(), true));
        }

    }

    private void join(ServerData serverData) {
        // ServerAddress.m_171864_ parses the address from f_105363_, and ConnectScreen.m_169267_
        // gets it with the ServerData, with this screen as the one it starts from.
        ConnectScreen.m_169267_(this, this.f_96541_, ServerAddress.m_171864_(serverData.f_105363_), serverData);
    }

    /**
     * Pairs the list's m_6987_ with onSelectedChange, so the buttons follow the new selection.
     */
    public void setSelected(BedrockServerSelectionList.Entry selected) {
        this.serverSelectionList.m_6987_(selected);
        this.onSelectedChange();
    }

    /**
     * Turns all three off, then turns them on by entry kind. An OnlineServerEntry enables select,
     * edit and delete, and a NetworkServerEntry enables select only. A LANHeader or no selection
     * leaves all three off. Needs the buttons that m_7856_ creates.
     */
    protected void onSelectedChange() {
        this.selectButton.active = false;
        this.editButton.active = false;
        this.deleteButton.active = false;
        BedrockServerSelectionList.Entry entry = this.serverSelectionList.m_93511_();
        if (entry != null && !(entry instanceof BedrockServerSelectionList.LANHeader)) {
            this.selectButton.active = true;
            if (entry instanceof BedrockServerSelectionList.OnlineServerEntry) {
                this.editButton.active = true;
                this.deleteButton.active = true;
            }
        }

    }

    public void m_7379_() {
        this.f_96541_.m_91152_(this.lastScreen);
    }

    /**
     * Exposes the pinger whose work this screen drives through m_86600_ and m_7861_.
     */
    public ServerStatusPinger getPinger() {
        return this.pinger;
    }

    public void setToolTip(List<Component> toolTip) {
        this.toolTip = toolTip;
    }

    /**
     * Null until the first m_7856_ call creates and loads it.
     */
    public ServerList getServers() {
        return this.servers;
    }
}
