/*
 * Runs the drum pad screen under Robolectric and checks its pads, track buttons, back-key sign-out
 * dialog and release on destroy. Before each test, startDrumPad makes the voice_of resource
 * playable, builds the activity and gathers its ten SoundPool fields into pools. PADS, SAMPLES and
 * pools line up index by index, so pad i is expected to play SAMPLES[i] in pools[i] and nothing
 * elsewhere. The helpers touch, click and assertButtons build events, require a click listener,
 * and check that one button of a pair is VISIBLE while the other is GONE.
 */
package tabla.pad.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] PADS = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5,
            R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_10};
    /**
     * The expected raw sample per pad: tablal1 sits at indexes 0 and 8 and tablar1 at 3 and 7, so
     * each check has to look in its own pool rather than by resource alone.
     */
    private static final int[] SAMPLES = {R.raw.tablal1, R.raw.tablal2, R.raw.tablal3, R.raw.tablar1,
            R.raw.tablar2, R.raw.tablar3, R.raw.cash, R.raw.tablar1, R.raw.tablal1, R.raw.tamborin};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SoundPool[] pools;

    @Before
    public void startDrumPad() {
        // The host's media info for the track, so that MediaPlayer.create succeeds.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://tabla.pad.india/" + R.raw.voice_of),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // setup() runs create, start, postCreate, resume and visible, so the views can report
        // isShown.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The order follows the pad numbers so that pools[j] pairs with PADS[j] and SAMPLES[j].
        pools = new SoundPool[] {activity.padSoundPool1, activity.padSoundPool2,
                activity.padSoundPool3, activity.padSoundPool4, activity.padSoundPool5,
                activity.padSoundPool6, activity.padSoundPool7, activity.padSoundPool8,
                activity.padSoundPool9, activity.padSoundPool10};
    }

    @Test
    public void drumPadOpensWithBannerPadsPlayButtonsAndLoadedSamples() {
        assertTrue(activity.findViewById(R.id.adView).isShown());
        for (int pad : PADS) {
            assertTrue(activity.findViewById(pad).isShown());
        }
        for (int play : new int[] {R.id.btn_play, R.id.btn_play1, R.id.btn_play3}) {
            assertTrue(activity.findViewById(play).isShown());
        }
        for (int pause : new int[] {R.id.btn_pause, R.id.btn_pause1, R.id.btn_pause3}) {
            assertFalse(activity.findViewById(pause).isShown());
        }
        int[] sounds = {activity.soundL1, activity.soundL2, activity.soundL3, activity.soundR1,
                activity.soundR2, activity.soundR3, activity.soundCash, activity.soundR1Alt,
                activity.soundL1Alt, activity.soundTamborin};
        for (int sound : sounds) {
            // A value of 0 would mean the field was never filled from a SoundPool load during
            // create.
            assertTrue(sound > 0);
        }
    }

    @Test
    public void fingerDownOnEachPadPlaysItsOwnSampleInItsOwnPoolAndAnimates() {
        for (int i = 0; i < PADS.length; i++) {
            for (SoundPool pool : pools) {
                // Clearing every pool first keeps playbacks from earlier pads out of this pad's
                // counts.
                shadowOf(pool).clearPlayed();
            }
            View pad = activity.findViewById(PADS[i]);
            assertTrue(pad.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN)));
            for (int j = 0; j < pools.length; j++) {
                // Each pool is asked only about its own sample: for pad 9 (i = 8), pools[8] must
                // show one tablal1 playback and pools[0] none, even though both pools hold
                // tablal1.
                assertEquals("pad " + (i + 1) + ", pool " + (j + 1), i == j ? 1 : 0,
                        shadowOf(pools[j]).getResourcePlaybacks(SAMPLES[j]).size());
            }
            // Pads 1 and 2 take R.anim.button, the others R.anim.button1.
            assertEquals(i < 2 ? ScaleAnimation.class : AlphaAnimation.class,
                    pad.getAnimation().getClass());
        }
    }

    @Test
    public void otherTouchesOnAPadAreConsumedAndPlayNothing() {
        View pad = activity.findViewById(R.id.btn_1);
        // ACTION_UP is still reported as handled, yet it must neither play a sample nor leave an
        // animation on the view.
        assertTrue(pad.dispatchTouchEvent(touch(MotionEvent.ACTION_UP)));
        assertFalse(shadowOf(pools[0]).wasResourcePlayed(R.raw.tablal1));
        assertNull(pad.getAnimation());
    }

    @Test
    public void playingATrackStartsItAndStopsTheTrackThatPlays() {
        // btn_play starts musicPlayer1 with voice_of, which only works because startDrumPad
        // registered that resource's media info.
        click(R.id.btn_play);
        assertEquals("Music Playing Voice OF Moon", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.musicPlayer1.isPlaying());
        assertEquals(R.raw.voice_of, shadowOf(activity.musicPlayer1).getSourceResId());
        assertButtons(R.id.btn_pause, R.id.btn_play);

        // Starting a second track must stop the first, bring btn_play back and swap btn_play1 for
        // its pause button.
        click(R.id.btn_play1);
        assertEquals("Music Playing Tiada", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.musicPlayer2.isPlaying());
        assertFalse(activity.musicPlayer1.isPlaying());
        assertButtons(R.id.btn_play, R.id.btn_pause);
        assertButtons(R.id.btn_pause1, R.id.btn_play1);
    }

    @Test
    public void pausingATrackPausesItsPlayerAndSwapsTheButtonsBack() {
        click(R.id.btn_play3);
        click(R.id.btn_pause3);
        // The PAUSED state shows that pause() was called rather than stop() or release().
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(activity.musicPlayer3).getState());
        assertButtons(R.id.btn_play3, R.id.btn_pause3);
        // Playing again takes a new player and releases the paused one.
        MediaPlayer paused = activity.musicPlayer3;
        click(R.id.btn_play3);
        // END is the state after release(), so the old player no longer holds its resources.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        assertTrue(activity.musicPlayer3.isPlaying());
    }

    @Test
    public void backAsksToSignOutNoKeepsTheDrumPadYesOpensTheLeavingScreen() {
        // A track is playing first so the test can show that No leaves it playing and Yes stops
        // it.
        click(R.id.btn_play1);
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.text_confirm_signout),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog's dismissal and any posted work finish before the checks run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // No started activity means that No only closed the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.musicPlayer2.isPlaying());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InterestialLogout.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.musicPlayer2.isPlaying());

        // Sign-out is repeated with the third track to check that it is stopped too, not only
        // musicPlayer2.
        click(R.id.btn_play3);
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.musicPlayer3.isPlaying());
    }

    @Test
    public void closingTheDrumPadReleasesEveryPlayerAndPool() {
        click(R.id.btn_play1);
        // The references are taken before destroy, so the checks look at these same objects
        // whatever the fields hold afterwards.
        MediaPlayer[] players = {activity.musicPlayer1, activity.musicPlayer2, activity.musicPlayer3};
        controller.pause().stop().destroy();
        for (MediaPlayer player : players) {
            // END means that each player was released.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
        for (SoundPool pool : pools) {
            // 0 is the platform's PLAYER_STATE_RELEASED.
            assertEquals(0, (int) ReflectionHelpers.getField(pool, "mState"));
        }
    }

    private static MotionEvent touch(int action) {
        // Down time, event time and both coordinates are 0; only the action differs between the
        // tests.
        return MotionEvent.obtain(0, 0, action, 0, 0, 0);
    }

    private void click(int button) {
        // performClick returns true only when a click listener ran, so this also proves the button
        // has one.
        assertTrue(activity.findViewById(button).performClick());
    }

    private void assertButtons(int shown, int gone) {
        assertEquals(View.VISIBLE, activity.findViewById(shown).getVisibility());
        assertEquals(View.GONE, activity.findViewById(gone).getVisibility());
    }
}
