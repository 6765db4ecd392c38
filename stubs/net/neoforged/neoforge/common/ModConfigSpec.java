// Stand-in for NeoForge's ModConfigSpec: sectioned values loaded from a TOML file, defaults written and restored.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        boolean changed = !Files.exists(file);
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            if (!changed) config.load();
            // Entries not defined by the spec stay in the file, while NeoForge's correction
            // removes them.
            for (ConfigValue<?> value : values) {
                if (!value.accepts(config.get(value.path))) {
                    config.set(value.path, value.defaultValue);
                    changed = true;
                }
                config.setComment(value.path, value.comment);
                value.read(config.get(value.path));
            }
            if (changed) config.save();
        }
    }

    public static class ConfigValue<T> {
        final String path;
        final T defaultValue;
        final String comment;
        private T value;

        ConfigValue(String path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        /**
         * Returns null before the first load, where NeoForge throws IllegalStateException.
         */
        public T get() { return value; }

        boolean accepts(Object raw) { return defaultValue.getClass().isInstance(raw); }

        @SuppressWarnings("unchecked")
        void read(Object raw) { value = (T) raw; }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue, String comment) { super(path, defaultValue, comment); }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(String path, int defaultValue, int min, int max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean accepts(Object raw) { return raw instanceof Integer i && i >= min && i <= max; }
    }

    public static class Builder {
        private final List<String> sections = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.removeLast();
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, takeComment()));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, min, max, takeComment() + "\nRange: " + min + " ~ " + max));
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private String path(String name) {
            List<String> parts = new ArrayList<>(sections);
            parts.add(name);
            return String.join(".", parts);
        }

        private String takeComment() {
            String taken = comment;
            comment = "";
            return taken;
        }
    }
}
