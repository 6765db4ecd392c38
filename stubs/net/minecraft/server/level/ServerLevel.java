// Stand-in for Minecraft's ServerLevel: the one level, which ticks its entities and posts the tick events.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level {
    public ServerLevel() { super(OVERWORLD, false); }

    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /**
     * Only records a line in shown and returns the count of every player, where Minecraft sends
     * the particles only to players in range and counts those.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        shown.add("particle " + type + " x" + count);
        return players().size();
    }

    public void tick() {
        gameTime++;
        List<Entity> ticking = List.copyOf(entities);
        ticking.forEach(Entity::tick);
        ticking.forEach(entity -> NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity)));
        players().forEach(player -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player)));
    }
}
