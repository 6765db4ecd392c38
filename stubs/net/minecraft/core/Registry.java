// Stand-in for Minecraft's data-driven Registry: each entry is a JSON file under data/<ns>/<registry>/.
package net.minecraft.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<JsonObject, T> reader;
    private final Map<ResourceKey<T>, Optional<Holder.Reference<T>>> holders = new ConcurrentHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Function<JsonObject, T> reader) {
        this.key = key;
        this.reader = reader;
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entry) {
        // Reads an entry's JSON on first lookup, where the game loads every entry up front; a
        // missing file is cached as empty.
        return holders.computeIfAbsent(entry, k -> Optional.ofNullable(readData(key.location().path(), k.location()))
                .map(json -> new Holder.Reference<>(k, reader.apply(json))));
    }

    // Reads data/<ns>/<folder>/<path>.json from the classpath; null when there is no such file.
    public static JsonObject readData(String folder, ResourceLocation id) {
        String path = "data/" + id.namespace() + "/" + folder + "/" + id.path() + ".json";
        try (InputStream in = Registry.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
