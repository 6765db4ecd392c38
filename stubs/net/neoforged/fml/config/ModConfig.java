// Stand-in for NeoForge's ModConfig.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ModConfig {
    private final ModConfigSpec spec;
    private final Path file;

    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this.spec = spec;
        this.file = Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
    }

    public void load() { spec.load(file); }

    /**
     * Only COMMON; NeoForge also has CLIENT, SERVER, STARTUP.
     */
    public enum Type {
        COMMON
    }
}
