/*
 * Tracks Unlock holders as a tree keyed by parent. Each tracked holder gets a list of its direct
 * dependents, and holders are sorted by whether they have a parent. Adding retries holders whose
 * parent is not yet tracked until a pass makes no progress. Removing drops a holder's whole
 * subtree, children first, and unlinks it from its parent. An optional listener hears each add and
 * remove and one event on clear, and is replayed the current contents when attached.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class DependencyTracker {

    /**
     * Log messages: entry 0 on each removal, entry 1 for unknown holders, entry 2 for holders that
     * addHolders cannot place.
     */
    private static String[] strings;

    static {
        // Static initializers run in textual order, so this fills the table before LOGGER is
        // assigned.
        initStrings();
    }

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * A key exists for every tracked holder and only for those; removeHolder relies on this.
     */
    private final Map<Holder<Unlock>, List<Holder<Unlock>>> dependencies = new Object2ObjectOpenHashMap<>();
    /**
     * Holders whose getParent() is empty, kept in insertion order; nonEmptyHolders keeps those
     * with a parent.
     */
    private final Set<Holder<Unlock>> emptyHolders = new ObjectLinkedOpenHashSet<>();
    private final Set<Holder<Unlock>> nonEmptyHolders = new ObjectLinkedOpenHashSet<>();
    @Nullable
    private DependencyTracker.DependencyListener listener;

    /**
     * The holder must be a key in dependencies, or the loop fails on null. Recursion removes
     * descendants first, so the listener hears leaves before their ancestors. The parent's list is
     * fixed afterwards by removeHolders.
     */
    private void removeHolder(Holder<Unlock> unlockable) {
        for (Holder<Unlock> child : this.dependencies.get(unlockable)) {
            this.removeHolder(child);
        }

        LOGGER.info(strings[0], unlockable);
        this.dependencies.remove(unlockable);
        if (unlockable.value().getParent().isEmpty()) {
            this.emptyHolders.remove(unlockable);

            if (this.listener != null) {
                this.listener.onEmptyRemoved(unlockable);
            }
        } else {
            this.nonEmptyHolders.remove(unlockable);
            if (this.listener != null) {
                this.listener.onNonEmptyRemoved(unlockable);
            }
        }
    }

    public void removeHolders(Set<Holder<Unlock>> set) {
        for (Holder<Unlock> holder : set) {
            // A holder already removed inside the subtree of an earlier holder from this set lands
            // here.
            if (!this.dependencies.containsKey(holder)) {
                LOGGER.warn(strings[1], holder);
            } else {
                this.removeHolder(holder);
                // If the parent is untracked, map gives an empty Optional and nothing is removed.
                holder.value().getParent().map(this.dependencies::get).ifPresent(list -> list.remove(holder));
            }
        }
    }

    /**
     * Each pass drops every holder that tryAddHolder accepts. For [C with parent P, P], P goes in
     * on the first pass and C on the second. A pass that accepts nothing leaves holders whose
     * parents never become tracked; these are logged and skipped.
     */
    public void addHolders(Collection<Holder<Unlock>> collection) {
        List<Holder<Unlock>> list = new ArrayList<>(collection);

        while (!list.isEmpty()) {
            if (!list.removeIf(this::tryAddHolder)) {
                LOGGER.error(strings[2], list);
                break;
            }
        }
    }

    private boolean tryAddHolder(Holder<Unlock> holder) {
        Optional<?> optional = holder.value().getParent();
        List<Holder<Unlock>> list = optional.map(this.dependencies::get).orElse(null); //父项的子项列表, 父项还未加入时为 null
        // The parent is named but untracked, so this holder waits for a later pass.
        if (list == null && optional.isPresent()) {
            return false;
        } else {
            if (list != null) {
                list.add(holder);
            }

            this.dependencies.put(holder, new ArrayList<>());
            if (optional.isEmpty()) {
                this.emptyHolders.add(holder);
                if (this.listener != null) {
                    this.listener.onEmptyAdded(holder);
                }
            } else {
                this.nonEmptyHolders.add(holder);
                if (this.listener != null) {
                    this.listener.onNonEmptyAdded(holder);
                }
            }

            return true;
        }
    }

    /**
     * The listener gets only onCleared, not a removal event for each holder.
     */
    public void clear() {
        this.dependencies.clear();
        this.emptyHolders.clear();
        this.nonEmptyHolders.clear();
        if (this.listener != null) {
            this.listener.onCleared();
        }
    }

    /**
     * Returns the live set, so it reflects later changes.
     */
    public Iterable<Holder<Unlock>> getEmptyHolders() {
        return this.emptyHolders;
    }

    public List<Holder<Unlock>> getDependents(Holder<Unlock> holder) {
        List<Holder<Unlock>> list = this.dependencies.get(holder);
        // Unknown holders get an immutable empty list; known ones get their live dependent list.
        return list == null ? List.of() : list;
    }

    /**
     * Replays the current state to a new listener, parentless holders first, each group in
     * insertion order; setting null sends nothing.
     */
    public void setListener(@Nullable DependencyTracker.DependencyListener listener) {
        this.listener = listener;
        if (listener != null) {
            for (Holder<Unlock> holder : this.emptyHolders) {
                listener.onEmptyAdded(holder);
            }

            for (Holder<Unlock> holder1 : this.nonEmptyHolders) {
                listener.onNonEmptyAdded(holder1);
            }
        }
    }

    // 解码编码过的字符串常量
    private static String decrypt(char[] chars, long key, int seed) {
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            // Each char is XORed with the running state, the key's low 32 bits and the complement
            // of its index, overwriting the array in place.
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void initStrings0() {
        strings[0] = decrypt(""
                .toCharArray(), 0x9de5f738d75ee4ddL ^ 0x36ee22a4ff8a3a4L, -1404928123);
        strings[1] = decrypt(""
                .toCharArray(), 0x177e54a29608a504L ^ 0x4b7b8f0fb1e83d08L, -1401948543);
        strings[2] = decrypt(""
                .toCharArray(), 0xa22d21012217c069L ^ 0xbc4a517c41c87207L, -393997812);
    }

    private static void initStrings() {
        strings = new String[3];
        initStrings0();
    }

    public interface DependencyListener {
        void onEmptyAdded(Holder<Unlock> unlockable);

        void onEmptyRemoved(Holder<Unlock> unlockable);

        void onNonEmptyAdded(Holder<Unlock> unlockable);

        void onNonEmptyRemoved(Holder<Unlock> unlockable);

        void onCleared();
    }
}
