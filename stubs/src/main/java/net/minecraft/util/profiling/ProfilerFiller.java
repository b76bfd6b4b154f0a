// Stand-in for Minecraft's ProfilerFiller: only the members this mod uses.
package net.minecraft.util.profiling;

public class ProfilerFiller {
    public void push(String name) {
    }

    public void pop() {
    }

    public void popPush(String name) {
        pop();
        push(name);
    }
}
