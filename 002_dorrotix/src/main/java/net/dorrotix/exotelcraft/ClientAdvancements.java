/*
 * Keeps the client's copy of unlock state: maps keyed by unlock holder for progress, visibility
 * and completion, a dependency graph built once from the registry, and a selected tab. applyUpdate
 * merges packets into the maps, and the single listener gets the full stored state whenever it is
 * set or an update arrives. The queries derive visible, unlocked and done status from the maps,
 * and isUnlocked also walks up the parent chain.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.Object2BooleanMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class ClientAdvancements {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Map<Holder<Unlock>, Unlock.UnlockVisibility> visibilities;
    private final Object2BooleanMap<Holder<Unlock>> progress = new Object2BooleanOpenHashMap<>();
    /**
     * Filled from the packet's active exclusive entries; isDone and getVisible read it.
     */
    private final Object2BooleanOpenHashMap<Holder<Unlock>> completed;
    private final DependencyGraph tree;
    /**
     * Shared with the graph through setListener.
     */
    private @Nullable Listener listener;
    private @Nullable Holder<Unlock> selectedTab;

    /**
     * A missing entry counts as not done.
     */
    public boolean isDone(Holder<Unlock> holder) {
        return this.completed.getOrDefault(holder, (-2085359619 ^ -2085359619) != 0);
    }

    /**
     * Uses two passes so that removals happen only after every in-progress holder is added; a
     * replaced holder is dropped even if iteration reaches it later. An in-progress holder with an
     * exclusive group stays only if it is marked completed.
     */
    public Set<Holder<Unlock>> getVisible() {
        Set<Holder<Unlock>> set = new HashSet<>();

        progress.forEach((holder, inProgress) -> {
            if (inProgress) {
                set.add(holder);
            }
        });
        progress.forEach((holder, inProgress)->{
            if (inProgress){
                if (!holder.value().getReplaced().isEmpty()){
                    holder.value().getReplaced().forEach(set::remove);
                }
                if (!holder.value().getExclusiveGroup().isEmpty()){
                    if (!completed.getOrDefault(holder,(2047809050 ^ 2047809050) != 0))
                    set.remove(holder);
                }

            }
        });



        return set;
    }

    public void applyUpdate(PlayerUnlocksPacket update) {
        // A reset empties all three maps first, so entries missing from the packet are forgotten;
        // without a reset, new values overwrite per key and older keys remain.
        if (update.isReset()) {
            progress.clear();
            this.visibilities.clear();
            this.completed.clear();
        }

        this.progress.putAll(update.getObtained());
        this.visibilities.putAll(update.getVisibility());
        this.completed.putAll(update.getIsActiveExclusive());

        // Re-sends every stored entry, not only the ones carried by this update.
        if (this.listener != null) {
            this.progress.forEach(this.listener::onProgressChanged);
            this.visibilities.forEach(this.listener::onVisibilityChanged);
            this.completed.forEach(this.listener::onCompletionChanged);
        }

    }

    /**
     * Recursing on the parent before adding means the graph gets ancestors before descendants; the
     * visited set stops a shared parent from being added twice.
     */
    private void addWithParents(Holder<Unlock> holder,Set<Holder<Unlock>> visited) {
        if (!visited.contains(holder)) {
            Optional<Holder<Unlock>> optional = holder.value().getParent();
            optional.ifPresent((parent) -> {
                this.addWithParents(parent,visited);
            });
            tree.addAllHolders(List.of(holder));
            visited.add(holder);

        }
    }

    /**
     * Compares by reference, so the listener hears only real changes, including a change to null.
     */
    public void setSelectedTab(@Nullable Holder<Unlock> holder) {
        if (this.selectedTab != holder) {
            this.selectedTab = holder;

            if (this.listener != null) {
                this.listener.onSelectedTabChanged(holder);
            }
        }

    }

    public boolean isVisible( Holder<Unlock> holder) {
        return this.getVisibility(holder) == Unlock.UnlockVisibility.VISIBLE
                ? (1237597827 ^ 1237597826) != 0
                : (-703363869 ^ -703363869)!= 0;
    }

    public Unlock.UnlockVisibility getVisibility(Holder<Unlock> holder) {
        // An unknown holder defaults to hidden.
        return this.visibilities.getOrDefault(holder, Unlock.UnlockVisibility.HIDDEN);
    }

    /**
     * Installs the same listener on the graph, then replays the current state at once so the
     * listener starts in sync.
     */
    public void setListener( @Nullable Listener listener) {
        this.listener = listener;
        this.tree.setListener(listener);

        if (listener != null) {
            this.progress.forEach(listener::onProgressChanged);
            this.visibilities.forEach(listener::onVisibilityChanged);
            this.completed.forEach(listener::onCompletionChanged);
            listener.onSelectedTabChanged(this.selectedTab);
        }

    }

    public ClientAdvancements() {
        this.visibilities = new HashMap<>();
        this.completed = new Object2BooleanOpenHashMap<>();
        this.tree = new DependencyGraph();
        Set<Holder<Unlock>> visited = new HashSet<>();
        // Every element of this registry is added along with its parent chain.
        ModRegistries.BLOCK_TYPE_REGISTRY.listElements().forEach(holder->{
            addWithParents(holder,visited);
        });

    }

    /**
     * A hidden holder is locked. A root is unlocked if it is not hidden; any other holder is
     * unlocked only if no holder up its parent chain is hidden.
     */
    public boolean isUnlocked(Holder<Unlock> holder) {
        return this.getVisibility(holder) == Unlock.UnlockVisibility.HIDDEN
                ? (-86266155 ^ -86266155) != 0
                : !holder.value().getParent().isPresent() || this.isUnlocked(holder.value().getParent().get())
                && (-333142901 & -333142902)!= 0;
    }

    public DependencyGraph getTree() {
        return this.tree;
    }

    public boolean hasProgress(Holder<Unlock> holder) {
        return this.progress.getOrDefault(holder, (798916908 ^ 798916908) != 0);
    }

    /**
     * Rebuilds the whole visible set on each call.
     */
    public boolean isInVisibleSet(Holder<Unlock> holder) {
        return this.getVisible().contains(holder);
    }

    public interface Listener extends DependencyGraph.Listener {
        void onCompletionChanged(Holder<Unlock> advancement, boolean isCompleted);

        void onVisibilityChanged(Holder<Unlock> advancement, Unlock.UnlockVisibility visibility);

        void onSelectedTabChanged( @Nullable Holder<Unlock> advancement);

        void onProgressChanged(Holder<Unlock> advancement, boolean isProgress);
    }
}
