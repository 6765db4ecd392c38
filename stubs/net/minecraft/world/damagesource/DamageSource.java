// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity entity) {
    public Entity getEntity() { return entity; }
    // The stand-in has no projectiles, so the entity that caused the damage also dealt it.
    public Entity getDirectEntity() { return entity; }
}
