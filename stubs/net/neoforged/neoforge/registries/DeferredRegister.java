// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final String namespace;
    private final List<Runnable> binders = new ArrayList<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(
                ResourceKey.create(registry, ResourceLocation.fromNamespaceAndPath(namespace, name)));
        binders.add(() -> holder.bind(factory.get()));
        return holder;
    }

    public void register(IEventBus bus) {
        // Every binder runs on any RegisterEvent, without checking its registry or adding the
        // object to it, unlike NeoForge.
        bus.addListener(RegisterEvent.class, event -> binders.forEach(Runnable::run));
    }
}
