/*
 * Keeps Unlock holders in a forest keyed by each holder's parent: a map from every known holder to
 * its child list, plus insertion-ordered sets of roots (no parent) and dependents. addAllHolders
 * inserts in repeated passes so that parents land before children, removeAll prunes whole subtrees
 * depth-first, and clear empties everything. An optional Listener hears of each root or dependent
 * added or removed and of clears, and when attached it is replayed the current contents.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class DependencyGraph {
    private static String[] STRINGS;
    /**
     * Every holder in the graph has an entry here, even one with no children; membership in this
     * map is what counts as being present.
     */
    private final Map<Holder<Unlock>, List<Holder<Unlock>>> children = new Object2ObjectOpenHashMap();
    private final Set<Holder<Unlock>> roots;
    private final Set<Holder<Unlock>> dependents;
    @Nullable
    private DependencyGraph.Listener listener;

    /**
     * Adds a holder only if it has no parent or its parent is already present; otherwise returns
     * false and changes nothing, so addAllHolders can retry it in a later pass.
     */
    private boolean addHolder(Holder<Unlock> holder) {
        var optional = (holder.value()).getParent();
        List<Holder<Unlock>> list = optional.map(children::get).orElse(null);
        if (list == null && optional.isPresent()) {
            return false;
        } else {
            if (list != null) {
                list.add(holder);
            }

            // The new holder gets an empty child list so its own children can attach to it later.
            this.children.put(holder, new ArrayList());
            if (optional.isEmpty()) {
                this.roots.add(holder);
                if (this.listener != null) {
                    this.listener.onRootAdded(holder);
                }
            } else {
                this.dependents.add(holder);
                if (this.listener != null) {
                    this.listener.onDependentAdded(holder);
                }
            }

            return true;
        }
    }

    public Iterable<Holder<Unlock>> getRootHolders() {
        return this.roots;
    }

    /**
     * Replaying roots and then dependents lets a listener attached after loading still see every
     * holder, roots first, in insertion order.
     */
    public void setListener(@Nullable DependencyGraph.Listener listener) {
        this.listener = listener;
        if (listener != null) {
            for (Holder<Unlock> holder : this.roots) {
                listener.onRootAdded(holder);
            }

            for (Holder<Unlock> holder1 : this.dependents) {
                listener.onDependentAdded(holder1);
            }
        }
    }

    static {
        STRINGS = new String[3];
        initStrings();
        LOGGER = LogUtils.getLogger();
    }

    // Decodes an entry of the string table.
    private static String decode(char[] chars, long seed, int key) {
        // Works in place on the given array: each char is XORed with a mask rebuilt from the
        // previous mask, the seed, the key and the index, and the key and seed shift after every
        // char.
        int mask = 0x72E9F8A0 ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            mask = index + (-(mixed ^ offset) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= (long) shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        STRINGS[0] = decode("".toCharArray(), 0x5961L, 0xA6B62731);
        STRINGS[1] = decode("".toCharArray(), 0xAF36L, 0x9A65A3F2);
        STRINGS[2] = decode("".toCharArray(), 0x17163L, 0x6D8FA48F);
    }

    /**
     * Precondition: the holder must be present, because iterating a missing child list throws
     * NullPointerException. Children go before their parent, so listeners see leaves first. This
     * does not take the holder out of its parent's list.
     */
    private void removeHolder(Holder<Unlock> holder) {
        for (Holder<Unlock> child : this.children.get(holder)) {
            this.removeHolder(child);
        }

        LOGGER.info(STRINGS[0], holder);
        this.children.remove(holder);
        if (holder.value().getParent().isEmpty()) {
            this.roots.remove(holder);
            if (this.listener != null) {
                this.listener.onRootRemoved(holder);
            }
        } else {
            this.dependents.remove(holder);
            if (this.listener != null) {
                this.listener.onDependentRemoved(holder);
            }
        }
    }

    public void removeAll(Set<Holder<Unlock>> holders) {
        for (Holder<Unlock> holder : holders) {
            // A holder listed after one of its ancestors in the same set is already gone by then
            // and ends up here.
            if (!this.children.containsKey(holder)) {
                LOGGER.warn(STRINGS[1], holder);
            } else {
                this.removeHolder(holder);
                // Detaches the removed holder from its parent's child list, if that parent is
                // still present.
                holder.value().getParent().map(this.children::get).ifPresent(list -> list.remove(holder));
            }
        }
    }

    private static final Logger LOGGER;

    public void addAllHolders(Collection<Holder<Unlock>> holders) {
        List<Holder<Unlock>> list = new ArrayList<>(holders);

        while (!list.isEmpty()) {
            // Each pass tries every remaining holder in order and drops the ones added. Example:
            // [C with parent B, B with parent A, A] adds A in pass one, B in pass two and C in
            // pass three. A pass that adds nothing means some parent will never appear, so the
            // rest are logged and skipped.
            if (!list.removeIf(this::addHolder)) {
                LOGGER.error(STRINGS[2], list);
                break;
            }
        }
    }

    /**
     * For a present holder this returns the graph's own list, so changes to it alter the graph. An
     * unknown holder gets an empty immutable list.
     */
    public List<Holder<Unlock>> getChildren(Holder<Unlock> holder) {
        List<Holder<Unlock>> list = this.children.get(holder);
        return list == null ? List.of() : list;
    }

    public DependencyGraph() {
        this.roots = new ObjectLinkedOpenHashSet();
        this.dependents = new ObjectLinkedOpenHashSet();
    }

    /**
     * Listeners get a single onCleared call rather than one removal call per holder.
     */
    public void clear() {
        this.children.clear();
        this.roots.clear();
        this.dependents.clear();
        if (this.listener != null) {
            this.listener.onCleared();
        }
    }
    public interface Listener {
        void onCleared();
        void onDependentAdded(Holder<Unlock> advancement);
        void onDependentRemoved(Holder<Unlock> advancement);
        void onRootAdded(Holder<Unlock> root);
        void onRootRemoved(Holder<Unlock> root);
    }
}
