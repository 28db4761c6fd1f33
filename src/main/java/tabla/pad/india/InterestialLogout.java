package tabla.pad.india;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen shown after the user confirms sign-out. It loads one interstitial and waits at most 5
 * seconds. When the wait ends or the ad fails to load, it sends the task to the background and
 * finishes.
 */
public class InterestialLogout extends AppCompatActivity {
    InterstitialAd interstitialAd;
    private Timer timer;
    /**
     * Written by the timer thread and by onPause. Once true, the listener's onAdLoaded() callback does
     * nothing.
     */
    private boolean timeUp = false;

    private void loadAdRequest() {
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }

    // Sends the task to the background and closes this screen.
    private void closeActivity() {
        // Passing true moves the task back even if this activity is not its root. finish() then
        // removes this screen, so reopening the app lands on MainActivity.
        moveTaskToBack(true);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial);

        // Create the InterstitialAd for this activity.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        loadAdRequest(); //call the load ad method defined above.

        interstitialAd.setAdListener(new AdListener() { // create the listener.

            @Override
            public void onAdLoaded() {
                // Show the ad unless the waiting time is already up.
                if (!timeUp) {
                    timer.cancel(); // Stop the waiting timer task.
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) { //code to call when an error occurs.
                closeActivity();
            }

        });
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Set on the timer thread before switching to the UI thread, so a listener
                // callback that arrives in between already sees the wait as over.
                timeUp = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeActivity();
                    }
                });
            }
        }, 5000);//wait 5 seconds before finishing
    }

    @Override
    protected void onPause() {
        // Leaving the screen ends the wait early, so the timer never closes the activity while it
        // is in the background. onResume then decides what happens.
        timer.cancel();
        timeUp = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (timeUp) {
            // The waiting time is over, just finish the Activity.
            closeActivity();
        }
    }
}
