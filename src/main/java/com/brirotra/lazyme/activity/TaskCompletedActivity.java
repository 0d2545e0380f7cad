/*
 * Shows a completion screen: onCreate starts a bounce animation on the image and plays a bubble
 * sound, then posts an OpenSplashRunnable to run after delayMillis. onDestroy stops and releases
 * the player and clears the handler's queue, so leaving early leaves neither the sound nor the
 * runnable pending.
 */
package com.brirotra.lazyme.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.handlers.OpenSplashRunnable;
import app.location.OscillatingInterpolator;

import com.brirotra.lazyme.R;

public class TaskCompletedActivity extends AppCompatActivity {
    public MediaPlayer mediaPlayer;
    /**
     * Static, so a change applies to every instance created later; at 3000 ms the runnable runs
     * after the 2000 ms animation has ended.
     */
    public static int delayMillis = 3000;
    public ImageView dialogImage;
    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * postDelayed runs its runnable on the UI thread.
     */
    public Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_completed);
        dialogImage = (ImageView) findViewById(R.id.dialog);
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        myAnim.setDuration(2000);
        OscillatingInterpolator interpolator = new OscillatingInterpolator(0.2,20);
        myAnim.setInterpolator(interpolator);
        dialogImage.startAnimation(myAnim);
        playBubbleSound();
        // The posted runnable is removed in onDestroy, so it does not run if the user leaves
        // before 3 seconds.
        handler.postDelayed(new OpenSplashRunnable(TaskCompletedActivity.this), delayMillis);

    }

    public void playBubbleSound(){
        // An earlier player is stopped and reset before a new one is created, so repeated calls do
        // not play overlapping sounds.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        mediaPlayer = MediaPlayer.create(this,R.raw.bubble);
        mediaPlayer.start();
    }




    @Override
    public void onDestroy() {
        if(mediaPlayer != null)
        {
            mediaPlayer.stop();
            // release() frees the native player, and setting the field to null keeps later code
            // from touching a released object.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
