// Stand-in for Minecraft's Level: blocks in a map of positions (air elsewhere), entities, game time, and a
// list of the sounds, particles and level events it was asked to show.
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

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RegistryAccess registryAccess() {
        return REGISTRY_ACCESS;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public long getGameTime() {
        return gameTime;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = state.isAir() ? blocks.remove(pos) : blocks.put(pos, state);
        return !state.equals(old == null ? Blocks.AIR.defaultBlockState() : old);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return null;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    // Walks the ray block by block and stops at the first block the context stops at.
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 d = context.getTo().subtract(from);
        int[] pos = {floor(from.x), floor(from.y), floor(from.z)};
        double[] start = {from.x, from.y, from.z};
        double[] dir = {d.x, d.y, d.z};
        double[] next = new double[3];
        double[] delta = new double[3];
        for (int i = 0; i < 3; i++) {
            delta[i] = dir[i] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / dir[i]);
            double edge = dir[i] > 0 ? pos[i] + 1 - start[i] : start[i] - pos[i];
            next[i] = dir[i] == 0 ? Double.POSITIVE_INFINITY : edge * delta[i];
        }
        Direction[][] faces = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN},
                {Direction.SOUTH, Direction.NORTH}};
        int entered = Math.abs(d.y) >= Math.max(Math.abs(d.x), Math.abs(d.z)) ? 1 : Math.abs(d.x) > Math.abs(d.z) ? 0 : 2;
        while (true) {
            BlockPos blockPos = new BlockPos(pos[0], pos[1], pos[2]);
            if (context.stopsAt(getBlockState(blockPos))) {
                return new BlockHitResult(HitResult.Type.BLOCK, blockPos, faces[entered][dir[entered] > 0 ? 1 : 0]);
            }
            int axis = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            if (next[axis] > 1.0) {
                return new BlockHitResult(HitResult.Type.MISS, new BlockPos(pos[0], pos[1], pos[2]), null);
            }
            pos[axis] += dir[axis] > 0 ? 1 : -1;
            next[axis] += delta[axis];
            entered = axis;
        }
    }

    private static int floor(double value) {
        return (int) Math.floor(value);
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        shown.add("sound " + sound.location());
    }

    public void levelEvent(int type, BlockPos pos, int data) {
        shown.add("event " + type + " " + pos);
    }
}
