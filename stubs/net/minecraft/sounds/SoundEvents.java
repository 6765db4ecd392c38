// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent MACE_SMASH_GROUND = sound("item.mace.smash_ground");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = sound("entity.player.attack.sweep");
    public static final SoundEvent PLAYER_ATTACK_CRIT = sound("entity.player.attack.crit");

    private static SoundEvent sound(String path) { return new SoundEvent(ResourceLocation.withDefaultNamespace(path)); }
}
