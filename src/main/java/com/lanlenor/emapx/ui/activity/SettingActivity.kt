/*
 * The settings screen opens the notification, blocked-members and delete screens, and builds
 * distance-unit tabs from a string array. The selected tab index is stored in MySharedPref under
 * "measurementType" and restored when the screen opens. Restoring happens twice: setScrollPosition
 * moves the indicator at once, and a select 100 ms later fires onTabSelected, which writes the
 * same index back.
 */
package com.lanlenor.emapx.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ActivitySettingBinding
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.material.tabs.TabLayout

class SettingActivity : AppCompatActivity() {
    private lateinit var binding:ActivitySettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)

        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.notification.setOnClickListener {
            startActivity(Intent(this,NotificationsActivity::class.java))
        }
        binding.blockedMembers.setOnClickListener {
            startActivity(Intent(this,BlockedMembersActivity::class.java))
        }
        // The default is false, so the delete row stays hidden when no login flag is stored.
        // Visibility is only set here, in onCreate.
        binding.deleteLL.visibility = if (MySharedPref.getBoolean(this, MyConstant.IS_LOGIN, false)) View.VISIBLE else View.GONE
        binding.deleteLL.setOnClickListener {
            startActivity(Intent(this,DeleteActivity::class.java))
        }
        binding.txtVersion.text = "1.1 (2)"
        setMasurmentType()


    }
    private fun setMasurmentType() {
        // Tabs follow the array order, so a stored index is a position in this array.
        for (i in 0 until resources.getStringArray(R.array.array_mesureType_distance).size){
            binding.tabMeasurementType.addTab(binding.tabMeasurementType.newTab().setText(resources.getStringArray(R.array.array_mesureType_distance)[i]))
        }

        // The listener is added after the tabs because TabLayout selects the first tab added.
        // Attaching the listener earlier would store 0 while the tabs are being built.
        binding.tabMeasurementType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
            override fun onTabSelected(tab: TabLayout.Tab) {
                MySharedPref.setInt(this@SettingActivity,"measurementType",tab.position)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        // Default 1 (Meters), the unit the map editor measures in when none is stored.
        binding.tabMeasurementType.setScrollPosition(MySharedPref.getInt(this,"measurementType",1),0F,true,true)

        Handler().postDelayed(Runnable {
            // The stored index must be below the tab count, or getTabAt returns null and !!
            // throws.
            binding.tabMeasurementType.getTabAt(MySharedPref.getInt(this,"measurementType",1))!!.select()
        },100)
    }
}
