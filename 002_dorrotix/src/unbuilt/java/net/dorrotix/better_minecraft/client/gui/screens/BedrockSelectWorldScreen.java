/*
 * Lists worlds in a BedrockWorldSelectionList, filtered by a search box whose responder refreshes
 * the list with the typed text. Buttons act on the selected world, and icon buttons switch to the
 * multiplayer or Realms screens. Each m_7856_ call builds a new search box and list, passing the
 * previous ones to their constructors. getFilterSupplier gives the list the box's current text
 * each time it asks. The select, delete, edit and recreate buttons start disabled and are toggled
 * together through the public updateButtonStatus.
 */
package net.dorrotix.better_minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;
import com.mojang.realmsclient.RealmsMainScreen;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.dorrotix.better_minecraft.client.gui.components.BedrockButtonWhite;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.slf4j.Logger;

@OnlyIn(Dist.CLIENT)
public class BedrockSelectWorldScreen extends Screen {
    /**
     * Icons for the two image buttons: multiplayer on the right at centre + 170, Realms on the
     * left at centre - 190.
     */
    private static final ResourceLocation MULTI_TEXTURE = new ResourceLocation("better_minecraft:textures/gui/bedrock_ui/icons/multiplayer.png");
    private static final ResourceLocation REALM_TEXTURE = new ResourceLocation("better_minecraft:textures/gui/bedrock_ui/icons/realms.png");
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Target of m_7379_; the cancel button opens a new BedrockTitleScreen instead.
     */
    protected final Screen lastScreen;
    @Nullable
    private List<FormattedCharSequence> toolTip;
    private BedrockButtonWhite deleteButton;
    private BedrockButtonWhite selectButton;
    private BedrockButtonWhite renameButton;
    private BedrockButtonWhite copyButton;
    protected EditBox searchBox;
    /**
     * Rebuilt on every m_7856_ call with the old list passed to the new constructor; m_7861_
     * closes its entries.
     */
    private BedrockWorldSelectionList list;

    public BedrockSelectWorldScreen(Screen lastScreen) {
        super(Component.m_237115_("selectWorld.title"));
        this.lastScreen = lastScreen;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return super.m_6050_(mouseX, mouseY, delta);
    }

    public void m_86600_() {
        // Only the search box gets this update; super's m_86600_ is not called.
        this.searchBox.m_94120_();
    }

    protected void m_7856_() {
        // The previous searchBox, null on the first call, is passed to the new EditBox.
        this.searchBox = new EditBox(this.f_96547_, this.f_96543_ / 2 - 100, 22, 200, 20, this.searchBox, Component.m_237115_("selectWorld.search").m_130940_(ChatFormatting.GRAY));
        // The responder reads this.list when it fires, so it reaches the list built on the next
        // line and, after a later m_7856_, the replacement list.
        this.searchBox.m_94151_((filter) -> {
            this.list.refreshList(filter);
        });
        // getFilterSupplier is passed as a supplier, so the list reads the text as it is when it
        // asks, not as it was at construction.
        this.list = new BedrockWorldSelectionList(this, this.f_96541_, this.f_96543_, this.f_96544_, 48, this.f_96544_ - 64, 36, this.getFilterSupplier(), this.list);
        this.m_7787_(this.searchBox);
        this.m_7787_(this.list);
        // The top row holds two 150-wide buttons: with width 400 the centre is 200, so select
        // spans 46 to 196 and create 204 to 354. The bottom row's 72-wide buttons at centre - 154,
        // - 76, + 4 and + 82 start at 46, 124, 204 and 282.
        selectButton = this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 - 154, this.f_96544_ - 52, 150, 20, Component.m_237115_("selectWorld.select").m_130940_(ChatFormatting.GRAY), (button) -> {
            // Each selection action runs only if getSelectedOpt holds an entry, so a click with no
            // selection does nothing.
            this.list.getSelectedOpt().ifPresent(BedrockWorldSelectionList.WorldListEntry::joinWorld);
        }));
        this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 + 4, this.f_96544_ - 52, 150, 20, Component.m_237115_("selectWorld.create").m_130940_(ChatFormatting.GRAY), (button) -> {
            CreateWorldScreen.m_232896_(this.f_96541_, this);
        }));
        this.renameButton = this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 - 154, this.f_96544_ - 28, 72, 20, Component.m_237115_("selectWorld.edit").m_130940_(ChatFormatting.GRAY), (button) -> {
            this.list.getSelectedOpt().ifPresent(BedrockWorldSelectionList.WorldListEntry::editWorld);
        }));
        deleteButton = this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 - 76, this.f_96544_ - 28, 72, 20, Component.m_237115_("selectWorld.delete").m_130940_(ChatFormatting.GRAY), (button) -> {
            this.list.getSelectedOpt().ifPresent(BedrockWorldSelectionList.WorldListEntry::deleteWorld);
        }));
        this.copyButton = this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 + 4, this.f_96544_ - 28, 72, 20, Component.m_237115_("selectWorld.recreate").m_130940_(ChatFormatting.GRAY), (button) -> {
        }));
        this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 + 82, this.f_96544_ - 28, 72, 20, Component.m_237115_("gui.cancel").m_130940_(ChatFormatting.GRAY), (button) -> {
            this.f_96541_.m_91152_(new BedrockTitleScreen());
        }));
        this.m_142416_(new ImageButton(this.f_96543_ / 2 + 170, this.f_96544_ - 28, 20, 20, 0, 0, 20, MULTI_TEXTURE, 32, 64, (button) -> {
            Minecraft.m_91087_().m_91152_(new BedrockJoinMultiplayerScreen(this));
        }, Component.m_237115_("menu.multiplayer")));
        this.m_142416_(new ImageButton(this.f_96543_ / 2 - 190, this.f_96544_ - 28, 20, 20, 0, 0, 20, REALM_TEXTURE, 32, 64, (button) -> {
            Minecraft.m_91087_().m_91152_(new RealmsMainScreen(this));
        }, Component.m_237115_("menu.realms")));
        // All four selection buttons start disabled and become usable only once updateButtonStatus
        // is called with true.
        this.updateButtonStatus(false);
        this.m_94718_(this.searchBox);
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Keys that super does not consume are offered to the search box.
        return super.m_7933_(keyCode, scanCode, modifiers) ? true : this.searchBox.m_7933_(keyCode, scanCode, modifiers);
    }

    public void m_7379_() {
        this.f_96541_.m_91152_(this.lastScreen);
    }

    public boolean m_5534_(char codePoint, int modifiers) {
        // Typed characters go straight to the search box; super is not consulted, so no other
        // widget receives them here.
        return this.searchBox.m_5534_(codePoint, modifiers);
    }

    public void m_86412_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Cleared first so only a tooltip set during this frame is drawn. The list, search box,
        // title at y 8 and super's widgets come before it, so it sits on top.
        this.toolTip = null;
        this.list.m_86412_(poseStack, mouseX, mouseY, partialTick);
        this.searchBox.m_86412_(poseStack, mouseX, mouseY, partialTick);
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 16777215);
        super.m_86412_(poseStack, mouseX, mouseY, partialTick);
        if (this.toolTip != null) {
            this.m_96617_(poseStack, this.toolTip, mouseX, mouseY);
        }

    }

    public void setToolTip(List<FormattedCharSequence> toolTip) {
        this.toolTip = toolTip;
    }

    /**
     * Sets one active flag on select, delete, rename and copy alike; create, cancel and the icon
     * buttons are not touched.
     */
    public void updateButtonStatus(boolean active) {
        this.selectButton.active = active;
        this.deleteButton.active = active;
        this.renameButton.active = active;
        this.copyButton.active = active;
    }

    public void m_7861_() {
        // list is null if m_7856_ never ran; otherwise each entry from m_6702_ has close called.
        if (this.list != null) {
            this.list.m_6702_().forEach(BedrockWorldSelectionList.Entry::close);
        }

    }

    public Supplier<String> getFilterSupplier() {
        // Each get reads the searchBox field at call time, so after a rebuild it follows the new
        // box.
        return () -> {
            return this.searchBox.m_94155_();
        };
    }
}
