// Stand-in for the Bukkit server API: whoever sends a command; alone, the console, who holds no node.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
    private final String name;
    public final List<String> messages = new ArrayList<>();

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(name + ": " + message);
    }

    public boolean hasPermission(String node) {
        // Always false; Bukkit's console passes every check.
        return false;
    }
}
