/*
 * Runs a tabla drum pad screen: ten pad buttons each play a short sample from their own SoundPool
 * on touch-down with a press animation, and three play/pause button pairs drive three MediaPlayer
 * tracks so that starting one pauses the other two. onCreate builds everything in a fixed order:
 * banner ad request, sound pools, sample loads into those pools, then pad buttons, players,
 * play/pause buttons and listeners. That order matters because pools must exist before load() and
 * players must exist before any listener can touch them. Pressing Back opens a confirmation dialog
 * whose Yes button starts InterestialLogout and pauses the three players, and onDestroy releases
 * every player and pool.
 */
package tabla.pad.india;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    /**
     * Sound IDs returned by SoundPool.load. An ID is meaningful only in the pool that loaded it,
     * so soundL1 goes with padSoundPool1, soundL2 with padSoundPool2, and so on in field order
     * down to soundTamborin with padSoundPool10.
     */
    int soundL1;
    int soundL2;
    int soundL3;
    int soundR1;
    int soundR2;
    int soundR3;
    int soundCash;
    /**
     * soundR1Alt and soundL1Alt load the same raw files as soundR1 and soundL1, but into pools 8
     * and 9, so pads 8 and 9 repeat those samples on pools of their own.
     */
    int soundR1Alt;
    int soundL1Alt;
    int soundTamborin;

    /////////////////////////////////////////////////////////

    private Button playButton1;
    /**
     * The handlers always set one button of each play/pause pair VISIBLE and the other GONE,
     * showing play while that pair's player is not running and pause while it is.
     */
    private Button pauseButton1;

    private Button playButton2;
    private Button pauseButton2;

    private Button playButton3;
    private Button pauseButton3;

    /////////////////////////////////////////////////////////

    private Button padButton1;
    /**
     * Matched by number to padSoundPool1 to padSoundPool10; each touch listener animates its own
     * button and plays through its own pool.
     */
    private Button padButton2;
    private Button padButton3;
    private Button padButton4;
    private Button padButton5;
    private Button padButton6;
    private Button padButton7;
    private Button padButton8;
    private Button padButton9;
    private Button padButton10;

    ///////////////////////////////////////////////////////////

    MediaPlayer musicPlayer1;
    /**
     * Replaced rather than reused: every play press releases the current instance and assigns a
     * new one from MediaPlayer.create.
     */
    MediaPlayer musicPlayer2;
    MediaPlayer musicPlayer3;

    ///////////////////////////////////////////////////////////

    SoundPool padSoundPool1;
    /**
     * One pool per pad, so hits on one pad never use up the stream limit of another pad's pool.
     */
    SoundPool padSoundPool2;
    SoundPool padSoundPool3;
    SoundPool padSoundPool4;
    SoundPool padSoundPool5;
    SoundPool padSoundPool6;
    SoundPool padSoundPool7;
    SoundPool padSoundPool8;
    SoundPool padSoundPool9;
    SoundPool padSoundPool10;

    ///////////////////////////////////////////////////////////

    private void initSoundPools() {
        // SoundPool.Builder and AudioAttributes exist only from API 21, so older devices take the
        // constructor path. Both paths assign all ten pool fields, which onCreate and onDestroy
        // then use without null checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            buildSoundPoolsApi21();
        } else {
            createSoundPoolsLegacy();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void buildSoundPoolsApi21() {
        // Game usage with the sonification content type marks these as short interactive effects;
        // this one attributes object is shared by all ten builders. No setMaxStreams call is made,
        // so each pool keeps the builder's default stream limit rather than the five used on the
        // older path.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        padSoundPool1 = new SoundPool.Builder().setAudioAttributes(attributes).build();
        padSoundPool2 = new SoundPool.Builder().setAudioAttributes(attributes).build();
        padSoundPool3 = new SoundPool.Builder().setAudioAttributes(attributes).build();
        padSoundPool4 = new SoundPool.Builder().setAudioAttributes(attributes).build();
        padSoundPool5 = new SoundPool.Builder().setAudioAttributes(attributes).build();
        padSoundPool6 = new SoundPool.Builder().setAudioAttributes(attributes).build();
        padSoundPool7 = new SoundPool.Builder().setAudioAttributes(attributes).build();
        padSoundPool8 = new SoundPool.Builder().setAudioAttributes(attributes).build();
        padSoundPool9 = new SoundPool.Builder().setAudioAttributes(attributes).build();
        padSoundPool10 = new SoundPool.Builder().setAudioAttributes(attributes).build();
    }

    // Pre API 21
    protected void createSoundPoolsLegacy() {
        // Arguments are maxStreams 5, the music stream and srcQuality 0, so up to five hits of the
        // same pad can sound at once on one pool.
        padSoundPool1 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        padSoundPool2 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        padSoundPool3 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        padSoundPool4 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        padSoundPool5 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        padSoundPool6 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        padSoundPool7 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        padSoundPool8 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        padSoundPool9 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        padSoundPool10 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    ///////////////////////////////////////////////////////////

    @SuppressLint("InflateParams")
    public void showSignOutDialog() {
        // Inflated with a null parent because the dialog supplies its own container; the
        // annotation silences the lint warning about that null root.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_info, null);
        TextView textMessage = view.findViewById(R.id.tv_message);
        textMessage.setText(getString(R.string.text_confirm_signout));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // No only closes the dialog and leaves playback and this screen as they were.
        builder.setView(view)
                .setNegativeButton(getString(R.string.text_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.text_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes starts the ad screen on top of this one and pauses all three
                        // players, but does not finish this activity, so it stays beneath the new
                        // screen.
                        Intent intent=new Intent(MainActivity.this, InterestialLogout.class);
                        startActivity(intent);
                        musicPlayer1.pause();
                        musicPlayer2.pause();
                        musicPlayer3.pause();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    // To show the AlertDialog when Back-button is pressed.
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so Back never closes this screen directly; it only
        // shows the confirmation dialog.
        showSignOutDialog();
    }

    ///////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Banner ad
        AdView adView = findViewById(R.id.adView);
        // The banner loads asynchronously and nothing below waits for it.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Must run before the load calls below, which dereference every pool field.
        initSoundPools();

        // Sounds for the 10 pads
        soundL1 = padSoundPool1.load(this, R.raw.tablal1, 1);
        // load() returns an ID at once while decoding goes on in the background; every sample is
        // loaded with priority argument 1.
        soundL2 = padSoundPool2.load(this, R.raw.tablal2, 1);
        soundL3 = padSoundPool3.load(this, R.raw.tablal3, 1);
        soundR1 = padSoundPool4.load(this, R.raw.tablar1, 1);
        soundR2 = padSoundPool5.load(this, R.raw.tablar2, 1);
        soundR3 = padSoundPool6.load(this, R.raw.tablar3, 1);
        soundCash = padSoundPool7.load(this, R.raw.cash, 1);
        soundR1Alt = padSoundPool8.load(this, R.raw.tablar1, 1);
        soundL1Alt = padSoundPool9.load(this, R.raw.tablal1, 1);
        soundTamborin = padSoundPool10.load(this, R.raw.tamborin, 1);

        //Buttons on the drum pad
        padButton1 = findViewById(R.id.btn_1);
        padButton2 = findViewById(R.id.btn_2);
        padButton3 = findViewById(R.id.btn_3);
        padButton4 = findViewById(R.id.btn_4);
        padButton5 = findViewById(R.id.btn_5);
        padButton6 = findViewById(R.id.btn_6);
        padButton7 = findViewById(R.id.btn_7);
        padButton8 = findViewById(R.id.btn_8);
        padButton9 = findViewById(R.id.btn_9);
        padButton10 = findViewById(R.id.btn_10);

        // MediaPLayer settings for mp3
        musicPlayer1 = new MediaPlayer();
        // These players are created unprepared; only the play handlers assign a prepared, started
        // player to a field.
        musicPlayer2 = new MediaPlayer();
        musicPlayer3 = new MediaPlayer();
        musicPlayer1.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Player 1 starts at 0.9 volume and players 2 and 3 at full volume, but these volumes and
        // stream types apply only to these first instances, which the first play press on each
        // pair releases and replaces.
        musicPlayer1.setVolume(0.9f, 0.9f);
        musicPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
        musicPlayer2.setVolume(1, 1);
        musicPlayer3.setAudioStreamType(AudioManager.STREAM_MUSIC);
        musicPlayer3.setVolume(1, 1);

        playButton1 = findViewById(R.id.btn_play);
        pauseButton1 = findViewById(R.id.btn_pause);

        playButton2 = findViewById(R.id.btn_play1);
        pauseButton2 = findViewById(R.id.btn_pause1);

        playButton3 = findViewById(R.id.btn_play3);
        pauseButton3 = findViewById(R.id.btn_pause3);

        //====MUSIC Setting Player 1 to musicPalyer1
        playButton1.setOnClickListener(new View.OnClickListener() {
            // Each press releases the old player and builds a new one, so the track restarts from
            // the beginning; a pause followed by play gives a restart, not a resume.
            @Override
            public void onClick(View v) {
                Toast toast1 = Toast.makeText(MainActivity.this,
                        "Music Playing Voice OF Moon", Toast.LENGTH_LONG);
                toast1.show();
                musicPlayer1.release();
                musicPlayer1 = MediaPlayer.create(MainActivity.this, R.raw.voice_of);
                // create() returns an already prepared player
                musicPlayer1.start();
                playButton1.setVisibility(View.GONE);
                pauseButton1.setVisibility(View.VISIBLE);
                //Selalunya satu..lain pause
                if(musicPlayer2.isPlaying() || musicPlayer3.isPlaying()) {
                    // Both other players are paused even if only one was playing. For example,
                    // with player 2 playing and player 3 paused, both get pause() and both pairs
                    // flip back to showing play. If neither was playing, their buttons are left
                    // alone, which already show play.
                    musicPlayer2.pause();
                    musicPlayer3.pause();
                    playButton2.setVisibility(View.VISIBLE);
                    pauseButton2.setVisibility(View.GONE);

                    playButton3.setVisibility(View.VISIBLE);
                    pauseButton3.setVisibility(View.GONE);
                }
            }
        });

        // The player keeps its position when paused, but the next play press recreates it anyway.
        pauseButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicPlayer1.pause();
                playButton1.setVisibility(View.VISIBLE);
                pauseButton1.setVisibility(View.GONE);

            }
        });

        // =======MUSIC Setting Player 2 to musicPalyer2
        playButton2.setOnClickListener(new View.OnClickListener() {
            // Same steps as player 1's handler with roles rotated: player 2 is recreated and
            // started, and players 1 and 3 are paused if either is playing.
            @Override
            public void onClick(View v) {
                //Music ditukarkan kepada Player 2
                //=====MUSIC Setting Player
                Toast toast2 = Toast.makeText(MainActivity.this,
                        "Music Playing Tiada", Toast.LENGTH_LONG);
                toast2.show();
                musicPlayer2.release();
                musicPlayer2 = MediaPlayer.create(MainActivity.this, R.raw.voice_of);
                // create() returns an already prepared player
                musicPlayer2.start();
                playButton2.setVisibility(View.GONE);
                pauseButton2.setVisibility(View.VISIBLE);

                if(musicPlayer1.isPlaying() || musicPlayer3.isPlaying()) {
                    musicPlayer1.pause();
                    musicPlayer3.pause();
                    playButton1.setVisibility(View.VISIBLE);
                    pauseButton1.setVisibility(View.GONE);

                    playButton3.setVisibility(View.VISIBLE);
                    pauseButton3.setVisibility(View.GONE);
                }

            }
        });

        pauseButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicPlayer2.pause();
                playButton2.setVisibility(View.VISIBLE);
                pauseButton2.setVisibility(View.GONE);

            }
        });

        // =======MUSIC Setting Player 3 to musicPlayer 3
        playButton3.setOnClickListener(new View.OnClickListener() {
            // Same steps again for player 3, pausing players 1 and 2 if either is playing.
            @Override
            public void onClick(View v) {
                //Music ditukarkan kepada Player 3
                //=====MUSIC Setting Player
                Toast toast3 = Toast.makeText(MainActivity.this,
                        "Music Playing Menunggu", Toast.LENGTH_LONG);
                toast3.show();
                musicPlayer3.release();
                musicPlayer3 = MediaPlayer.create(MainActivity.this, R.raw.voice_of);
                // create() returns an already prepared player
                musicPlayer3.start();
                playButton3.setVisibility(View.GONE);
                pauseButton3.setVisibility(View.VISIBLE);

                if(musicPlayer1.isPlaying() || musicPlayer2.isPlaying()) {
                    musicPlayer1.pause();
                    musicPlayer2.pause();
                    playButton1.setVisibility(View.VISIBLE);
                    pauseButton1.setVisibility(View.GONE);

                    playButton2.setVisibility(View.VISIBLE);
                    pauseButton2.setVisibility(View.GONE);
                }

            }
        });

        pauseButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicPlayer3.pause();
                playButton3.setVisibility(View.VISIBLE);
                pauseButton3.setVisibility(View.GONE);

            }
        });
        //Padbutton  animation and sound  Drum
        padButton1.setOnTouchListener(new View.OnTouchListener(){
            // Only ACTION_DOWN or a null event triggers, so one hit sounds once however long the
            // finger stays down. Returning true for every event consumes the whole gesture, so no
            // click or long-click listener set on the pad would fire.
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ((event==null)||(event.getAction()==MotionEvent.ACTION_DOWN)){
                    // The animation is reloaded from resources on every hit; pads 1 and 2 use
                    // R.anim.button while pads 3 to 10 use R.anim.button1.
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    padButton1.startAnimation(animation);
                    // Arguments: sound ID, left and right volume 1, priority 0, loop 0 for a
                    // single play, then the rate value.
                    padSoundPool1.play(soundL1,1,1,0,0,0);}
                return true;
            }
        });

        padButton2.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ((event==null)||(event.getAction()==MotionEvent.ACTION_DOWN)){
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    padButton2.startAnimation(animation);
                    padSoundPool2.play(soundL2,1,1,0,0,0);}
                return true;
            }
        });


        padButton3.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ((event==null)||(event.getAction()==MotionEvent.ACTION_DOWN)){
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button1);
                    padButton3.startAnimation(animation);
                    // Pads 3 to 10 follow pad 1's pattern, each pairing its own pool with the
                    // sound ID that pool loaded in onCreate.
                    padSoundPool3.play(soundL3,1,1,0,0,0);}
                return true;
            }
        });

        padButton4.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ((event==null)||(event.getAction()==MotionEvent.ACTION_DOWN)){
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button1);
                    padButton4.startAnimation(animation);
                    padSoundPool4.play(soundR1,1,1,0,0,0);}
                return true;
            }
        });

        padButton5.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ((event==null)||(event.getAction()==MotionEvent.ACTION_DOWN)){
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button1);
                    padButton5.startAnimation(animation);
                    padSoundPool5.play(soundR2,1,1,0,0,0);}
                return true;
            }
        });

        padButton6.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ((event==null)||(event.getAction()==MotionEvent.ACTION_DOWN)){
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button1);
                    padButton6.startAnimation(animation);
                    padSoundPool6.play(soundR3,1,1,0,0,0);}
                return true;
            }
        });

        padButton7.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ((event==null)||(event.getAction()==MotionEvent.ACTION_DOWN)){
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button1);
                    padButton7.startAnimation(animation);
                    // Pad 7 plays the sample loaded from R.raw.cash through pool 7.
                    padSoundPool7.play(soundCash,1,1,0,0,0);}
                return true;
            }
        });

        padButton8.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ((event==null)||(event.getAction()==MotionEvent.ACTION_DOWN)){
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button1);
                    padButton8.startAnimation(animation);
                    padSoundPool8.play(soundR1Alt,1,1,0,0,0);}
                return true;
            }
        });

        padButton9.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ((event==null)||(event.getAction()==MotionEvent.ACTION_DOWN)){
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button1);
                    padButton9.startAnimation(animation);
                    padSoundPool9.play(soundL1Alt,1,1,0,0,0);}
                return true;
            }
        });

        padButton10.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ((event==null)||(event.getAction()==MotionEvent.ACTION_DOWN)){
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button1);
                    padButton10.startAnimation(animation);
                    // Pad 10 plays the sample loaded from R.raw.tamborin through pool 10.
                    padSoundPool10.play(soundTamborin,1,1,0,0,0);}
                return true;
            }
        });

    }
    /**
     * Frees the native audio resources before super.onDestroy(). Players are null-checked and set
     * to null after release, so a repeated pass would skip them; pools are not checked because
     * initSoundPools assigns all ten in onCreate.
     */
    @Override
    public void onDestroy() {
        if (musicPlayer1!=null)
        {
            musicPlayer1.release();
            musicPlayer1=null;
        }
        if (musicPlayer2!=null)
        {
            musicPlayer2.release();
            musicPlayer2=null;
        }
        if (musicPlayer3!=null)
        {
            musicPlayer3.release();
            musicPlayer3=null;
        }
        // A temporary array lets one loop release all ten pools; the fields still point at the
        // released pools afterwards, so nothing may play through them after this.
        for (SoundPool pool : new SoundPool[] {padSoundPool1, padSoundPool2, padSoundPool3,
                padSoundPool4, padSoundPool5, padSoundPool6, padSoundPool7, padSoundPool8,
                padSoundPool9, padSoundPool10}) {
            pool.release();
        }
        super.onDestroy();
    }
}
