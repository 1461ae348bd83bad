/*
 * Checks /aname and /aprofile. Each half of a name needs its own permission node, and a profile
 * shows the name, house and points of any player the plug-in knows, or says that the player does
 * not exist.
 */
package com.galranor.aparecium;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NameAndProfileTest extends PluginServer {

	@Test
	public void nameSetsBothOrEitherBehindItsPermission() {
		// Each node is granted between attempts, so the earlier attempts are refused. "1 Ginny"
		// then changes only the first name, keeping the Weasley set just before.
		assertHas(run("join Ann", "Ann /aname", "Ann /aname Luna Lovegood", "perm Ann Aparecium.name.firstname",
				"Ann /aname Luna Lovegood", "Ann /aname 2 Weasley", "perm Ann Aparecium.name.lastname", "Ann /aname 2 Weasley",
				"Ann /aname 1 Ginny", "Ann /aprofile"),
				"[Aparecium] /aname [firstname] [lastname] OR", "You don't have permission to set your first or last name.",
				"You have set your first name to Luna. However, you don't have permission to set a last name.",
				"You don't have permission to set your last name.", "You have set your last name to Weasley",
				"You have set your first name to Ginny", "Name: Ginny Weasley House: N/a");
		// Typed from the console, /aname prints nothing at all.
		assertEquals("", run("/aname Luna"));
	}

	@Test
	public void profileShowsTheNameHouseAndPointsOfAnyKnownPlayer() {
		// Bob's last name Diggory shows as "Diggory Family Student" both in the broadcast and in
		// his profile.
		assertHas(run("group Bob Hufflepuff", "join Ann", "join Bob", "perm Bob Aparecium.name.lastname", "Bob /aname 2 Diggory",
				"perm Ann Aparecium.add.hufflepuff", "Ann /apoints add h 4 bob", "Ann /aprofile bob", "Ann /aprofile", "Ann /aprofile Zed"),
				"Ann gave 4 points to Hufflepuff for Diggory Family Student!", "[Profile of Bob]",
				"Name: Diggory Family Student House: Hufflepuff", "HousePoints: 4", "[Profile of Ann]", "Name: Ann House: N/a",
				"[Profile] That player does not exist.");
	}
}
