/*
 * Drives the sign-out screen under Robolectric and checks that it moves its task to the back and
 * finishes in two ways: once the main looper runs the failed ad load that InterstitialAd.loadAd
 * posts, and when the screen is paused and resumed before that answer runs. Each test builds the
 * screen through start(), which first checks that it is not yet finishing.
 */
package tabla.pad.india;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InterestialLogoutTest {

    /** Starts the screen as MainActivity's sign-out does, without yet running what it posted. */
    private ActivityController<InterestialLogout> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterestialLogout.class);
        ActivityController<InterestialLogout> controller =
                Robolectric.buildActivity(InterestialLogout.class, intent).create().start().resume();
        assertFalse(controller.get().isFinishing());
        return controller;
    }

    @Test
    public void failedAdLoadMovesTheTaskBackAndFinishes() {
        ActivityController<InterestialLogout> controller = start();
        // Idling runs the posted onAdFailedToLoad(3) callback; without this step the screen would
        // still be waiting for the ad's answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(controller.get()).isTaskMovedToBack());
        assertTrue(controller.get().isFinishing());
        // What the host does after finish(): onPause stops the 5 second timer.
        controller.pause().stop().destroy();
    }

    @Test
    public void leftAndResumedBeforeTheAnswerItClosesSinceTheWaitIsOver() {
        // No idle happens here, so the posted failure has not run yet; the move to back and finish
        // must come from the resume alone.
        InterestialLogout activity = start().pause().resume().get();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertTrue(activity.isFinishing());
    }
}
