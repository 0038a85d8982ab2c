/*
 * Holds three static, unsynchronised collections keyed by player UUID, open to any class; nothing
 * here fills or clears them.
 */
package hello;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;

public class RTPManager {
    public static final Set<UUID> TELEPORTING = new HashSet<>();
    public static final Map<UUID, Long> COOLDOWNS = new HashMap<>();
    public static final Map<UUID, Location> START_LOCATIONS = new HashMap<>();
}
