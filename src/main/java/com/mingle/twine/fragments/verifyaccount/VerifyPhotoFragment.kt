/*
 * Shows the user's photo-verification status and runs the flow that takes a verification photo and
 * uploads it. Clicks are routed through one debounced listener: to logout or delete-account
 * dialogs, to the permission check, or to the continue handler. The permission check either
 * requests the missing camera, storage and audio permissions, with its result re-entering the same
 * check, or, once nothing is missing, starts CameraActivity; the camera result is handed to the
 * view model for upload. The view model is scoped to the host activity, and its LiveData is
 * observed from onViewCreated to pick one of four panels and to react to loading, upload, logout
 * and delete results. The launchers are registered in onCreate, and viewModel is only assigned in
 * onViewCreated, so clicks and onResume depend on that having run first.
 */
package com.mingle.twine.fragments.verifyaccount

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.mymedia.CameraActivity
import com.mingle.twine.activities.verifyaccount.VerifyPhotoActivity
import com.mingle.twine.databinding.FragmentVerifyPhotoBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.fragments.dialog.DeleteAccountDialog
import com.mingle.twine.fragments.dialog.LogoutConfirmDialog
import com.mingle.twine.utils.AppPermissionUtils
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.viewmodels.VerifyPhotoViewModel

/**
 * Holds no verification state of its own; every status shown comes from the observed view-model
 * LiveData.
 */
class VerifyPhotoFragment : BaseFragment() {
    /**
     * Assigned in createContentView; the click listener tells clicked views apart by comparing
     * identities against these bound views.
     */
    private lateinit var binding: FragmentVerifyPhotoBinding
    /**
     * Taken from the host activity's ViewModelProvider in onViewCreated, so it outlives this
     * fragment's view and is shared by anything else using the same activity scope.
     */
    private lateinit var viewModel: VerifyPhotoViewModel

    /**
     * Registered in onCreate; its result is delivered to onCameraResult.
     */
    private lateinit var cameraResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Registered in onCreate; the granted or denied map is delivered to onPermissionsResult.
     */
    private lateinit var requestCameraPermissionsLauncher: ActivityResultLauncher<Array<String>>

    /**
     * One instance serves the four views wired in createContentView; a view matching none of the
     * branches is ignored.
     */
    private val clickListener = object : SingleDebounceClickListener(300) {
        override fun onClickImpl(v: View) {
            when (v) {
                binding.tvLogout -> {
                    showLogoutDialog()
                }

                binding.tvDeleteAccount -> {
                    showDeleteAccountDialog()
                }

                binding.btnTakePhoto -> {
                    requestCameraPermissions()
                }

                binding.btnContinue -> {
                    // The continue action needs the host activity, because handleActivityClick
                    // only acts when the host is VerifyPhotoActivity.
                    withActivity {
                        handleActivityClick(this@VerifyPhotoFragment, it)
                    }
                }
            }
        }
    }

    /**
     * Builds the list of missing permissions in a fixed order: camera, then storage or media, then
     * audio. For each missing one it stops at once and shows the settings dialog if the permission
     * was asked before and the system gives no rationale, which is treated as a permanent denial.
     * Otherwise it clears the first-time flag before any request is sent. Example: on a first run
     * with CAMERA and RECORD_AUDIO missing, both flags start true, so both are cleared and both
     * are requested together. A later tap after "don't ask again" hits the settings dialog
     * instead.
     */
    private fun checkCameraPermissionsAndLaunch(activity: FragmentActivity) {
        val requiredPermissions = mutableListOf<String>()

        // Check CAMERA permission
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requiredPermissions.add(Manifest.permission.CAMERA)
            // Both conditions must hold. On a first ask, or after an ordinary denial where a
            // rationale is still offered, control falls to the else branch and the permission
            // stays in the list.
            if (!AppPermissionUtils.isFirstTimeAskingPermission(activity, Manifest.permission.CAMERA)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                // Denied permanently, ask the user to allow it in the settings
                showPermissionRationale()
                return
            } else {
                // Marking the permission as asked here is what lets a later permanent denial be
                // told apart from a never-asked permission, since both report no rationale.
                if (AppPermissionUtils.isFirstTimeAskingPermission(activity, Manifest.permission.CAMERA)) {
                    AppPermissionUtils.setFirstTimeAskingPermission(activity, Manifest.permission.CAMERA, false)
                }
            }
        }

        // Check storage permission based on Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                requiredPermissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                if (!AppPermissionUtils.isFirstTimeAskingPermission(activity, Manifest.permission.READ_MEDIA_IMAGES)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_IMAGES)) {
                    showPermissionRationale()
                    return
                } else {
                    if (AppPermissionUtils.isFirstTimeAskingPermission(activity, Manifest.permission.READ_MEDIA_IMAGES)) {
                        AppPermissionUtils.setFirstTimeAskingPermission(activity, Manifest.permission.READ_MEDIA_IMAGES, false)
                    }
                }
            }

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                requiredPermissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                if (!AppPermissionUtils.isFirstTimeAskingPermission(activity, Manifest.permission.READ_MEDIA_VIDEO)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_VIDEO)) {
                    showPermissionRationale()
                    return
                } else {
                    if (AppPermissionUtils.isFirstTimeAskingPermission(activity, Manifest.permission.READ_MEDIA_VIDEO)) {
                        AppPermissionUtils.setFirstTimeAskingPermission(activity, Manifest.permission.READ_MEDIA_VIDEO, false)
                    }
                }
            }
        } else {
            // Below API 33 one storage permission is checked: READ_EXTERNAL_STORAGE on API 29 to
            // 32, WRITE_EXTERNAL_STORAGE below 29.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                requiredPermissions.add(permission)
                if (!AppPermissionUtils.isFirstTimeAskingPermission(activity, permission)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    showPermissionRationale()
                    return
                } else {
                    if (AppPermissionUtils.isFirstTimeAskingPermission(activity, permission)) {
                        AppPermissionUtils.setFirstTimeAskingPermission(activity, permission, false)
                    }
                }
            }
        }

        // Check RECORD_AUDIO permission
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requiredPermissions.add(Manifest.permission.RECORD_AUDIO)
            if (!AppPermissionUtils.isFirstTimeAskingPermission(activity, Manifest.permission.RECORD_AUDIO)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                showPermissionRationale()
                return
            } else {
                if (AppPermissionUtils.isFirstTimeAskingPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                    AppPermissionUtils.setFirstTimeAskingPermission(activity, Manifest.permission.RECORD_AUDIO, false)
                }
            }
        }

        // This point is reached only when none of the missing permissions is permanently denied.
        // After a grant, onPermissionsResult calls back into this method, the list comes out
        // empty, and the camera branch runs.
        if (requiredPermissions.isNotEmpty()) {
            // Request all missing permissions
            requestCameraPermissionsLauncher.launch(requiredPermissions.toTypedArray())
        } else {
            // All permissions granted, proceed to launch camera
            val cameraIntent = Intent(activity, CameraActivity::class.java).apply {
                // Extras are read by CameraActivity; the sample photo URL comes from the view
                // model, so the camera screen can show the pose to copy.
                putExtra("CAMERA_TYPE", 3)
                putExtra("SAMPLE_PHOTO", viewModel.getSamplePhotoUrl())
                putExtra("SHOW_PREVIEW", true)
            }
            cameraResultLauncher.launch(cameraIntent)
        }
    }

    /**
     * Reached both from a permanent denial found in the check and from any denial reported by the
     * permission launcher.
     */
    private fun showPermissionRationale() {
        withActivity {
            showPermissionDialog(it)
        }
    }

    private fun showPermissionDialog(activity: FragmentActivity) {
        // Uses an empty title. The positive action sends the user to the app's system settings,
        // and the negative action only dismisses.
        TwineDialogHelper.showConfirmDialog(activity, "", getString(R.string.tw_recommend_user_allow_permissions), { v ->
            openAppSettings(activity, v)
        }) { v ->
            //ignore click
        }
    }

    /**
     * Granting from settings is picked up on the next tap, because the check reads the current
     * permission state each time.
     */
    private fun openAppSettings(activity: FragmentActivity, v: View?) {
        TwineUtils.openAppSettings(activity)
    }

    /**
     * Only true turns on the activity's loading state; false and null, such as a LiveData with no
     * value yet, both reset the activity UI.
     */
    private fun applyVisibility(visible: Boolean?) {
        if (visible == true) {
            setActivityLoading(true)
        } else {
            resetActivityUi()
        }
    }

    /**
     * Shown on the child fragment manager; confirming calls deleteAccount, and the outcome arrives
     * through the getDeleteAccountResult observer.
     */
    private fun showDeleteAccountDialog() {
        DeleteAccountDialog.newInstance().apply {
            setOnDeleteListener {
                onDeleteAccountConfirmed(it)
            }
        }.show(childFragmentManager, null)
    }

    private fun onDeleteAccountConfirmed(v: View) {
        viewModel.deleteAccount()
    }

    /**
     * Confirming calls logout; success or failure is handled by the getLogoutResult observer in
     * onViewCreated.
     */
    private fun showLogoutDialog() {
        val logoutConfirmDialog = LogoutConfirmDialog.getInstance()
        logoutConfirmDialog.setOnConfirmListener(object : LogoutConfirmDialog.OnLogoutSelectedListener {
            override fun onLogoutSelected() {
                viewModel.logout()
            }
        })
        logoutConfirmDialog.show(childFragmentManager, null)
    }

    /**
     * Switches only the two top-level containers; the photos, status text and button inside the
     * verification layout are left as they were.
     */
    private fun showVerifiedPanel() {
        binding.layoutVerification.visibility = View.GONE
        binding.layoutVerified.visibility = View.VISIBLE
    }

    /**
     * Uploads only when the camera returned RESULT_OK with a non-null intent and a non-empty
     * photo_path. The file name may be null and is passed as is. The outcome comes back through
     * getUploadResult.
     */
    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val photoFilePath = data.getStringExtra("photo_path")
                if (!photoFilePath.isNullOrEmpty()) {
                    val photoPath = data.getStringExtra("photo_path")
                    val fileName = data.getStringExtra("file_name")
                    viewModel.uploadPhoto(photoPath, fileName)
                }
            }
        }
    }

    /**
     * Any false value means at least one permission was denied, and the settings dialog is shown.
     * An empty map has no false value, so it takes the re-check branch.
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        if (permissions.containsValue(false)) {
            // One or more permissions were denied
            showPermissionRationale()
        } else {
            // All permissions granted, proceed to launch camera
            requestCameraPermissions()
        }
    }

    /**
     * Shows the large sample photo with a gray status and an enabled take-photo button; also used
     * when the verification result is null.
     */
    private fun showNotVerifiedState() {
        binding.layoutVerification.visibility = View.VISIBLE
        binding.layoutVerified.visibility = View.GONE

        binding.layoutTakenPhoto.visibility = View.GONE
        binding.layoutSamplePhotoSmall.visibility = View.GONE
        binding.layoutSamplePhoto.visibility = View.VISIBLE
        GlideUtil.withRequestManager(requireContext()) {
            val sampleRequest = it.load(viewModel.getSamplePhotoUrl()).centerCrop()
                .placeholder(R.drawable.tw_sample_verify_photo)
            sampleRequest.into(binding.ivSamplePhoto)
        }
        binding.tvStatusDescription.text = getText(R.string.tw_verify_photo_not_yet_verified)
        binding.tvStatusDescription.setTextColor(ResourcesCompat.getColor(this@VerifyPhotoFragment.resources, R.color.tw_color_gray4a, null))
        binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(this@VerifyPhotoFragment.resources, R.drawable.tw_circle_gray, null), null, null, null)
        binding.tvStatus.text = getText(R.string.tw_verify_photo_not_yet_verified_status)
        binding.btnTakePhoto.apply {
            isEnabled = true
            background = ResourcesCompat.getDrawable(this@VerifyPhotoFragment.resources, R.drawable.tw_shape_round_primary_color_8dp, null)
            text = getString(R.string.tw_verify_photo_button_title)
        }
    }

    /**
     * Same layout as the not-verified state, but with pink description text, a red status dot and
     * the retake label.
     */
    private fun showRejectedState(responseNote: String?) {
        binding.layoutVerification.visibility = View.VISIBLE
        binding.layoutVerified.visibility = View.GONE
        binding.layoutSamplePhoto.visibility = View.VISIBLE
        binding.layoutTakenPhoto.visibility = View.GONE
        binding.layoutSamplePhotoSmall.visibility = View.GONE
        GlideUtil.withRequestManager(requireContext()) {
            val sampleRequest = it.load(viewModel.getSamplePhotoUrl()).centerCrop()
                .placeholder(R.drawable.tw_sample_verify_photo)
            sampleRequest.into(binding.ivSamplePhoto)
        }
        // Example: a null or "" note shows the default rejected text, while a non-empty server
        // note is shown verbatim.
        binding.tvStatusDescription.text = if (responseNote.isNullOrEmpty()) getText(R.string.tw_verify_photo_rejected) else responseNote
        binding.tvStatusDescription.setTextColor(ResourcesCompat.getColor(this@VerifyPhotoFragment.resources, R.color.tw_color_pink, null))
        binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(this@VerifyPhotoFragment.resources, R.drawable.tw_circle_red, null), null, null, null)
        binding.tvStatus.text = getText(R.string.tw_verify_photo_rejected_status)
        binding.btnTakePhoto.apply {
            isEnabled = true
            background = ResourcesCompat.getDrawable(this@VerifyPhotoFragment.resources, R.drawable.tw_shape_round_primary_color_8dp, null)
            text = getString(R.string.tw_verify_photo_button_retake_title)
        }
    }

    /**
     * Shows the taken photo next to a small sample image, a yellow status, and a disabled gray
     * button, so no new photo can be taken while verification is pending.
     */
    private fun showVerifyingState(takenPhotoUrl: String?) {
        binding.layoutVerification.visibility = View.VISIBLE
        binding.layoutVerified.visibility = View.GONE

        binding.layoutSamplePhoto.visibility = View.GONE
        binding.layoutTakenPhoto.visibility = View.VISIBLE
        binding.layoutSamplePhotoSmall.visibility = View.VISIBLE
        // Falls back to the view model's stored URL when the observed result carries no photo URL,
        // or an empty one.
        val photoLink = if (takenPhotoUrl != null && takenPhotoUrl.isNotEmpty()) {
            takenPhotoUrl
        } else {
            viewModel.getTakenPhotoUrl()
        }
        GlideUtil.withRequestManager(requireContext()) {
            val takenPhotoRequest = it.asBitmap().load(photoLink).centerCrop()
                .placeholder(R.drawable.tw_sample_verify_photo)
            takenPhotoRequest.into(binding.ivTakenPhoto)
        }
        GlideUtil.withRequestManager(requireContext()) {
            val sampleRequest = it.asBitmap().load(viewModel.getSamplePhotoUrl()).centerCrop()
                .placeholder(R.drawable.tw_sample_verify_photo)
            sampleRequest.into(binding.ivSamplePhotoSmall)
        }
        binding.tvStatusDescription.text = getText(R.string.tw_verify_photo_verifying)
        binding.tvStatusDescription.setTextColor(ResourcesCompat.getColor(this@VerifyPhotoFragment.resources, R.color.tw_color_gray4a, null))
        binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(this@VerifyPhotoFragment.resources, R.drawable.tw_circle_yellow, null), null, null, null)
        binding.tvStatus.text = getText(R.string.tw_verify_photo_verifying_status)
        binding.btnTakePhoto.apply {
            isEnabled = false
            background = ResourcesCompat.getDrawable(this@VerifyPhotoFragment.resources, R.drawable.tw_shape_round_gray_color_8dp, null)
            text = getString(R.string.tw_verify_photo_button_retake_title)
        }
    }

    /**
     * Shared entry point for the take-photo button and for the re-check after permissions are
     * granted.
     */
    private fun requestCameraPermissions() {
        withActivity {
            checkCameraPermissionsAndLaunch(it)
        }
    }

    /**
     * Inflates the layout without attaching it to the container; BaseFragment handles adding the
     * returned root.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVerifyPhotoBinding.inflate(inflater, container, false)
        binding.tvLogout.setOnClickListener(clickListener)
        binding.tvDeleteAccount.setOnClickListener(clickListener)
        binding.btnTakePhoto.setOnClickListener(clickListener)
        binding.btnContinue.setOnClickListener(clickListener)
        return binding.root
    }

    /**
     * Activity Result launchers have to be registered before the fragment reaches STARTED, so they
     * are created here rather than when a click happens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        cameraResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { result ->
            onCameraResult(result)
        })

        requestCameraPermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onPermissionsResult(permissions)
        }
    }

    /**
     * Re-applies the current loading value when the fragment resumes; viewModel is already set
     * because onViewCreated runs before onResume.
     */
    override fun onResume() {
        super.onResume()
        applyVisibility(viewModel.getLoading().value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()

        // Scoped to the activity, so the same instance survives this fragment's view being
        // recreated.
        viewModel = ViewModelProvider(activity)[VerifyPhotoViewModel::class.java]

        // The logout and delete links can appear only for the SCAMMER_LOGIN source, and each one
        // also needs the view model's permission. Visible links are underlined through their paint
        // flags.
        if (viewModel.getSource() == VerifyPhotoActivity.Source.SCAMMER_LOGIN.value) {
            if (viewModel.canLogout()) {
                binding.tvLogout.visibility = View.VISIBLE
                binding.tvLogout.let {
                    it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            } else {
                binding.tvLogout.visibility = View.GONE
            }
            if (viewModel.canDeleteAccount()) {
                binding.tvDeleteAccount.visibility = View.VISIBLE
                binding.tvDeleteAccount.let {
                    it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            } else {
                binding.tvDeleteAccount.visibility = View.GONE
            }
        } else {
            binding.tvLogout.visibility = View.GONE
            binding.tvDeleteAccount.visibility = View.GONE
        }

        // Loading changes reach the activity UI only when the host is VerifyPhotoActivity; in
        // other hosts they are ignored.
        viewModel.getLoading().observe(viewLifecycleOwner) { loading ->
            withActivity { hostActivity ->
                if (hostActivity is VerifyPhotoActivity) {
                    applyVisibility(loading)
                }
            }
        }

        // Checked in priority order: approved, then available, which shows the verifying state,
        // then rejected. A null result, or one matching none of these, shows the not-verified
        // state.
        viewModel.getVerificationResult().observe(viewLifecycleOwner) {
            if (it != null && it.isApproved()) {
                showVerifiedPanel()
            } else if (it != null && it.isAvailable()) {
                showVerifyingState(it.takenPhotoUrl)
            } else if (it != null && it.isRejected()) {
                showRejectedState(it.responseNote)
            } else {
                showNotVerifiedState()
            }
        }

        // Upload results are acted on only when the screen was opened from the ME source.
        viewModel.getUploadResult().observe(viewLifecycleOwner) { error ->
            if (VerifyPhotoActivity.Source.ME.value == viewModel.getSource()) {
                withActivity { hostActivity ->
                    showUploadError(error, hostActivity)
                }
            }
        }

        viewModel.getLogoutResult().observe(viewLifecycleOwner) { error ->
            withActivity { hostActivity ->
                handleLogoutResult(error, hostActivity)
            }
        }

        viewModel.getDeleteAccountResult().observe(viewLifecycleOwner) { error ->
            withActivity { hostActivity ->
                handleAccountDeleted(error, hostActivity)
            }
        }
    }

    /**
     * A non-null error shows a failure dialog. A null error records RESULT_OK on the activity
     * without finishing it; finishing is left to the continue button.
     */
    private fun showUploadError(it: Throwable?, activity: FragmentActivity) {
        if (activity is VerifyPhotoActivity) {
            if (it != null) {
                TwineDialogHelper.showMessageDialog(activity, getString(R.string.tw_verify_photo_upload_failed), null)
            } else {
                val data = Intent()
                activity.setResult(Activity.RESULT_OK, data)
            }
        }
    }

    /**
     * On success, navigates to login; any error is passed to the shared error handler with the
     * host activity.
     */
    private fun handleLogoutResult(it: Throwable?, activity: FragmentActivity) {
        if (it != null) {
            TwineUtils.handleError(activity, it)
        } else {
            TwineUtils.navigateToLogin(false, false)
        }
    }

    /**
     * Success shows a long toast before navigating to login; an error goes to the shared error
     * handler.
     */
    private fun handleAccountDeleted(it: Throwable?, activity: FragmentActivity) {
        if (it != null) {
            TwineUtils.handleError(activity, it)
        } else {
            Toast.makeText(activity, getString(R.string.tw_account_deleted), Toast.LENGTH_LONG).show()
            TwineUtils.navigateToLogin(false, false)
        }
    }

    /**
     * Does nothing unless the host is VerifyPhotoActivity. For SCAMMER_LOGIN it continues login
     * and finishes in the callback, and any throwable raised during that call restarts the app. ME
     * and CONVERSATION show a verifying toast and finish. Other sources do nothing.
     */
    private fun handleActivityClick(fragment: VerifyPhotoFragment, activity: FragmentActivity) {
        if (activity is VerifyPhotoActivity) {
            val source = viewModel.getSource()
            if (source == VerifyPhotoActivity.Source.SCAMMER_LOGIN.value) {
                try {
                    activity.continueLogin {
                        activity.finish()
                    }
                } catch (throwable: Throwable) {
                    TwineUtils.restartApp(false)
                }
            } else if (source == VerifyPhotoActivity.Source.ME.value ||
                source == VerifyPhotoActivity.Source.CONVERSATION.value) {
                // The toast is built on the application's current activity rather than on this
                // fragment's context.
                Toast.makeText(TwineApplication.getInstance().currentActivity, R.string.tw_verify_photo_verifying, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
        }
    }
}
