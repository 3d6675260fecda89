/*
 * Shows the signed-in user's groups in a list, with search, swipe-to-remove for groups the user
 * created, a dialog to create a group from chosen members, and login or sign-up dialogs for users
 * who are not signed in. Group data arrives as observed results from GroupsViewModel:
 * getGroupListData feeds setGroupListData, which replaces groupList and builds a new GroupAdapter,
 * and filter then narrows what that adapter shows. A removal edits groupList before the server
 * answers and puts the group back if the delete fails, so groupList, the adapter's list and
 * position have to stay in step. The IS_LOGIN flag decides, each time the fragment is shown,
 * whether the list is fetched or the login prompt opens.
 */
package com.lanlenor.emapx.ui.groups

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogAddGroupMembersBinding
import com.lanlenor.emapx.databinding.DialogLoginNoewLaterBinding
import com.lanlenor.emapx.databinding.FragmentGroupsBinding
import com.lanlenor.emapx.model.group.GroupListData
import com.lanlenor.emapx.model.group.MemberUserList
import com.lanlenor.emapx.ui.groups.adapter.GroupAdapter
import com.lanlenor.emapx.ui.groups.adapter.SearchMembersAdapter
import com.lanlenor.emapx.ui.mapEditView.ViewMapActivity
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant.Companion.GROUP_ID
import com.lanlenor.emapx.utils.MyConstant.Companion.IS_LOGIN
import com.lanlenor.emapx.utils.MyConstant.Companion.IS_PROFILE_DIALOG
import com.lanlenor.emapx.utils.MyConstant.Companion.USER_ID
import com.lanlenor.emapx.utils.MyConstant.Companion.USER_IMAGE
import com.lanlenor.emapx.utils.SwipeHelper
import com.lanlenor.emapx.utils.Utility.Companion.dialogMessage
import com.lanlenor.emapx.viewModel.GroupsViewModel
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.lanlenor.emapx.viewModelFactory.GroupViewModelFactory
import com.lanlenor.emapx.viewModelFactory.HomeViewModelFactory
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.lanlenor.libs.Utils.Utils.Companion.isNetworkAvailable
import com.lanlenor.libs.Utils.Utils.Companion.showProgressDialog
import com.lanlenor.libs.Utils.Utils.Companion.showToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pchmn.materialchips.ChipsInput
import com.pchmn.materialchips.model.ChipInterface
import com.theartofdev.edmodo.cropper.CropImage

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.HashMap

import kotlin.math.roundToInt

import org.json.JSONArray
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class GroupsFragment : BaseFragment(), KodeinAware {

    private val factory: GroupViewModelFactory by instance()
    private val factoryHome: HomeViewModelFactory by instance()
    override val kodein by kodein()
    private lateinit var binding: FragmentGroupsBinding
    /**
     * Binding of the add-group dialog. openAddGroupDialog sets it on every run, and the
     * member-search callbacks read it with !!, so they assume that dialog has been opened.
     */
    var addGroupBinding: DialogAddGroupMembersBinding? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Whole list from the last fetch. filter reads it and a removal edits it, while the adapter
     * may be showing only a filtered part of it. It stays uninitialized until the first result
     * arrives, and filter checks for that.
     */
    private lateinit var groupList: ArrayList<GroupListData>
    /**
     * Results of the latest member search typed into the add-group dialog's name field. Each new
     * result replaces it.
     */
    private lateinit var members: ArrayList<MemberUserList>
    lateinit var groupAdapter: GroupAdapter
    lateinit var searchMemberAdapter: SearchMembersAdapter
    /**
     * Index of the row picked for removal. The swipe button sets it in the list shown, the confirm
     * button turns it into the group's index in the whole list, and a failed delete reads that. -1
     * means no delete is pending.
     */
    private var position: Int = -1
    /**
     * Add-group dialog, kept in a field so the addGroup result can dismiss it. Each
     * openAddGroupDialog call replaces it.
     */
    private var dialog: Dialog? = null
    private var isVisibleToUser = false
    /**
     * Group taken out by the last confirmed removal. A failed delete reinserts this same object,
     * and the list is then scrolled to it with indexOf.
     */
    private var groupData = GroupListData()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view models are built before the listeners below because those listeners call into
        // them.
        binding = FragmentGroupsBinding.inflate(inflater, container, false)

        groupViewModel = ViewModelProviders.of(this, factory).get(GroupsViewModel::class.java)
        homeViewModel = ViewModelProvider(this, factoryHome).get(HomeViewModel::class.java)
        mContext = requireActivity()
        layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // The progress dialog shown here is expected to be closed by whatever handles the first
        // list request.
        Utils.showProgressDialog(mContext, "")

        // The swipe spinner is stopped at once and the shared progress dialog is shown in its
        // place while the list reloads.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            Utils.showProgressDialog(mContext, "")
            getGroupListData()
        }

        binding.add.setOnClickListener {
            openAddGroupDialog()
        }

        binding.profile.setOnClickListener {
            showUserAppInfoDialog(it, false, false)
        }

        // Picks from the profile popup are handled only while IS_PROFILE_DIALOG is set. The popup
        // is dismissed first, then the choice is applied to the toolbar profile image.
        homeViewModel.onclickComponentListener = (object : HomeViewModel.EventComponentLisner {
            override fun selectedEventComponent(name: String, position: Int) {
                if (IS_PROFILE_DIALOG) {
                    profileEasyDialog!!.dismiss()
                    setSelectedProfileListData(
                        position,
                        binding.profile,
                        name,
                        GroupsFragment::class.java.simpleName
                    )
                }
            }
        })

        // Toggles the search bar. Clearing the query with submit set to true also fires
        // onQueryTextChange with an empty string, so filter("") shows the whole list again.
        binding.search.setOnClickListener {
            binding.searchView.visibility = if (binding.searchView.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }

            binding.searchGroup.setQuery("", true)

        }

        // Both helpers only attach listeners. Swipes and queries that happen before the first list
        // arrives are covered by the guards in filter and in the swipe code.
        swipeToDoMore()
        searchGroup()

        return binding.root
    }

    /**
     * Runs when the fragment is shown or hidden, for example inside a tab host. When shown, a
     * logged-out user gets the login prompt instead of a fetch, and the list, add button and empty
     * view follow IS_LOGIN. The profile image is reloaded in both cases.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            isVisibleToUser = false
        } else {
            isVisibleToUser = true
            if (!MySharedPref.getBoolean(context, IS_LOGIN, false)) {
                openLoginDialog()
            } else {
                getGroupListData()
            }

            binding.groupList.visibility =
                if (MySharedPref.getBoolean(context, IS_LOGIN, false)) View.VISIBLE else View.GONE
            binding.add.visibility =
                if (MySharedPref.getBoolean(context, IS_LOGIN, false)) View.VISIBLE else View.GONE
            binding.noData.visibility =
                if (MySharedPref.getBoolean(context, IS_LOGIN, false)) View.GONE else View.VISIBLE
        }
        Glide.with(mContext).load(MySharedPref.getString(mContext, USER_IMAGE, "")).circleCrop()
            .placeholder(R.drawable.ic_profile_user).into(binding.profile)
    }

    /**
     * Sends a create-group request. The selected chips' labels become a JSON array string, so
     * chips "amy" and "bo" give ["amy","bo"] under emailorusername.
     */
    private fun addGroup(groupName: String, selectedChipList: List<ChipInterface>) {
        var getChipValue: JSONArray = JSONArray()
        for (i in selectedChipList.indices) {
            getChipValue.put(selectedChipList[i].label)
        }

        Utils.showProgressDialog(mContext, "")

        val map = HashMap<String, String>()
        map["emailorusername"] = getChipValue.toString()
        map["groupname"] = groupName

        // The add dialog closes once the server has made the group, and the list is fetched again.
        groupViewModel.addGroup(mContext, map).observe(viewLifecycleOwner, {
            // dialog was set by openAddGroupDialog, which is the only caller path that reaches
            // addGroup.
            dialog!!.dismiss()
            getGroupListData()
        })

    }

    /**
     * Sends the delete for a group already taken out of groupList by removeGroup. It is observed
     * with the fragment itself as owner, not with the view's lifecycle.
     */
    private fun deleteGroupData(groupID: String) {
        val map = HashMap<String, String>()
        map[GROUP_ID] = groupID

        groupViewModel.deleteGroupData(mContext, map).observe(this, { response ->
            showToast(mContext, " " + response.message)
            // On failure the group is put back at its old index in the whole list and the current
            // query is applied again. Example: whole list [A,B,C] with query "C" shows [C].
            // Removing C gives position 2. A failed delete makes the list [A,B,C] again, the
            // filter shows [C], and the view scrolls to row 0.
            if (!response.success) {
                groupList.add(position, groupData)
                filter(binding.searchGroup.query.toString())
                binding.groupList.scrollToPosition(groupAdapter.modelArrayList.indexOf(groupData))
            } else {
                // On success -1 marks that no delete is pending.
                position = -1
            }
        })
    }

    /**
     * Requests the full group list with no parameters. Each call registers a new observer, and
     * every result rebuilds the adapter through setGroupListData.
     */
    private fun getGroupListData() {
        val map = HashMap<String, String>()
        groupViewModel.getGroupListData(mContext, map).observe(viewLifecycleOwner, { group ->
            setGroupListData(group)
        })
    }

    /**
     * Builds a new bottom-sheet style dialog on each call. The height is the screen height divided
     * by 1.02 and rounded, so a 2040 px screen gives 2000 px. The dialog has no dim and slides in
     * by the SlideDialogTheme animation.
     */
    private fun openAddGroupDialog() {
        dialog = Dialog(mContext)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true) //Optional
        dialog!!.setCanceledOnTouchOutside(true) // Optional
        addGroupBinding =
            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_add_group_members, null, false)
        dialog!!.setContentView(addGroupBinding!!.root)

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val height = (displayMetrics.heightPixels / 1.02).roundToInt()


        val window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        window.setGravity(Gravity.BOTTOM)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme
        dialog!!.show()

        addGroupBinding!!.ivClose.setOnClickListener {
            dialog!!.dismiss()
        }

        // This recycler shows member search results, which come from two places: typing in
        // etMemberName and typing in the chips field.
        addGroupBinding!!.membersList.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        addGroupBinding!!.etMemberName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Every non-empty change starts a new search. Each result replaces members and builds
            // a new adapter whose tap adds a chip with the username and an empty info string.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    val map = HashMap<String, String>()
                    map["user_search_text"] = s.toString()
                    groupViewModel.getMembersListData(mContext, map).observe(viewLifecycleOwner, {
                        members = it
                        searchMemberAdapter = SearchMembersAdapter(mContext,
                        members,
                        object : SearchMembersAdapter.onItemClickListener {
                            override fun onClick(data: MemberUserList) {
                                addGroupBinding!!.chipsInput.addChip(data.username, "")
                            }
                        }, true)
                        addGroupBinding!!.membersList.layoutManager =
                            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                        addGroupBinding!!.membersList.adapter = searchMemberAdapter
                        if (it.size > 0) {
                            searchMemberAdapter.notifyDataSetChanged()
                        }
                    })
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // params is created once per dialog and reused, so each search overwrites the same
        // user_search_text key.
        addGroupBinding!!.chipsInput.addChipsListener(object : ChipsInput.ChipsListener {
            private val params: HashMap<String, String> = HashMap()
            // Clears the chips field's text after each added chip, so the next search starts from
            // empty input.
            override fun onChipAdded(chip: ChipInterface?, newSize: Int) {
                addGroupBinding!!.chipsInput.editText.setText("")
            }

            override fun onChipRemoved(chip: ChipInterface?, newSize: Int) {

            }

            // Text typed into the chips field searches through searchMembers. That path blocks
            // duplicates and stores the member id in the chip.
            override fun onTextChanged(text: CharSequence?) {
                if (!text.isNullOrEmpty()) {
                    params["user_search_text"] = text.toString()
                    searchMembers(params)
                }
            }
        })

        // The space check comes first, so a name made only of spaces gets the space error, not the
        // required error. Only a non-empty name without spaces is sent, with whatever chips are
        // selected, including none.
        addGroupBinding!!.tvAdd.setOnClickListener {
            if (addGroupBinding!!.etGroupName.text.toString().contains(" ")) {
                addGroupBinding!!.etGroupName.error = "space not allow in group name"
            } else if (addGroupBinding!!.etGroupName.text.toString().isNotEmpty()) {
                val groupName = addGroupBinding!!.etGroupName.text.toString()
                val selectedChipList = addGroupBinding!!.chipsInput.selectedChipList
                addGroup(groupName, selectedChipList)
            } else {
                addGroupBinding!!.etGroupName.error = "GroupName is require"
            }
        }
    }

    /**
     * Prompt shown to logged-out users. Login opens the full login dialog for the toolbar profile
     * image and closes this prompt. Later only closes it. No size is set, so the window keeps its
     * default layout.
     */
    private fun openLoginDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true) //Optional
        dialog.setCanceledOnTouchOutside(true) // Optional
        val binding1 = DataBindingUtil.inflate<DialogLoginNoewLaterBinding>(
            LayoutInflater.from(mContext), R.layout.dialog_login_noew_later, null, false
        )
        dialog.setContentView(binding1.root)
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.windowAnimations = R.style.SlideDialogTheme
        dialog.show()

        binding1.txtLogin.setOnClickListener{
            loginActivity(binding.profile)
            dialog.dismiss()
        }
        binding1.txtLater.setOnClickListener{
            dialog.dismiss()
        }
    }

    /**
     * Asks to confirm removal of the row at position, which the swipe button has just set to an
     * adapter index. Cancel only dismisses the dialog, so groupList stays unchanged and position
     * keeps that adapter index.
     */
    private fun removeGroup(groupid: String) {
        val dialog: Dialog = Dialog(mContext)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setBackgroundDrawableResource(R.drawable.btn_rounded_transparent)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm)
        val txtDialogMsg = dialog.findViewById<TextView>(R.id.txtDialogMsg)
        val txtButtonYes = dialog.findViewById<TextView>(R.id.yes)
        val txtButtonNo = dialog.findViewById<TextView>(R.id.no)
        txtDialogMsg.text = getString(R.string.remove_group_confirm)
        txtButtonYes.text = getString(R.string.delete)
        txtButtonNo.text = getString(R.string.cancel)

        txtButtonNo.setTextColor(mContext.resources.getColor(R.color.selected_marker_color))
        txtButtonYes.setTextColor(mContext.resources.getColor(R.color.red))

        txtButtonNo.setOnClickListener { dialog.dismiss() }
        txtButtonYes.setOnClickListener {
            // Save the item and its index in the whole list before removeAt so deleteGroupData can
            // restore it there if the server refuses the delete.
            groupData = groupAdapter.modelArrayList[position]
            position = groupList.indexOf(groupData)
            groupList.removeAt(position)
            filter(binding.searchGroup.query.toString())
            // groupid was read when the row was swiped. The list update above runs before the
            // request, so the row disappears before the server answers.
            deleteGroupData(groupid)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Wires the search bar. Cancel hides it and clears the query, which brings back the full list.
     * Focus only recolors the Cancel text.
     */
    private fun searchGroup() {

        binding.txtCancel.setOnClickListener {
            binding.searchView.visibility = View.GONE
            binding.searchGroup.setQuery("", true)
        }
        binding.searchGroup.setOnFocusChangeListener { _, b ->
            binding.txtCancel.setTextColor(if (b) resources.getColor(R.color.colorPrimary) else resources.getColor(R.color.grays))
        }
        binding.searchGroup.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Filters on every keystroke. Returning false in both callbacks lets SearchView
                // keep its default handling.
                filter(newText!!)
                return false
            }
        })
    }

    /**
     * Search path used by the chips field. The tap handler compares the username with each
     * selected chip's label, shows a toast and adds nothing on a match, and otherwise adds a chip
     * with the member id as its info and restores the hint.
     */
    private fun searchMembers(params: HashMap<String, String>) {
        groupViewModel.getMembersListData(mContext, params).observe(viewLifecycleOwner, {
            searchMemberAdapter = SearchMembersAdapter(mContext, it, object : SearchMembersAdapter.onItemClickListener {
                override fun onClick(data: MemberUserList) {
                    val selectedChipList = addGroupBinding!!.chipsInput.selectedChipList
                    for (i in selectedChipList) {
                        if (i.label == data.username) {
                            showToast(mContext, "Member already exist")
                            return
                        }
                    }
                    addGroupBinding!!.chipsInput.addChip(data.username, "" + data.id)
                    addGroupBinding!!.chipsInput.setHint(mContext.resources.getString(R.string.search_members))
                }
            }, true)
            addGroupBinding!!.membersList.adapter = searchMemberAdapter
        })
    }

    /**
     * Rebuilds the list from a fresh result. groupList becomes this same list object and a new
     * adapter is made over it, so the new adapter starts showing every group whatever text is in
     * the search bar.
     */
    private fun setGroupListData(list: ArrayList<GroupListData>) {
        binding.groupList.layoutManager = layoutManager
        groupList = list
        groupAdapter = GroupAdapter(
            mContext,
            groupList,
            object : GroupAdapter.onItemClickListener {
                // Opens the group's members screen with the whole group object as the
                // GROUP_MEMBER_DATA extra.
                override fun onClick(groupData: GroupListData) {
                    startActivity(Intent(mContext, MembersActivity::class.java).putExtra("GROUP_MEMBER_DATA", groupData))
                }

                // Opens the map for this group. MyMap false is passed with the same
                // GROUP_MEMBER_DATA extra.
                override fun viewOnMApClick(memberList: GroupListData) {
                    startActivity(
                        Intent(mContext, ViewMapActivity::class.java).putExtra(
                            "GROUP_MEMBER_DATA", memberList
                        ).putExtra("MyMap", false)
                    )
                }
            })
        binding.groupList.adapter = groupAdapter
    }

    /**
     * Reloads the list on every resume, even for a logged-out user, then reloads the profile image
     * with a placeholder for a missing or empty URL.
     */
    override fun onResume() {
        getGroupListData()
        super.onResume()

        val myOptions = RequestOptions().placeholder(R.drawable.ic_profile_user)
        Glide.with(mContext).load(MySharedPref.getString(mContext, USER_IMAGE, "")).apply(myOptions)
            .into(binding.profile)
    }

    private fun swipeToDoMore() {
        // Adds swipe buttons to each group row. The adapter's list, filtered or whole, is indexed
        // by adapter position, so it must be loaded before any row can be swiped.
        val itemTouchHelper = object : SwipeHelper(mContext) {
            override fun instantiateUnderlayButton(
                viewHolder: RecyclerView.ViewHolder?,
                underlayButtons: MutableList<UnderlayButton>
            ) {
                // only the creator of a group may remove it
                if (groupAdapter.modelArrayList[viewHolder!!.adapterPosition].creatorid == MySharedPref.getString(mContext, USER_ID, "")
                ) {
                    // Only rows that pass the creator check get this button, so a row of someone
                    // else's group swipes without a Remove action.
                    val deleteColor = Color.parseColor("#FF1300")
                    underlayButtons.add(
                        UnderlayButton(
                            "  Remove  ", android.R.drawable.ic_menu_delete, deleteColor
                        ) { pos ->
                            position = pos
                            removeGroup(groupAdapter.modelArrayList[position].groupid)
                            // Redraws every row after the confirm dialog opens. The list itself
                            // only changes once the user confirms.
                            groupAdapter.notifyDataSetChanged()
                        })
                }
            }
        }
        itemTouchHelper.attachToRecyclerView(binding.groupList)
    }

    /**
     * Runs whenever the login dialog is dismissed, by any path, because loginActivity sets a
     * dismiss listener that calls it. A logged-out user gets an empty adapter, and a logged-in
     * user gets a fresh fetch.
     */
    override var closeListener: MyDialogCloseListener = MyDialogCloseListener { dialog ->
        if (!MySharedPref.getBoolean(context, IS_LOGIN, false)) {
            setGroupListData(arrayListOf())
        } else {
            getGroupListData()
        }
    }

    /**
     * Case-sensitive substring match on groupname: "Tri" matches "Trips" but not "trips", and an
     * empty query matches every group. Before the first fetch it does nothing.
     */
    fun filter(text: String) {
        val filterdNames: MutableList<GroupListData> = ArrayList()
        if (::groupList.isInitialized) {
            for (s in groupList) {
                if (s.groupname.contains(text)) {
                    filterdNames.add(s)
                }
            }

            groupAdapter.updateList(filterdNames)
        }
    }

    /**
     * Shows the login and sign-up dialog at the screen height divided by 1.2, so a 2400 px screen
     * gives 2000 px. Both forms share one dialog, and the text links switch which half is visible.
     */
    fun loginActivity(profile: CircleImageView) {
        dialogLogin = Dialog(mContext)
        dialogLogin!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogLogin!!.setCancelable(true) //Optional
        dialogLogin!!.setCanceledOnTouchOutside(true) // Optional
        loginbinding =
            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_loginscreen, null, false)
        loginbinding?.root?.let { dialogLogin!!.setContentView(it) }

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val height = (displayMetrics.heightPixels / 1.2).roundToInt()


        val window = dialogLogin!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        window.setGravity(Gravity.BOTTOM)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme
        dialogLogin!!.show()

        loginbinding!!.btnLoginSignIn.setOnClickListener {

            // Only input that passes validation and finds a network connection sends a request.
            // Without a network a message is shown and the dialog stays open.
            if (homeViewModel.checkValidation(
                    mContext,
                    loginbinding!!.etLoginUserName.text.toString(),
                    loginbinding!!.etLoginPassword.text.toString(),
                    true
                )
            ) {
                if (isNetworkAvailable(mContext)) {
                    Utils.showProgressDialog(mContext, "")
                    homeViewModel.loginApiCall(
                        mContext,
                        loginbinding!!.etLoginUserName.text.toString(),
                        loginbinding!!.etLoginPassword.text.toString()
                    )
                        .observe(this, {
                            Utils.hideProgressDialog()
                            Glide.with(mContext).load(MySharedPref.getString(mContext, USER_IMAGE, ""))
                                .placeholder(R.drawable.ic_profile_user).into(profile)
                            binding.groupList.visibility =
                                if (MySharedPref.getBoolean(context, IS_LOGIN, false)) View.VISIBLE else View.GONE
                            binding.add.visibility =
                                if (MySharedPref.getBoolean(context, IS_LOGIN, false)) View.VISIBLE else View.GONE
                            binding.noData.visibility =
                                if (MySharedPref.getBoolean(context, IS_LOGIN, false)) View.GONE else View.VISIBLE
                            if (activity is MyDialogCloseListener) {
                                (activity as MyDialogCloseListener).handleDialogClose(dialogLogin)
                            }
                            dialogLogin!!.dismiss()
                        })
                } else {
                    dialogMessage(mContext, resources.getString(R.string.no_internet_try_again))
                }
            }
        }

        loginbinding!!.btnSignUp.setOnClickListener {

            // The validator is told whether a cropped profile picture exists. The request is sent
            // only when resultUri is set, because the sign-up call needs that image.
            if (homeViewModel.checkSignUpValidation(
                    mContext,
                    resultUri != null,
                    loginbinding!!.etUserName.text.toString(),
                    loginbinding!!.etEmail.text.toString(),
                    loginbinding!!.etPassword.text.toString(),
                    loginbinding!!.etConfirmPassword.text.toString(),
                    loginbinding!!.checkboxTermsCondition.isChecked
                )
            ) {
                if (isNetworkAvailable(mContext)) {
                    showProgressDialog(mContext, resources.getString(R.string.signup))
                    if (resultUri != null) {

                        homeViewModel.signUpApiCall(
                            mContext,
                            resultUri!!,
                            loginbinding!!.etUserName.text.toString(),
                            loginbinding!!.etEmail.text.toString(),
                            loginbinding!!.etPassword.text.toString()
                        )
                            .observe(this, {
                                // Dismissing here also triggers closeListener, which loads the
                                // list if the sign-up left IS_LOGIN true.
                                dialogLogin!!.dismiss()
                                binding.groupList.visibility =
                                    if (MySharedPref.getBoolean(context, IS_LOGIN, false)) View.VISIBLE else View.GONE
                                binding.add.visibility =
                                    if (MySharedPref.getBoolean(context, IS_LOGIN, false)) View.VISIBLE else View.GONE
                                binding.noData.visibility =
                                    if (MySharedPref.getBoolean(context, IS_LOGIN, false)) View.GONE else View.VISIBLE
                            })
                    }
                } else {
                    dialogMessage(mContext, resources.getString(R.string.no_internet_try_again))
                }
            }
        }

        // Opens the image picker. Its cropped result returns through onActivityResult, which fills
        // resultUri.
        loginbinding!!.imgCircleProfile.setOnClickListener {
            onSelectImageClick()
        }

        loginbinding!!.backimageViewLogin.setOnClickListener {
            dialogLogin!!.dismiss()
        }
        loginbinding!!.backimageViewSignup.setOnClickListener {
            dialogLogin!!.dismiss()
        }

        loginbinding!!.txtLoginSignUp.setOnClickListener {
            loginbinding!!.login.visibility = View.GONE
            loginbinding!!.signUp.visibility = View.VISIBLE
        }

        loginbinding!!.txtSignIn.setOnClickListener {
            loginbinding!!.login.visibility = View.VISIBLE
            loginbinding!!.signUp.visibility = View.GONE
        }
        isClick = true

        // Set last, after all buttons are wired. Every dismissal, whether by back arrow, outside
        // touch, login or sign-up, passes null to closeListener.
        dialogLogin!!.setOnDismissListener {
            if (closeListener != null) closeListener.handleDialogClose(null)
        }
    }

    /**
     * Handles only the crop request code. A successful crop shows the image in the sign-up form
     * and keeps its URI for the sign-up call. A crop error shows a toast with the error, and any
     * other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                val result = CropImage.getActivityResult(data)
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        loginbinding!!.imgCircleProfile.setImageURI(result.uri)
                        resultUri = result.uri
                    }
                    CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                        Toast.makeText(
                            mContext,
                            resources.getString(R.string.cropping_failed) + result.error, Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }
        }
    }
}
