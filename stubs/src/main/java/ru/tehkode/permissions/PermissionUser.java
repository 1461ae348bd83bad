// Stand-in for PermissionsEx: a player's permission groups, matched without regard to case.
package ru.tehkode.permissions;

import java.util.HashSet;
import java.util.Set;

public class PermissionUser {
	private final Set<String> groups = new HashSet<>();

	public boolean inGroup(String group) {
		return groups.contains(group.toLowerCase());
	}

	public void addGroup(String group) {
		groups.add(group.toLowerCase());
	}
}
