// Stand-in for Minecraft's HolderSet: only the members this mod uses.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    int size();

    Holder<T> get(int index);

    boolean contains(Holder<T> holder);

    default Optional<TagKey<T>> unwrapKey() { return Optional.empty(); }

    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... holders) { return new Direct<>(List.of(holders)); }

    static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) { return new Direct<>(new ArrayList<>(holders)); }

    static <E, T> HolderSet<T> direct(Function<E, Holder<T>> f, List<E> values) {
        List<Holder<T>> list = new ArrayList<>();
        for (E e : values) list.add(f.apply(e));
        return new Direct<>(list);
    }

    static <T> HolderSet<T> empty() { return new Direct<>(List.of()); }

    class Direct<T> implements HolderSet<T> {
        protected final List<Holder<T>> contents;

        Direct(List<Holder<T>> contents) { this.contents = contents; }

        @Override public Stream<Holder<T>> stream() { return contents.stream(); }
        @Override public int size() { return contents.size(); }
        @Override public Holder<T> get(int index) { return contents.get(index); }
        @Override public boolean contains(Holder<T> holder) { return contents.contains(holder); }
        @Override public Iterator<Holder<T>> iterator() { return contents.iterator(); }
    }

    class Named<T> extends Direct<T> {
        private final TagKey<T> key;

        public Named(TagKey<T> key, List<Holder<T>> contents) {
            super(new ArrayList<>(contents));
            this.key = key;
        }

        public TagKey<T> key() { return key; }

        @Override public Optional<TagKey<T>> unwrapKey() { return Optional.of(key); }
    }
}
