// Stand-in for Minecraft's ServerAdvancementManager.
package net.minecraft.server;


import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Optional<AdvancementHolder>> loaded = new ConcurrentHashMap<>();

    /**
     * Loads each advancement's JSON on first lookup and keeps only its criterion names.
     */
    public AdvancementHolder get(ResourceLocation id) {
        return loaded.computeIfAbsent(id, k -> Optional.ofNullable(Registry.readData("advancement", k))
                .map(json -> new AdvancementHolder(k, Set.copyOf(json.getAsJsonObject("criteria").keySet())))).orElse(null);
    }
}
