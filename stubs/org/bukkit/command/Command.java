// Stand-in for the Bukkit server API: a command declared in plugin.yml.
package org.bukkit.command;

public class Command {
    private final String name;
    public final String usage;
    public CommandExecutor executor;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
