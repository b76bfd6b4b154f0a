/*
 * Replaces the target screen's init, tick and render with a two-pane layout when Exotelcraft's
 * bedrockLikeUI().method_41753() check passes; when it fails, each injection returns without
 * cancelling and the original method runs. init builds a left-hand OptionsListWidget menu, a
 * BedrockWorldTabsNew navigator holding five tabs, a back button and a green create button, then
 * calls repositionElementsBedrock to give the tab manager its area. Menu callbacks and the key
 * handler keep currentTab, the navigator and the menu selection on the same index. tick drives the
 * tab manager, and render draws the background, top bar and title.
 */
package net.dorrotix.exotelcraft.mixin.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.datafixers.util.Pair;

import java.nio.file.Path;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.client.gui.components.button.green.ButtonGreen;
import net.dorrotix.exotelcraft.client.gui.components.tab.BedrockTabManager;
import net.dorrotix.exotelcraft.client.gui.components.tab.type.BedrockWorldTabsNew;
import net.dorrotix.exotelcraft.client.gui.components.widgets.OptionsListWidget;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs.AdvancedTab;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs.CheatsTab;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs.DataPacksTab;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs.ExperimentsTab;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs.GeneralTab;
import net.dorrotix.exotelcraft.client.renderer.ModPanoramaRenderer;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3283;
import net.minecraft.class_332;
import net.minecraft.class_344;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_525;
import net.minecraft.class_5250;
import net.minecraft.class_6379;
import net.minecraft.class_7712;
import net.minecraft.class_7843;
import net.minecraft.class_7845;
import net.minecraft.class_8030;
import net.minecraft.class_8100;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_525.class)
public class CreateWorldScreenMixin extends class_437 {
    /**
     * Shadow of the target's method: Mixin binds calls to the target's own method_2736, so this
     * empty body is not what runs. The create button and an unhandled Enter key both call it.
     */
    @Shadow public final void method_2736() {
    }

    /**
     * Shared with every tab and with the menu widget. init passes it to each constructor and calls
     * method_48695 on it once all widgets exist.
     */
    @Shadow
    @Final
    public class_8100 field_42172;
    
    /**
     * Icons for the five menu entries, all in the exotelcraft namespace. init pairs GENERAL
     * through EXPERIMENTS with tab indices 0 to 4.
     */
    @Unique
    private final class_2960 GENERAL_TEXTURE = new class_2960("exotelcraft","textures/gui/bedrock_ui/icons/general.png");
    
    @Unique
    private final class_2960 ADVANCED_TEXTURE = new class_2960("exotelcraft","textures/gui/bedrock_ui/icons/advanced.png");
    
    @Unique
    private final class_2960 CHEATS_TEXTURE = new class_2960("exotelcraft","textures/gui/bedrock_ui/icons/cheats.png");
    
    @Unique
    private final class_2960 DATA_PACKS_TEXTURE = new class_2960("exotelcraft","textures/gui/bedrock_ui/icons/data_packs.png");
    
    @Unique
    private final class_2960 EXPERIMENTS_TEXTURE = new class_2960("exotelcraft","textures/gui/bedrock_ui/icons/experiments.png");
    
    /**
     * Texture for the 15 by 15 back button that init places at 1,1.
     */
    @Unique
    private final class_2960 BACK_TEXTURE = new class_2960("exotelcraft","textures/gui/bedrock_ui/icons/arrow_back.png");
    
    /**
     * Gives the tab manager two callbacks: one registers widgets on this screen and the other
     * passes them to method_37066.
     */
    @Unique
    private final BedrockTabManager tabManagerBedrock = new BedrockTabManager(this::addRenderableWidgetExotelcraft, widget -> this.method_37066(widget));
    
    @Unique
    private BedrockWorldTabsNew navigatorBedrock;
    
    @Nullable
    @Unique
    private OptionsListWidget tabMenuBedrock;
    
    /**
     * Index of the selected tab, 0 to 4 in the order passed to addTabs. init never resets it, so a
     * rebuild reselects the tab that was open.
     */
    @Unique
    private int currentTab = 0;
    
    @Unique
    private int tabMenuWidth;
    
    @Unique
    private int navigatorWidth;
    
    /**
     * Stays null until the option-on path of init runs, and repositionElementsBedrock returns
     * early while it or navigatorBedrock is null.
     */
    @Nullable
    @Unique
    private class_7845 gridLayoutBedrock;
    
    @Unique
    private ButtonGreen createWorldButtonBedrock;
    
    /**
     * Title that render draws through drawTopCenteredString, centred horizontally at y 5.
     */
    @Unique
    protected final class_2561 bigTitle = class_2561.method_43471("createWorld.big");

    /**
     * Needed so the class compiles against class_437's constructor.
     */
    protected CreateWorldScreenMixin(class_2561 component) {
        super(component);
    }
    
    @Inject(method = "tick",at = @At("HEAD"),cancellable = true)
    public void tick(CallbackInfo ci) {
        // With the check on, only the current tab is ticked and the target's tick is cancelled.
        if (!Exotelcraft.getInstance().options.bedrockLikeUI().method_41753()) return;
        tabManagerBedrock.tickCurrent();
        
        ci.cancel();
    }
    
    @Inject(method = "init",at = @At("HEAD"),cancellable = true)
    protected void init(CallbackInfo ci) {
        if (!Exotelcraft.getInstance().options.bedrockLikeUI().method_41753()) return;
        // Example: with field_22789 at 481, tabMenuWidth is 481 / 3 = 160 and navigatorWidth is
        // (int)(481 / 1.5) = 320.
        tabMenuWidth = this.field_22789 / 3;
        navigatorWidth = (int) (this.field_22789 / 1.5);
        this.tabMenuBedrock = new OptionsListWidget(this.field_22787, field_42172, null, tabMenuWidth, this.field_22790,20, class_2561.method_43473());
        
        // The menu is registered before the navigator, so it is added to the screen first.
        this.addRenderableWidgetExotelcraft(tabMenuBedrock);
        // Only the second element of this pair is used, and only by ExperimentsTab.
        Pair<Path, class_3283> pair = this.method_30296(this.field_42172.method_48728().comp_1030());
        // Each tab receives this screen cast through Object to class_525, because the mixin class
        // is not itself declared as that type.
        GeneralTab generalTab = new GeneralTab(this.field_22787,(class_525)(Object)this, field_42172,this.field_22793,navigatorWidth,0);
        AdvancedTab advancedTab = new AdvancedTab(this.field_22787, (class_525) (Object) this, field_42172,this.field_22793,navigatorWidth,0);
        CheatsTab cheatsTab = new CheatsTab(this.field_22787, (class_525) (Object) this, field_42172,this.field_22793,navigatorWidth,0);
        DataPacksTab dataPacksTab = new DataPacksTab(this.field_22787, (class_525) (Object) this, field_42172,this.field_22793,navigatorWidth,0);
        ExperimentsTab experimentsTab = new ExperimentsTab(this.field_22787,  (class_525) (Object) this, field_42172,this.field_22793,navigatorWidth,0,pair.getSecond());
        // The order in addTabs fixes the indices that selectTab uses: general 0, advanced 1,
        // cheats 2, data packs 3, experiments 4.
        this.navigatorBedrock = BedrockWorldTabsNew.builder(tabManagerBedrock,tabMenuWidth,0)
                .addTabs(generalTab, advancedTab, cheatsTab, dataPacksTab, experimentsTab).build();
        this.addRenderableWidgetExotelcraft(navigatorBedrock);
        
        // Each entry selects its navigator tab with true and stores the same index in currentTab,
        // so the arrow keys continue from the clicked tab.
        this.tabMenuBedrock.add(this.field_22787, tabMenuBedrock, class_2561.method_43471("stat.generalButton"), GENERAL_TEXTURE, () -> {
            navigatorBedrock.selectTab(0, true);
            currentTab = 0;
        });
        this.tabMenuBedrock.add(this.field_22787, tabMenuBedrock, class_2561.method_43471("tab.world.advanced"), ADVANCED_TEXTURE, () -> {
            navigatorBedrock.selectTab(1, true);
            currentTab = 1;
        });
        this.tabMenuBedrock.add(this.field_22787, tabMenuBedrock, class_2561.method_43471("tab.world.cheats"), CHEATS_TEXTURE, () -> {
            navigatorBedrock.selectTab(2, true);
            currentTab = 2;
        });
        this.tabMenuBedrock.add(this.field_22787, tabMenuBedrock, class_2561.method_43471("selectWorld.dataPacks"), DATA_PACKS_TEXTURE, () -> {
            navigatorBedrock.selectTab(3, true);
            currentTab = 3;
        });
        this.tabMenuBedrock.add(this.field_22787, tabMenuBedrock, class_2561.method_43471("selectWorld.experiments"), EXPERIMENTS_TEXTURE, () -> {
            navigatorBedrock.selectTab(4, true);
            currentTab = 4;
        });
        // Restores the highlighted entry from currentTab, which survives rebuilds.
        this.tabMenuBedrock.selectTab(currentTab);
        this.gridLayoutBedrock = new class_7845().method_48635(8);
        class_7845.class_7939 rowHelper = this.gridLayoutBedrock.method_47610(2);
        
        rowHelper.method_47611().method_46469(navigatorWidth);
        // Every element the grid visits gets method_48591(1) and is registered on the screen.
        this.gridLayoutBedrock.method_48206(bedrockLikeButton -> {
            bedrockLikeButton.method_48591(1);
            this.addRenderableWidgetExotelcraft(bedrockLikeButton);
        });
        // Selects the stored tab in the navigator with false, unlike the menu callbacks, which
        // pass true.
        this.navigatorBedrock.selectTab(currentTab, false);
        // Back button at 1,1 that calls method_30297.
        this.addRenderableWidgetExotelcraft(new class_344(1,1,15,15,0,0,15,BACK_TEXTURE,24,48,(button) -> {
            this.method_30297();
        },class_2561.method_43471("menu.back")));
        // The create button sits 75 below the menu's texture position and is 128 by 20. For
        // example, with texturePositionY at 40 its top is at 115.
        int i = this.tabMenuBedrock.texturePositionX;
        int i2 = this.tabMenuBedrock.texturePositionY + 75;
        this.createWorldButtonBedrock = ButtonGreen.builder(class_2561.method_43471("selectWorld.create.big").method_27692(class_124.field_1067), (button) -> {
            this.method_2736();
        }).bounds(i, i2, 128, 20).build();
        this.addRenderableWidgetExotelcraft(createWorldButtonBedrock);
        // Runs after every widget exists and before layout. ci.cancel then skips the target's init
        // entirely.
        this.field_42172.method_48695();
        this.repositionElementsBedrock();
        ci.cancel();
    }
    
    /**
     * Lays out the navigator, then the grid, then derives the tab area from both, so the grid must
     * be placed before its method_46427 value is read. Example: a navigator method_49619 of 20 and
     * a grid method_46427 of 264 give a tab area at 0,20 that is navigatorWidth wide and 244 high.
     */
    public void repositionElementsBedrock() {
        if (!Exotelcraft.getInstance().options.bedrockLikeUI().method_41753()) return;
        if (this.navigatorBedrock == null || this.gridLayoutBedrock == null) {
            return;
        }
        
        this.navigatorBedrock.init();
        this.gridLayoutBedrock.method_48222();
        // The grid goes into a strip 36 high at the bottom of field_22790, navigatorWidth wide,
        // starting at x 0.
        class_7843.method_46442(this.gridLayoutBedrock, 0, this.field_22790 - 36, navigatorWidth, 36);
        class_8030 screenrectangle = this.navigatorBedrock.method_48202();
        class_8030 screenrectangle1 = new class_8030(0, screenrectangle.method_49619(), navigatorWidth, this.gridLayoutBedrock.method_46427() - screenrectangle.method_49619());
        this.tabManagerBedrock.setTabArea(screenrectangle1);
    }
    
    @Inject(method = "render",at = @At("HEAD"),cancellable = true)
    public void render(class_332 guiGraphics, int i, int j, float f, CallbackInfo ci) {
        if (!Exotelcraft.getInstance().options.bedrockLikeUI().method_41753()) return;
        // Exactly one background is drawn: the panorama when panoramaInsteadDirtBackground passes,
        // and method_25420 otherwise.
        if (Exotelcraft.getInstance().options.panoramaInsteadDirtBackground().method_41753())ModPanoramaRenderer.getInstance().render();
        if (!Exotelcraft.getInstance().options.panoramaInsteadDirtBackground().method_41753())this.method_25420(guiGraphics);
        // The bar and title are drawn before super.method_25394, so the widgets it draws come
        // after them.
        this.renderBar(guiGraphics);
        this.drawTopCenteredString(guiGraphics, this.field_22793, this.bigTitle, this.field_22789 / 2, 5, 0);
        super.method_25394(guiGraphics, i, j, f);
        // Cancelling skips the target's own render body.
        ci.cancel();
        
    }

    @Override
    public void method_25410(class_310 client, int width, int height) {
        // super runs on every resize, and the rebuild below happens only when the check is on.
        super.method_25410(client, width, height);
        if (!Exotelcraft.getInstance().options.bedrockLikeUI().method_41753()) return;
        // Rebuild the Bedrock-style layout for the new size
        this.method_37067();
        this.method_25426();
        this.method_48640();
    }
    
    protected void renderBar(class_332 guiGraphics) {
        if (!Exotelcraft.getInstance().options.bedrockLikeUI().method_41753()) return;
        // Sets the colour to 1,1,1,1 and enables blending around the texture draw. disableBlend
        // afterwards keeps later draws from inheriting blending.
        guiGraphics.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The bar is drawn at 0,0 with field_22789 and 19 as its size arguments.
        guiGraphics.method_25290(new class_2960("exotelcraft","textures/gui/bedrock_ui/top_bar.png"), 0, 0, field_22789, 0.0F, field_22789, 19, field_22789, 19);
        RenderSystem.disableBlend();
    }
    
    /**
     * Places the component so that i is its centre, starting at i minus half of font.method_27525.
     * For example, i 240 and a width of 60 start it at 210. j and k are passed on unchanged.
     */
    public void drawTopCenteredString(class_332 guiGraphics, class_327 font, class_2561 component, int i, int j, int k) {
        if (!Exotelcraft.getInstance().options.bedrockLikeUI().method_41753()) return;
        class_5250 mutableComponent = component.method_27661();
        guiGraphics.method_51439(font, mutableComponent.method_27692(class_124.field_1067), i - font.method_27525(mutableComponent) / 2, j, k, false);
    }

    /**
     * Wraps super.method_37063 so the tab manager's callback and init can register widgets. T must
     * satisfy all three interfaces that method requires.
     */
    @Unique
    protected <T extends class_364 & class_4068 & class_6379> T addRenderableWidgetExotelcraft(T guiEventListener) {
        return super.method_37063(guiEventListener);
    }

    /**
     * This handler is not gated by the bedrockLikeUI check. While tabMenuBedrock and
     * navigatorBedrock are null, the arrow branches are skipped and keys go to super.
     */
    @Override
    public boolean method_25404(int i, int j, int k) {
        // When method_25442 holds, Down and Up move currentTab by one and sync the navigator, the
        // menu selection and the menu focus. Both return true even at the ends: with five entries
        // and currentTab 4, size 5 is not greater than 5, so Down changes nothing.
        if (class_437.method_25442() && this.tabMenuBedrock != null) {
            switch (i) {
                case GLFW.GLFW_KEY_DOWN -> {
                    if (this.tabMenuBedrock.method_25396().size() > currentTab+1) {
                        currentTab = currentTab+1;
                        navigatorBedrock.selectTab(currentTab, true);
                        this.tabMenuBedrock.selectTab(currentTab);
                        this.tabMenuBedrock.method_25395(this.tabMenuBedrock.method_25396().get(currentTab));
                    }
                    return true;
                }
                case GLFW.GLFW_KEY_UP -> {
                    if (currentTab != 0) {
                        currentTab = currentTab-1;
                        navigatorBedrock.selectTab(currentTab, true);
                        this.tabMenuBedrock.selectTab(currentTab);
                        this.tabMenuBedrock.method_25395(this.tabMenuBedrock.method_25396().get(currentTab));
                    }
                    return true;
                }
            }
        }
        // Any key other than Left or Right, or either widget missing, goes to super first. If
        // super does not handle it, Enter or keypad Enter then calls method_2736.
        if (i != GLFW.GLFW_KEY_LEFT && i != GLFW.GLFW_KEY_RIGHT || this.navigatorBedrock == null || this.tabMenuBedrock == null) {
            if (super.method_25404(i, j, k)) {
                return true;
            } else {
                if (i != GLFW.GLFW_KEY_ENTER && i != GLFW.GLFW_KEY_KP_ENTER) {
                    return false;
                } else {
                    this.method_2736();
                    return true;
                }
            }
        } else {
            // For Left and Right, super's result is ignored, and the navigator and menu are set
            // back to currentTab so both show the stored tab afterwards.
            super.method_25404(i, j, k);
            this.navigatorBedrock.selectTab(currentTab, false);
            this.tabMenuBedrock.selectTab(currentTab);
            this.tabMenuBedrock.method_25395(this.tabMenuBedrock.method_25396().get(currentTab));
            return true;
        }
    }

    /**
     * Shadow of the target's private method, so the null body is not what init receives.
     */
    @Shadow
    private Pair<Path, class_3283> method_30296(class_7712 worldDataConfiguration) {
        return null;
    }

    /**
     * Shadow called by the back button's action.
     */
    @Shadow
    public void method_30297() {

    }
}
