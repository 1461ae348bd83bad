/*
 * Checks the plug-in across stops and starts. The first start writes config.yml, and points and a
 * chosen name survive a restart through Player.bin and House.bin. A start without PermissionsEx
 * leaves the plug-in disabled, and config flags switch each command off with its own message.
 */
package com.galranor.aparecium;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class LifecycleTest extends PluginServer {

	@Test
	public void theFirstStartWritesConfigAndAStopKeepsPointsAndNames() throws Exception {
		assertTrue(new File("plugins/Aparecium/config.yml").exists());
		// Ann names herself as the student, so the 5 points also show as her profile's
		// HousePoints.
		run("group Ann Gryffindor", "join Ann", "perm Ann Aparecium.add.gryffindor", "perm Ann Aparecium.name.firstname",
				"perm Ann Aparecium.name.lastname", "Ann /apoints add g 5 ann", "Ann /aname Hermione Granger");
		// A null config leaves the file written by the first start in place and only stops and
		// starts the server.
		restart(null);
		assertHas(run("join Ann", "Ann /apoints", "Ann /aprofile"), "Player.bin loaded.", "House.bin loaded.",
				"[Gryffindor]  5", "Name: Hermione Granger House: Gryffindor", "HousePoints: 5");
	}

	@Test
	public void withoutPermissionsExItDisablesItselfAndItsCommandsNoLongerRun() throws Exception {
		stop();
		start(false);
		String out = run("perm Ann Aparecium.add.gryffindor", "join Ann", "Ann /apoints add g 5");
		assertHas(out, "Unable to find PermissionsEx!", "Cannot execute command 'apoints' in plugin Aparecium - plugin is disabled.");
		// Without this line, the test would not show that the login handler never ran while the
		// plug-in was disabled.
		assertFalse(out.contains("Put in new APlayer."));
	}

	@Test
	public void configFlagsTurnEachCommandOff() throws Exception {
		restart("points: false\nname: false\nprofile: false\nsortinghat: false\n");
		assertHas(run("join Ann", "Ann /apoints", "Ann /aname Luna", "Ann /aprofile", "Ann /asorting"),
				"HousePoints are not currently enabled.  Please check the config.", "You need to enable names in the config!",
				"You need to enable Profiles in the config", "You need to enable the sorting hat in the config!");
	}
}
