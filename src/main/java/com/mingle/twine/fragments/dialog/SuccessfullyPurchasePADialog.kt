/*
 * Shows a full-screen confirmation after a purchase, with a firework particle animation.
 * onViewCreated wires the OK button to dismiss and posts a runnable on the main looper. After 200
 * ms the runnable builds five particle systems, each firing one burst from its own anchor view
 * into a shared container. On dismissal the dialog may open MyFansActivity when the host is
 * PowerAccountActivity, and it calls t() on each firework that was created. When the dialog is
 * recreated from saved state, onCreate reports it to DialogQueueManager as not showing.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.feedusers.MyFansActivity
import com.mingle.twine.activities.poweraccount.PowerAccountActivity
import com.mingle.twine.databinding.LayoutSuccessfullyPurchasePaDialogBinding
import com.mingle.twine.utils.DialogQueueManager
import com.plattysoft.leonids.ParticleSystem

class SuccessfullyPurchasePADialog : BaseDialogFragment() {


    private lateinit var binding: LayoutSuccessfullyPurchasePaDialogBinding
    private var handler: Handler? = null
    private var firework1: ParticleSystem? = null
    private var firework2: ParticleSystem? = null
    private var firework3: ParticleSystem? = null
    private var firework4: ParticleSystem? = null
    private var firework5: ParticleSystem? = null

    /**
     * Any exception thrown while building the particle systems is caught and printed here, so it
     * does not escape the handler callback.
     */
    private val startFireworkAnimationRunnable = Runnable {
        try {
            startFireworkAnimation()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun startFireworkAnimation() {
        val activity = activity
        // The delayed runnable can fire after the fragment has left its activity; in that case no
        // firework is built and the fields stay null.
        if (activity != null) {
            firework1 = createParticleSystem(binding.fireworkAnchor1, binding.fireworkContainer, 95, R.drawable.sparkle_pink)
            firework2 = createParticleSystem(binding.fireworkAnchor2, binding.fireworkContainer, 95, R.drawable.sparkle_blue)
            firework3 = createParticleSystem(binding.fireworkAnchor3, binding.fireworkContainer, 105, R.drawable.sparkle_purple)
            firework4 = createParticleSystem(binding.fireworkAnchor4, binding.fireworkContainer, 95, R.drawable.sparkle_green)
            firework5 = createParticleSystem(binding.fireworkAnchor5, binding.fireworkContainer, 100, R.drawable.sparkle_yellow)
        }
    }

    private fun createParticleSystem(
        anchorView: View,
        parentView: ViewGroup,
        maxParticles: Int,
        drawableId: Int
    ): ParticleSystem? {
        val activity = activity
        return if (activity != null) {
            // The third numeric argument is the library's particle time-to-live, 8000 ms. Speeds
            // range from 0 to 0.1 at a fixed angle of 0, rotation speed is 144, and acceleration
            // is 0.000017 at angle 90.
            val particleSystem = ParticleSystem(activity, maxParticles, drawableId, 8000, parentView)
                .setSpeedModuleAndAngleRange(0f, 0.1f, 0, 0)
                .setRotationSpeed(144f)
                .r(0.1f, 0.25f)
                .setAcceleration(0.000017f, 90)
            // maxParticles sets both the system's capacity and the number of particles emitted in
            // this single burst from anchorView. For example, 95 for the pink firework.
            particleSystem.oneShot(anchorView, maxParticles, AccelerateInterpolator(0.5f))
            particleSystem
        } else {
            null
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // dialog may still be null here; the safe calls then leave the window background
        // unchanged.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = LayoutSuccessfullyPurchasePaDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            DialogQueueManager.getInstance().markShowing(this, false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This dialog closes on back or on an outside touch. The application-context fallback
        // keeps the fullscreen style but does not apply these two settings.
        return activity?.let {
            val dialog = Dialog(it, R.style.FullscreenDialogFragmentStyle)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog
        } ?: Dialog(TwineApplication.instance, R.style.FullscreenDialogFragmentStyle)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? PowerAccountActivity)?.run {
            when (mShowScreen) {
                "inbox_msg" -> {
                    this@SuccessfullyPurchasePADialog.startActivity(MyFansActivity.newIntent(activity, "inbox_msg"))
                }
            }
        }

        // The safe calls skip any firework that was never built, for example when the dialog is
        // dismissed before the 200 ms delay runs out.
        firework1?.t()
        firework2?.t()
        firework3?.t()
        firework5?.t()
        firework4?.t()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.okButton.setOnClickListener {
            dismiss()
        }
        // The handler is bound to the main looper, so the firework views are built on the UI
        // thread.
        handler = Handler(Looper.getMainLooper())
        handler?.run {
            postDelayed(startFireworkAnimationRunnable, 200)
        }
    }
}
