// Stand-in for Minecraft's ProblemReporter: only the members this mod uses.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;
import org.slf4j.Logger;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {
        @Override
        public ProblemReporter forChild(PathElement child) {
            return this;
        }

        @Override
        public void report(String problem) {
        }
    };

    ProblemReporter forChild(PathElement child);

    void report(String problem);

    @FunctionalInterface
    interface PathElement {
        String get();
    }

    class Collector implements ProblemReporter {
        protected final List<String> problems = new ArrayList<>();
        private final PathElement path;

        public Collector() {
            this(() -> "");
        }

        public Collector(PathElement path) {
            this.path = path;
        }

        @Override
        public ProblemReporter forChild(PathElement child) {
            // Each child gets its own empty list here, so problems reported through a child never
            // appear in this collector's isEmpty or in ScopedCollector.close; Minecraft's
            // Collector shares one problem set between a parent and its children.
            return new Collector(() -> path.get() + child.get());
        }

        @Override
        public void report(String problem) {
            problems.add(path.get() + ": " + problem);
        }

        public boolean isEmpty() {
            return problems.isEmpty();
        }
    }

    class ScopedCollector extends Collector implements AutoCloseable {
        private final Logger logger;

        public ScopedCollector(PathElement path, Logger logger) {
            super(path);
            this.logger = logger;
        }

        @Override
        public void close() {
            if (!isEmpty()) logger.warn("[{}] Serialization errors:\n{}", "", String.join("\n", problems));
        }
    }
}
