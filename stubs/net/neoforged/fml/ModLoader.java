// Stand-in for NeoForge's mod loader: constructs the @Mod classes listed in META-INF/neoforge.mods.toml, then registers and loads configs.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final List<ModConfig> CONFIGS = new ArrayList<>();
    private static boolean loaded;

    public static synchronized void loadMods(Dist dist) {
        if (loaded) return;
        loaded = true;
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<ModContainer> containers = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                List<Class<?>> modClasses = findModClasses(Path.of(url.toURI()).getParent().getParent(), loader);
                for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods")) {
                    ModContainer container = new ModContainer(mod.get("modId"));
                    containers.add(container);
                    for (Class<?> modClass : modClasses) {
                        Mod annotation = modClass.getAnnotation(Mod.class);
                        if (annotation.value().equals(container.getModId()) && Arrays.asList(annotation.dist()).contains(dist)) {
                            construct(modClass, container, dist);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        // One RegisterEvent goes to each mod bus here, where NeoForge fires one for each registry.
        containers.forEach(container -> container.eventBus.post(new RegisterEvent()));
        containers.forEach(container -> container.eventBus.post(new RegisterPayloadHandlersEvent()));
        // Only these two lifecycle events reach mod buses; NeoForge also fires setup events such
        // as FMLCommonSetupEvent.
        containers.forEach(container -> CONFIGS.addAll(container.configs));
        reloadConfigs();
    }

    // Reads every registered config file again, as NeoForge does when a config file changes.
    public static synchronized void reloadConfigs() { CONFIGS.forEach(ModConfig::load); }

    private static List<Class<?>> findModClasses(Path root, ClassLoader loader) throws IOException, ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                if (type.isAnnotationPresent(Mod.class)) found.add(type);
            }
        }
        return found;
    }

    private static void construct(Class<?> modClass, ModContainer container, Dist dist) throws ReflectiveOperationException {
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = constructor.getParameterTypes()[i];
            // Any parameter other than the bus or container gets the Dist, without a type check;
            // NeoForge rejects unsupported parameter types.
            args[i] = type == IEventBus.class ? container.eventBus : type == ModContainer.class ? container : dist;
        }
        constructor.newInstance(args);
    }
}
