/*
 * Shows a pannable, zoomable top-down map of the player's current dimension, drawn from 512-block
 * region textures and marker lists held by ClientMapManager.instance. The view is a center point
 * in world X/Z plus a zoom in screen pixels per block; render, mouse handlers, the context menu
 * and the PNG export all convert between screen and world coordinates with those three values.
 * Right-clicking empty map opens a small button menu whose actions read the clicked block position
 * saved when it opened. User-facing text and format patterns come from a static string table that
 * the class initializer must fill before any instance is built or any concatenation site is
 * linked.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.dorrotix.exotelcraft.client.map.CustomMapMarker2;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.data.AtlasIds;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.commands.GameModeCommand;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;

import org.jspecify.annotations.Nullable;

public class CustomMapScreen extends Screen {
    /**
     * Table of text, translation keys and format patterns, filled once by initStrings in the
     * static initializer; every strings[n] read elsewhere depends on that having already run.
     */
    private static String[] strings;

    /**
     * Resolves and caches in cell 1 the static bootstrap method that zoomLabel's concatenation
     * site is linked through; a lookup failure is turned into a LinkageError and stored, so every
     * later call rethrows the same error instead of retrying.
     */
    private static MethodHandle zoomLabelBootstrap() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
        if(linked == null) {
            try {
                linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(CustomMapScreen.class, "", bootstrapType()), null);
            } catch(ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linked = CallSiteLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Signature shared by the three concatBootstrap methods: (Lookup, String name, MethodType,
     * String recipe) returning CallSite, which is what findStatic must match.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Call type (String)String of each concatenation site; it must match the invokeExact calls
     * below exactly, or they throw WrongMethodTypeException.
     */
    private static MethodType concatType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Wraps an already formatted zoom text with fixed text from the table through a call site
     * linked on first use and cached in cell 0; a failed link is cached too, so later calls fail
     * the same way.
     */
    private static String zoomLabel(String zoom) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
        if(linked == null) {
            try {
                linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(zoomLabelBootstrap(), MethodHandles.lookup(), "", concatType(), ""), null);
            } catch(LinkageError error) {
                linked = CallSiteLinkage.keep(0, null, error);
            }
        }
        try {
            // The (String) cast and the single String argument make the call type exactly
            // (String)String, which invokeExact needs; any throwable from the target passes
            // through unchanged.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(zoom);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Builds the export file name around the timestamp text through a site cached in cell 2,
     * linked by the bootstrap handle in cell 3, just as zoomLabel does.
     */
    private static String exportFileName(String timestamp) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
        if(linked == null) {
            try {
                linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(exportFileNameBootstrap(), MethodHandles.lookup(), "", concatType(), ""), null);
            } catch(LinkageError error) {
                linked = CallSiteLinkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(timestamp);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for exportFileName's site, cached in cell 3 with the same failure handling
     * as zoomLabelBootstrap.
     */
    private static MethodHandle exportFileNameBootstrap() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
        if(linked == null) {
            try {
                linked = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(CustomMapScreen.class, "", bootstrapType()), null);
            } catch(ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linked = CallSiteLinkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Wraps an exception message for the error log through a site cached in cell 4, whose
     * bootstrap handle sits in cell 5; a null message is accepted by string concatenation and
     * rendered as text.
     */
    private static String exportErrorMessage(String message) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
        if(linked == null) {
            try {
                linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(exportErrorBootstrap(), MethodHandles.lookup(), "", concatType(), ""), null);
            } catch(LinkageError error) {
                linked = CallSiteLinkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(message);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for exportErrorMessage's site, cached in cell 5.
     */
    private static MethodHandle exportErrorBootstrap() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(5);
        if(linked == null) {
            try {
                linked = CallSiteLinkage.keep(5, MethodHandles.lookup().findStatic(CustomMapScreen.class, "", bootstrapType()), null);
            } catch(ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(5, null, CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linked = CallSiteLinkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Rethrows any throwable without declaring it, relying on the unchecked cast to T being
     * erased; the RuntimeException return type lets callers write "throw sneakyThrow(x)" so the
     * compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Bootstrap methods for the string concatenation call sites
    private static CallSite concatBootstrap22(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        // Binds table entry 22 as the single constant of the concatenation recipe; any failure in
        // makeConcatWithConstants is rethrown as is.
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[22];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same as concatBootstrap22 but binds two constants, entries 11 and 12, in that order.
     */
    private static CallSite concatBootstrap11And12(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[2];
            constants[0] = strings[11];
            constants[1] = strings[12];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Binds entries 24 and 25 as the two recipe constants.
     */
    private static CallSite concatBootstrap24And25(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[2];
            constants[0] = strings[24];
            constants[1] = strings[25];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static {
        // Order matters here: the table must be allocated and filled before anything reads
        // strings, and the two icon fields are final statics that must be set in this block.
        strings = new String[26];
        initStrings();
        playerIcon = MapDecorationTypes.PLAYER.value().assetId();
        // Maps each of the 16 dye colors, each listed once, to the asset id of the matching banner
        // map decoration; Collectors.toMap would throw IllegalStateException if a color were
        // repeated.
        bannerIcons = Stream.of(
        // @formatter:off
        new Object[][] {
            //WHITE
            new Object[] {
                DyeColor.WHITE,
                MapDecorationTypes.WHITE_BANNER.value().assetId()
            },
            //ORANGE
            new Object[] {
                DyeColor.ORANGE,
                MapDecorationTypes.ORANGE_BANNER.value().assetId()
            },
            //MAGENTA
            new Object[] {
                DyeColor.MAGENTA,
                MapDecorationTypes.MAGENTA_BANNER.value().assetId()
            },
            //LIGHT_BLUE
            new Object[] {
                DyeColor.LIGHT_BLUE,
                MapDecorationTypes.LIGHT_BLUE_BANNER.value().assetId()
            },
            //YELLOW
            new Object[] {
                DyeColor.YELLOW,
                MapDecorationTypes.YELLOW_BANNER.value().assetId()
            },
            //LIME
            new Object[] {
                DyeColor.LIME,
                MapDecorationTypes.LIME_BANNER.value().assetId()
            },
            //PINK
            new Object[] {
                DyeColor.PINK,
                MapDecorationTypes.PINK_BANNER.value().assetId()
            },
            //GRAY
            new Object[] {
                DyeColor.GRAY,
                MapDecorationTypes.GRAY_BANNER.value().assetId()
            },
            //LIGHT_GRAY
            new Object[] {
                DyeColor.LIGHT_GRAY,
                MapDecorationTypes.LIGHT_GRAY_BANNER.value().assetId()
            },
            //CYAN
            new Object[] {
                DyeColor.CYAN,
                MapDecorationTypes.CYAN_BANNER.value().assetId()
            },
            //PURPLE
            new Object[] {
                DyeColor.PURPLE,
                MapDecorationTypes.PURPLE_BANNER.value().assetId()
            },
            //BLUE
            new Object[] {
                DyeColor.BLUE,
                MapDecorationTypes.BLUE_BANNER.value().assetId()
            },
            //BROWN
            new Object[] {
                DyeColor.BROWN,
                MapDecorationTypes.BROWN_BANNER.value().assetId()
            },
            //GREEN
            new Object[] {
                DyeColor.GREEN,
                MapDecorationTypes.GREEN_BANNER.value().assetId()
            },
            //RED
            new Object[] {
                DyeColor.RED,
                MapDecorationTypes.RED_BANNER.value().assetId()
            },
            //BLACK
            new Object[] {
                DyeColor.BLACK,
                MapDecorationTypes.BLACK_BANNER.value().assetId()
            }
            // @formatter:on
        }).collect(Collectors.toMap(entry -> (DyeColor) entry[0], entry -> (Identifier) entry[1]));
    }

    /**
     * Sprite atlas of map decorations, used for the player arrow and for marker and banner icons.
     */
    private final TextureAtlas mapAtlas;
    /**
     * Screen pixels per world block; kept in [0.1, 16] by mouseScrolled, so 1/zoom is blocks per
     * pixel.
     */
    private float zoom = 1.0f;
    /**
     * World X and Z shown at the center of the screen.
     */
    private double centerX, centerZ;

    /**
     * Cached cursor readout from renderCursorInfo; cursorValid is false when the chunk under the
     * cursor was not loaded, and then only X and Z are shown.
     */
    private boolean cursorValid;
    private int cursorBlockX, cursorBlockY, cursorBlockZ;
    /**
     * Starting at -1 makes the first frame count as a mouse move; cursorDirty forces a recompute
     * anyway.
     */
    private int lastMouseX = -1, lastMouseY = -1;
    /**
     * Set whenever the view pans, zooms or is rebuilt, so the cached cursor block is recomputed
     * even if the mouse has not moved.
     */
    private boolean cursorDirty = true;

    /**
     * Buttons of the open context menu, in top-to-bottom order; kept so clearMenu can remove
     * exactly these widgets and renderMenuHighlight can frame them.
     */
    private final List<CustomButton> menuButtons = new ArrayList<>();

    public static final Map<DyeColor, Identifier> bannerIcons;
    /**
     * When false, only removable markers are drawn and clickable; the toggle for it is added only
     * in dev mode.
     */
    private boolean showAllMarkers = true;
    private boolean showMarkers = true;
    private static final Identifier playerIcon;

    /**
     * Progress text drawn near the bottom while an export runs; set on the render thread, cleared
     * by tasks posted back through minecraft.execute.
     */
    @Nullable
    private Component statusMessage;

    /**
     * Guards clearMenu and makes the next click or scroll close the menu before doing anything
     * else.
     */
    private boolean menuOpen = false;

    /**
     * Floored world block of the last right-click plus the surface height found there; the menu's
     * button actions read these after the menu has opened.
     */
    private double clickedBlockX;
    private double clickedBlockZ;
    private double clickedY;

    /**
     * Returning false keeps the game running instead of pausing while the map is open.
     */
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * The title is a translation key from the table, so the string table must already be filled,
     * which the static initializer ensures.
     */
    public CustomMapScreen() {
        super(Component.translatable(strings[23]));
        // getAtlasOrThrow throws if the map-decoration atlas is not registered, so the screen
        // cannot be built without it.
        mapAtlas = minecraft.getAtlasManager().getAtlasOrThrow(AtlasIds.MAP_DECORATIONS);
    }

    /**
     * Does nothing when no menu is open; widgets are removed before the list is cleared so none
     * stay on screen without being tracked.
     */
    private void clearMenu() {
        if(!menuOpen) return;
        menuOpen = false;
        for(CustomButton b : menuButtons) removeWidget(b);
        menuButtons.clear();
    }

    /**
     * Builds the right-click menu at the mouse position: converts the click to a world block,
     * finds a surface height for it, lays out two or three buttons so they stay on screen, and
     * wires each button to the saved position.
     */
    private void openContextMenu(double mouseX, double mouseY) {
        clearMenu();
        menuOpen = true;

        // Screen to world: worldX = centerX + (mouseX - width/2) / zoom. With width 400, mouseX
        // 300, zoom 2 and centerX 100, worldX = 100 + 100 * 0.5 = 150.
        float scale = 1.0f / zoom;
        double worldX = centerX + (mouseX - width / 2.0) * scale;
        double worldZ = centerZ + (mouseY - height / 2.0) * scale;

        // Store clicked position
        clickedBlockX = Math.floor(worldX);
        clickedBlockZ = Math.floor(worldZ);
        int bx = (int) clickedBlockX;
        int bz = (int) clickedBlockZ;

        double y = 64.0;
        Level world = minecraft.level;
        if(world!=null && minecraft.player!=null) {
            // An arithmetic shift by 4 gives the chunk index and rounds toward negative infinity,
            // so block -1 falls in chunk -1; passing false returns null rather than loading an
            // unloaded chunk.
            LevelChunk chunk = world.getChunkSource().getChunk(bx >> 4, bz >> 4, false);
            if(chunk!=null) {
                BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
                // Starts one block above the WORLD_SURFACE heightmap value and walks down while
                // BlockUtils classifies the block as EMPTY, stopping at the level's minimum Y.
                int curY = chunk.getHeight(Heightmap.Types.WORLD_SURFACE, bx, bz) + 1;
                // When the column is at or near the world bottom the walk is skipped and that
                // height is used as is.
                if(curY > world.getMinY() + 1) {
                    pos.set(bx, curY, bz);
                    BlockState state = chunk.getBlockState(pos);
                    // Walk down past empty blocks to the actual surface
                    while(BlockUtils.classify(state)==BlockUtils.EMPTY && curY > world.getMinY()) {
                        curY--;
                        pos.setY(curY);
                        state = chunk.getBlockState(pos);
                    }
                }
                y = curY;
            } else {
                y = minecraft.player.getY();
            }
        }
        clickedY = y;

        int buttonW = 70;
        int buttonH = 15;
        float buttonScale = 0.5f;
        int spacing = 0;

        int x = (int) mouseX;
        int top = (int) mouseY;
        int totalW = buttonW;
        // Number of menu buttons: teleport-style marker button and copy always, plus the command
        // button when the player passes the game-mode permission check.
        int topIndex = 2;

        boolean canUseCommands = GameModeCommand.PERMISSION_CHECK.check(minecraft.player.permissions());
        if (canUseCommands) {
            topIndex++;
        }

        // Flips the menu to the left of the cursor when it would pass the right edge.
        if(x + totalW > width) x -= totalW;
        // Flips the menu above the cursor when its stack would pass the bottom edge. With height
        // 240, top 220 and three buttons of 15, 220 + 45 > 240, so top becomes 175.
        if(top + buttonH * topIndex + spacing * (topIndex - 1) > height) {
            top -= buttonH * topIndex + spacing * (topIndex - 1);
        }

        int currentY = top;

        CustomButton teleport = ComponentLoader.getComponent(ResourceIds.TODO_LOCATION);
        teleport.setMessage(Component.translatable(strings[2]));
        teleport.setPosition(x, currentY);
        teleport.setSize(totalW, buttonH);
        teleport.textScale = buttonScale;
        // Opens the marker editor for the clicked block with a null marker; the work is posted
        // through minecraft.execute so it runs after the press callback returns rather than inside
        // it.
        teleport.pressAction = button -> minecraft.execute(() -> {
            clearMenu();
            minecraft.setScreen(new EditMarkerScreen(this, clickedBlockX, clickedBlockZ, minecraft.player.level().dimension(), null));
        });
        menuButtons.add(teleport);
        addRenderableWidget(teleport);
        currentY += buttonH + spacing;

        if (canUseCommands) {
            CustomButton tp = ComponentLoader.getComponent(ResourceIds.TODO_LOCATION);
            tp.setMessage(Component.translatable(strings[1]));
            tp.setPosition(x, currentY);
            tp.setSize(totalW, buttonH);
            tp.textScale = buttonScale;
            tp.pressAction = button -> {
                // Sends the target one block above the found surface height.
                int ty = (int) (clickedY + 1.0);
                // The table entry is used as a format pattern that takes block X, the raised Y and
                // block Z as integers.
                minecraft.player.connection.sendCommand(String.format(strings[4], (int) clickedBlockX, ty, (int) clickedBlockZ));
                minecraft.execute(() -> {
                    clearMenu();
                    onClose();
                });
            };
            menuButtons.add(tp);
            addRenderableWidget(tp);
            currentY += buttonH + spacing;
        }

        CustomButton copy = ComponentLoader.getComponent(ResourceIds.TODO_LOCATION);
        copy.setMessage(Component.translatable(strings[3]));
        copy.setPosition(x, currentY);
        copy.setSize(totalW, buttonH);
        copy.textScale = buttonScale;
        copy.pressAction = button -> {
            // Formats the clicked X, surface Y and Z with a table pattern and puts the result on
            // the system clipboard; the menu is then closed on the next client task.
            String coords = String.format(strings[0], (int) clickedBlockX, (int) clickedY, (int) clickedBlockZ);
            minecraft.keyboardHandler.setClipboard(coords);
            minecraft.execute(this::clearMenu);
        };
        menuButtons.add(copy);
        addRenderableWidget(copy);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Widgets, including open menu buttons and the checkboxes, get the click first, so a press
        // on a menu button never reaches the map handling below.
        if(super.mouseClicked(event, doubleClick)) return true;
        // Any other click while the menu is open only closes it and is consumed.
        if(menuOpen) {
            clearMenu();
            return true;
        }

        // Marker lookup needs the player's dimension, so without a player the click is not
        // handled.
        if(minecraft==null || minecraft.player==null) return false;
        CustomMapMarker2 m = findMarkerAt(event.x(), event.y());
        // Left click on a removable marker opens it in the editor; markers that are not removable
        // can be hovered but not edited.
        if(event.button()==0 && m!=null && m.isRemovable()) {
            minecraft.setScreen(new EditMarkerScreen(this, m.x(), m.z(), m.dimension(), m));
            return true;
        } else if(event.button()==1) {
            // Right click on empty map opens the context menu; right click on a marker does
            // nothing unless Shift is held and the marker is removable.
            if(m==null) {
                openContextMenu(event.x(), event.y());
                return true;
            } else if(event.hasShiftDown() && m.isRemovable()) {
                // Removal is skipped without error when there is no map manager, but the click is
                // still consumed.
                if(ClientMapManager.instance!=null) ClientMapManager.instance.removeMarker(m.id());
                return true;
            }
        }
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        // Runs the manager's queued work once per client tick while this screen is open.
        if(ClientMapManager.instance != null) {
            ClientMapManager.instance.runPendingTasks();
        }
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        // Left-drag pans: the pixel delta divided by zoom is blocks, subtracted so the map follows
        // the cursor. A 10-pixel drag at zoom 2 moves the center by 5 blocks.
        if(event.button()==0) {
            float factor = 1.0f / zoom;
            centerX -= dragX * factor;
            centerZ -= dragY * factor;
            cursorDirty = true;
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    protected void init() {
        super.init();
        // init runs on first open and on every resize, when widgets are rebuilt, so a stale menu
        // must be dropped first.
        clearMenu();
        cursorDirty = true;
        // Without a player nothing is added, and the view stays at its earlier center.
        if (minecraft.player == null) return;
        // Each init recenters on the player, so a resize also recenters the view.
        centerX = minecraft.player.getX();
        centerZ = minecraft.player.getZ();
        CustomButton export = ComponentLoader.getComponent(ResourceIds.TODO_LOCATION);
        export.setMessage(Component.translatable(strings[8]));
        export.setPosition(5, height - 25);
        export.setSize(100, 20);
        // The export button passes itself to exportMapImage so it can be disabled while the export
        // runs.
        export.pressAction = this::exportMapImage;
        addRenderableWidget(export);
        // The checkbox starts from the current showMarkers value, so a rebuild after a resize
        // keeps the setting.
        addRenderableWidget(Checkbox.onOffBuilderWithDefault(showMarkers).build(width - 125, 5, 120, 20, Component.translatable(strings[7]), (Checkbox.OnValueChange<Boolean>) (checkbox, selected) -> showMarkers = selected));
        // The second checkbox, for non-removable markers, is added only when ExotelMod.devMode is
        // set; otherwise showAllMarkers keeps its default of true.
        if (ExotelMod.devMode) {
            addRenderableWidget(Checkbox.onOffBuilderWithDefault(showAllMarkers).build(
                    width - 125,
                    30,
                    120,
                    20,
                    Component.translatable(strings[10]),
                    (checkbox, selected) -> showAllMarkers = selected
                ));
        }
        // The screen still opens without a map manager; render then draws only widgets and
        // findMarkerAt returns null.
        if (ClientMapManager.instance == null) ExotelMod.warn(strings[9]);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if(menuOpen) {
            clearMenu();
        }

        float oldZoom = zoom;
        // Each notch scales zoom by 1.25; any non-positive scrollY zooms out.
        if(scrollY>0.0) zoom *= 1.25f;
        else zoom /= 1.25f;
        // At a limit the clamp leaves zoom unchanged, so oldScale equals newScale and the center
        // shift below is zero.
        zoom = Mth.clamp(zoom, 0.1f, 16.0f);

        float oldScale = 1.0f / oldZoom;
        float newScale = 1.0f / zoom;

        // Keeps the world point under the cursor fixed. With a 100-pixel offset and zoom going 1
        // to 1.25, scales are 1 and 0.8, so the center moves 20 blocks and c + 20 + 100 * 0.8
        // equals the old c + 100.
        centerX += (mouseX - width / 2.0) * (oldScale - newScale);
        centerZ += (mouseY - height / 2.0) * (oldScale - newScale);

        cursorDirty = true;

        return true;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if(minecraft.player!=null && ClientMapManager.instance!=null) {
            // Applied in this order, the pose maps world (x, z) to screen ((x - centerX) * zoom +
            // width/2, (z - centerZ) * zoom + height/2), so tiles and markers can draw in world
            // block units.
            g.pose().pushMatrix();
            g.pose().translate(width / 2.0f, height / 2.0f);
            g.pose().scale(zoom, zoom);
            g.pose().translate((float) -centerX, (float) -centerZ);

            renderMapTiles(g);
            renderMarkers(g, partialTick);

            g.pose().popMatrix();
        }

        // The menu backdrop is drawn before super.render so the buttons appear on top of it.
        if(menuOpen) renderMenuHighlight(g);

        // Cursor text, tooltip and status are drawn after the widgets so they stay visible over
        // them.
        super.render(g, mouseX, mouseY, partialTick);

        if(minecraft.player!=null && ClientMapManager.instance!=null) renderCursorInfo(g, mouseX, mouseY);
    }

    private void renderMapTiles(GuiGraphics g) {
        float scale = 1.0f / zoom;
        // Half the screen size in blocks gives the visible world rectangle around the center.
        double halfWidth = width / 2.0 * scale;
        double halfHeight = height / 2.0 * scale;

        double minX = centerX - halfWidth;
        double maxX = centerX + halfWidth;
        double minZ = centerZ - halfHeight;
        double maxZ = centerZ + halfHeight;

        // Map regions are 512x512 blocks
        int startX = (int) Math.floor(minX / 512.0);
        // Floor division maps any world coordinate to its 512-block region index, including
        // negatives: X = -10 gives floor(-0.02) = -1.
        int endX = (int) Math.floor(maxX / 512.0);
        int startZ = (int) Math.floor(minZ / 512.0);
        int endZ = (int) Math.floor(maxZ / 512.0);

        ResourceKey<Level> dim = minecraft.player.level().dimension();

        for(int cz = startZ; cz <= endZ; cz++) {
            for(int cx = startX; cx <= endX; cx++) {
                DimensionChunkKey key = new DimensionChunkKey(cx, cz, dim);
                // Every region overlapping the view is asked for, but only those whose texture has
                // been uploaded are drawn; the rest stay as background.
                RegionMapTexture slot = ClientMapManager.instance.getRegion(key);
                if(slot.isUploaded()) {
                    // Draws the whole 512x512 texture at the region's world origin, one texel per
                    // block, in the world-scaled pose set by render.
                    g.blit(
                        RenderPipelines.GUI_TEXTURED,
                        slot.getTextureId(),
                        cx * 512,
                        cz * 512,
                        0.0f,
                        0.0f,
                        512,
                        512,
                        512,
                        512
                    );
                }
            }
        }
    }


    private void exportMapImage(CustomButton button) {
        if (ClientMapManager.instance == null || minecraft == null || minecraft.player == null) return;

        // The button stays disabled until the background task posts back success or failure, which
        // stops a second export from starting meanwhile.
        button.active = false;
        statusMessage = Component.translatable(strings[6]);

        // The view is copied into final locals so the background task works from this moment's
        // view even if the user pans or zooms while it runs.
        final double centerXCopy = centerX;
        final double centerZCopy = centerZ;
        final float zoomCopy = zoom;
        final int widthCopy = width;
        final int heightCopy = height;
        final ResourceKey<Level> levelKeyCopy = minecraft.player.level().dimension();

        CompletableFuture.runAsync(() -> {
            try {
                float scale = 1.0f / zoomCopy;
                double halfWidthWorld = widthCopy / 2.0 * scale;
                double halfHeightWorld = heightCopy / 2.0 * scale;

                double minWorldX = centerXCopy - halfWidthWorld;
                double maxWorldX = centerXCopy + halfWidthWorld;
                double minWorldZ = centerZCopy - halfHeightWorld;
                double maxWorldZ = centerZCopy + halfHeightWorld;

                // One image pixel per block of the visible area. Width 400 at zoom 2 gives 200
                // pixels; at zoom 0.1 the same width gives 4000.
                int imageWidth = (int) Math.round(maxWorldX - minWorldX);
                int imageHeight = (int) Math.round(maxWorldZ - minWorldZ);

                // The IOException is caught below and reported as a failed export.
                if (imageWidth <= 0 || imageHeight <= 0) {
                    throw new IOException(strings[14]);
                }

                // try-with-resources frees the native image memory on success and on any
                // exception.
                try (NativeImage stitchedImage = new NativeImage(imageWidth, imageHeight, false)) {
                    // Starts from opaque black, so blocks with no uploaded region come out black.
                    stitchedImage.fillRect(0, 0, imageWidth, imageHeight, 0xFF000000);

                    int startX = (int) Math.floor(minWorldX / 512.0);
                    int endX = (int) Math.floor(maxWorldX / 512.0);
                    int startZ = (int) Math.floor(minWorldZ / 512.0);
                    int endZ = (int) Math.floor(maxWorldZ / 512.0);

                    // The region map is read directly here, and missing keys are skipped, unlike
                    // getRegion in renderMapTiles.
                    Map<DimensionChunkKey, RegionMapTexture> allRegions = ClientMapManager.instance.getRegions();

                    for (int cz = startZ; cz <= endZ; cz++) {
                        for (int cx = startX; cx <= endX; cx++) {
                            DimensionChunkKey key = new DimensionChunkKey(cx, cz, levelKeyCopy);
                            RegionMapTexture slot = allRegions.get(key);

                            if (slot == null || !slot.isUploaded()) {
                                continue;
                            }

                            int regionMinX = cx * 512;
                            int regionMinZ = cz * 512;

                            // Offset of the region's top-left corner in the image, rounded to
                            // whole pixels; it is negative when the region starts left of or above
                            // the view.
                            int destStartX = (int) Math.round(regionMinX - minWorldX);
                            int destStartZ = (int) Math.round(regionMinZ - minWorldZ);

                            for (int py = 0; py < 512; py++) {
                                for (int px = 0; px < 512; px++) {
                                    int destX = destStartX + px;
                                    int destY = destStartZ + py;

                                    if (destX >= 0 && destX < imageWidth && destY >= 0 && destY < imageHeight) {
                                        // Region pixels are stored row-major, 512 per row, so
                                        // index = px + py * 512; pixels outside the image are
                                        // clipped by the bounds check above.
                                        int pixelColor = slot.pixels[px + py * 512];
                                        stitchedImage.setPixel(destX, destY, pixelColor);
                                    }
                                }
                            }
                        }
                    }

                    // Output folder under the game directory, named by a table entry and created
                    // with its parents if missing.
                    File saveDir = new File(minecraft.gameDirectory, strings[13]);
                    if (!saveDir.exists()) saveDir.mkdirs();

                    // Timestamp text for the file name uses a pattern from the table, and
                    // exportFileName adds the fixed parts around it.
                    SimpleDateFormat sdf = new SimpleDateFormat(strings[15]);
                    String timestamp = sdf.format(new Date());
                    File exportFile = new File(saveDir, exportFileName(timestamp));

                    stitchedImage.writeToFile(exportFile);

                    // Chat output and widget state are changed on the client thread through
                    // execute; the chat message carries a clickable, underlined link that opens
                    // the saved file.
                    minecraft.execute(() -> {
                        Component fileLink = Component.literal(exportFile.getName())
                                .withStyle(ChatFormatting.UNDERLINE)
                                .withStyle(style -> style.withClickEvent(new ClickEvent.OpenFile(exportFile.getAbsolutePath())));

                        Objects.requireNonNull(minecraft.player).displayClientMessage(Component.translatable(strings[16], fileLink), false);
                        statusMessage = null;
                        button.active = true;
                    });
                }
            } catch (Exception e) {
                // Any exception, including the zero-size IOException, is logged, printed, and
                // reported to the player in red, and the button is re-enabled.
                ExotelMod.error(exportErrorMessage(e.getMessage()));
                e.printStackTrace();
                minecraft.execute(() -> {
                    Objects.requireNonNull(minecraft.player).displayClientMessage(Component.translatable(strings[5]).withStyle(ChatFormatting.RED), false);
                    statusMessage = null;
                    button.active = true;
                });
            }
        });
    }

    private void renderMarkers(GuiGraphics g, float partialTick) {
        float scale = 1.0f / zoom;
        // A marker is drawn only if it is in the player's current dimension and either removable
        // or showAllMarkers is on, the same filter findMarkerAt uses.
        if(showMarkers) {
            Iterable<CustomMapMarker2> markers = ClientMapManager.instance.getMarkers();
            for(CustomMapMarker2 m : markers) {
                if(m.dimension().equals(minecraft.player.level().dimension()) && (m.isRemovable() || showAllMarkers)) {
                    // An explicit icon wins; without one the marker is drawn as a banner of its
                    // color.
                    TextureAtlasSprite sprite = m.icon()!=null ? mapAtlas.getSprite(m.icon()) : getBannerSprite(m.color());
                    drawMarker(g, sprite, m.x(), m.z(), 0.0f, scale);
                }
            }
        }

        Player player = minecraft.player;
        // The player arrow is drawn even when markers are hidden, rotated by yaw plus 180 degrees.
        drawMarker(g, mapAtlas.getSprite(playerIcon), player.getX(), player.getZ(), player.getYRot() + 180.0f, scale);
    }

    private TextureAtlasSprite getBannerSprite(DyeColor color) {
        // Colors missing from bannerIcons fall back to the white banner.
        return mapAtlas.getSprite(bannerIcons.getOrDefault(color, MapDecorationTypes.WHITE_BANNER.value().assetId()));
    }

    private void drawMarker(GuiGraphics g, TextureAtlasSprite sprite, double wx, double wz, float rotationDegrees, float scale) {
        // Passing scale = 1/zoom cancels the world zoom in the pose, so every marker is 8x8 screen
        // pixels at any zoom.
        g.pose().pushMatrix();
        g.pose().translate((float) wx, (float) wz);
        // Degrees to radians
        g.pose().rotate(0.017453292F * rotationDegrees);
        g.pose().scale(scale, scale);
        // Shifts by half the sprite size so the icon is centered on the world point and rotates
        // about its middle.
        g.pose().translate(-4.0f, -4.0f);
        g.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, 0, 0, 8, 8);
        g.pose().popMatrix();
    }

    private void renderCursorInfo(GuiGraphics g, int mouseX, int mouseY) {
        float scale = 1.0f / zoom;
        double worldX = centerX + (mouseX - this.width / 2.0) * scale;
        double worldZ = centerZ + (mouseY - height / 2.0) * scale;

        // The surface search is redone only after a pan, zoom, rebuild or mouse move; otherwise
        // the cached block is reused each frame.
        boolean mouseMoved = lastMouseX != mouseX || lastMouseY != mouseY;
        if (cursorDirty || mouseMoved) {
            int blockX = (int) Math.floor(worldX);
            int blockZ = (int) Math.floor(worldZ);

            // Starts from the player's height, but that value is only shown when the chunk is
            // loaded and the search below replaces it.
            int stableY = (int) minecraft.player.getY();
            boolean found = false;

            Level world = minecraft.level;
            if(world!=null) {
                // Uses the same surface search as openContextMenu; an unloaded chunk leaves found
                // false.
                LevelChunk chunk = world.getChunkSource().getChunk(blockX >> 4, blockZ >> 4, false);
                if(chunk!=null) {
                    found = true;
                    BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
                    int topY = chunk.getHeight(Heightmap.Types.WORLD_SURFACE, blockX, blockZ) + 1;
                    if(topY > world.getMinY() + 1) {
                        pos.set(blockX, topY, blockZ);
                        BlockState state = chunk.getBlockState(pos);
                        while(BlockUtils.classify(state)==BlockUtils.EMPTY && topY > world.getMinY()) {
                            topY--;
                            pos.setY(topY);
                            state = chunk.getBlockState(pos);
                        }
                    }
                    stableY = topY;
                }
            }

            cursorBlockX = blockX;
            cursorBlockY = stableY;
            cursorBlockZ = blockZ;
            // Invalid cursors still keep X and Z, which the two-value format below shows.
            cursorValid = found;
            cursorDirty = false;
            lastMouseX = mouseX;
            lastMouseY = mouseY;
        }

        // Loaded columns use a three-integer pattern (X, Y, Z); unloaded ones use a pattern that
        // takes only X and Z.
        String cursorText = cursorValid ? String.format(strings[20], cursorBlockX, cursorBlockY, cursorBlockZ) : String.format(strings[21], cursorBlockX, cursorBlockZ);
        g.drawString(this.font, cursorText, 5, 5, 0xFFFFFFFF, false);
        // The zoom float is formatted with a table pattern first, then wrapped by zoomLabel's
        // concatenation site.
        String zoomText = zoomLabel(String.format(strings[17], zoom));
        g.drawString(this.font, zoomText, 5, 15, 0xFFFFFFFF, false);
        g.drawString(this.font, Component.translatable(strings[18]), 5, 25, 0xFFCCCCCC, false);
        g.drawString(this.font, Component.translatable(strings[19]), 5, 35, 0xFFCCCCCC, false);

        // The hovered marker's name is queued as a tooltip, drawn later in the frame.
        CustomMapMarker2 hovered = findMarkerAt(mouseX, mouseY);
        if(hovered!=null) g.setTooltipForNextFrame(this.font, Component.literal(hovered.name()), mouseX, mouseY);

        // The status text is drawn through the graphics object cast to ExoGraphicsRenderer; the
        // cast throws ClassCastException if the object is not one.
        if (this.statusMessage != null) {
            ((ExoGraphicsRenderer) g).drawComponent(this.font, this.statusMessage, this.width / 2, height - 40, 0xFFFFFF, false);
        }
    }

    @Nullable
    private CustomMapMarker2 findMarkerAt(double mouseX, double mouseY) {
        // Returns null when markers are hidden, so hidden markers can be neither hovered nor
        // clicked.
        if(ClientMapManager.instance==null) return null;
        if(!showMarkers) return null;

        // Half-size in screen pixels of the hit box, matching the 8x8 icon drawn by drawMarker at
        // any zoom.
        double hitSize = 4.0;

        Iterable<CustomMapMarker2> markers = ClientMapManager.instance.getMarkers();
        for(CustomMapMarker2 m : markers) {
            if(m.dimension().equals(Objects.requireNonNull(minecraft.player).level().dimension())) {
                if (!(m.isRemovable() || showAllMarkers)) continue;
                // World to screen, the inverse of the conversion in openContextMenu;
                // requireNonNull throws if there is no player.
                double screenX = (m.x() - centerX) * zoom + width / 2.0;
                double screenY = (m.z() - centerZ) * zoom + height / 2.0;

                // The first marker in iteration order whose box contains the mouse wins, so
                // overlapping markers resolve by list order.
                if(mouseX >= screenX - hitSize && mouseX <= screenX + hitSize && mouseY >= screenY - hitSize && mouseY <= screenY + hitSize) {
                    return m;
                }
            }
        }
        return null;
    }

    private void renderMenuHighlight(GuiGraphics g) {
        // Empty after clearMenu, so nothing is drawn once the menu closes.
        if (menuButtons.isEmpty()) return;

        // Relies on the buttons being stacked top to bottom in add order, so the first and last
        // give the rectangle's corners.
        CustomButton first = menuButtons.get(0);
        CustomButton last = menuButtons.get(menuButtons.size() - 1);

        int padding = 1;
        int left = first.getX() - padding;
        int top = first.getY() - padding;
        int right = last.getX() + last.getWidth() + padding;
        int bottom = last.getY() + last.getHeight() + padding;

        // A 1-pixel padded, mostly opaque dark rectangle behind the whole button stack.
        g.fill(left, top, right, bottom, 0xC0101010);
    }

    /**
     * Holds the result of linking one call site or bootstrap handle: either a value or the
     * LinkageError that linking raised.
     */
    private static final class CallSiteLinkage {
        /**
         * Six slots, one per cached link: 0, 2 and 4 hold call sites; 1, 3 and 5 hold their
         * bootstrap handles.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(6);
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkage keep(int slot, Object value, LinkageError error) {
            // compareAndSet keeps only the first stored result, so threads racing on the first
            // call all get the same stored value or error from the read that follows.
            cells.compareAndSet(slot, null, new CallSiteLinkage(value, error));
            return cells.get(slot);
        }

        /**
         * A stored error is thrown on every call, so a failed link stays failed instead of being
         * retried.
         */
        Object get() {
            if(error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs the bootstrap with (lookup, name, type, recipe) and checks that it returned a
         * CallSite whose target type equals args[2], the requested call type.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object site = bootstrap.invokeWithArguments(args);
                if (!(site instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) site).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                // Errors pass through unchanged; any other throwable, including the two checks
                // above, is wrapped in BootstrapMethodError.
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Converts a reflective lookup failure into the matching LinkageError: a cause that
         * already is a LinkageError is returned as is.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
            }
            // Defaults to IncompatibleClassChangeError, replaced by IllegalAccessError,
            // NoSuchMethodError or NoSuchFieldError when the exception is of that kind.
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                error = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(e.getMessage());
            }
            // The new error's cause is the exception's own cause when present, else the exception
            // itself.
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        /**
         * Same unchecked rethrow as sneakyThrow, used by the concatenation helpers so a throwable
         * from the call target leaves with its original type.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Fills all 26 table slots, each from decodeString with a char array and two key values given
     * as XOR pairs; it must run before anything reads strings.
     */
    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x3761cd831c76ccd3L ^ 0x3761cd831c77cbc6L, 92622174 ^ 0x8f3c9e31);
        strings[1] = decodeString("".toCharArray(), 0xf2dcedcd9dd4f044L ^ 0xf2dcedcd9dd5d9bbL, -1470681544 ^ -654608570);
        strings[2] = decodeString("".toCharArray(), 0x56387ba0bc22e9ccL ^ 0x56387ba0bc22435cL, -1903444874 ^ 0xba0bd8d8);
        strings[3] = decodeString("".toCharArray(), 0xb789ea759b5718f9L ^ 0xb789ea759b57ede0L, -1978018036 ^ 0xce9e6ce2);
        strings[4] = decodeString("".toCharArray(), 0xef7d4445ef1329beL ^ 0xef7d4445ef13f6b6L, -1656499579 ^ 482005266);
        strings[5] = decodeString("".toCharArray(), 0x2a91e4e8d4da1289L ^ 0x2a91e4e8d4da6cf1L, 272761802 ^ 1226397114);
        strings[6] = decodeString("".toCharArray(), 0x84ed7f4bc65f30d4L ^ 0x84ed7f4bc65fa0f4L, 1713140020 ^ 0xa9a71a6c);
        strings[7] = decodeString("".toCharArray(), 0x946d1738340b99eL ^ 0x946d1738340b7f5L, 732489448 ^ 780242214);
        strings[8] = decodeString("".toCharArray(), 0x1058e4054f3d5294L ^ 0x1058e4054f3da9c3L, -766441747 ^ -901468642);
        strings[9] = decodeString("".toCharArray(), 0x994cf7a2e8813e07L ^ 0x994cf7a2e881fe24L, 1929372989 ^ 1678538587);
        strings[10] = decodeString("".toCharArray(), 0xf2d127e453942520L ^ 0xf2d127e4539475b3L, 2103460810 ^ 0xf883c024);
        strings[11] = decodeString("".toCharArray(), 0x31c046cde29529c2L ^ 0x31c046cde2941f01L, -1263223880 ^ 0x4ca81fbc);
        strings[12] = decodeString("".toCharArray(), 0x50dcf061a41390dbL ^ 0x50dcf061a412faecL, -95523009 ^ 554775890);
        strings[13] = decodeString("".toCharArray(), 0x3478fdf38dc79e5L ^ 0x3478fdf38dcc43dL, 489334154 ^ 1471031823);
        strings[14] = decodeString("".toCharArray(), 0x29f949955a71a940L ^ 0x29f949955a71470cL, -1269691847 ^ -1846102595);
        strings[15] = decodeString("".toCharArray(), 0x1b13b672e20ec3c5L ^ 0x1b13b672e20fa09bL, -2053460281 ^ 322435684);
        strings[16] = decodeString("".toCharArray(), 0x3e90da681c67eb81L ^ 0x3e90da681c66877aL, 1012742239 ^ 0x23b04f85);
        strings[17] = decodeString("".toCharArray(), 0x2bd42784c4986218L ^ 0x2bd42784c4991db9L, -1199106865 ^ -265919459);
        strings[18] = decodeString("".toCharArray(), 0x19b351f62964e1beL ^ 0x19b351f6296463eeL, 1950429155 ^ 0x9a8e0099);
        strings[19] = decodeString("".toCharArray(), 0xb72cae3d511f0d9L ^ 0xb72cae3d510dfdaL, -223657813 ^ -1336199185);
        strings[20] = decodeString("".toCharArray(), 0xa3076c63c523fb18L ^ 0xa3076c63c522bd0eL, 1213091763 ^ 0x6755aacb);
        strings[21] = decodeString("".toCharArray(), 0xb1260b7b7501fe1bL ^ 0xb1260b7b7501f658L, -1270505173 ^ 0xc1df6758);
        strings[22] = decodeString("".toCharArray(), 0x7872d63216c1814bL ^ 0x7872d63216c0073eL, 1668556476 ^ 0x1a511780);
        strings[23] = decodeString("".toCharArray(), 0x17f866d354061b03L ^ 0x17f866d354076dc6L, -236483836 ^ 1278299049);
        strings[24] = decodeString("".toCharArray(), 0x6da6a15d836a9052L ^ 0x6da6a15d836a1c38L, 1187479378 ^ 951174751);
        strings[25] = decodeString("".toCharArray(), 0x83b5b369a926f379L ^ 0x83b5b369a927d75dL, 1597761954 ^ -2108197434);
    }

    // Decodes a string table entry in place
    private static String decodeString(char[] cs, long l, int i) {
        // Rewrites the array in place and wraps it in a new String: each char is XORed with a
        // running state mixed from the long key, the int key and the index, and the int key is
        // rotated left by the index after each char.
        int state = 0x38df142c ^ i;
        for (int index = 0; index < cs.length; index++) {
            int mixed = state ^ (int) l ^ ~index;
            int offset = i - index * cs.length;
            state = index + ((-(mixed ^ offset) * i) & ~index);
            cs[index] = (char) (cs[index] ^ state);
            int shift = index & 0xff;
            i = Integer.rotateLeft(i, shift);
            l ^= (long) shift;
        }
        return new String(cs);
    }
}
