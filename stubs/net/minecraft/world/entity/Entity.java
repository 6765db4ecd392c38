// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public int tickCount;
    public int invulnerableTime;
    public boolean hurtMarked;
    public float fallDistance;

    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final RandomSource random = RandomSource.create();
    private final float width;
    private final float height;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean onGround = true;

    protected Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public Vec3 position() { return position; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public AABB getBoundingBox() {
        return new AABB(getX() - width / 2, getY(), getZ() - width / 2, getX() + width / 2, getY() + height, getZ() + width / 2);
    }

    public float getBbWidth() { return width; }
    public float getBbHeight() { return height; }
    /**
     * Every entity here has its eyes at 0.9 of its box height, where Minecraft sets eye height per
     * entity type.
     */
    public Vec3 getEyePosition() { return position.add(0, height * 0.9F, 0); }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    // Yaw 0 looks south (+z), yaw 90 west; positive pitch looks down.
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }

    public double distanceToSqr(Entity other) {
        Vec3 d = position.subtract(other.position);
        return d.dot(d);
    }

    /**
     * Always true in this stub, where Minecraft's entity is alive until it has been removed.
     */
    public boolean isAlive() { return true; }
    public boolean isSpectator() { return false; }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return level.damageSources(); }

    public void tick() {
        tickCount++;
        if (invulnerableTime > 0) invulnerableTime--;
    }
}
