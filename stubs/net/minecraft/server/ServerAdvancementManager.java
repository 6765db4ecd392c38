// Stand-in for Minecraft's ServerAdvancementManager: reads data/<ns>/advancement/<path>.json from the classpath.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Optional<AdvancementHolder>> loaded = new ConcurrentHashMap<>();

    public AdvancementHolder get(ResourceLocation id) {
        return loaded.computeIfAbsent(id, this::load).orElse(null);
    }

    private Optional<AdvancementHolder> load(ResourceLocation id) {
        String path = "data/" + id.namespace() + "/advancement/" + id.path() + ".json";
        try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return Optional.of(new AdvancementHolder(id, Set.copyOf(json.getAsJsonObject("criteria").keySet())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
