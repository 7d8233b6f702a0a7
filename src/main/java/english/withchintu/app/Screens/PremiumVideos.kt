/*
 * Lists the videos of one course level and opens a chosen video in Player, immediately for premium
 * users or after a rewarded ad for everyone else. onCreate reads the "level" and "isPremium"
 * extras, loads two id lists from the raw videos JSON through getListsFromJson, and gives the list
 * for level 1 or 2 to a VideoListAdapter. The adapter's click callback supplies a video id; a
 * non-premium user sees a dialog whose Yes button loads a rewarded ad, and Player starts only from
 * the reward callback. Any other level leaves the list with no adapter and no click handling.
 */
package english.withchintu.app.Screens

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.firestore.FirebaseFirestore

import english.withchintu.app.R
import english.withchintu.app.databinding.ActivityPremiumVideosBinding

import kotlin.io.use

import org.json.JSONObject

import unnamed.VideoListAdapter

class PremiumVideos : AppCompatActivity() {

    lateinit var binding: ActivityPremiumVideosBinding
    /**
     * Holds the most recently loaded rewarded ad and is assigned in onAdLoaded just before the ad
     * is shown.
     */
    var rewardedAd: RewardedAd? = null
    var level : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content is laid out behind the status bar, and the bar is made transparent so the
        // layout shows through it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT

        binding= ActivityPremiumVideosBinding.inflate(layoutInflater)

        setContentView(binding.root)

        var firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

        // Only level 2 replaces the title; every other level keeps the title set in the layout.
        if(intent.getIntExtra("level",0)==2){
            binding.titlePremiumActivity.text = "Basic to advanced level course"
        }

        // A missing extra defaults to false, so the ad-unlock path is taken unless the caller
        // passes true.
        var isPremium:Boolean=intent.getBooleanExtra("isPremium",false);

        // Both lists are parsed on every onCreate even though at most one is shown.
        var (listA, listB) = getListsFromJson(this, R.raw.videos)
        var dataslist: ArrayList<String>? = null

        // Example: level 1 selects listA and level 2 selects listB; a missing "level" extra
        // defaults to 0, so dataslist stays null.
        when (intent.getIntExtra("level",0)) {
            1 -> dataslist = listA
            2 -> dataslist = listB
        }

        binding.recyclerPremium.setHasFixedSize(true)
        binding.recyclerPremium.layoutManager = LinearLayoutManager(this)

        // With a null list the RecyclerView gets a null adapter and shows nothing, and the safe
        // call below then sets no click listener.
        var adapter: VideoListAdapter? =
            if (dataslist!=null) VideoListAdapter(this, dataslist, lifecycleScope) else null

        binding.recyclerPremium.adapter = adapter

        adapter?.setOnClickListener(object : VideoListAdapter.OnClickListener {
            override fun onClick(videoId: String) {

                // isPremium is captured from onCreate, so the same choice applies to every click
                // while this activity lives.
                if (isPremium) {
                    var intent=Intent(this@PremiumVideos,Player::class.java)
                    intent.putExtra("videoId",videoId)
                    startActivity(intent)
                } else {
                    // Non-premium users can unlock the video by watching a rewarded ad
                    val builder = AlertDialog.Builder(this@PremiumVideos)
                    builder.setTitle("Premium Membership")
                    builder.setMessage("Premium Membership लेने के लिए आपको मात्र ₹ 149/-,₹249/- का भुगतान करना होगा जिसमे कोर्स की वैधता 1 साल की होगी जिससे आप Videos को बिना Ads के देख सकते है अगर आप कोर्स खरीदना नहीं चाहते तो Ads देखने के बाद आपके लिए ये विडियो खोल दी जाएगी | Would you like to watch ads to access this content?")

                    // The progress dialog cannot be cancelled, so the user waits until one of the
                    // load callbacks dismisses it.
                    builder.setPositiveButton("Yes") { dialog, _ ->
                        val progressDialog = ProgressDialog(this@PremiumVideos).apply {
                            setMessage("Loading ads...")
                            setCancelable(false)
                            show()
                        }

                        val adRequest = AdRequest.Builder().build()

                        // The ad unit id is read from the rewarded_ad_unit_id string resource.
                        RewardedAd.load(
                            this@PremiumVideos,
                            getString(R.string.rewarded_ad_unit_id),
                            adRequest,
                            object : RewardedAdLoadCallback() {
                                // On failure nothing is shown or opened; the user only gets a
                                // toast and stays on the list.
                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    progressDialog.dismiss()
                                    Toast.makeText(this@PremiumVideos, "Failed to load ads. Please try again later.", Toast.LENGTH_SHORT).show()
                                }

                                override fun onAdLoaded(rewardedAd: RewardedAd) {
                                    progressDialog.dismiss()
                                    this@PremiumVideos.rewardedAd = rewardedAd
                                    // Player is started only from the earned-reward lambda, so
                                    // closing the ad before the reward is granted opens no video.
                                    rewardedAd?.show(this@PremiumVideos) { rewardItem ->
                                        var intent=Intent(this@PremiumVideos,Player::class.java)
                                        intent.putExtra("videoId",videoId)
                                        startActivity(intent)
                                    }
                                }
                            }
                        )
                    }

                    // Cancel only closes the dialog, and no ad is loaded.
                    builder.setNegativeButton("Cancel") { dialog, _ ->
                        dialog.dismiss()
                    }

                    val dialog = builder.create()
                    dialog.show()
                }
            }
        })
    }

    /**
     * Reads the whole raw resource as text and expects a top-level JSON object with optional
     * "listA" and "listB" arrays; a missing key yields an empty list. Example: {"listA":["x","y"]}
     * returns (["x","y"], []). Text that is not a JSON object makes the JSONObject constructor
     * throw JSONException.
     */
    fun getListsFromJson(context: Context, resourceId: Int): Pair<ArrayList<String>, ArrayList<String>> {
        val inputStream = context.resources.openRawResource(resourceId)
        // use closes the reader, and with it the resource stream, once readText has returned.
        val jsonString = inputStream.bufferedReader().use { it.readText() }

        val jsonObject = JSONObject(jsonString)

        val listA = ArrayList<String>()
        val listB = ArrayList<String>()

        if (jsonObject.has("listA")) {
            val jsonArray = jsonObject.getJSONArray("listA")
            for (i in 0 until jsonArray.length()) {
                listA.add(jsonArray.getString(i))
            }
        }

        if (jsonObject.has("listB")) {
            val jsonArray = jsonObject.getJSONArray("listB")
            for (i in 0 until jsonArray.length()) {
                listB.add(jsonArray.getString(i))
            }
        }

        return Pair(listA, listB)
    }
}
