/*
 * Adds a second boss-bar map to the boss health overlay and takes over its rendering and its
 * music, darken and fog queries. The added map is filled by a listener that addSubscriber attaches
 * to a BossPlayerHandle: add inserts a LerpingBossBar that carries a position and radius, and the
 * update calls change it in place. extractRenderState draws the added bars first, hiding any
 * LerpingBossBar whose range excludes the camera, and then draws the vanilla bars below them. Both
 * maps share one running y value and one cutoff at a third of the screen height. reset and the
 * three should* queries treat both maps as one set.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.components;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

import net.dorrotix.exotelcraft.BossEventTracker;
import net.dorrotix.exotelcraft.BossPlayerHandle;
import net.dorrotix.exotelcraft.LerpingBossBar;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.profiling.Profiler;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.BossEvent;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({BossHealthOverlay.class})
public abstract class BossHealthOverlayMixin implements BossEventTracker {

    // A linked map keeps insertion order, so bars stack top to bottom in the order they were
    // added. Adding an existing id again replaces its value but keeps its place in the order.
    @Unique public final Map<UUID, BossEvent> eventsExtension = Maps.newLinkedHashMap();

    @Shadow
    protected abstract void extractBar(GuiGraphicsExtractor guiGraphics, int x, int y, BossEvent bossEvent);

    @Shadow @Final private Minecraft minecraft;

    // The vanilla map. It is drawn after the added map and starts from wherever the added bars
    // stopped.
    @Shadow @Final Map<UUID, LerpingBossEvent> events;

    // This hook replaces vanilla rendering entirely because it always cancels at the end.
    @Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
    public void extractRenderStateMixin(GuiGraphicsExtractor guiGraphics, CallbackInfo ci) {
        ProfilerFiller profilerFiller = Profiler.get();
        profilerFiller.push("bossHealth");
        int i = guiGraphics.guiWidth();
        // j is the y of the next bar. With a gui height of 240 the cutoff is 80; with a step of 19
        // the bars land at 12, 31, 50 and 69, then j becomes 88 and the loop stops after four
        // bars.
        int j = 12;
        int k;
        int l;
        int m;
        int n;
        Component component;
        if (!eventsExtension.isEmpty()) {
            for(BossEvent bossEvent : eventsExtension.values()) {
                // The range check applies only to LerpingBossBar entries. Any other BossEvent in
                // the added map is always drawn.
                if(bossEvent instanceof LerpingBossBar eventExtension && !eventExtension.isPlayerInRange(minecraft.getCameraEntity().position())) continue;
                // The bar's left edge sits 91 pixels left of the screen centre; with a gui width
                // of 320 that is x = 69.
                k = i / 2 - 91;
                l = j;
                this.extractBar(guiGraphics, k, l, bossEvent);
                component = bossEvent.getName();
                m = this.minecraft.font.width(component);
                n = i / 2 - m / 2;
                // The name is centred on the screen, 9 pixels above its bar, in opaque white (-1
                // is 0xFFFFFFFF).
                guiGraphics.text(this.minecraft.font, component, n, l - 9, -1);
                j += 10 + this.minecraft.font.lineHeight;
                // The cutoff is checked after drawing, so each non-empty loop draws at least one
                // bar. A break here does not stop the vanilla loop below.
                if (j >= guiGraphics.guiHeight() / 3) break;
            }
        }
        if (!events.isEmpty()) {
            for(LerpingBossEvent bossEvent : events.values()) {
                k = i / 2 - 91;
                l = j;
                this.extractBar(guiGraphics, k, l, bossEvent);
                component = bossEvent.getName();
                m = this.minecraft.font.width(component);
                n = i / 2 - m / 2;
                guiGraphics.text(this.minecraft.font, component, n, l - 9, -1);
                j += 10 + this.minecraft.font.lineHeight;
                if (j >= guiGraphics.guiHeight() / 3) break;
            }
        }
        profilerFiller.pop();
        // Cancelling stops the vanilla method from drawing the vanilla bars a second time.
        ci.cancel();
    }


    @Override
    public void addSubscriber(BossPlayerHandle bossEventSync, BossEventTracker bossHealthOverlayMore) {
        bossEventSync.addListener(new BossPlayerHandle.Listener() {
            public void add(UUID id, Component name, float pct, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay, boolean darkenScreen, boolean playBossMusic, boolean createWorldFog, Vec3 playerPosition, int radius) {
                // A LerpingBossBar is built from all of the packet's fields, including the
                // position and radius used by the range check.
                bossHealthOverlayMore.getBossEvents().put(id, new LerpingBossBar(id, name, pct, color, overlay, darkenScreen, playBossMusic, createWorldFog, playerPosition, radius));
            }

            public void remove(UUID id) {
                bossHealthOverlayMore.getBossEvents().remove(id);
            }

            public void updateProgress(UUID id, float pct) {
                // The id must already have been added; otherwise get returns null and the call
                // throws.
                bossHealthOverlayMore.getBossEvents().get(id).setProgress(pct);
            }

            public void updateName(UUID id, Component name) {
                bossHealthOverlayMore.getBossEvents().get(id).setName(name);
            }

            // The casts rely on `add` only ever inserting LerpingBossBar. Updates for an id
            // never added find no entry.
            public void updateLocation(UUID id, Vec3 playerPosition, int radius) {
                ((LerpingBossBar)bossHealthOverlayMore.getBossEvents().get(id)).setPosition(playerPosition, radius);
            }

            public void updateStyle(UUID id, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
                LerpingBossBar eventUpdater = ((LerpingBossBar)bossHealthOverlayMore.getBossEvents().get(id));
                eventUpdater.setColor(color);
                eventUpdater.setOverlay(overlay);
            }

            public void updateProperties(UUID id, boolean darkenScreen, boolean playBossMusic, boolean createWorldFog) {
                LerpingBossBar eventUpdater = ((LerpingBossBar)bossHealthOverlayMore.getBossEvents().get(id));
                eventUpdater.setDarkenScreen(darkenScreen);
                eventUpdater.setPlayBossMusic(playBossMusic);
                eventUpdater.setCreateWorldFog(createWorldFog);
            }
        });
    }

    // Both maps are cleared and the vanilla reset is skipped.
    @Inject(method = "reset", at = @At("HEAD"), cancellable = true)
    public void reset(CallbackInfo ci) {
        eventsExtension.clear();
        events.clear();
        ci.cancel();
    }

    // Added bars are checked first and the first match returns true. Range is not considered here,
    // so a bar that is hidden from view can still start boss music.
    @Inject(method = "shouldPlayMusic", at = @At("HEAD"), cancellable = true)
    public void shouldPlayMusic(CallbackInfoReturnable<Boolean> cir) {
        if (!eventsExtension.isEmpty()) {
            for(BossEvent bossEvent : eventsExtension.values()) {
                if (bossEvent.shouldPlayBossMusic()) {
                    cir.setReturnValue(Boolean.TRUE);
                    return;
                }
            }

        }

        if (!events.isEmpty()) {
            for(BossEvent bossEvent : events.values()) {
                if (bossEvent.shouldPlayBossMusic()) {
                    cir.setReturnValue(Boolean.TRUE);
                    return;
                }
            }
        }

        cir.setReturnValue(Boolean.FALSE);
    }

    // Follows the same first-match scan over both maps as shouldPlayMusic, for screen darkening.
    @Inject(method = "shouldDarkenScreen", at = @At("HEAD"), cancellable = true)
    public void shouldDarkenScreen(CallbackInfoReturnable<Boolean> cir) {
        if (!eventsExtension.isEmpty()) {
            for(BossEvent bossEvent : eventsExtension.values()) {
                if (bossEvent.shouldDarkenScreen()) {
                    cir.setReturnValue(Boolean.TRUE);
                    return;
                }
            }
        }

        if (!events.isEmpty()) {
            for(BossEvent bossEvent : events.values()) {
                if (bossEvent.shouldDarkenScreen()) {
                    cir.setReturnValue(Boolean.TRUE);
                    return;
                }
            }
        }

        cir.setReturnValue(Boolean.FALSE);
    }

    // Follows the same first-match scan over both maps, for world fog.
    @Inject(method = "shouldCreateWorldFog", at = @At("HEAD"), cancellable = true)
    public void shouldCreateWorldFog(CallbackInfoReturnable<Boolean> cir) {
        if (!eventsExtension.isEmpty()) {
            for(BossEvent bossEvent : eventsExtension.values()) {
                if (bossEvent.shouldCreateWorldFog()) {
                    cir.setReturnValue(Boolean.TRUE);
                    return;
                }
            }
        }

        if (!events.isEmpty()) {
            for(BossEvent bossEvent : events.values()) {
                if (bossEvent.shouldCreateWorldFog()) {
                    cir.setReturnValue(Boolean.TRUE);
                    return;
                }
            }
        }

        cir.setReturnValue(Boolean.FALSE);
    }

    // Returns the live map, so listener writes show up on the next render without any copying.
    @Override
    public Map<UUID, BossEvent> getBossEvents() {
        return eventsExtension;
    }
}
