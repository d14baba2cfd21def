/*
 * Routes the add-album dialog's buttons to AlbumMainFragment. Each of the three add actions calls
 * the matching fragment method and then dismisses the dialog, and close only dismisses it.
 */
package com.xiaomi.mitv.phone.tventerprise.album

import com.xiaomi.mitv.phone.tventerprise.view.AddAlbumDialogView
import miuix.appcompat.app.AlertDialog

class AddAlbumDialogListener(
    private val fragment: AlbumMainFragment,
    private val dialog: AlertDialog
) : AddAlbumDialogView.OnAlbumAddClickListener {

    override fun onAddAlbum() {
        fragment.addAlbum()
        dialog.dismiss()
    }

    override fun onAddSplitAlbum() {
        fragment.addSplitAlbum()
        dialog.dismiss()
    }

    override fun onAddVideoBackground() {
        fragment.addVideoBackGround()
        dialog.dismiss()
    }

    override fun onCloseClick() {
        dialog.dismiss()
    }

}
