/*
 * Spinner adapter for show-duration choices in AlbumOnlineSetActivity. While showDurationMulti is
 * on, the entry at position 1 becomes a hidden, zero-height view in the dropdown, so it cannot be
 * picked, and the other entries render normally.
 */
package com.xiaomi.mitv.phone.tventerprise.album

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class ShowDurationArrayAdapter(
    val activity: AlbumOnlineSetActivity,
    val durationList: List<String>,
    resource: Int
) : ArrayAdapter<String>(
    activity,
    resource,
    android.R.id.text1,
    durationList
) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        // hide the second entry when multiple values are selected
        view = if (position == 1 && activity.showDurationMulti) {
            val textView = TextView(context)
            textView.height = 0
            textView.visibility = View.GONE
            textView
        } else {
            // Passing null instead of convertView keeps a hidden placeholder from being reused as
            // a visible row.
            super.getDropDownView(position, null, parent)
        }
        // This runs for every dropdown row and keeps the list's vertical scroll bar off.
        parent.isVerticalScrollBarEnabled = false
        return view
    }
}
