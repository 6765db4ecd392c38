// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    /**
     * Only one level; the game keeps one per dimension.
     */
    private final ServerLevel level = new ServerLevel();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public ServerLevel overworld() { return level; }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    public void execute(Runnable task) { tasks.add(task); }

    // Runs the queued tasks, then ticks the level.
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        level.tick();
    }
}
