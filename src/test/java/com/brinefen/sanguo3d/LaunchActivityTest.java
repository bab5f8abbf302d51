/*
 * Checks that LaunchActivity hands over to AppActivity with cp_state 0 and finishes, and that
 * AppActivity reports whatever cp_state its intent carried.
 */
package com.brinefen.sanguo3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Test
    public void launchStartsAppActivityWithCpState0AndFinishes() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent started = shadowOf(launch).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, started.getIntExtra("cp_state", -1));
        assertTrue(launch.isFinishing());

        // A value other than 0 shows getCpState reads the intent rather than returning a fixed 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class).putExtra("cp_state", 3);
        assertEquals(3, Robolectric.buildActivity(AppActivity.class, intent).setup().get().getCpState());
    }
}
