// Stand-in for NeoForge's RegisterEvent, posted on each mod bus at load to bind the deferred holders.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
}
