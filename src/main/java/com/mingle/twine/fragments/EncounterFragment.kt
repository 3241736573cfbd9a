/*
 * Drives the encounter screen: two switches turn zodiac and personality encounters on or off, and
 * the matching buttons ask EncounterViewModel for an encounter of each type. onViewCreated injects
 * the view model and subscribes observers that push its loading flags, saved settings, results and
 * errors back into the views and dialogs. Switch changes go through onToggleChanged, which
 * restyles the button and saves both flags, and every click goes through one shared listener. The
 * spotlight field drives a two-step guided tour: while it is non-null, switch changes are not
 * saved, and dismissSpotlight restores the zodiac switch from the stored user.
 */
package com.mingle.twine.fragments

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.LayoutEncounterFragmentBinding
import com.mingle.twine.fragments.dialog.RequirePersonalityDialogFragment
import com.mingle.twine.fragments.dialog.RequireZodiacDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.response.EncounterResponse
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.utils.DialogQueueManager
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.tracking.TrackingUtil
import com.mingle.twine.viewmodels.EncounterViewModel
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.effet.RippleEffect
import com.takusemba.spotlight.shape.Circle
import javax.inject.Inject
import retrofit2.HttpException

class EncounterFragment : BaseUpdateUserFragment() {

    private lateinit var binding: LayoutEncounterFragmentBinding
    /**
     * Non-null from the moment showSpotlight builds a tour until dismissSpotlight clears it;
     * onToggleChanged reads it to decide whether a switch change is saved.
     */
    private var spotlight: Spotlight? = null

    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    private lateinit var viewModel: EncounterViewModel

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutEncounterFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Injection must run before viewModelProvider is read, so the component is built first. The
     * observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.instance.appComponent)
                .build()
        val fragmentModule = FragmentModule(this)
        component.fragmentComponent(fragmentModule)
                .inject(this)
        viewModel = viewModelProvider.get(EncounterViewModel::class.java)
        // The lifecycle owner lets LiveData used inside the binding layout update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        setupViews()

        viewModel.feedSearchVisible.observe(viewLifecycleOwner, {
            updatePublicProfileBanner(it)
        })
        viewModel.loading.observe(viewLifecycleOwner, {
            // A null value falls into the else branch, the same as false.
            if (it == true) {
                setActivityLoading(true)
            } else {
                resetActivityUi()
            }
        })
        viewModel.zodiacLoading.observe(viewLifecycleOwner, {
            if (it == true) {
                binding.btnEncounterZodiac.text = resources.getString(R.string.encountering)
            } else {
                binding.btnEncounterZodiac.text = resources.getString(R.string.encounter)
            }
        })

        viewModel.personalityLoading.observe(viewLifecycleOwner, {
            if (it == true) {
                binding.btnEncounterPersonality.text = resources.getString(R.string.encountering)
            } else {
                binding.btnEncounterPersonality.text = resources.getString(R.string.encounter)
            }
        })

        viewModel.loading.observe(viewLifecycleOwner, {
            if (it == true) {
                setActivityLoading(true)
            } else {
                resetActivityUi()
            }
        })

        // True shows the content scroll view and hides clEncounter; false or null does the
        // reverse.
        viewModel.encounterShown.observe(viewLifecycleOwner, {
            if (it == true) {
                binding.clEncounter.visibility = View.GONE
                binding.svEncounterContent.visibility = View.VISIBLE
            } else {
                binding.clEncounter.visibility = View.VISIBLE
                binding.svEncounterContent.visibility = View.GONE
            }
        })

        // Any emitted value triggers this, but only a BaseTwineActivity host handles it.
        viewModel.profileIncomplete.observe(viewLifecycleOwner, {
            withActivity {
                if (it is BaseTwineActivity) {
                    it.handleProfileIncomplete()
                }
            }
        })

        viewModel.settingsUpdated.observe(viewLifecycleOwner, {
            // Setting isChecked fires toggleListener only when the value actually changes; when it
            // does and no tour is showing, onToggleChanged restyles the button and sends the
            // settings to the view model again.
            if (it != null) {
                binding.swZodiac.isChecked = it.first
                binding.swPersonality.isChecked = it.second
            }
        })

        // The pair holds a result and an error; each non-null half is handled, so one emission can
        // show both dialogs.
        viewModel.zodiacResult.observe(viewLifecycleOwner, {
            if (it.first != null) {
                showEncounterResult("encounter_type_zodiac", it.first!!)
            }
            if (it.second != null) {
                showRequestError(it.second!!)
            }
        })

        viewModel.personalityResult.observe(viewLifecycleOwner, {
            if (it.first != null) {
                showEncounterResult("encounter_type_personality", it.first!!)
            }
            if (it.second != null) {
                showRequestError(it.second!!)
            }
        })

        viewModel.errorEvent.observe(viewLifecycleOwner, {
            showRequestError(it)
        })
    }

    private val toggleListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onToggleChanged(buttonView, isChecked)
    }

    // Toggle changes made while the spotlight tour is showing are not saved
    private fun onToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The enabled state is set on the changed button before the save, so both flags sent on
        // the last line are current. For example, turning off personality while zodiac is on sends
        // (true, false).
        if (spotlight == null) {
            if (buttonView == binding.swZodiac) {
                setButtonEnabled(binding.btnEncounterZodiac, isChecked)
                if (isChecked) {
                    TrackingUtil.logEncounterEnabled("zodiac")
                } else {
                    TrackingUtil.logEncounterDisabled("zodiac")
                }
            } else if (buttonView == binding.swPersonality) {
                setButtonEnabled(binding.btnEncounterPersonality, isChecked)
                if (isChecked) {
                    TrackingUtil.logEncounterEnabled("personality")
                } else {
                    TrackingUtil.logEncounterDisabled("personality")
                }
            }
            viewModel.updateEncounterSettings(binding.btnEncounterZodiac.isEnabled, binding.btnEncounterPersonality.isEnabled)
        }
    }

    /**
     * The enabled flag and the background drawable are always set together, so a button never
     * looks enabled while it is disabled, or the reverse.
     */
    private fun setButtonEnabled(button: View, enabled: Boolean) {
        button.isEnabled = enabled
        if (enabled) {
            button.setBackgroundResource(R.drawable.encounter_radius_10_button)
        } else {
            button.setBackgroundResource(R.drawable.encounter_radius_10_button_disable)
        }
    }

    private val clickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            if (v == binding.ivQuestionMark) {
                launchSpotlight()
            } else if (v == binding.btnContinue) {
                // Turns both types on in the view model without touching the switches here.
                viewModel.updateEncounterSettings(true, true)
                TrackingUtil.logEncounterEnabled("zodiac")
                TrackingUtil.logEncounterEnabled("personality")
            } else if (v == binding.btnEncounterZodiac) {
                // With no current user the click does nothing. With a user whose zodiac name is
                // null or empty, a dialog is queued instead of sending a request.
                val user = UserDataManager.getCurrentUser()
                if (user != null) {
                    if (user.zodiac?.name.isNullOrEmpty()) {
                        DialogQueueManager.getInstance().enqueue(RequireZodiacDialogFragment.newInstance())
                    } else {
                        viewModel.loadZodiac()
                        TrackingUtil.logEncounterRequested("zodiac")
                    }
                }
            } else if (v == binding.btnEncounterPersonality) {
                val user = UserDataManager.getCurrentUser()
                if (user != null) {
                    if (user.personalityType?.name.isNullOrEmpty()) {
                        DialogQueueManager.getInstance().enqueue(RequirePersonalityDialogFragment.newInstance())
                    } else {
                        viewModel.loadPersonality()
                        TrackingUtil.logEncounterRequested("personality")
                    }
                }
            } else if (v == binding.publicProfileRequired.btnTurnOnPublicProfile) {
                viewModel.turnOnPublicProfile()
            }
        }
    }

    private fun showErrorDialog(error: String?) {
        // Falls back to a generic server error when no message was parsed, for example when the
        // error was not an HTTP error.
        if (!error.isNullOrEmpty()) {
            TwineDialogHelper.showErrorMessage(requireContext(), error , null)
        } else {
            TwineDialogHelper.showErrorMessage(requireContext(), getString(R.string.tw_unknown_server_error) , null)
        }
    }

    private fun launchSpotlight() {
        withActivity {
            scheduleSpotlight(it)
        }
    }

    private fun scheduleSpotlight(activity: FragmentActivity) {
        // The tour is built later through the view's message queue instead of right away;
        // showSpotlight sizes its circles from view widths.
        binding.svEncounterContent.post {
            showSpotlight(activity)
        }
    }

    private fun showSpotlight(activity: FragmentActivity) {
        binding.svEncounterContent.scrollTo(0, binding.svEncounterContent.getTop())
        // Integer arithmetic: a switch 100 px wide gives radius 75 and ripple radii 83 and 108.
        val radius1 = binding.swZodiac.width * 3 / 4
        val radiusX = radius1 + 8
        val radiusY = radius1 + 33
        val overlay1 = layoutInflater.inflate(R.layout.layout_encounter_spotlight_target, FrameLayout(activity))
        val target1 = Target.Builder()
                .d(binding.swZodiac)
                .g(Circle(radius1))
                .e(RippleEffect(radiusX, radiusY, Color.argb(30, 255, 255, 255), repeatMode = -1))
                .f(overlay1)
                .a()
        val title1 = overlay1.findViewById<TextView>(R.id.tv_guide)
        title1.setText(R.string.encounter_spotlight_1)
        // A tap on the first overlay moves on; a tap on the second ends the tour through
        // onSpotlightDone.
        overlay1.setOnClickListener {
            onSpotlightNext(it)
        }

        // A button 300 px wide gives radius 200 and ripple radii 208 and 248.
        val radius2 = binding.btnEncounterZodiac.width * 2 / 3
        val radiusX2 = radius2 + 8
        val radiusY2 = radius2 + 48
        val overlay2 = layoutInflater.inflate(R.layout.layout_encounter_spotlight_target, FrameLayout(activity))
        val target2 = Target.Builder()
                .d(binding.btnEncounterZodiac)
                .g(Circle(radius2))
                .e(RippleEffect(radiusX2, radiusY2, Color.argb(30, 255, 255, 255), repeatMode = 1))
                .f(overlay2)
                .a()
        val title2 = overlay2.findViewById<TextView>(R.id.tv_guide)
        title2.setText(R.string.encounter_spotlight_2)
        overlay2.setOnClickListener {
            onSpotlightDone(it)
        }

        val builder = Spotlight.Builder(activity)
                .e(target1, target2)
                .c(ContextCompat.getColor(activity, R.color.tw_85_percent_black_color))
                .d(800L)
                .b(DecelerateInterpolator(1f))
        // spotlight is assigned before the switch is forced on below, so onToggleChanged sees a
        // tour in progress and this demo change is neither tracked nor saved.
        spotlight = builder.a()
        spotlight?.let {
            // Shows the zodiac switch and button as enabled during the tour, whatever the user's
            // saved setting is.
            binding.swZodiac.isChecked = true
            setButtonEnabled(binding.btnEncounterZodiac, true)
            it.m()
        }
    }

    private fun onSpotlightNext(view: View) {
        spotlight?.k()
    }

    private fun onSpotlightDone(view: View) {
        dismissSpotlight()
    }

    /**
     * A true value hides the public-profile banner and false shows it.
     */
    private fun updatePublicProfileBanner(visible: Boolean) {
        if (visible) {
            binding.publicProfileRequired.publicProfileContainer.visibility = View.GONE
        } else {
            binding.publicProfileRequired.publicProfileContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Only an HttpException is parsed. A non-empty message wins over a non-empty error field, and
     * anything else leaves error null, which shows the generic text.
     */
    private fun showRequestError(throwable: Throwable) {
        var error: String? = null
        if (throwable is HttpException) {
            val retrofitHelper = TwineApplication.instance.retrofitHelper
            val baseError = retrofitHelper.parseError(throwable)
            if (baseError != null && baseError.message != null && baseError.message!!.isNotEmpty()) {
                error = baseError.message
            } else if (baseError != null && baseError.error != null && baseError.error!!.isNotEmpty()) {
                error = baseError.error
            }
        }
        showErrorDialog(error)
    }

    private fun showEncounterResult(type: String, result: EncounterResponse) {
        if (result.potentialMatchWithUserId != null) {
            // A missing potentialMatchWithUserId means no match, shown as an info dialog with an
            // empty title.
            TwineDialogHelper.showEncounterDialog(requireActivity(), type, result.potentialMatchWithUserId!!, result.compatibilityDescription, null)
        } else {
            TwineDialogHelper.showInfoDialog(requireActivity(), "", getString(R.string.encounter_not_found), null)
        }
    }

    private fun setupViews() {
        binding.ivQuestionMark.setColorFilter(ContextCompat.getColor(requireContext(), R.color.tw_gray_a4), PorterDuff.Mode.MULTIPLY)
        // The switches are set before the listeners are attached, so restoring the saved state
        // neither logs tracking events nor sends settings to the view model.
        val user = UserDataManager.getCurrentUser()
        if (user != null) {
            binding.swZodiac.isChecked = user.isEncounterZodiacEnabled
            setButtonEnabled(binding.btnEncounterZodiac, user.isEncounterZodiacEnabled)
            binding.swPersonality.isChecked = user.isEncounterPersonalityEnabled
            setButtonEnabled(binding.btnEncounterPersonality, user.isEncounterPersonalityEnabled)
        }
        binding.swZodiac.setOnCheckedChangeListener(toggleListener)
        binding.swPersonality.setOnCheckedChangeListener(toggleListener)
        binding.ivQuestionMark.setOnClickListener(clickListener)
        binding.btnContinue.setOnClickListener(clickListener)
        binding.btnEncounterZodiac.setOnClickListener(clickListener)
        binding.btnEncounterPersonality.setOnClickListener(clickListener)
        binding.publicProfileRequired.btnTurnOnPublicProfile.setOnClickListener(clickListener)
    }

    /**
     * Returns true when a tour was open and has now been closed, false when none was showing.
     */
    fun dismissSpotlight(): Boolean {
        spotlight?.let {
            val user = UserDataManager.getCurrentUser()
            if (user != null) {
                // This runs while spotlight is still non-null, so restoring the saved zodiac state
                // does not trigger a save through onToggleChanged.
                binding.swZodiac.isChecked = user.isEncounterZodiacEnabled
                setButtonEnabled(binding.btnEncounterZodiac, user.isEncounterZodiacEnabled)
            }
            it.i()
            // Clearing the field last lets later switch changes be saved again.
            spotlight = null
            return true
        }
        return false
    }
}
