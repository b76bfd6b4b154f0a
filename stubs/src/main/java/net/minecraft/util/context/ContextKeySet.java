// Stand-in for Minecraft's ContextKeySet: only the members this mod uses.
package net.minecraft.util.context;

import java.util.LinkedHashSet;
import java.util.Set;

public class ContextKeySet {
    private final Set<ContextKey<?>> required;
    private final Set<ContextKey<?>> allowed;

    private ContextKeySet(Set<ContextKey<?>> required, Set<ContextKey<?>> allowed) {
        this.required = Set.copyOf(required);
        this.allowed = Set.copyOf(allowed);
    }

    public static class Builder {
        private final Set<ContextKey<?>> required = new LinkedHashSet<>();
        private final Set<ContextKey<?>> optional = new LinkedHashSet<>();

        public Builder required(ContextKey<?> key) {
            optional.remove(key);
            required.add(key);
            return this;
        }

        public ContextKeySet build() {
            Set<ContextKey<?>> allowed = new LinkedHashSet<>(required);
            allowed.addAll(optional);
            return new ContextKeySet(required, allowed);
        }
    }
}
