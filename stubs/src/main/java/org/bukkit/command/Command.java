// Stand-in for the Bukkit server API: the command handed to onCommand, which the plug-in only passes on.
package org.bukkit.command;

/**
 * Empty here; Bukkit's Command carries the name, aliases and usage.
 */
public class Command {
}
