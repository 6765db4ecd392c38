// Stand-in for Minecraft's Level: blocks in a map (air elsewhere), entities, game time and a list of what it showed.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();

    public final RandomSource random = RandomSource.create();
    public final boolean isClientSide;
    public final List<String> shown = new ArrayList<>();

    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();

    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return isClientSide; }
    public RegistryAccess registryAccess() { return REGISTRY_ACCESS; }
    public DamageSources damageSources() { return damageSources; }
    public long getGameTime() { return gameTime; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Flags are ignored here: no neighbour updates or client notifications happen, unlike
     * Minecraft.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = state.isAir() ? blocks.remove(pos) : blocks.put(pos, state);
        return !state.equals(old == null ? Blocks.AIR.defaultBlockState() : old);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /**
     * Always null in this stub; Minecraft returns the block entity at the position when there is
     * one.
     */
    public BlockEntity getBlockEntity(BlockPos pos) { return null; }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    // Walks the ray in small steps and stops at the first block the context stops at, giving the face it entered.
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 ray = context.getTo().subtract(from);
        double step = 0.01 / Math.max(ray.length(), 0.01);
        BlockPos last = null;
        for (double t = 0; t <= 1; t += step) {
            Vec3 at = from.add(ray.scale(t));
            BlockPos pos = new BlockPos((int) Math.floor(at.x), (int) Math.floor(at.y), (int) Math.floor(at.z));
            if (pos.equals(last)) continue;
            if (context.stopsAt(getBlockState(pos))) {
                Vec3 back = last == null ? ray.scale(-1)
                        : new Vec3(last.getX() - pos.getX(), last.getY() - pos.getY(), last.getZ() - pos.getZ());
                return new BlockHitResult(HitResult.Type.BLOCK, pos, nearest(back));
            }
            last = pos;
        }
        return new BlockHitResult(HitResult.Type.MISS, last, null);
    }

    // The face whose outward normal is closest to the vector.
    private static Direction nearest(Vec3 d) {
        if (Math.abs(d.y) >= Math.max(Math.abs(d.x), Math.abs(d.z))) return d.y > 0 ? Direction.UP : Direction.DOWN;
        if (Math.abs(d.x) > Math.abs(d.z)) return d.x > 0 ? Direction.EAST : Direction.WEST;
        return d.z > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    /**
     * Only records the sound in shown; Minecraft sends it to nearby players other than the one
     * given.
     */
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        shown.add("sound " + sound.location());
    }

    /**
     * Only records the event in shown; Minecraft sends it to nearby players.
     */
    public void levelEvent(int type, BlockPos pos, int data) { shown.add("event " + type + " " + pos); }
}
