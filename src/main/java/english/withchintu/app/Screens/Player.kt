/*
 * Plays one YouTube video, chosen by the launching intent's "videoId" extra, in an embedded player
 * with a banner ad beneath it. onCreate hides the title and system bars, registers the back
 * handler, binds the player view to the activity lifecycle and initializes it with this activity
 * as listener, after which onReady stores the player and loads the video. The fullscreen listener
 * and the back callback share isFullscreen: entering fullscreen swaps the embedded view for the
 * library's fullscreen view, removes the banner and forces landscape, while exiting reverses each
 * step and reloads the banner.
 */
package english.withchintu.app.Screens

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import com.englishgrammar.app.utility.AdsUtilities
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions

import english.withchintu.app.databinding.ActivityPlayerBinding

class Player : AppCompatActivity(), YouTubePlayerListener {

    lateinit var binding: ActivityPlayerBinding
    /**
     * Assigned in onReady; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var myYouTubePlayer: YouTubePlayer
    /**
     * Written only by the fullscreen listener and read by the back callback to choose between
     * leaving fullscreen and finishing.
     */
    private var isFullscreen = false


    // In fullscreen, back leaves fullscreen instead of closing the screen
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isFullscreen) {
                myYouTubePlayer.toggleFullscreen()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding= ActivityPlayerBinding.inflate(layoutInflater)

        // requestWindowFeature has to run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN)

        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )

        setContentView(binding.root)

        AdsUtilities.getInstance(this)?.showBannerAd(binding.adView)
        // The callback is created enabled, so every back press goes through handleOnBackPressed
        // instead of the default finish.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // As a lifecycle observer the player view follows this activity's lifecycle events, and
        // onDestroy then releases it explicitly.
        lifecycle.addObserver(binding.youtubePlayerView)

        // controls(1) shows the player's own controls, and fullscreen(1) shows its fullscreen
        // button, which is what triggers the listener below.
        val options: IFramePlayerOptions
                = IFramePlayerOptions.Builder()
            .controls(1)
            .fullscreen(1)
            .build()

        // Passing this as the listener routes onReady and every other player event to the
        // overrides in this class.
        binding.youtubePlayerView.initialize(this,options)

        binding.youtubePlayerView.addFullscreenListener(object : FullscreenListener {
            override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                isFullscreen = true
                binding.youtubePlayerView.visibility = View.GONE
                binding.fullScreenViewContainer.visibility = View.VISIBLE
                // The banner is removed, not only hidden, so onExitFullscreen has to request a new
                // one through showBannerAd.
                binding.adView.removeAllViews()
                binding.adView.visibility = View.GONE
                // The fullscreen view comes from the library and stays in this container until
                // onExitFullscreen empties it.
                binding.fullScreenViewContainer.addView(fullscreenView)

                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)
                this@Player.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            override fun onExitFullscreen() {

                isFullscreen = false

                this@Player.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                binding.youtubePlayerView.visibility = View.VISIBLE
                binding.fullScreenViewContainer.visibility = View.GONE
                binding.adView.visibility = View.VISIBLE
                // Emptying the container means the next onEnterFullscreen adds its view into an
                // empty container.
                binding.fullScreenViewContainer.removeAllViews()
                AdsUtilities.getInstance(this@Player)?.showBannerAd(binding.adView)
            }
        })

    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        myYouTubePlayer = youTubePlayer
        // Precondition: the launching intent must carry a "videoId" string, because the !!
        // assertion throws when the extra is absent.
        var videoId=intent.getStringExtra("videoId")!!
        // A start time of 0f plays the video from its beginning.
        youTubePlayer.loadVideo(videoId,0f)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.youtubePlayerView.release()
    }

    /**
     * This and every override below are empty, so API changes, errors, state changes and progress
     * reports are ignored.
     */
    override fun onApiChange(youTubePlayer: YouTubePlayer) {

    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {

    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {

    }

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlayerConstants.PlaybackQuality
    ) {

    }

    override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlayerConstants.PlaybackRate
    ) {

    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {

    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {

    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {

    }

}
