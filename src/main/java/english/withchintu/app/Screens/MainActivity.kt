/*
 * Home screen that lists the items parsed from the bundled JSON raw resource in a grid, opens the
 * quiz, and sells premium time through Razorpay Checkout. Premium state is kept in the
 * "SPOKEN_ENGLISH" SharedPreferences as the "IsPremium" flag and a "validTill" time in epoch
 * milliseconds. A purchase button in the premium dialog calls initPayment with a rupee price and
 * then sets currentLevel. That order works because Checkout reports the result later through
 * onPaymentSuccess or onPaymentError. onPaymentSuccess adds currentLevel × 30 days to validTill,
 * counting from the stored expiry while it is still in the future and from now otherwise.
 */
package english.withchintu.app.Screens

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.englishgrammar.app.utility.AdsUtilities
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import english.withchintu.app.Data.Item
import english.withchintu.app.Data.ItemsWrapper
import english.withchintu.app.R
import english.withchintu.app.databinding.ActivityMainBinding

import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.util.Calendar

import org.json.JSONObject

import unnamed.ItemAdapter

/**
 * Implements PaymentResultWithDataListener so that Checkout opened from this activity reports its
 * success or failure back here.
 */
class MainActivity : AppCompatActivity() , PaymentResultWithDataListener  {
    lateinit var binding: ActivityMainBinding

    // Number of 30-day periods bought with the pending purchase
    var currentLevel = 0

    /**
     * Prices in rupees; initPayment multiplies them by 100, so 59 becomes an amount of 5900 paise.
     */
    var LEVEL_1 = 59
    var LEVEL_2 = 99
    var LEVEL_3 = 199
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = Color.WHITE
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        binding.testYourself.setOnClickListener {
            startActivity(Intent(this@MainActivity, Quiz::class.java))
        }
        parseJson()
        binding.goPremium.setOnClickListener {
            showPremiumDialog()
        }
        AdsUtilities.getInstance(this)?.showBannerAd(binding.bannerMainActivity)
    }

    private fun parseJson() {
        val gson = Gson()
        try {
            val resources: Resources = this@MainActivity.resources
            val inputStream: InputStream = resources.openRawResource(R.raw.contents)
            val inputStreamReader = InputStreamReader(inputStream)
            val listType: Type = object : TypeToken<ItemsWrapper>() {}.type
            val itemsWrapper: ItemsWrapper = inputStreamReader.use { gson.fromJson(it, listType) }
            // A missing "items" array makes !! throw; the catch only prints, so the grid gets no
            // adapter.
            val content: List<Item> = itemsWrapper.items!!
            val adapter = ItemAdapter(this, content)
            binding.gridView.adapter = adapter
            if (content.isEmpty()) {
                Toast.makeText(this, "List Empty", Toast.LENGTH_SHORT).show()
            }
        } catch (ex: java.lang.Exception) {
            println("Error occurred during parsing the json" + ex.message)
        }
    }

    fun initPayment(level: Int) {
        // Checkout expects the amount in currency subunits (paise for INR), hence the factor of
        // 100.
        val amount = level * 100
        val activity: Activity = this
        Checkout.preload(activity)
        val co = Checkout()
        co.setKeyID("YOUR_RAZORPAY_KEY_ID")
        try {
            val options: JSONObject = JSONObject()
            options.put("name", "Example App")
            options.put("description", "Premium For Example App")
            options.put("theme.color", "#FDC50C")
            options.put("currency", "INR")
            options.put("amount", amount.toString()) //pass amount in currency subunits
            val retryObj: JSONObject = JSONObject()
            retryObj.put("enabled", true)
            // Lets Checkout allow up to 4 retry attempts within the same payment session.
            retryObj.put("max_count", 4)
            options.put("retry", retryObj)
            // Opens the checkout UI; the result arrives asynchronously through this activity's
            // listener callbacks.
            co.open(activity, options)
        } catch (e: Exception) {
            Toast.makeText(
                activity,
                "Error in Payment : " + e.message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Shows the bottom-anchored purchase dialog with three price buttons, and adds the expiry date
     * when premium is still active. Preferences are read each time the dialog opens, so the dialog
     * reflects the latest purchase.
     */
    fun showPremiumDialog() {
        val sharedPreferences = getSharedPreferences("SPOKEN_ENGLISH", MODE_PRIVATE)
        val InActivePremium = sharedPreferences.getBoolean("IsPremium", false)
        val premiumValidity = sharedPreferences.getLong("validTill", 0)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.premium_dialog)
        // A transparent window background leaves only the layout's own drawable visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.getWindow()!!.setWindowAnimations(R.style.DialogAnimation)
        dialog.getWindow()!!.setGravity(Gravity.BOTTOM)
        dialog.setCancelable(true)
        dialog.show()

        // The expiry line appears only when the flag is set and validTill has not passed;
        // otherwise the premium_dialog layout's own visibility for that view applies.
        if (InActivePremium && (premiumValidity >= System.currentTimeMillis())) {
            val dialogPremiumTextView = dialog.findViewById<TextView>(R.id.premiumValidity)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = premiumValidity

            val day = calendar[Calendar.DAY_OF_MONTH]
            // Calendar.MONTH is zero-based, so day 5 with month index 2 formats as "05/03/"
            // followed by the four-digit year.
            val month = calendar[Calendar.MONTH] + 1
            val year = calendar[Calendar.YEAR]

            val validTill = String.format(
                "%02d",
                day
            ) + "/" + String.format("%02d", month) + "/" + year.toString()

            dialogPremiumTextView.visibility = View.VISIBLE
            dialogPremiumTextView.text = "Your premium is valid till " + validTill
            dialog.show()
        }
        val purchaseLevelOne = dialog.findViewById<AppCompatButton>(R.id.purchaseLevel1)
        val purchaseLevelTwo = dialog.findViewById<AppCompatButton>(R.id.purchaseLevel2)
        val purchaseLevelThree = dialog.findViewById<AppCompatButton>(R.id.purchaseLevel3)
        // currentLevel is set right after initPayment returns, before Checkout can report back.
        // Level 1 buys 30 days, level 2 buys 90 days (3 periods) and level 3 buys 2970 days (99
        // periods).
        purchaseLevelOne.setOnClickListener {
            initPayment(LEVEL_1)
            currentLevel = 1
        }
        purchaseLevelTwo.setOnClickListener {
            initPayment(LEVEL_2)
            currentLevel = 3
        }
        purchaseLevelThree.setOnClickListener {
            initPayment(LEVEL_3)
            currentLevel = 99

        }
    }

    /**
     * Runs after Checkout reports success and uses the currentLevel stored by the button that
     * started the purchase. The payment data is only logged.
     */
    override fun onPaymentSuccess(p0: String?, p1: PaymentData?) {
        Log.e("onPaymentSuccess: ", p1?.data.toString())
        val sharedPreferences = getSharedPreferences("SPOKEN_ENGLISH", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val InActivePremium = sharedPreferences.getBoolean("IsPremium", false)
        val premiumValidity = sharedPreferences.getLong("validTill", 0)
        editor.apply {
            // Active premium is extended from its stored expiry, so days left are kept; for
            // example 10 days left plus level 1 gives 40 days from now.
            if (InActivePremium && (premiumValidity >= System.currentTimeMillis())) {
                // Extend from the stored expiry date while it is still valid
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = premiumValidity
                // Calendar.add rolls over month and year boundaries, so 30-day periods can cross
                // into the next year.
                calendar.add(Calendar.DAY_OF_MONTH, currentLevel*30)
                putLong("validTill", calendar.timeInMillis)
                val day = calendar[Calendar.DAY_OF_MONTH]
                val month = calendar[Calendar.MONTH] + currentLevel
                val year = calendar[Calendar.YEAR]
                val validTill = String.format(
                    "%02d",
                    day
                ) + " " + String.format("%02d", month) + " " + String.format("%02d", year)
                Toast.makeText(
                    applicationContext,
                    "Purchase Success Premium Extended",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // Covers users who never bought premium and users whose premium has expired; the
                // new period starts from the current time.
                putBoolean("IsPremium", true)
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_MONTH, currentLevel*30)
                putLong("validTill", calendar.timeInMillis)
                val day = calendar[Calendar.DAY_OF_MONTH]
                val month = calendar[Calendar.MONTH] + currentLevel
                val year = calendar[Calendar.YEAR] % 100
                val validTill = String.format(
                    "%02d",
                    day
                ) + " " + String.format("%02d", month) + " " + String.format("%02d", year)
                Toast.makeText(
                    applicationContext,
                    "Purchase Success You Are Now Premium User",
                    Toast.LENGTH_LONG
                ).show()
                // The interstitial ad is disabled only in this first-activation branch.
                AdsUtilities.getInstance(this@MainActivity)?.disableInterstitialAd()
            }
        }.apply()
    }

    /**
     * Any failure or cancellation only shows a toast; preferences and currentLevel are left
     * unchanged.
     */
    override fun onPaymentError(p0: Int, p1: String?, p2: PaymentData?) {
        Toast.makeText(
            applicationContext,
            "Error in Payment",
            Toast.LENGTH_LONG
        ).show()
    }

    fun showAdDialog(view: View) {

    }
}
