// Stand-in for NeoForge's Lazy: only the members this mod uses.
package net.neoforged.neoforge.common.util;

import java.util.function.Supplier;

public interface Lazy<T> extends Supplier<T> {
    static <T> Lazy<T> of(Supplier<T> supplier) {
        return new Lazy<>() {
            private T value;
            private boolean computed;

            @Override
            public synchronized T get() {
                if (!computed) {
                    value = supplier.get();
                    computed = true;
                }
                return value;
            }
        };
    }
}
