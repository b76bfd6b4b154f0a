// Stand-in for Minecraft's Profiler: only the members this mod uses.
package net.minecraft.util.profiling;

public final class Profiler {
    private static final ProfilerFiller INACTIVE = new ProfilerFiller();
    private static final ThreadLocal<ProfilerFiller> ACTIVE = new ThreadLocal<>();

    public static Scope use(ProfilerFiller profiler) {
        // A profiler already active on this thread is silently replaced; Minecraft's Profiler
        // throws IllegalStateException instead.
        ACTIVE.set(profiler);
        return ACTIVE::remove;
    }

    public static ProfilerFiller get() {
        ProfilerFiller profiler = ACTIVE.get();
        return profiler == null ? INACTIVE : profiler;
    }

    public interface Scope extends AutoCloseable {
        @Override
        void close();
    }
}
