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

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<JsonObject, T> reader;
    private final Map<ResourceKey<T>, Optional<Holder.Reference<T>>> holders = new ConcurrentHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Function<JsonObject, T> reader) {
        this.key = key;
        this.reader = reader;
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entry) {
        return holders.computeIfAbsent(entry, this::load);
    }

    private Optional<Holder.Reference<T>> load(ResourceKey<T> entry) {
        String path = "data/" + entry.location().namespace() + "/" + key.location().path() + "/"
                + entry.location().path() + ".json";
        try (InputStream in = Registry.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return Optional.of(new Holder.Reference<>(entry, reader.apply(json)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
