// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    DeferredHolder(ResourceKey<R> key) { this.key = key; }

    @Override
    public T value() {
        // This stub throws IllegalStateException, whereas NeoForge's holder throws
        // NullPointerException when unbound.
        if (value == null) throw new IllegalStateException("Unbound holder " + key.location());
        return value;
    }

    @Override
    public T get() { return value(); }
    public boolean isBound() { return value != null; }

    void bind(T value) { this.value = value; }
}
