// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    final IEventBus eventBus = BusBuilder.builder().build();
    final List<ModConfig> configs = new ArrayList<>();
    private final String modId;

    ModContainer(String modId) { this.modId = modId; }
    public String getModId() { return modId; }

    /**
     * Only stores the config in this stub's list; NeoForge also registers it for loading.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }
}
