/*
 * Renders a container screen for a LabTableMenu, drawing the lab table texture as its background
 * and relying on the inherited container screen for slots, clicks and closing.
 */
package net.dorrotix.better_minecraft.client.gui.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.dorrotix.better_minecraft.client.inventory.LabTableMenu;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LabTableScreen extends AbstractContainerScreen<LabTableMenu> {
    private boolean widthTooNarrow;
    private static final ResourceLocation CRAFTING_TABLE_LOCATION = new ResourceLocation("better_minecraft:textures/gui/inventory/lab_table.png");
    private static final ResourceLocation RECIPE_BUTTON_LOCATION = new ResourceLocation("textures/gui/recipe_button.png");

    public LabTableScreen(LabTableMenu p_99071_, Inventory p_99072_, Component p_99073_) {
        super(p_99071_, p_99072_, p_99073_);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // A flag set on each init when the screen is under 379 px wide.
        this.widthTooNarrow = this.f_96543_ < 379;
        this.f_97728_ = 29;
    }
    @Override
    public void m_181908_() {
        super.m_181908_();
    }

    public void m_86412_(PoseStack p_98999_, int p_99000_, int p_99001_, float p_99002_) {
        // Order matters: the background is drawn first, then the container contents through super,
        // and m_7025_ last so its output lies above the slots.
        this.m_7333_(p_98999_);
        super.m_86412_(p_98999_, p_99000_, p_99001_, p_99002_);
        this.m_7025_(p_98999_, p_99000_, p_99001_);
    }

    protected void m_7286_(PoseStack p_98997_, float p_98998_, int p_98999_, int p_99000_) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, CRAFTING_TABLE_LOCATION);
        int i = this.f_97735_;
        // The texture is centred vertically, for example (240 - 166) / 2 = 37, while its x comes
        // from the inherited f_97735_.
        int j = (this.f_96544_ - this.f_97727_) / 2;
        this.m_93228_(p_98997_, i, j, 0, 0, this.f_97726_, this.f_97727_);
    }

    protected void m_6597_(Slot p_99012_, int p_99013_, int p_99014_, ClickType p_99015_) {
        super.m_6597_(p_99012_, p_99013_, p_99014_, p_99015_);
    }

    public void recipesUpdated() {
    }

    public void m_7861_() {
        super.m_7861_();
    }
}
