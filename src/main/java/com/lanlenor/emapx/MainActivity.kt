/*
 * Hosts three tab fragments in one container under a bottom navigation view and switches among
 * them by hiding and showing, not replacing them. onCreate adds all three once, first removing any
 * copies restored by the FragmentManager, then picks the starting fragment from the intent extras
 * "MyMap", "Draft" and "active". While isMyMAp is set, leaving Home for Maps or Groups goes
 * through updateMapData's save prompt instead of switching straight away. onResume forwards a
 * hierarchical link in the intent data to ViewMapActivity at most once, and isNotRedirect is kept
 * in the saved state so recreation does not open the link again.
 */
package com.lanlenor.emapx

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanlenor.emapx.databinding.ActivityMainBinding
import com.lanlenor.emapx.ui.groups.GroupsFragment
import com.lanlenor.emapx.ui.home.HomeFragment
import com.lanlenor.emapx.ui.mapEditView.ViewMapActivity
import com.lanlenor.emapx.ui.maps.MapsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    private lateinit var binding: ActivityMainBinding
    /**
     * Set from the "MyMap" extra and cleared only by the No button in updateMapData; while true,
     * the Maps and Groups tabs open the save prompt instead of switching.
     */
    private var isMyMAp = false
    /**
     * Guards getDataIntent so a link is followed at most once; it goes false before the event id
     * is checked, so an empty id is not retried either.
     */
    private var isNotRedirect = true
    /**
     * Each fragment is added once per onCreate, tagged with its simple class name so a recreated
     * activity can find and remove the old copy.
     */
    private val groupFragment = GroupsFragment()
    private val homeFragment = HomeFragment()
    private val mapsFragment = MapsFragment()
    /**
     * The fragment currently shown; every switch hides it and then reassigns it, so a stale value
     * would leave the wrong fragment visible.
     */
    var active : Fragment = mapsFragment
    var fragmentmanager: FragmentManager = this.supportFragmentManager

    /**
     * Matched in onRequestPermissionsResult to recognise the location request.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE: Int = 1
    private var getActivFrag: String = ""

    private fun checkPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            checkLocationPermission()
        }
    }

    /**
     * Called from each onResume. For example, a path "/event/abc" yields "abc", while a path
     * ending in "/" yields an empty id and nothing is started.
     */
    private fun getDataIntent() {
        val data = intent.data
        if (isNotRedirect && data != null && data.isHierarchical)
        {
            isNotRedirect = false
            val intent = Intent(this, ViewMapActivity::class.java)
            // The last path segment of the opened link is the event id
            val mParam = (data.encodedPath ?: "").substringAfterLast('/')
            intent.putExtra("EVENT_ID", mParam)
            if(mParam.isNotEmpty())
            {
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            }
        }
    }

    /**
     * Both branches issue the same request. Returns false when a request was made and true when
     * the permission is already granted.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun checkLocationPermission(): Boolean {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
            } else {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
            }
            return false
        } else
            return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state the flag starts true, so a fresh launch may follow its link.
        isNotRedirect = savedInstanceState?.getBoolean("isNotRedirect", true) ?: true
        checkPermissions()
        actionBar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // An alpha of 0 makes this fully transparent whatever the RGB values.
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.argb(0, 100, 181, 246)))
        binding.navView.setOnNavigationItemSelectedListener(this)
        // After recreation the FragmentManager restores the old fragments under the same tags;
        // removing them first keeps one copy of each in the container.
        if (savedInstanceState != null) {
            val restored = fragmentmanager.beginTransaction()
            listOf(groupFragment, homeFragment, mapsFragment).forEach { f ->
                fragmentmanager.findFragmentByTag(f::class.java.simpleName)?.let { restored.remove(it) }
            }
            restored.commit()
        }
        // All three go into the same container, and only the maps fragment starts visible.
        fragmentmanager.beginTransaction().add(R.id.nav_host_fragment, groupFragment, groupFragment::class.java.simpleName).hide(groupFragment).commit()
        fragmentmanager.beginTransaction().add(R.id.nav_host_fragment, homeFragment, homeFragment::class.java.simpleName).hide(homeFragment).commit()
        fragmentmanager.beginTransaction().add(R.id.nav_host_fragment, mapsFragment, mapsFragment::class.java.simpleName).show(mapsFragment).commit()
        // The tab is selected once the fragments are added, so its listener hides and shows added fragments only.
        isMyMAp = intent.getBooleanExtra("MyMap", false)
        // A draft handed over from the Profile's list opens on Home too, to be saved there.
        if (isMyMAp || intent.hasExtra("Draft"))
        {
            // Selecting the item calls onNavigationItemSelected, and the Home branch switches
            // without a prompt even when isMyMAp is true.
            binding.navView.setSelectedItemId(R.id.navigation_bottom_home)
        }
        else
        {
            binding.navView.setSelectedItemId(R.id.navigation_bottom_maps)
        }
        if (intent.getStringExtra("active") != null) {
            getActivFrag = intent.getStringExtra("active")!!
        }
        // The "active" extra is matched against Class.toString(), e.g. "class
        // com.lanlenor.emapx.ui.groups.GroupsFragment", not the simple name used as a tag. A missing
        // or unmatched value keeps the fragment of the selected tab.
        active = if (getActivFrag == GroupsFragment::class.java.toString()) {
            groupFragment
        } else if (getActivFrag == HomeFragment::class.java.toString()) {
            homeFragment
        } else {
            active
        }
        // Overrides whatever the tab listener showed: all three are hidden and only active is
        // shown.
        fragmentmanager.beginTransaction().hide(groupFragment).hide(homeFragment).hide(mapsFragment).show(active).commit()
        // In MyMap mode Home is forced visible and receives "MyMap" = true as its argument.
        if (isMyMAp) {
            fragmentmanager.beginTransaction().hide(active).show(homeFragment).commit()
            val mBundle = Bundle()
            mBundle.putBoolean("MyMap", true)
            homeFragment.setArguments(mBundle)
            active = homeFragment
        }
    }


    /**
     * Returning false keeps the previous tab checked, which is what happens while isMyMAp defers
     * the choice to the save prompt.
     */
    override fun onNavigationItemSelected(menuitem: MenuItem): Boolean {
        when (menuitem.itemId) {
            R.id.navigation_bottom_groups -> {
                if (isMyMAp) {
                    updateMapData("groupFragment")
                    return false
                } else {
                    // The maps fragment is also hidden, in case it is visible while not being
                    // active.
                    fragmentmanager.beginTransaction().hide(active).hide(mapsFragment).show(groupFragment).commit()
                    active = groupFragment
                }
                return true
            }
            R.id.navigation_bottom_home -> {
                fragmentmanager.beginTransaction().hide(active).show(homeFragment).commit()
                active = homeFragment
                return true
            }
            R.id.navigation_bottom_maps -> {
                if (isMyMAp) {
                    updateMapData("mapFragment")
                    return false
                } else {
                    fragmentmanager.beginTransaction().hide(active).show(mapsFragment).commit()
                    active = mapsFragment
                }
                return true
            }
        }
        return false
    }

    /**
     * Handles only this activity's location request; an empty result array, as when the request is
     * cancelled, is skipped.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.size != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, but isNotRedirect limits the redirect to one.
        getDataIntent()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the redirect guard so that recreation does not follow the same link twice.
        outState.putBoolean("isNotRedirect", isNotRedirect)
    }

    /**
     * Yes opens Home's save dialog and leaves isMyMAp set, so the tab does not change. No clears
     * the flag, shows the requested fragment and checks its tab by hand, because the listener
     * returned false. The name is matched ignoring case, and any other name only clears the flag.
     */
    fun updateMapData(fragmentName:String)
    {
        AlertDialog.Builder(this)
            .setMessage("Do you want to save changes?")
            .setPositiveButton(R.string.yes) { dialog, which ->

                dialog.dismiss()
                HomeFragment.setCloneMap(false)
                homeFragment.openSaveDetailsDialog()
            }
            .setNegativeButton(R.string.no) { dialog, which ->

                dialog.dismiss()
                isMyMAp = false
                if(fragmentName.equals("mapFragment", true))
                {
                    fragmentmanager.beginTransaction().hide(active).show(mapsFragment).commit()
                    active = mapsFragment
                    // Setting isChecked directly updates the tab highlight without calling
                    // onNavigationItemSelected again.
                    binding.navView.menu.findItem(R.id.navigation_bottom_maps).isChecked = true
                }
                else if(fragmentName.equals("groupFragment", true))
                {
                    fragmentmanager.beginTransaction().hide(active).hide(mapsFragment).show(groupFragment).commit()
                    active = groupFragment
                    binding.navView.menu.findItem(R.id.navigation_bottom_groups).isChecked = true
                }

            }
            .setIcon(android.R.drawable.ic_dialog_alert).show()
    }
}
