// Stand-in for NeoForge's Lazy: only the members this mod uses.
package net.neoforged.neoforge.common.util;

import java.util.function.Supplier;

public class Lazy<T> implements Supplier<T> {
    private final Supplier<T> supplier;
    private T value;
    private boolean computed;

    private Lazy(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> Lazy<T> of(Supplier<T> supplier) {
        return new Lazy<>(supplier);
    }

    @Override
    public synchronized T get() {
        if (!computed) {
            value = supplier.get();
            computed = true;
        }
        return value;
    }
}
