// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public final class RegistryAccess {
    /**
     * Entries ignore their JSON, unlike the game's parsed enchantments.
     */
    private final Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT, json -> new Enchantment());

    @SuppressWarnings("unchecked")
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        if (!key.equals(Registries.ENCHANTMENT)) {
            throw new IllegalStateException("Missing registry: " + key.location());
        }
        return (Registry<E>) enchantments;
    }
}
