/*
 * Shows four switches for push notification categories and keeps them in step with a view model.
 * On view creation the fragment injects its dependencies, fetches the view model, copies its four
 * enabled flags into the switches and tints them, and only then registers itself as their change
 * listener. Later toggles come back through onCheckedChanged, which routes each switch to its
 * matching setter. The binding must be inflated in createContentView before onViewCreated or any
 * callback uses it.
 */
package com.mingle.twine.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.lifecycle.ViewModelProvider

import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.databinding.FragmentPushNotificationConfigBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.viewmodels.PushNotificationConfigViewModel

import javax.inject.Inject

class PushNotificationConfigFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener {

    private lateinit var binding: FragmentPushNotificationConfigBinding

    /**
     * Stays null until onViewCreated; while it is null, the safe calls in onCheckedChanged drop
     * every toggle.
     */
    private var viewModel: PushNotificationConfigViewModel? = null

    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPushNotificationConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Matches the sender against the four bound switches; a button that is not one of them
        // falls through with no effect.
        when (buttonView) {
            binding.switchSayHi -> viewModel?.setSayHiEnabled(isChecked)
            binding.switchLike -> viewModel?.setLikeEnabled(isChecked)
            binding.switchMessage -> viewModel?.setMessageEnabled(isChecked)
            binding.switchPromotion -> viewModel?.setPromotionEnabled(isChecked)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must finish before viewModelProvider is read on the next line, or the lateinit
        // property throws.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().appComponent)
                .build()
                .fragmentComponent(FragmentModule(this))
                .inject(this)
        viewModel = viewModelProvider.get(PushNotificationConfigViewModel::class.java)

        // The initial states are set before the listeners are attached below, so restoring them
        // does not call the setters back.
        viewModel?.let {
            binding.switchSayHi.isChecked = it.isSayHiEnabled()
            binding.switchLike.isChecked = it.isLikeEnabled()
            binding.switchMessage.isChecked = it.isMessageEnabled()
            binding.switchPromotion.isChecked = it.isPromotionEnabled()
        }

        TwineUtils.tintSwitch(context, binding.switchSayHi, R.color.tw_primaryColor)
        TwineUtils.tintSwitch(context, binding.switchLike, R.color.tw_primaryColor)
        TwineUtils.tintSwitch(context, binding.switchMessage, R.color.tw_primaryColor)
        TwineUtils.tintSwitch(context, binding.switchPromotion, R.color.tw_primaryColor)

        binding.switchSayHi.setOnCheckedChangeListener(this)
        binding.switchLike.setOnCheckedChangeListener(this)
        binding.switchMessage.setOnCheckedChangeListener(this)
        binding.switchPromotion.setOnCheckedChangeListener(this)
    }
}
