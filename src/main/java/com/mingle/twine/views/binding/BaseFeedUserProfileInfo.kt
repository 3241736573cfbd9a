/*
 * Fills a feed profile screen's data-binding views from a FeedUser and wires its photo paging,
 * scrolling and click handling, as default methods on an interface. bindProfile is the main path.
 * It first shows a non-cancelable status dialog for a missing, deleted, banned or suspended user.
 * It then fills the header and each profile row, showing or hiding card, label and content
 * together and turning on a block title whenever one of that block's rows is shown.
 * setupRecyclerViews supplies the decorations and flexbox layout managers for the chip lists that
 * bindProfile fills with adapters. Implementers must provide updateHiStatus.
 */
package com.mingle.twine.views.binding

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.innovate.KoreaSocial.R
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.FragmentFeedProfileBinding
import com.mingle.twine.extensions.setupVerticalScroll
import com.mingle.twine.fragments.dialog.FeedUserStatusDialogFragment
import com.mingle.twine.models.FeedUser
import com.mingle.twine.utils.LanguageUtil
import com.mingle.twine.utils.PixelUtil
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.views.adapters.FeedProfileMediasAdapter
import com.mingle.twine.views.adapters.ProfilePropertyAdapter
import com.mingle.twine.views.adapters.ProfileQuestionsAnswersAdapter
import com.mingle.twine.views.adapters.ProfileTagAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import com.mingle.twine.views.standalonescrollbar.view.OnScrollChangedListener
import java.util.Locale

/**
 * Implementers get all binding logic for free and only supply updateHiStatus; every method works
 * directly on the FragmentFeedProfileBinding passed in and keeps no state of its own.
 */
interface BaseFeedUserProfileInfo {

    /**
     * Binds one user into the binding. The mediaAdapter drives the photo pager, and the outer
     * listeners receive close-button clicks and svProfile scroll changes. The method sets
     * visibility both ways for each row, so rebinding the same views with another user hides rows
     * the new user lacks.
     */
    fun bindProfile(activity: FragmentActivity, childFragmentManager: FragmentManager, binding: FragmentFeedProfileBinding, user: FeedUser?, mediaAdapter: FeedProfileMediasAdapter?, outerClickListener: SingleDebounceClickListener, outerScrollChangedListener: OnScrollChangedListener) {
        // A null user gets the invalid-profile dialog and nothing else, because the let block
        // below is skipped and every view keeps its layout defaults.
        if (null == user) {
            showStatusDialog(activity, childFragmentManager, activity.getString(R.string.tw_profile_invalid))
        }

        // Everything below runs for any non-null user, even after a status dialog was shown, so
        // the profile is still filled behind the dialog until its button finishes the activity.
        user?.let {

            //Show dialog Msg if user is deleted
            if (it.isDeleted()) {
                // Deleted is checked first, so a deleted user who is also banned gets only the
                // invalid-profile message.
                showStatusDialog(activity, childFragmentManager, activity.getString(R.string.tw_profile_invalid))
            }
            //Show dialog Msg if user is banned or suspended
            else if (it.isScammed() || it.isSpammer() || it.isBanned()) {
                // Scammer or spammer flags pick the suspended text; only a plain ban picks the
                // banned text. Example: isBanned true with the others false gives banned_profile.
                val message = if (it.isScammed() || it.isSpammer()) {
                    activity.getString(R.string.banned_profile_suspended)
                } else {
                    activity.getString(R.string.banned_profile)
                }
                showStatusDialog(activity, childFragmentManager, message)
            }

            // With a null mediaAdapter the pager and dots are left untouched, and showNextMedia
            // and showPreviousMedia then do nothing because the pager has no adapter.
            mediaAdapter?.let {
                binding.userPhotos.adapter = mediaAdapter
                // Keeps one page on each side of the current photo alive, so the next and previous
                // photos are ready when paging.
                binding.userPhotos.setOffscreenPageLimit(1)
                // The dots start at index 0 with one dot per media item; showNextMedia and
                // showPreviousMedia keep them in step with the pager afterwards.
                binding.userPhotoDots.init(0, mediaAdapter.itemCount)
            }

            // Both verified badges follow the same flag, so the header and the status line always
            // agree.
            binding.userStatusVerifiedSymbol.visibility = if (it.isVerified()) View.VISIBLE else View.GONE
            binding.userNameVerifiedSymbol.visibility = if (it.isVerified()) View.VISIBLE else View.GONE

            // Age is shown only when the user setting exists and isShowAge is true; a null setting
            // falls to the name-only branch.
            if (it.getUserSetting()?.isShowAge() == true) {
                // Locale.US keeps the age in ASCII digits whatever the device locale. Example:
                // name " Mina " and age 27 give "Mina, 27". Only this branch trims the name.
                val displayName = String.format(Locale.US, "%s, %d", it.getName().trim(), it.getAge())
                // The same text goes into userName and userStatus, so both labels always show an
                // identical string.
                binding.userName.text = displayName
                binding.userStatus.text = displayName
            } else {
                binding.userName.text = it.getName()
                binding.userStatus.text = it.getName()
            }

            binding.userLocationLabel.visibility = View.VISIBLE
            // The localized unknown-location string is the fallback passed to
            // getLocationOrDefault.
            binding.userLocation.text = it.getLocationOrDefault(activity.getString(R.string.tw_setting_unknown_location))

            // The close button is shown for every non-null user; its clicks go to the outer
            // listener set in setupClickListeners.
            binding.closeButton.visibility = View.VISIBLE
            // The list is used without a null check, so getQuestionsAndAnswers must return a
            // non-null list.
            val questionsAndAnswers = it.getQuestionsAndAnswers()
            if (questionsAndAnswers.isNotEmpty()) {
                // A new adapter is created on every bind, replacing any adapter from an earlier
                // bind.
                binding.promptsTextView.adapter = ProfileQuestionsAnswersAdapter(it.getQuestionsAndAnswers())
                binding.promptsTextView.visibility = View.VISIBLE
            } else {
                binding.promptsTextView.visibility = View.GONE
            }

            val tags = it.getTags()
            // Tags show only if at least one has a non-empty name, and the adapter gets just
            // those. Example: names "" and "hiking" give a one-item list. A null or all-empty tag
            // list hides the label, the middle line and the list.
            if (tags?.any { it.getName().isNotEmpty() } == true) {
                binding.tagsTextView.adapter = ProfileTagAdapter(tags.filter { it.getName().isNotEmpty()  })
                binding.labelInstagram.visibility = View.VISIBLE
                binding.lineMiddle.visibility = View.VISIBLE
                binding.tagsTextView.visibility = View.VISIBLE

            } else {
                binding.labelInstagram.visibility = View.GONE
                binding.lineMiddle.visibility = View.GONE
                binding.tagsTextView.visibility = View.GONE
            }

            // A null or empty about-me hides the card, the label and the text together.
            if (it.getAboutMe() != null && it.getAboutMe()!!.isNotEmpty()) {
                binding.aboutMeTextView.text = it.getAboutMe()
                binding.aboutMeCard.visibility = View.VISIBLE
                binding.labelAboutMe.visibility = View.VISIBLE
                binding.aboutMeTextView.visibility = View.VISIBLE
            } else {
                binding.aboutMeCard.visibility = View.GONE
                binding.labelAboutMe.visibility = View.GONE
                binding.aboutMeTextView.visibility = View.GONE
            }

            //Block titles stay hidden until one of their rows is shown
            binding.tvLoveBlockTitle.visibility = View.GONE

            // Looking-for is the first row of the love block; showing it also turns on
            // tvLoveBlockTitle and divider2.
            if (it.getLookingFor() != null && it.getLookingFor()!!.isNotEmpty()) {
                binding.lookingForCard.visibility = View.VISIBLE
                binding.labelLookingFor.visibility = View.VISIBLE
                binding.lookingForTextView.text = it.getLookingFor()
                binding.divider2.visibility = View.VISIBLE
                binding.tvLoveBlockTitle.visibility = View.VISIBLE
            } else {
                binding.lookingForCard.visibility = View.GONE
                binding.labelLookingFor.visibility = View.GONE
                binding.divider2.visibility = View.GONE
            }


            // Used without a null check, so getIAmHereFor must return a non-null list. A non-empty
            // list also turns on the love block title.
            val hereFors = it.getIAmHereFor()
            if (hereFors.isNotEmpty()) {
                binding.hereForTextView.adapter = ProfilePropertyAdapter(it.getIAmHereFor())
                binding.hereForCard.visibility = View.VISIBLE
                binding.labelHereFor.visibility = View.VISIBLE
                binding.hereForTextView.visibility = View.VISIBLE
                binding.tvLoveBlockTitle.visibility = View.VISIBLE

            } else {
                binding.hereForCard.visibility = View.GONE
                binding.labelHereFor.visibility = View.GONE
                binding.hereForTextView.visibility = View.GONE

            }

            // Reset before the physical rows so the title ends up visible only if at least one of
            // the rows below sets it.
            binding.tvPhysicalBlockTitle.visibility = View.GONE

            // Height needs both stored values above zero; if either is zero or less, the height
            // card, label and divider1 are hidden.
            if (it.getHeightInches() > 0 && it.getHeightCm() > 0) {
                // The unit depends on the viewer, not the profile owner: only a current user with
                // country code "US" sees inches, and a null current user sees centimetres.
                val currentUser = UserDataManager.getCurrentUser()

                if (currentUser?.getCountryCode() == "US") {
                    binding.labelHeightUnit.text = activity.getString(R.string.profile_height, activity.getString(R.string.profile_height_inches))
                    // toInt drops any fractional part. Example: 70.9 inches displays as "70
                    // inches". The words "inches" and "cm" come from the format string, not from
                    // resources.
                    binding.heightTextView.text = String.format(Locale.US, "%d inches", it.getHeightInches().toInt())
                } else {
                    binding.labelHeightUnit.text = activity.getString(R.string.profile_height, activity.getString(R.string.profile_height_cm))
                    binding.heightTextView.text = String.format(Locale.US, "%d cm", it.getHeightCm().toInt())
                }

                binding.heightCard.visibility = View.VISIBLE
                binding.labelHeightUnit.visibility = View.VISIBLE
                binding.divider1.visibility = View.VISIBLE
                binding.tvPhysicalBlockTitle.visibility = View.VISIBLE

            } else {
                binding.heightCard.visibility = View.GONE
                binding.labelHeightUnit.visibility = View.GONE
                binding.divider1.visibility = View.GONE
            }

            // Single-value fields are wrapped in a one-item list so they share
            // ProfilePropertyAdapter's chip layout with the list fields.
            if (it.getBodyType() != null && it.getBodyType()!!.isNotEmpty()) {
                binding.bodyTypeTextView.adapter = ProfilePropertyAdapter(listOf(it.getBodyType()))
                binding.bodyTypeCard.visibility = View.VISIBLE
                binding.labelBodyType.visibility = View.VISIBLE
                binding.bodyTypeTextView.visibility = View.VISIBLE
                binding.tvPhysicalBlockTitle.visibility = View.VISIBLE

            } else {
                binding.bodyTypeCard.visibility = View.GONE
                binding.labelBodyType.visibility = View.GONE
                binding.bodyTypeTextView.visibility = View.GONE
            }

            val ethnicities = it.getEthnicities()
            // A null or empty list hides the ethnicity row; the adapter receives a second
            // getEthnicities() call, not the local value.
            if (ethnicities != null && ethnicities.isNotEmpty()) {
                binding.ethnicityTextView.adapter = ProfilePropertyAdapter(it.getEthnicities())
                binding.ethnicityCard.visibility = View.VISIBLE
                binding.labelEthnicity.visibility = View.VISIBLE
                binding.ethnicityTextView.visibility = View.VISIBLE
                binding.tvPhysicalBlockTitle.visibility = View.VISIBLE

            } else {
                binding.ethnicityCard.visibility = View.GONE
                binding.labelEthnicity.visibility = View.GONE
                binding.ethnicityTextView.visibility = View.GONE
            }

            // Religion is plain text rather than a chip list, and its row also controls divider3.
            if (it.getReligion() != null && it.getReligion()!!.isNotEmpty()) {
                binding.religionTextView.text = it.getReligion()
                binding.religionCard.visibility = View.VISIBLE
                binding.labelReligion.visibility = View.VISIBLE
                binding.divider3.visibility = View.VISIBLE
                binding.tvPhysicalBlockTitle.visibility = View.VISIBLE

            } else {
                binding.religionCard.visibility = View.GONE
                binding.labelReligion.visibility = View.GONE
                binding.divider3.visibility = View.GONE
            }

            if (it.getMaritalStatus() != null && it.getMaritalStatus()!!.isNotEmpty()) {
                binding.maritalStatusTextView.adapter = ProfilePropertyAdapter(listOf(it.getMaritalStatus()))
                binding.maritalStatusCard.visibility = View.VISIBLE
                binding.labelMaritalStatus.visibility = View.VISIBLE
                binding.maritalStatusTextView.visibility = View.VISIBLE
                binding.tvPhysicalBlockTitle.visibility = View.VISIBLE

            } else {
                binding.maritalStatusCard.visibility = View.GONE
                binding.labelMaritalStatus.visibility = View.GONE
                binding.maritalStatusTextView.visibility = View.GONE
            }
            // Same pattern as marital status: a non-empty value becomes a one-chip list and turns
            // on the physical block title.
            if (it.getHaveChildren() != null && it.getHaveChildren()!!.isNotEmpty()) {
                binding.haveChildrenTextView.adapter = ProfilePropertyAdapter(listOf(it.getHaveChildren()))
                binding.haveChildrenCard.visibility = View.VISIBLE
                binding.labelHaveChildren.visibility = View.VISIBLE
                binding.haveChildrenTextView.visibility = View.VISIBLE
                binding.tvPhysicalBlockTitle.visibility = View.VISIBLE
            } else {
                binding.haveChildrenCard.visibility = View.GONE
                binding.labelHaveChildren.visibility = View.GONE
                binding.haveChildrenTextView.visibility = View.GONE
            }

            // Like the other single-value rows, an empty string hides the row just as null does.
            if (it.getWantChildren() != null && it.getWantChildren()!!.isNotEmpty()) {
                binding.wantChildrenTextView.adapter = ProfilePropertyAdapter(listOf(it.getWantChildren()))
                binding.wantChildrenCard.visibility = View.VISIBLE
                binding.labelWantChildren.visibility = View.VISIBLE
                binding.wantChildrenTextView.visibility = View.VISIBLE
                binding.tvPhysicalBlockTitle.visibility = View.VISIBLE
            } else {
                binding.wantChildrenCard.visibility = View.GONE
                binding.labelWantChildren.visibility = View.GONE
                binding.wantChildrenTextView.visibility = View.GONE
            }

            // Profession is plain text, and it is the one row in this block that never touches
            // tvPhysicalBlockTitle, so a user with only a profession leaves that title hidden.
            if (it.getProfession() != null && it.getProfession()!!.isNotEmpty()) {
                binding.professionTextView.text = it.getProfession()
                binding.professionCard.visibility = View.VISIBLE
                binding.labelProfession.visibility = View.VISIBLE
                binding.professionTextView.visibility = View.VISIBLE

            } else {
                binding.professionCard.visibility = View.GONE
                binding.labelProfession.visibility = View.GONE
                binding.professionTextView.visibility = View.GONE
            }

            // Interested-in counts toward the physical block title like the rows around it.
            val interestedIns = it.getInterestedIns()
            if (interestedIns != null && interestedIns.isNotEmpty()) {
                binding.interestedInTextView.adapter = ProfilePropertyAdapter(it.getInterestedIns())
                binding.interestedInCard.visibility = View.VISIBLE
                binding.labelInterestedIn.visibility = View.VISIBLE
                binding.interestedInTextView.visibility = View.VISIBLE
                binding.tvPhysicalBlockTitle.visibility = View.VISIBLE

            } else {
                binding.interestedInCard.visibility = View.GONE
                binding.labelInterestedIn.visibility = View.GONE
                binding.interestedInTextView.visibility = View.GONE
            }

            // Education follows the one-chip pattern and turns on the physical block title.
            if (it.getEducation() != null && it.getEducation()!!.isNotEmpty()) {
                binding.educationTextView.adapter = ProfilePropertyAdapter(listOf(it.getEducation()))
                binding.educationCard.visibility = View.VISIBLE
                binding.labelEducation.visibility = View.VISIBLE
                binding.educationTextView.visibility = View.VISIBLE
                binding.tvPhysicalBlockTitle.visibility = View.VISIBLE
            } else {
                binding.educationCard.visibility = View.GONE
                binding.labelEducation.visibility = View.GONE
                binding.educationTextView.visibility = View.GONE
            }


            // Stored language values are turned into display names by
            // LanguageUtil.getLanguageNames before they reach the adapter.
            val languagesIKnow = it.getLanguagesIKnow()
            if (languagesIKnow != null && languagesIKnow.isNotEmpty()) {
                binding.languageTextView.adapter = ProfilePropertyAdapter(LanguageUtil.getLanguageNames(it.getLanguagesIKnow()))
                binding.languagesIKnowCard.visibility = View.VISIBLE
                binding.labelLanguagesIKnow.visibility = View.VISIBLE
                binding.languageTextView.visibility = View.VISIBLE
                binding.tvPhysicalBlockTitle.visibility = View.VISIBLE
            } else {
                binding.languagesIKnowCard.visibility = View.GONE
                binding.labelLanguagesIKnow.visibility = View.GONE
                binding.languageTextView.visibility = View.GONE
            }

            // Zodiac follows the one-chip pattern.
            if (it.getZodiac() != null && it.getZodiac()!!.isNotEmpty()) {
                binding.zodiacTextView.adapter = ProfilePropertyAdapter(listOf(it.getZodiac()))
                binding.zodiacCard.visibility = View.VISIBLE
                binding.labelZodiac.visibility = View.VISIBLE
                binding.zodiacTextView.visibility = View.VISIBLE
                binding.tvPhysicalBlockTitle.visibility = View.VISIBLE

            } else {
                binding.zodiacCard.visibility = View.GONE
                binding.labelZodiac.visibility = View.GONE
                binding.zodiacTextView.visibility = View.GONE
            }

            // Personality type follows the one-chip pattern.
            if (it.getPersonalityType() != null && it.getPersonalityType()!!.isNotEmpty()) {
                binding.personalityTypeTextView.adapter = ProfilePropertyAdapter(listOf(it.getPersonalityType()))
                binding.personalityTypeCard.visibility = View.VISIBLE
                binding.labelPersonalityType.visibility = View.VISIBLE
                binding.personalityTypeTextView.visibility = View.VISIBLE
                binding.tvPhysicalBlockTitle.visibility = View.VISIBLE
            } else {
                binding.personalityTypeCard.visibility = View.GONE
                binding.labelPersonalityType.visibility = View.GONE
                binding.personalityTypeTextView.visibility = View.GONE
            }

            // Love languages turn on tvPhysicalBlockTitle, not tvLoveBlockTitle.
            val loveLanguages = it.getLoveLanguages()
            if (loveLanguages != null && loveLanguages.isNotEmpty()) {
                binding.loveLanguagesTextView.adapter = ProfilePropertyAdapter(it.getLoveLanguages())
                binding.loveLanguagesCard.visibility = View.VISIBLE
                binding.labelLoveLanguages.visibility = View.VISIBLE
                binding.loveLanguagesTextView.visibility = View.VISIBLE
                binding.tvPhysicalBlockTitle.visibility = View.VISIBLE
            } else {
                binding.loveLanguagesCard.visibility = View.GONE
                binding.labelLoveLanguages.visibility = View.GONE
                binding.loveLanguagesTextView.visibility = View.GONE
            }

            // Reset for the lifestyle block, which has six rows: drink, smoke, pets, exercise,
            // diet and sleeping habits.
            binding.tvLifestyleBlockTitle.visibility = View.GONE

            // Any non-empty lifestyle value makes the lifestyle block title visible.
            if (it.getDrink() != null && it.getDrink()!!.isNotEmpty()) {
                binding.drinkTextView.adapter = ProfilePropertyAdapter(listOf(it.getDrink()))
                binding.drinkCard.visibility = View.VISIBLE
                binding.labelDrink.visibility = View.VISIBLE
                binding.drinkTextView.visibility = View.VISIBLE
                binding.tvLifestyleBlockTitle.visibility = View.VISIBLE
            } else {
                binding.drinkCard.visibility = View.GONE
                binding.labelDrink.visibility = View.GONE
                binding.drinkTextView.visibility = View.GONE
            }

            // Smoke follows the same one-chip pattern as drink.
            if (it.getSmoke() != null && it.getSmoke()!!.isNotEmpty()) {
                binding.smokeTextView.adapter = ProfilePropertyAdapter(listOf(it.getSmoke()))
                binding.smokeCard.visibility = View.VISIBLE
                binding.labelSmoke.visibility = View.VISIBLE
                binding.smokeTextView.visibility = View.VISIBLE
                binding.tvLifestyleBlockTitle.visibility = View.VISIBLE
            } else {
                binding.smokeCard.visibility = View.GONE
                binding.labelSmoke.visibility = View.GONE
                binding.smokeTextView.visibility = View.GONE
            }

            // Pets are a list field; null and empty both hide the row, and the adapter gets a
            // fresh getFavoritePets() call.
            val petTypes = it.getFavoritePets()
            if (petTypes != null && petTypes.isNotEmpty()) {
                binding.petTypeTextView.adapter = ProfilePropertyAdapter(it.getFavoritePets())
                binding.petTypeCard.visibility = View.VISIBLE
                binding.labelPetType.visibility = View.VISIBLE
                binding.petTypeTextView.visibility = View.VISIBLE
                binding.tvLifestyleBlockTitle.visibility = View.VISIBLE
            } else {
                binding.petTypeCard.visibility = View.GONE
                binding.labelPetType.visibility = View.GONE
                binding.petTypeTextView.visibility = View.GONE
            }

            // Exercise follows the one-chip pattern.
            if (it.getExercise() != null && it.getExercise()!!.isNotEmpty()) {
                binding.exerciseTextView.adapter = ProfilePropertyAdapter(listOf(it.getExercise()))
                binding.exerciseCard.visibility = View.VISIBLE
                binding.labelExercise.visibility = View.VISIBLE
                binding.exerciseTextView.visibility = View.VISIBLE
                binding.tvLifestyleBlockTitle.visibility = View.VISIBLE
            } else {
                binding.exerciseCard.visibility = View.GONE
                binding.labelExercise.visibility = View.GONE
                binding.exerciseTextView.visibility = View.GONE
            }

            // Dietary preference follows the one-chip pattern.
            if (it.getDietaryPreference() != null && it.getDietaryPreference()!!.isNotEmpty()) {
                binding.dietaryPreferenceTextView.adapter = ProfilePropertyAdapter(listOf(it.getDietaryPreference()))
                binding.dietaryPreferenceCard.visibility = View.VISIBLE
                binding.labelDietaryPreference.visibility = View.VISIBLE
                binding.dietaryPreferenceTextView.visibility = View.VISIBLE
                binding.tvLifestyleBlockTitle.visibility = View.VISIBLE
            } else {
                binding.dietaryPreferenceCard.visibility = View.GONE
                binding.labelDietaryPreference.visibility = View.GONE
                binding.dietaryPreferenceTextView.visibility = View.GONE
            }

            // Sleeping habits is the last lifestyle row; after it the lifestyle title is visible
            // only if one of the six rows was shown.
            if (it.getSleepingHabit() != null && it.getSleepingHabit()!!.isNotEmpty()) {
                binding.sleepingHabitsTextView.adapter = ProfilePropertyAdapter(listOf(it.getSleepingHabit()))
                binding.sleepingHabitsCard.visibility = View.VISIBLE
                binding.labelSleepingHabits.visibility = View.VISIBLE
                binding.sleepingHabitsTextView.visibility = View.VISIBLE
                binding.tvLifestyleBlockTitle.visibility = View.VISIBLE
            } else {
                binding.sleepingHabitsCard.visibility = View.GONE
                binding.labelSleepingHabits.visibility = View.GONE
                binding.sleepingHabitsTextView.visibility = View.GONE
            }

            //Show/Hide Hi/Hello button
            updateHiStatus(binding, it.isInteractionHidden())

            // Links the standalone scroll bar to svProfile so it follows the profile's vertical
            // scroll, then makes it visible.
            setupVerticalScroll(binding.scrollBar, binding.svProfile)
            binding.scrollBar.show()

            // This adds the listener rather than replacing it, so the outer listener receives
            // every scroll change of svProfile from now on.
            binding.svProfile.addOnScrollChangedListener(outerScrollChangedListener)

            //setup listeners
            setupClickListeners(activity, binding, user, outerClickListener)

        }
    }

    /**
     * Prepares every chip list before adapters are set, so each call adds another copy of the
     * decorations. The prompts list scrolls horizontally; all the others use a wrapping flexbox
     * row layout.
     */
    fun setupRecyclerViews(context: Context, binding: FragmentFeedProfileBinding) {
        // dp values become device pixels. The 8dp gap and 15dp right padding go into the second
        // and fifth arguments of the prompts decoration.
        val spaceVertical = PixelUtil.dpToPx(context, 8)
        val paddingRight = PixelUtil.dpToPx(context, 15)
        val chipDecoration = CustomSpacesItemDecoration(0, spaceVertical, 0, 0, paddingRight)

        binding.promptsTextView.addItemDecoration(chipDecoration)
        binding.promptsTextView.setHasFixedSize(true)
        // Resolves touch conflicts between the horizontal prompts list and the vertical profile
        // scroll.
        binding.promptsTextView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val action = e.getAction()
                // Only the sign of the direction matters, so 2 and -2 ask whether the list can
                // move right or left. When it can move neither way, a move lets the parent take
                // over. The listener then removes itself for good and returns true, claiming this
                // event away from the list.
                if (!rv.canScrollHorizontally(2) && !rv.canScrollHorizontally(-2)) {
                    when (e.getAction()) {
                        MotionEvent.ACTION_MOVE -> rv.getParent().requestDisallowInterceptTouchEvent(false)
                    }
                    rv.removeOnItemTouchListener(this)
                    return true
                } else {
                    when (action) {
                        // While the list can still scroll sideways, each move asks the parent not
                        // to intercept, keeping horizontal swipes on the prompts.
                        MotionEvent.ACTION_MOVE -> rv.getParent().requestDisallowInterceptTouchEvent(true)
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        // This single decoration instance is shared by all the flexbox chip lists, so changing it
        // changes the spacing of every one.
        val decoration = CustomSpacesItemDecoration(5, 0, 8, 5)
        binding.tagsTextView.addItemDecoration(decoration)
        // ROW with WRAP lays the chips left to right and starts a new line when a row is full.
        binding.tagsTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.tagsTextView.setHasFixedSize(true)

        binding.hereForTextView.addItemDecoration(decoration)
        binding.hereForTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.hereForTextView.setHasFixedSize(true)

        binding.bodyTypeTextView.addItemDecoration(decoration)
        binding.bodyTypeTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.bodyTypeTextView.setHasFixedSize(true)

        binding.ethnicityTextView.addItemDecoration(decoration)
        binding.ethnicityTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.ethnicityTextView.setHasFixedSize(true)

        binding.maritalStatusTextView.addItemDecoration(decoration)
        binding.maritalStatusTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.maritalStatusTextView.setHasFixedSize(true)

        binding.haveChildrenTextView.addItemDecoration(decoration)
        binding.haveChildrenTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.haveChildrenTextView.setHasFixedSize(true)

        binding.wantChildrenTextView.addItemDecoration(decoration)
        binding.wantChildrenTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.wantChildrenTextView.setHasFixedSize(true)

        binding.interestedInTextView.addItemDecoration(decoration)
        binding.interestedInTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.interestedInTextView.setHasFixedSize(true)

        binding.educationTextView.addItemDecoration(decoration)
        binding.educationTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.educationTextView.setHasFixedSize(true)

        binding.languageTextView.addItemDecoration(decoration)
        binding.languageTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.languageTextView.setHasFixedSize(true)

        binding.zodiacTextView.addItemDecoration(decoration)
        binding.zodiacTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.zodiacTextView.setHasFixedSize(true)

        binding.personalityTypeTextView.addItemDecoration(decoration)
        binding.personalityTypeTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.personalityTypeTextView.setHasFixedSize(true)

        binding.loveLanguagesTextView.addItemDecoration(decoration)
        binding.loveLanguagesTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.loveLanguagesTextView.setHasFixedSize(true)

        binding.drinkTextView.addItemDecoration(decoration)
        binding.drinkTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.drinkTextView.setHasFixedSize(true)

        binding.smokeTextView.addItemDecoration(decoration)
        binding.smokeTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.smokeTextView.setHasFixedSize(true)

        binding.petTypeTextView.addItemDecoration(decoration)
        binding.petTypeTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.petTypeTextView.setHasFixedSize(true)

        binding.exerciseTextView.addItemDecoration(decoration)
        binding.exerciseTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.exerciseTextView.setHasFixedSize(true)

        binding.dietaryPreferenceTextView.addItemDecoration(decoration)
        binding.dietaryPreferenceTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.dietaryPreferenceTextView.setHasFixedSize(true)

        binding.sleepingHabitsTextView.addItemDecoration(decoration)
        binding.sleepingHabitsTextView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.sleepingHabitsTextView.setHasFixedSize(true)
    }

    /**
     * Close clicks go to the caller's listener. The previous, next and report buttons share one
     * local listener that tells them apart by view identity.
     */
    private fun setupClickListeners(activity: FragmentActivity, binding: FragmentFeedProfileBinding, user: FeedUser?, outerClickListener: SingleDebounceClickListener) {
        // The listener is built with 300L, so quick repeat taps on these buttons are filtered by
        // the SingleDebounceClickListener logic.
        val clickListener = object: SingleDebounceClickListener(300L) {
            override fun onSingleClick(v: View) {
                when(v) {
                    binding.prevMedia -> showPreviousMedia(binding)
                    binding.nextMedia -> showNextMedia(binding)
                    binding.btnFlag -> showReportDialog(activity, user)
                }
            }
        }

        binding.closeButton.setOnClickListener(outerClickListener)
        binding.prevMedia.setOnClickListener(clickListener)
        binding.nextMedia.setOnClickListener(clickListener)
        binding.btnFlag.setOnClickListener(clickListener)
    }

    /**
     * bindProfile passes the user's isInteractionHidden() result here. setHiVisibility is a helper
     * an implementation can use to show or hide hiProfile.
     */
    fun updateHiStatus(binding: FragmentFeedProfileBinding, isSaidHi: Boolean)

    /**
     * Moves the pager forward with wraparound and no animation. Example: with 3 items at position
     * 2, (2 + 1) % 3 gives 0, back to the first photo.
     */
    private fun showNextMedia(binding: FragmentFeedProfileBinding) {
        if (binding.userPhotos.adapter != null) {
            val userPhotoAdapter = binding.userPhotos.adapter

            // A missing adapter counts as zero items, and zero items leaves both pager and dots
            // unchanged.
            val mediaCount = userPhotoAdapter?.itemCount ?: 0
            val currentPosition = binding.userPhotos.getCurrentItem()

            if (mediaCount > 0) {
                val position = (currentPosition + 1) % mediaCount
                if (position in 0 until mediaCount) {
                    // The pager and the dots get the same index, so they stay in step without
                    // relying on a page-change callback.
                    binding.userPhotos.setCurrentItem(position, false)
                    binding.userPhotoDots.setCurrentItem(position)
                }
            }
        }
    }

    /**
     * Moves the pager backward with wraparound, using the same pager-and-dots update as
     * showNextMedia.
     */
    private fun showPreviousMedia(binding: FragmentFeedProfileBinding) {
        if (binding.userPhotos.adapter != null) {
            val userPhotoAdapter = binding.userPhotos.adapter

            val mediaCount = userPhotoAdapter?.itemCount ?: 0
            val currentPosition = binding.userPhotos.getCurrentItem()

            if (mediaCount > 0) {
                // Adding mediaCount before subtracting keeps the operand non-negative, because
                // Kotlin's % keeps the sign of a negative left side. Example: position 0 of 3
                // gives (0 + 3 - 1) % 3 = 2, the last photo.
                val position = (currentPosition + mediaCount - 1) % mediaCount
                if (position in 0 until mediaCount) {
                    binding.userPhotos.setCurrentItem(position, false)
                    binding.userPhotoDots.setCurrentItem(position)
                }
            }
        }
    }

    /**
     * The report dialog opens only for a non-null profile user and a current user with test mode
     * enabled; otherwise a flag tap does nothing.
     */
    private fun showReportDialog(activity: FragmentActivity, loveUser: FeedUser?) {
        if (null != loveUser) {
            val currentUser = UserDataManager.getCurrentUser()
            if (currentUser?.isTestModeEnabled() == true) {
                TwineDialogHelper.showReportUserDialog(activity, loveUser)
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button takes no layout space.
     */
    fun setHiVisibility(binding: FragmentFeedProfileBinding, visible: Boolean) {
        binding.hiProfile.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so its button is the only way out,
     * and that button finishes the activity. The class name is the fragment tag.
     */
    private fun showStatusDialog(activity: Activity, manager: FragmentManager, statusMessage: String) {
        val dialog = FeedUserStatusDialogFragment.newInstance(statusMessage, activity.getString(R.string.tw_back))
        dialog.isCancelable = false
        dialog.setOnButtonClickListener { finishActivity(activity, it) }
        dialog.show(manager, FeedUserStatusDialogFragment::class.java.name)
    }

    /**
     * Any exception from finish is printed and swallowed, so a tap on the dialog button never
     * crashes the app; the clicked view is not used.
     */
    private fun finishActivity(activity: Activity, view: View) {
        try {
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
