/*
 * Click handler on the full image dialog's body. Without both a link path and an image URL it only
 * closes the dialog; with both, it closes the dialog and passes the path and title to the owner's
 * linkCallback.
 */
package selfcare.dialog.support;

import android.text.TextUtils;
import android.view.View;

import logging.Logger2;

public class FullImageLinkClickListener implements View.OnClickListener {

    public final FullImageDialogHelper owner;

    public FullImageLinkClickListener(FullImageDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Logger2.tag("se.h").debug("Link path is: " + owner.linkPath);
        if (TextUtils.isEmpty(owner.linkPath) || TextUtils.isEmpty(owner.imageUrl)) {
            if(owner.dialog != null){
                owner.dialog.dismiss();
            }
        } else if (owner.linkCallback != null) {
            owner.dismiss();
            owner.linkCallback.onLinkClicked(owner.linkPath, owner.linkTitle);
        }
    }

}
