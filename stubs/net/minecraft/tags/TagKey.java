// Stand-in for Minecraft's TagKey: a named tag; membership is given where Blocks and Items create each entry.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
    public static <T> TagKey<T> create(String namespace, String path) {
        return new TagKey<>(ResourceLocation.fromNamespaceAndPath(namespace, path));
    }
}
