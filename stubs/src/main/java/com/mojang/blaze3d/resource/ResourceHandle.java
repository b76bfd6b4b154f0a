// Stand-in for Minecraft's ResourceHandle: only the members this mod uses.
package com.mojang.blaze3d.resource;

public class ResourceHandle<T> {
    private final T value;

    public ResourceHandle(T value) {
        this.value = value;
    }

    public T get() {
        return this.value;
    }
}
