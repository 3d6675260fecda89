/*
 * One page per SportModel in listOfTabs, titled by its sportname. Each page is a new
 * DynamicFragment built only from its index, not from the model.
 */
package com.lanlenor.emapx.ui.home.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.ui.home.DynamicFragment

class SectionsPagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    var listOfTabs: ArrayList<SportModel>
) :
    FragmentStatePagerAdapter(fm) {
    var cateName: String=""
    override fun getPageTitle(position: Int): CharSequence? {
        // A position past the end of listOfTabs throws. A replaced list needs notifyDataSetChanged
        // so the page count and titles agree.
        return listOfTabs[position].sportname
    }

    override fun getCount(): Int {
        return listOfTabs.size
    }

    override fun getItem(position: Int): Fragment {
        return DynamicFragment.newInstance("",position)
    }
}
