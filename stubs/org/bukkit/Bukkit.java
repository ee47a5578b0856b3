// Stand-in for the Bukkit server API: static access to the running server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    /** The online player of that name, whatever its case, or null. */
    public static Player getPlayer(String name) {
        // Exact name only, unlike Bukkit, which also matches a name prefix.
        return server.players.get(name.toLowerCase());
    }
}
