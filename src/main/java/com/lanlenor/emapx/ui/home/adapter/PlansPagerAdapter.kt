/*
 * Pager that shows mNumOfTabs pages. Each page is a new DynamicFragment made from only its index
 * and an empty string.
 */
package com.lanlenor.emapx.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanlenor.emapx.ui.home.DynamicFragment

/**
 * fm must not be null; the !! assertion throws at construction otherwise.
 */
class PlansPagerAdapter(
    fm: FragmentManager?,
    var mNumOfTabs: Int,
    var tabTitle: ArrayList<String>
) :
    FragmentStatePagerAdapter(fm!!) {


    override fun getCount(): Int {
        return mNumOfTabs
    }

    override fun getItem(position: Int): Fragment {
        return DynamicFragment.newInstance("",position)
    }


}
