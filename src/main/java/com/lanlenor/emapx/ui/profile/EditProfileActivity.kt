/*
 * Fills the fields from the User extra, lets the picture be cropped, and sends the edit to the
 * server. onActivityResult keeps the cropped image's Uri in resultUri, which updateProfile passes
 * on; without a crop it stays null. updateProfile checks the network and sends the stored token
 * with the typed fields. It closes the screen on the first new value of the live data it gets
 * back. Username and email are sent from the extra, not from their fields.
 */
package com.lanlenor.emapx.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ActivityEditProfileBinding
import com.lanlenor.emapx.model.User
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.lanlenor.emapx.viewModelFactory.HomeViewModelFactory
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.bumptech.glide.Glide
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

/**
 * Edits the profile that ProfileActivity hands over in the userData extra: first and last name,
 * country, state, city, password and picture. Update sends them to the server and closes the
 * screen once the server has stored them.
 */
class EditProfileActivity : AppCompatActivity(), KodeinAware {
    override val kodein: Kodein by kodein()
    private val factory: HomeViewModelFactory by instance()
    private lateinit var binding: ActivityEditProfileBinding
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var mContext: Context
    /**
     * Null when the extra is missing: the fields stay empty and username and email are sent as "".
     */
    private var userData: User? = null
    private var resultUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile)
        homeViewModel = ViewModelProvider(this, factory).get(HomeViewModel::class.java)
        mContext = this
        // The fields are filled only at creation; later changes come only from typing or from a
        // crop.
        userData = intent.getSerializableExtra("userData") as User?
        userData?.let {
            binding.etFirstName.setText(it.fname)
            binding.etLastName.setText(it.lname)
            binding.etUserName.setText(it.username)
            binding.etEmail.setText(it.email)
            binding.etCountry.setText(it.usercountry)
            binding.etState.setText(it.userstate)
            binding.etCity.setText(it.usercity)
            Glide.with(mContext).load(it.profile_pic)
                .placeholder(R.drawable.ic_profile_user).into(binding.imgCircleProfile)
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.imgCircleProfile.setOnClickListener {
            // Cropped to 100 x 100 as at sign-up; the result comes back to onActivityResult.
            CropImage.activity().setGuidelines(CropImageView.Guidelines.ON)
                .setCropShape(CropImageView.CropShape.RECTANGLE).setRequestedSize(100, 100).start(this)
        }
        binding.btnUpdateProfile.setOnClickListener {
            updateProfile()
        }
    }

    private fun updateProfile() {
        // Without a network nothing is sent and the screen stays open.
        if (!Utils.isNetworkAvailable(mContext)) {
            Utility.dialogMessage(mContext, resources.getString(R.string.no_internet_try_again))
            return
        }
        // The password is sent as typed, and is empty when the field is untouched.
        val profile = homeViewModel.updateProfileApiCall(
            MySharedPref.getString(mContext, MyConstant.TOKEN, ""), mContext, resultUri,
            binding.etFirstName.text.toString(), binding.etLastName.text.toString(),
            userData?.username ?: "", userData?.email ?: "", binding.etPassword.text.toString(),
            binding.etCountry.text.toString(), binding.etState.text.toString(), binding.etCity.text.toString()
        )
        // The profile live data is shared with login and the profile fetch, so it may still hold
        // an earlier user; only the one this update posts closes the screen.
        val earlier = profile.value
        // observe hands over the current value at once; the identity check skips it, so only a
        // newly posted object finishes the screen.
        profile.observe(this) {
            if (it !== earlier) finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are passed over; a cancelled crop keeps the earlier picture and
        // resultUri.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                resultUri = result.uri
                binding.imgCircleProfile.setImageURI(resultUri)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The crop error is appended to the failure message.
                Toast.makeText(mContext, resources.getString(R.string.cropping_failed) + result.error, Toast.LENGTH_LONG).show()
            }
        }
    }
}
