/*
 * Shows the members of one group, passed in through the intent, and lets the group's creator add,
 * remove, block and unblock members, while any other member can leave the group. onCreate reads
 * the group and compares its creator with the stored user id to decide whether the add button or
 * the leave popup is shown. getMember then loads the list through GroupsViewModel, and
 * setMemberData builds a fresh MembersAdapter over it. Swipe buttons, the add dialog and the leave
 * popup each lead to a request through the view model; on the result the code reloads the list,
 * puts back a row taken out early, or closes the screen. The fields position, memberData and
 * isLeaveGroup are shared between a swipe, its confirm dialog and the delete result, so they must
 * be set before removeGroupMember is called.
 */
package com.lanlenor.emapx.ui.groups

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ActivityMembersBinding
import com.lanlenor.emapx.databinding.DialogAddGroupMembersBinding
import com.lanlenor.emapx.model.group.GroupListData
import com.lanlenor.emapx.model.group.MemberList
import com.lanlenor.emapx.model.group.MemberUserList
import com.lanlenor.emapx.ui.groups.adapter.MembersAdapter
import com.lanlenor.emapx.ui.groups.adapter.SearchMembersAdapter
import com.lanlenor.emapx.utils.MyConstant.Companion.EMAIL_USER_NAME
import com.lanlenor.emapx.utils.MyConstant.Companion.GROUP_ID
import com.lanlenor.emapx.utils.MyConstant.Companion.MEMBER_ID
import com.lanlenor.emapx.utils.MyConstant.Companion.USER_ID
import com.lanlenor.emapx.utils.SwipeHelper
import com.lanlenor.emapx.utils.SwipeToDeleteCallback
import com.lanlenor.emapx.viewModel.GroupsViewModel
import com.lanlenor.emapx.viewModel.MapsViewModel
import com.lanlenor.emapx.viewModelFactory.GroupViewModelFactory
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.michael.easydialog.EasyDialog
import com.pchmn.materialchips.ChipsInput
import com.pchmn.materialchips.model.ChipInterface
import kotlin.math.roundToInt
import org.json.JSONArray
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class MembersActivity : AppCompatActivity(), KodeinAware {

    private lateinit var binding: ActivityMembersBinding
    /**
     * Set only in setMemberData, which builds a new adapter each time a member list arrives.
     */
    lateinit var groupAdapter: MembersAdapter
    lateinit var searchMemberAdapter: SearchMembersAdapter
    var leaveGroupEasyDialog : EasyDialog? = null
    /**
     * True once the user chooses to leave through the popup, false for a creator's swipe removal;
     * deleteGroupMemberData and the cancel listener read it to choose between finishing the screen
     * and putting the row back.
     */
    private var isLeaveGroup = false
    var addGroupBinding: DialogAddGroupMembersBinding? = null
    private var dialog:Dialog?= null
    private var dialogLogin:Dialog?= null
    /**
     * Screen position of the profile button, filled in onWindowFocusChanged; while it is still
     * null, tapping the profile button shows no popup.
     */
    var p : Point?= null
    private lateinit var groupViewModel: GroupsViewModel
    private lateinit var mapsViewModel: MapsViewModel
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Backs the members RecyclerView; getMember swaps in the whole fetched list, while swipe
     * actions remove and re-add rows in place.
     */
    var membersData = ArrayList<MemberList>()
    var groupData = GroupListData()
    /**
     * Stays -1 until a swipe button stores its row index; getMember shows the progress dialog only
     * while it is still -1, so reloads after a swipe action run without it.
     */
    private var position = -1
    private lateinit var mContext : Context
    /**
     * The row last taken out by a Remove swipe, kept so it can be put back at position.
     */
    private var memberData = MemberList()
    /**
     * Resolved through the Kodein container below; it is needed to build GroupsViewModel in
     * onCreate.
     */
    private val factory: GroupViewModelFactory by instance()

    override val kodein by kodein()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_members)
        groupViewModel = ViewModelProviders.of(this, factory).get(GroupsViewModel::class.java)
        mContext  = this
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The cast throws if the extra is missing, since a null cannot be cast to the non-null
        // GroupListData.
        groupData = intent.getSerializableExtra("GROUP_MEMBER_DATA") as GroupListData
        binding.swipeRefresh.setOnRefreshListener {
            // The refresh spinner stops at once; the reload only shows its own progress dialog
            // while position is still -1.
            binding.swipeRefresh.isRefreshing = false
            groupData = intent.getSerializableExtra("GROUP_MEMBER_DATA") as GroupListData
            getMember()
        }

        // Change for USER and Admin
        binding.add.visibility = (if (groupData.creatorid == MySharedPref.getString(mContext,USER_ID,"")) View.VISIBLE else View.GONE)
        // This is the opposite test to the add button above, so exactly one of the two buttons is
        // visible: members who are not the creator see this one, and it opens the leave popup.
        binding.profile.visibility = (if (groupData.creatorid == MySharedPref.getString(mContext,USER_ID,"")) View.GONE else View.VISIBLE)
        binding.profile.setOnClickListener {
            p?.let { it1 -> showPopup(mContext,it1) }
        }

        binding.add.setOnClickListener {
            openAddMemberDialog()
        }

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.title.text = groupData.groupname
        // The list is loaded before the swipe buttons are attached; the button code reads
        // membersData by row index.
        getMember()
        swipeToDoMore()
    }

    /**
     * Sends the group id and the member's user id. The server message is shown either way, and the
     * list reloads only on success, so the Block/Unblock label follows the new isblocked value.
     */
    private fun blockGroupMemberData(memberId: String?) {
        val map = HashMap<String, String>()
        map[GROUP_ID] = groupData.groupid
        map[USER_ID] = memberId.toString()

        groupViewModel.blockGroupMemberData(mContext,map).observe(this, {
            Utils.showToast(mContext, " "+it.message)
            if (it.success){
                getMember()
            }
        })
    }

    /**
     * Deletes by membership id under MEMBER_ID, not by user id. On success a leaving user's screen
     * closes, while a creator's removal needs nothing more because the row is already gone. On
     * failure of a creator's removal, the row is put back at position and scrolled into view.
     */
    private fun deleteGroupMemberData(memberId: String?) {
        val map = HashMap<String, String>()
        map[GROUP_ID] = groupData.groupid
        map[MEMBER_ID] = memberId.toString()

        groupViewModel.deleteGroupMemberData(mContext,map).observe(this, {
            Utils.showToast(mContext, " "+it.message)
            if (it.success){
                if (isLeaveGroup)
                    finish()
            }else{
                if (!isLeaveGroup){
                    membersData.add(position,memberData)
                    groupAdapter.notifyItemInserted(position)
                    binding.membersList.scrollToPosition(position)
                }
            }
        })
    }

    /**
     * Fetches the members of groupData.groupid and rebuilds the adapter from the result; it runs
     * after pull-to-refresh, add, block and unblock.
     */
    private fun getMember() {
        if (position == -1)
            Utils.showProgressDialog(mContext, "")
        val map = HashMap<String, String>()
        map["groupid"] = groupData.groupid
        groupViewModel.getGroupMemberListData(mContext,map).observe(this, {
            membersData = it
            setMemberData()
        })
    }

    /**
     * Opens a dialog in which the creator searches users and collects them as chips, then sends
     * them with updateMembers. The group name is shown but fixed.
     */
    private fun openAddMemberDialog() {
        dialog = Dialog(mContext)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)

        addGroupBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_add_group_members, null, false)
        dialog!!.setContentView(addGroupBinding!!.root)


        // Getting Screen Height
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        // Makes the dialog nearly full height: a 2000 px display gives 2000 / 1.05 = 1904.76,
        // rounded to 1905 px, anchored to the bottom.
        val height = ((metrics.heightPixels / 1.05).roundToInt())
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        // The list behind is not dimmed, and the slide in and out comes from SlideDialogTheme.
        dialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog!!.window!!.attributes.windowAnimations = R.style.SlideDialogTheme
        dialog!!.show()

        addGroupBinding!!.title.text = mContext.resources.getString(R.string.add_members)
        addGroupBinding!!.etGroupName.setText(groupData.groupname)
        // The name is shown only; this dialog adds members and does not rename the group.
        addGroupBinding!!.etGroupName.isEnabled = false
        addGroupBinding!!.tvAdd.text = mContext.resources.getString(R.string.update)
        addGroupBinding!!.ivClose.setOnClickListener {
            dialog!!.dismiss()
        }

        addGroupBinding!!.membersList.layoutManager = LinearLayoutManager(mContext,RecyclerView.VERTICAL,false)

        addGroupBinding!!.chipsInput.addChipsListener(object : ChipsInput.ChipsListener {
            // Created once per dialog and reused, so each search overwrites user_search_text in
            // the same map.
            val params = HashMap<String,String>()
            override fun onChipAdded(chip: ChipInterface, newSize: Int) {
                // Clears the typed query once a chip is added.
                addGroupBinding!!.chipsInput.editText.setText("")
            }

            override fun onChipRemoved(chip: ChipInterface, newSize: Int) {
            }

            override fun onTextChanged(text: CharSequence) {
                // Empty text, as after the clear above, sends no search.
                if (text.isNotEmpty()) {
                    params["user_search_text"] = text.toString()
                searchMembers(params)
                }
            }

        })

        addGroupBinding!!.tvAdd.setOnClickListener {
            // At least one chip is needed; the chip labels, which are usernames, are what gets
            // sent.
            if (addGroupBinding!!.chipsInput.selectedChipList.size>0){
                val selectedChipsList = addGroupBinding!!.chipsInput.selectedChipList
                updateMembers(selectedChipsList)
            }else{
                Toast.makeText(this,"Select Member",Toast.LENGTH_SHORT).show()
            }
        }

        addGroupBinding!!.ivClose.setOnClickListener {
            dialog!!.dismiss()
        }
    }

    /**
     * Shows the confirm dialog shared by the creator's Remove swipe and the user's leave action;
     * msg and the button labels differ between the two. Yes sends the delete for memberid.
     */
    private fun removeGroupMember(
        memberid: String?,
        msg: String,
        yes: String,
        no: String
    ) {
        val dialog = Dialog(mContext)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!
            .setBackgroundDrawableResource(R.drawable.btn_rounded_transparent)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm)
        val txtDialogMsg = dialog.findViewById(R.id.txtDialogMsg) as TextView
        txtDialogMsg.text = msg

        val yes1 = dialog.findViewById(R.id.yes) as TextView
        val no1 = dialog.findViewById(R.id.no) as TextView
        no1.setTextColor(mContext.resources.getColor(R.color.selected_marker_color))
        yes1.setTextColor(mContext.resources.getColor(R.color.red))
        yes1.text = yes
        no1.text = no

        // No cancels the dialog, as back or an outside tap does.
        no1.setOnClickListener { dialog.cancel() }
        yes1.setOnClickListener {
            groupAdapter.notifyDataSetChanged()
            deleteGroupMemberData(memberid)
            // Unlike cancel, dismiss does not run the cancel listener, so the row is not restored
            // here; deleteGroupMemberData puts it back if the request fails.
            dialog.dismiss()
        }
        dialog.setOnCancelListener {
            // A member removed on swipe stays in the group, so the row goes back where it was.
            if (!isLeaveGroup) {
                membersData.add(position, memberData)
                groupAdapter.notifyItemInserted(position)
            }
        }
        dialog.show()
    }

    /**
     * Queries users by the typed text and, each time results arrive, replaces the dialog list's
     * adapter with a new one over them.
     */
    private fun searchMembers(map: HashMap<String, String>) {
        groupViewModel.getMembersListData(mContext,map).observe(this, {
            searchMemberAdapter = SearchMembersAdapter(mContext,it, object : SearchMembersAdapter.onItemClickListener{
                override fun onClick(data: MemberUserList) {
                    val selectedChipsList = addGroupBinding!!.chipsInput.selectedChipList
                    // Duplicates are matched by username label; the first match shows a toast and
                    // returns from onClick without adding a chip.
                    for (item in selectedChipsList) {
                        if (item.label == data.username){
                            Utils.showToast(mContext,"Member already exist")
                            return
                        }
                    }
                        // The chip label is the username, which updateMembers sends; the user id
                        // goes in as the chip's info text.
                        addGroupBinding!!.chipsInput.addChip(data.username,""+data.id)
                        addGroupBinding!!.chipsInput.hint = mContext.resources.getString(R.string.search_members)

                }
            },true)
            addGroupBinding!!.membersList.adapter = searchMemberAdapter
        })
    }

    /**
     * Called after each load; groupData.creatorid is handed to the adapter together with the
     * current list.
     */
    private fun setMemberData() {
        binding.membersList.layoutManager = layoutManager
            groupAdapter = MembersAdapter(mContext,membersData, object : MembersAdapter.onItemClickListener{
                override fun onClick(data: MemberList) {
                    // A row tap opens another MembersActivity with the tapped MemberList under the
                    // extra key that onCreate reads.
                    startActivity(Intent(mContext,MembersActivity::class.java)
                        .putExtra("GROUP_MEMBER_DATA",data))
                }

            }, isSearch = false, creatorid = groupData.creatorid)
            binding.membersList.adapter = groupAdapter
    }

    /**
     * The profile button's screen position is only known once it is laid out, so it is read on
     * each focus change rather than in onCreate; i holds x, then y.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val i = IntArray(2)
        binding.profile.getLocationOnScreen(i)
        p = Point()
        p!!.x = i[0]
        p!!.y = i[1]
    }

    private fun showPopup(mContext: Context, p: Point) {
        val layout: View = layoutInflater.inflate(R.layout.leave_group_popup_layout, null)
        val popupWindow = PopupWindow(mContext)
        popupWindow.contentView = layout
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        // Places the popup's top-left corner at the button's x and 50 px below its top; for
        // example, a button at (900, 120) gives (900, 170).
        popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, p.x, p.y+50)

        val popup = layout.findViewById<CardView>(R.id.popup)
        popup.setOnClickListener {
            // Marks this as a leave, so a successful delete finishes the screen and a cancel does
            // not re-add any row.
            isLeaveGroup = true
            // Find the current user's own membership id to leave the group
            var memberId = ""
            // Scans every member: if several entries match the stored user id, the last one wins,
            // and with no match memberId stays empty.
            for (i in 0 until membersData.size){
                if (MySharedPref.getString(mContext, USER_ID,"") == membersData[i].userId.toString())
                    memberId = membersData[i].memberid.toString()
            }
            removeGroupMember(memberId, getString(R.string.leave_group_confirm), getString(R.string.leave), getString(R.string.stay_on))
            popupWindow.dismiss()
        }
    }

    private fun swipeToDelete() {
        val swipeHandler = object : SwipeToDeleteCallback(mContext) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                position = viewHolder.adapterPosition
                deleteGroupMemberData(membersData[position].userId)
                memberData = membersData[position]
                membersData.removeAt(position)
                groupAdapter.notifyDataSetChanged()
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(binding.membersList)
    }

    private fun swipeToDoMore() {

        val swipeHelper = object : SwipeHelper(mContext){
            override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder?, underlayButtons: MutableList<UnderlayButton>) {
                // Buttons are offered only on rows other than the creator's, and only when the
                // signed-in user is the creator; other users get no swipe buttons.
                if (groupData.creatorid != membersData[viewHolder!!.adapterPosition].userId) {
                    if (groupData.creatorid == MySharedPref.getString(mContext, USER_ID, "")) {
                        underlayButtons.add(
                            UnderlayButton(
                                "  Remove  ",
                                0,
                                Color.parseColor("#6FC844")
                            ) {
                                // The row is taken out of the list before the user confirms.
                                // position and memberData are kept so that a cancel or a failed delete
                                // can put the row back at the same index.
                                position = it
                                memberData = membersData[position]
                                membersData.removeAt(position)
                                isLeaveGroup = false
                                val memberid = memberData.memberid
                                removeGroupMember(memberid,getString(R.string.remove_group_member_confirm),getString(R.string.remove),getString(R.string.cancel))
                                groupAdapter.notifyDataSetChanged()
                            })
                        // isblocked is a string flag: "0" offers Block, and any other value offers
                        // Unblock.
                        val buttonText = if (membersData[viewHolder.adapterPosition].isblocked == "0") "Block" else "Unblock"
                        underlayButtons.add(
                            UnderlayButton(
                                buttonText,
                                0,
                                Color.parseColor("#8BD368")
                            ) {
                                // it is the row index the button reports. Keeping it in position
                                // also stops later reloads from showing the progress dialog.
                                position = it
                                if (membersData[position].isblocked == "0")
                                    blockGroupMemberData(membersData[position].userId)
                                else
                                    unblockGroupMemberData(membersData[position].userId)
                                groupAdapter.notifyDataSetChanged()
                            })
                    }

                }
            }
        }
        swipeHelper.attachToRecyclerView(binding.membersList)
    }

    /**
     * Mirrors blockGroupMemberData through the unblock request; a successful response reloads the
     * list, so the row offers Block again.
     */
    private fun unblockGroupMemberData(memberId: String?) {
        val map = HashMap<String, String>()
        map[GROUP_ID] = groupData.groupid
        map[USER_ID] = memberId.toString()

        groupViewModel.unblockGroupMemberData(mContext,map).observe(this, {
            Utils.showToast(mContext, " "+it.message)
            if (it.success){
                getMember()
            }
        })
    }

    /**
     * Collects the chip labels into a JSON array string sent under EMAIL_USER_NAME with the group
     * id; for example, chips ann and bob give ["ann","bob"].
     */
    private fun updateMembers(selectedChipsList: List<ChipInterface>) {
        val membersArray = JSONArray()
        for (item in selectedChipsList) {
            membersArray.put(item.label)
        }
        Utils.showProgressDialog(mContext,"")

        val map = HashMap<String,String>()
        map[EMAIL_USER_NAME] = membersArray.toString()
        map[GROUP_ID] = groupData.groupid

        // Whatever the response, the add dialog closes and the list reloads.
        groupViewModel.addGroupMembers(mContext, map).observe(this, {
            dialog!!.dismiss()
            getMember()
        })
    }
}
