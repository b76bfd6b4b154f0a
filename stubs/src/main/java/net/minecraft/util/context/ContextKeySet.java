// Stand-in for Minecraft's ContextKeySet: only the members this mod uses.
package net.minecraft.util.context;

import java.util.LinkedHashSet;
import java.util.Set;

public class ContextKeySet {
    private final Set<ContextKey<?>> required;

    private ContextKeySet(Set<ContextKey<?>> required) {
        this.required = Set.copyOf(required);
    }

    public static class Builder {
        private final Set<ContextKey<?>> required = new LinkedHashSet<>();

        public Builder required(ContextKey<?> key) {
            required.add(key);
            return this;
        }

        public ContextKeySet build() {
            return new ContextKeySet(required);
        }
    }
}
